/*
 * Extension functions for the accessibility service that act on what the user is viewing. Search
 * engine URLs are checked against safeSearchPattern; a URL without a marker is rewritten by
 * appendSafeSearchParams and reopened in the same browser. The isSafeSearchRedirecting flag
 * suppresses a second redirect while the browser is loading the rewritten URL. Other helpers
 * classify why content is blocked, decide which packages are exempt, fetch the global blocklist
 * under a pending flag and attempt counter, register a package install receiver and store
 * deduplicated block logs.
 */
package app.accessibility.detect

import android.content.Intent
import android.content.IntentFilter
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import app.install.AppInstallReceiver
import app.keywords.exceptionHandler
import app.keywords.findKeyword
import app.keywords.matchesAny
import app.preferences.BlockedAppInfo
import app.preferences.PreferenceKeys
import app.ui2.getLaunchActivityClassName
import app.ui2.hasNetworkConnection
import app.ui2.isDefaultBrowser
import app.ui2.openUrlInPackage
import app.ui2.showToast
import app.ui2.toUri
import com.selvetix.R
import com.selvetix.data.db.entities.BlockedDataLog
import com.selvetix.data.db.entities.FocusTime
import com.selvetix.services.MyAccessibilityService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.net.URI

fun MyAccessibilityService.handleAccessibilityEvent(event: AccessibilityEvent, info: String) {
    val accessibilityEvent = event
    // String interpolation turns a null package name into the text "null" rather than failing.
    val pkgName = "${accessibilityEvent.packageName}"

    if (BlockedAppInfo.isUnsupportedBrowsersBlocked(preferences)) {
        currentPackage = info
        // Check Rules and show app dialog
        showBlockWindow(pkgName, 8, accessibilityEvent)
    } else {
        // shouldRemindUnsupportedBrowser stores the current time on every call, so the toast
        // appears only after five minutes with no events from that package.
        val shouldRemindUnsupportedBrowser = shouldRemindUnsupportedBrowser(pkgName)
        if (shouldRemindUnsupportedBrowser) {
            applicationContext?.showToast(getString(R.string.detect_unsupported_browser_message))
        }
    }
}

fun appendSafeSearchParams(url: URI): String? {
    val urlString = url.toURL()?.toString()
    return when (val host = url.host) {
        "google.com", "www.google.com" -> "$urlString${if (url.query != null) "&" else "?"}a=b&safe=active&b=c"
        "www.bing.com", "bing.com" -> "$urlString${if (url.query != null) "&" else "?"}a=b&adlt=strict&b=c"
        "duckduckgo.com" -> {
            if (urlString != null && !urlString.contains("safe.")) {
                urlString.replace(host, "safe.$host")
            } else {
                urlString
            }
        }
        "ecosia.org", "www.ecosia.org" -> "$urlString${if (url.query != null) "&" else "?"}a=b&sfs=true&b=c"
        "yandex.com" -> "$urlString${if (url.query != null) "&" else "?"}a=b&family=yes&b=c"
        "qwant.com", "www.qwant.com" -> "$urlString${if (url.query != null) "&" else "?"}a=b&s=2&b=c"
        else -> null
    }
}

/**
 * Fetches the global block list unless it was already fetched, a fetch is pending
 * or too many attempts were made in this session.
 */
fun MyAccessibilityService.fetchGlobalBlocklist() {
    val fetchedBlockList = preferences.getBoolean(PreferenceKeys.GLOBAL_BLOCKLIST_FETCHED)
    // The pending flag stops overlapping fetches. Once the attempt count is above five, no more
    // fetches start.
    if (fetchedBlockList || isGlobalBlocklistFetching || globalBlocklistFetchCount > 5) {
        return
    } else if (BlockedAppInfo.isAdultContentBlocked(preferences)) {
        // The flag is set before launching, so calls made while the coroutine runs return at the
        // first check.
        isGlobalBlocklistFetching = true
        coroutineScope.launch {
            // The block always yields false, so the pending flag is cleared whether the fetch
            // succeeds, throws or is skipped. A missing network connection returns early without
            // counting an attempt.
            isGlobalBlocklistFetching = runCatching {
                if (!hasNetworkConnection()) return@runCatching false
                globalBlocklistRepository.fetchAndSave("accessibility")
                globalBlocklistFetchCount += 1
                false
            }.getOrElse {
                globalBlocklistFetchCount += 1
                false
            }
            delay(2000L)
        }
    }
}

/**
 * These alternatives match the markers added by appendSafeSearchParams, so they must change
 * together. A URL that already has one is not redirected again.
 */
private val safeSearchPattern = Regex("&safe=active&|safe\\.|&adlt=strict&|&sfs=true&|&s=2&|&family=yes")

fun MyAccessibilityService.filterSearchResults(currentURL: String, packageName: String) {
    val url = toUri(currentURL)
    val isSafeSearch = url?.toString()?.let(safeSearchPattern::containsMatchIn)

    // Search safe parameter
    if (url == null) {
        return
    } else if (isSafeSearchRedirecting) {
        // Temporary pass allow
    } else if (BrowserBlockerUtils.isSearchEngineHost(url.host) && isSafeSearch == false && url.query != null) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            appendSafeSearchParams(url)?.let {
                // The flag stays set for one second after the URL is opened, so events fired while
                // the new page loads do not trigger another redirect.
                isSafeSearchRedirecting = true
                openUrlInPackage(packageName, it)
                delay(1000L)
                isSafeSearchRedirecting = false
            }
        }
    }
}

fun AccessibilityNodeInfo.nodeInfoToString() =
    "sourceText: " + text +
            ",\nsourceContentDescription: " + contentDescription +
            ",\npackageName: " + packageName +
            ",\nclassName: " + className +
            ",\nviewId: " + viewIdResourceName +
            ",\nisFocused: " + isFocused +
            ",\nisChecked: " + isChecked +
            ",\nisSelected: " + isSelected +
            ",\nisVisibleToUser: " + isVisibleToUser +
            "\nisCheckable: " + isCheckable +
            "\nisLongClickable: " + isLongClickable +
            "\n"

fun MyAccessibilityService.getUrlBarIdForPackage(pkgName: CharSequence): String? {
    // Returns null when no browser entry matches the package or when the matching entry has no URL
    // bar id.
    return browsers.firstOrNull { it.packageName == pkgName }?.urlBarId
}

fun MyAccessibilityService.isPackageAllowedDuringFocus(
    packageName: String,
    focusTime: FocusTime,
): Boolean {
    // A null allowed list counts as not listed. Packages without a launcher activity are always
    // allowed.
    return (focusTime.allowed_packages?.contains(packageName) == true)
            || (getLaunchActivityClassName(packageName = packageName) == null)
            || packageName.matchesAny(bannedPhrases)
}

fun MyAccessibilityService.isSystemOrSelfPackage(packageName: CharSequence): Boolean {
    // "android" is rejected first, so it is never exempt even if one of the package fields below
    // holds that value.
    if ("android" == packageName) {
        return false
    }
    return packageName == "com.selvetix"
            || packageName == "com.android.phone"
            || packageName == "com.android.incallui"
            || packageName == "com.android.contacts"
            || packageName == "com.google.android.contacts"
            || packageName == "com.samsung.android.contacts"
            || packageName == "com.samsung.android.app.contacts"
            || packageName == defaultBrowserPackage
            || packageName == assistantPackage
            || packageName == inputMethodPackage
}

fun MyAccessibilityService.classifyBlockedSource(
    pkgSmallCase: String,
    event: AccessibilityEvent,
    eventText: String,
): String? {
    // The branches are tried in order. A WebView text that matches a blocked keyword but also an
    // adult site entry skips "text" and is checked by the "text2" branch. Any other WebView text
    // gives "text2" only when no skip keyword is present and an adult or title keyword is found.
    return when {
        isDefaultBrowser(pkgSmallCase) -> "browser"
        pkgSmallCase.matchesAny(blockedUrls) -> "packageName"
        eventText.length > 5
                && event.className == "android.webkit.WebView"
                && eventText.matchesAny(blockedKeywordsList)
                && !eventText.matchesAny(adultSiteList) -> "text"

        event.className == "android.webkit.WebView" -> {
            if (eventText.findKeyword(keywordSkipList) == null && eventText.findKeyword(
                    adultKeywords + titleKeywords
                ) != null
            ) "text2" else null
        }

        else -> null
    }
}

fun MyAccessibilityService.registerPackageReceiver() {
    try {
        val receiver = AppInstallReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED)
        // Package add and remove broadcasts carry package: URIs as data, so the filter matches
        // them only with this scheme.
        intentFilter.addDataScheme("package")
        registerReceiver(receiver, intentFilter)
        // The field is assigned only after registration succeeds, so it stays unchanged if
        // registration throws.
        packageReceiver = receiver
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

fun MyAccessibilityService.saveTheLog(log: String) {
    // Save the log only if it is not stored yet
    CoroutineScope(Dispatchers.IO).launch {
        // A row is inserted only when no row with the same summary exists.
        val isExists = blockedDataLogDao.findBySummary(log)
        if (isExists == null) {
            blockedDataLogDao.insert(
                data = BlockedDataLog(summary = log)
            )
        }
    }
}
