package helpers

/** Phone and contacts apps, which focus mode never blocks. */
private val alwaysAllowedPackages = listOf(
    "com.android.phone",
    "com.android.incallui",
    "com.android.contacts",
    "com.google.android.contacts",
    "com.samsung.android.contacts",
    "com.samsung.android.app.contacts"
)

/**
 * True for a package the allowed-apps picker leaves out: one already allowed, or a phone or
 * contacts app, which is allowed anyway.
 */
fun String.isIgnoredSystemApp(allowed: List<String>): Boolean = this in allowed || this in alwaysAllowedPackages
