package app.accessibility.detect

/** The browsers whose pages the blocker can read (BrowserBlockerUtils.getBrowserPackages). */
fun supportedBrowserPackages(): List<String> = BrowserBlockerUtils.getBrowserPackages()
