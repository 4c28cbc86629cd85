/*
 * Shows and fills the full-screen block overlay of the accessibility service, decides whether its
 * report button appears, and runs the close-button countdown. showBlockWindow backs out of the
 * current screen, fades the overlay in and starts the countdown on the main thread, then builds
 * the message and loads the app label and icon on an IO coroutine. It switches to the main thread
 * to fill the views, and afterwards sends further back or home actions and, for some block types,
 * opens a redirect URL in the blocked package. The overlay's visibility acts as shared state that
 * stops a second call while it is shown.
 */
package app.accessibility.detect

import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.text.parseAsHtml
import app.keywords.AppInfo
import app.keywords.findKeyword
import app.keywords.matchesAny
import app.keywords.normalizeText
import app.preferences.BlockedAppInfo
import app.ui2.fadeIn
import app.ui2.getAppIcon
import app.ui2.getAppLabel
import app.ui2.isValidUrl
import app.ui2.makeGone
import app.ui2.makeGoneDelayed
import app.ui2.openUrlInPackage
import app.ui2.show
import app.ui2.showDelayed
import app.ui2.toggleVisibility
import com.selvetix.services.MyAccessibilityService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Block types in this list fade the overlay in at once; every other type waits 300 ms.
 */
private val delayFreeTypes = listOf(6, 2, 10, 11)

/**
 * Combines the block type, the running report count, the current package and an override
 * preference to decide whether the report button is visible.
 */
fun MyAccessibilityService.shouldShowReport(blockType: Int): Boolean {
  val alwaysDisplayReport = preferences.getBoolean("KEY_IS_WRONGLY_BLOCKED_REPORT_BUTTON_VISIBLE_ALWAYS")
  val blockedtypeReport = listOf(
        0, 1, 3, 6, 7, 8, 10, 11, 2, 2
  )
  // More than 15 reports hides the button, so a count of exactly 15 still allows it.
  val isHugeBlockCount = wronglyBlockedReportCount > 15
  val isBlockedApp =
      currentPackage in listOf(
          "browser",
          "searchlite2",
          "multi_user_view",
          "launcher_uninstall1",
          "launcher_uninstall2",
          "uninstall_way2"
      )
  // Because && binds tighter than ||, the "always" preference shows the button even for an
  // unlisted type, a high count or a listed package.
  val shouldDisplayReport =
      (blockType in blockedtypeReport) && !isHugeBlockCount && !isBlockedApp || alwaysDisplayReport
  return shouldDisplayReport
}

fun MyAccessibilityService.showBlockWindow(
  pkgName: CharSequence,
  type: Int,
  event: Any?,
  keyword: String? = null,
  browserMessageSuffix: String? = null
): Unit = run {
    // Returns while the overlay is already visible, so a block that is still showing is not
    // rebuilt or recounted.
    if (blockedScreen.root.visibility == View.VISIBLE) return@run
  performGlobalAction(GLOBAL_ACTION_BACK)
  val delay = if (type in delayFreeTypes) 0L else 300L
  blockedScreen.root.fadeIn(delay)
  startCountDown(BlockedAppInfo.countdownSeconds(preferences))
  blockedScreen.messageText.text = BlockedAppInfo.message(preferences)
  blockedScreen.layoutMoreInfoChild.makeGoneDelayed()
  blockedScreen.progressBar.show()
  // The stored log is replaced only when a new one is built, otherwise the previous log stays.
  WronglyBlockedReportKt.buildWronglyBlockedLog(this@showBlockWindow, type, event, keyword)?.let { blockedLog = it }
  // Label, icon and message are prepared off the main thread, and views are touched only inside
  // the later main-thread block.
  CoroutineScope(Dispatchers.IO + AppInfo.getExceptionHandler()).launch {
    val appName = applicationContext?.getAppLabel(pkgName.toString())
    val packageImage = applicationContext?.getAppIcon(pkgName.toString())

    var message =
        when (type) {
          3 -> {
            "<h4>Image/Video search</h4> is blocked by you"
          }
          4 -> {
            "This app is blocked by you."
          }
          5 -> {
            "<h4>New installed apps</h4> are blocked by you"
          }
          2 -> {
            if (pkgName.toString().matchesAny(uninstallKeywords))
                "This app has been blocked to protect you from 'uninstalling the Selvetix app'."
            else "<h4>Uninstall Protection</h4> is active and all settings are protected"
          }
          7 -> {
            "This app is blocked because it may contain adult content"
          }
          8 -> {
              "<h4>Unsupported Browsers</h4>are blocked by you<br><br><i>Kindly use following Browsers:<br>Chrome, Firefox, Firefox Lite, Brave, Opera, Opera Mini, DuckDuckGo, Vivaldi, Tor Browser, Spin, Ecosia, Free Adblocker Browser, 1DM, and Web video cast</i>"
          }

          6 -> {
            BrowserBlockerUtils.getBlockedMessage()
          }

          13 -> BrowserBlockerUtils.buildReelsPage(appName ?: "Instagram/Fb")

          1 -> {
              BrowserBlockerUtils.buildStatusPage(browserMessageSuffix)
          }

          10 -> {
            "<h4>Phone reboot option</h4>is blocked by you"
          }
          11 -> {
            "<h4>Recent Apps Screen</h4>is blocked by you"
          }
          12 -> {
            "<h4>Instagram search</h4>is blocked by you"
          }

          14 -> {
            "<h4>Notification panel</h4>is blocked by you"
          }

          15 -> {
            "<h4>Telegram search</h4>is blocked by you"
          }

          16 -> {
            "<h4>YouTube Shorts</h4>has been blocked by you"
          }

          17 -> {
            "<h4>Snapchat stories</h4>is blocked by you"
          }
          else -> {
            val allKeywordWordlist = adultKeywords + titleKeywords
            val blockedKeywordSearch = keyword?.normalizeText()?.findKeyword(allKeywordWordlist)

            val websiteKeyword =
                if (!"https://$keyword".isValidUrl()) "keyword" else "website"

            // A keyword found in the adult or title word lists gives the "You have blocked" text,
            // while any other keyword gives the "Bad ... detected" text.
            if (blockedKeywordSearch != null) "You have blocked this $websiteKeyword"
            else  "Bad $websiteKeyword detected &#128542;"
          }
        }
    // Incremented once per built screen, before the views are filled.
    totalBlockedScreen += 1
    withContext(Dispatchers.Main + AppInfo.getExceptionHandler()) {
      blockedScreen.apply {
        layoutReport.visibility = if (shouldShowReport(type)) View.VISIBLE else View.GONE
        textReportSuccess.makeGone()

        subtitleText.text = message.parseAsHtml(HtmlCompat.FROM_HTML_MODE_COMPACT)
        blockedKeywordText.text = keyword
        // The blocked keyword is visible only for type 0, even though its text is set for every
        // type.
        blockedKeywordText.visibility = if (type == 0) View.VISIBLE else View.GONE
        // Outside advance mode, types 2, 6, 10, 11 and 14 hide the app name and icon.
        layoutBlockedAppDetails.visibility =
            if ((type in listOf(2, 6, 10, 11, 14)) && !preferences.isAdvanceMode)
                View.GONE
            else View.VISIBLE

        blockedAppImage.setImageDrawable(packageImage)
        blockedAppNameText.text = appName

        layoutMoreInfoChild.showDelayed()
        progressBar.makeGone()
      }
    }
    // Type 2 sends three backs and then home over 1400 ms of delays, and ends without any
    // redirect.
    if (type == 2) {
      delay(500)
      performGlobalAction(GLOBAL_ACTION_BACK)
      delay(500)
      performGlobalAction(GLOBAL_ACTION_BACK)
      delay(200)
      performGlobalAction(GLOBAL_ACTION_BACK)
      delay(200)
      performGlobalAction(GLOBAL_ACTION_HOME)
      return@launch
    }
    // Type 6 sends two backs 100 ms apart and also skips the redirect; every other type waits 500
    // ms and sends one back.
    if (type == 6) {
      performGlobalAction(GLOBAL_ACTION_BACK)
      delay(100)
      performGlobalAction(GLOBAL_ACTION_BACK)
      return@launch
    } else delay(500)


    performGlobalAction(GLOBAL_ACTION_BACK)

    val googlePackages =
        listOf("com.google.android.googlequicksearchbox", "com.google.android.apps.searchlite")
    // Only types 0 and 3 go on to the redirect step.
    if (type !in listOf(0, 3)) return@launch

    delay(500)

    // redirect to safe websites
    val redirectUri = BlockedAppInfo.redirectUrl(preferences)
    val isValidRedirect = redirectUri?.isValidUrl() == true
    var safeWebsite: String? = redirectUri

    // With a null redirect the safe call yields null, not false, so YouTube falls through to the
    // next branch instead of getting the youtu.be link.
    if (ScreenDetector.isYoutubePackage(pkgName) && redirectUri?.startsWith("https://youtu.be/") == false) {
      // inside YouTube a redirect that is not a youtu.be link is replaced
      safeWebsite = "https://youtu.be/youtube"
    } else if (!preferences.isBrowserSafeMode || !isValidRedirect) {
      // When safe mode is off or the redirect is invalid, browser packages other than the two
      // Google search apps are sent to google.com, and other packages get no redirect.
      safeWebsite =
          if (pkgName in browserPackageNames && pkgName !in googlePackages) "https://google.com"
          else null
    }

    // A null result means nothing is opened.
    if (safeWebsite != null) {
      openUrlInPackage(this@showBlockWindow, pkgName.toString(), safeWebsite)
    }
  }
}

/**
 * Shows each second from delay down to 0 on the close button while it cannot be clicked, then
 * labels it "Close" and makes it clickable; 5 gives six ticks of 1100 ms, about 6.6 s, and a
 * negative value skips the loop.
 */
fun MyAccessibilityService.startCountDown(delay: Int): Unit = run {
  CoroutineScope(Dispatchers.IO).launch {
    for (i in delay downTo 0) {
      withContext(Dispatchers.Main) { blockedScreen.closeButton.text = "$i"
              blockedScreen.closeButton.isClickable = false}
      delay(1100)
    }

    withContext(Dispatchers.Main) {

      blockedScreen.closeButton.text = "Close"
      blockedScreen.closeButton.isClickable = true}
  }
}

fun MyAccessibilityService.hideUninstallScreen() {
  uninstallProtectionScreen.root.toggleVisibility()
}
