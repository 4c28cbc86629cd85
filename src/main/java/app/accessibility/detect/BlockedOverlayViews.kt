/*
 * Builds two full-screen accessibility overlay windows for MyAccessibilityService: a
 * blocked-content screen and an uninstall-protection reminder. Each init function inflates a
 * binding, stores it and a WindowManager on the service, wires the click listeners, hides the root
 * and then adds it as a window, so both overlays start attached but invisible. The blocked
 * screen's listeners read service.blockedLog, so that field must be set while the screen is
 * showing. Reporting runs on Dispatchers.IO, and every view change is made back on
 * Dispatchers.Main.
 */
package app.accessibility.detect

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.HtmlCompat
import app.databinding.AbstractBlockWindowOverlayBinding
import app.databinding.PreventUninstallReminderBinding
import app.repository.ApiException
import app.ui.startActivityNewTask
import app.ui2.fadeIn
import app.ui2.fadeOutGone
import app.ui2.fadeToggle
import app.ui2.isDefaultBrowser
import app.ui2.setDrawableResIds
import com.selvetix.R
import com.selvetix.services.MyAccessibilityService
import com.selvetix.ui.main.MainActivity
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Full-screen accessibility overlay that does not take key focus but still receives touches, since
 * no touch-passthrough flag is set.
 */
private fun createReminderLayoutParams() = WindowManager.LayoutParams().apply {
    type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
    format = PixelFormat.TRANSLUCENT
    flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    width = WindowManager.LayoutParams.MATCH_PARENT
    height = WindowManager.LayoutParams.MATCH_PARENT
}

private fun createBlockedLayoutParams() = WindowManager.LayoutParams().apply {
    type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
    format = PixelFormat.TRANSLUCENT
    flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    width = WindowManager.LayoutParams.MATCH_PARENT
    height = WindowManager.LayoutParams.MATCH_PARENT
}

/**
 * Parsed once when the file loads and reused to reset the report button's label after a close or a
 * successful report.
 */
val reportText: Spanned =
    HtmlCompat.fromHtml(
        "Is wrongly blocked? <b><u>Report</u></b>",
        HtmlCompat.FROM_HTML_MODE_LEGACY
    )

/**
 * Must run before the blocked screen is used, because the listeners and later callers reach the
 * overlay through service.blockedScreen.
 */
fun MyAccessibilityService.initLayoutBlockedWindow() {
    val service = this
    service.blockedScreen =
        AbstractBlockWindowOverlayBinding.inflate(LayoutInflater.from(service.applicationContext))

    service.blockedScreen.root.background = AppCompatResources.getDrawable(
        service.applicationContext,
        runCatching { R.drawable.wallpaper1 }.getOrElse { R.drawable.blocked_overlay_color }
    )

    // Tapping the keyword shows the log's reference text in a tooltip and does nothing when there
    // is no log or no reference text.
    service.blockedScreen.blockedKeywordText.setOnClickListener {
        service.blockedLog?.referenceText?.let { referenceText ->
            showBalloon(it, referenceText)
        }
    }

    // close button hides the blocked screen
    service.blockedScreen.closeButton.setOnClickListener {
        // Taps are ignored unless the label is exactly "Close", so the same button can carry other
        // text without dismissing the screen.
        if (service.blockedScreen.closeButton.text != "Close") return@setOnClickListener
        service.blockedScreen.root.fadeOutGone()
        service.currentPackage = null
        // Resets the report controls so the next blocked event starts with a visible "Report"
        // button and no progress or success text.
        service.blockedScreen.buttonWronglyBlockedReport.fadeIn()
        service.blockedScreen.layoutMoreInfo.fadeOutGone()
        service.blockedScreen.buttonWronglyBlockedReport.text = reportText
        service.blockedScreen.progressBarReport.fadeOutGone()
        service.blockedScreen.textReportSuccess.fadeOutGone()
        // type 0 leaves the app unless it is the default browser or YouTube; type 3 never leaves
        if (
            (service.blockedLog?.blockedType == 0
                    && (!isDefaultBrowser(
                        service,
                        service.blockedLog?.packageName.toString()
                    ) && !ScreenDetector.isYoutubePackage(service.blockedLog?.packageName.toString())))
            || (service.blockedLog?.blockedType != 0 && service.blockedLog?.blockedType != 3)
        ) {
            // Also runs when blockedLog is null, because null differs from both 0 and 3. Type 1
            // goes back then home, while type 0 for the default browser stays in the app.
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME)
        }
        // Cleared only after the check above, which reads blockedType. Clearing it earlier would
        // make the check always send the user home.
        service.blockedLog = null
    }

    service.blockedScreen.buttonKnowMore.setOnClickListener {
        service.blockedScreen.layoutMoreInfo.fadeToggle(duration = 500)
        // The icon is chosen from the panel's visibility as read right after the toggle.
        val drawableResId =
            if (service.blockedScreen.layoutMoreInfo.visibility == View.VISIBLE) {
                R.drawable.ic_visibility
            } else R.drawable.ic_visibility_off
        service.blockedScreen.buttonKnowMore.setDrawableResIds(end = drawableResId)
    }

    service.blockedScreen.buttonWronglyBlockedReport.setOnClickListener {

        it.fadeOutGone()
        service.blockedScreen.progressBarReport.fadeIn()

        // The network call runs on IO, and each branch switches to Main before touching views.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                // The exception message becomes the retry button's text in onFailure, so
                // logged-out users see "Please login to report".
                if (!service.preferences.isLoggedIn()) {
                    throw ApiException("Please login to report")
                }
                // A null blockedLog throws inside runCatching and ends up in the failure branch,
                // not as a crash.
                service.wronglyBlockedDataRepository.reportWronglyBlocked(service.blockedLog!!)
                // Counted only after reportWronglyBlocked returns without throwing.
                service.wronglyBlockedReportCount++
                withContext(Dispatchers.Main) {
                    service.blockedScreen.progressBarReport.fadeOutGone()
                    service.blockedScreen.buttonWronglyBlockedReport.text = reportText
                    // Shows success only if the overlay is still up and the button is still
                    // hidden. A close in the meantime has already faded the button back in, so
                    // nothing shows.
                    if (service.blockedScreen.root.visibility == View.VISIBLE
                        && service.blockedScreen.buttonWronglyBlockedReport.visibility != View.VISIBLE
                    ) {
                        service.blockedScreen.textReportSuccess.fadeIn()
                    }
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    service.blockedScreen.progressBarReport.fadeOutGone()
                    // For example, an error "Timeout" becomes a button label of "Timeout" followed
                    // by a bold "Retry" on the next line.
                    service.blockedScreen.buttonWronglyBlockedReport.text =
                        HtmlCompat.fromHtml(
                            it.message + "<br><b>Retry</b>",
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    service.blockedScreen.buttonWronglyBlockedReport.fadeIn()
                }
            }
        }
    }

    // Hidden before being attached, so adding the window does not cover the screen.
    service.blockedScreen.root.fadeOutGone()
    service.blockerWindowManager =
        service.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    // If addView fails, the error goes to Crashlytics and the service keeps running without the
    // overlay window.
    runCatching {
        service.blockerWindowManager!!
            .addView(service.blockedScreen.root, createBlockedLayoutParams())
    }.onFailure {
        Firebase.crashlytics.recordException(it)
    }
}

/**
 * Builds the reminder overlay in the same way. Both buttons dismiss it, and one also opens
 * MainActivity.
 */
fun MyAccessibilityService.initLayoutReminderUninstallProtection() {
    val service = this
    service.uninstallProtectionScreen =
        PreventUninstallReminderBinding.inflate(LayoutInflater.from(service.applicationContext))

    service.uninstallProtectionScreen.layoutReminder.background =
        AppCompatResources.getDrawable(
            service.applicationContext,
            runCatching { R.drawable.wallpaper1 }.getOrElse { R.drawable.blocked_overlay_color }
        )

    service.uninstallProtectionScreen.buttonProtectNow.setOnClickListener {
        service.hideUninstallScreen()
        // Hides the reminder first so the overlay does not sit on top of the activity being
        // launched from the service.
        service.startActivityNewTask(MainActivity::class.java)
    }

    service.uninstallProtectionScreen.buttonNotNow.setOnClickListener {
        service.hideUninstallScreen()
    }

    service.uninstallWindowManager =
        service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // Hidden before addView, so the reminder is attached invisibly until it is shown.
    service.hideUninstallScreen()

    runCatching {
        service.uninstallWindowManager!!
            .addView(service.uninstallProtectionScreen.root, createReminderLayoutParams())
    }.onFailure(Firebase.crashlytics::recordException)
}


/**
 * Shows a rounded tooltip above the anchor view with its arrow aligned to the anchor. It closes on
 * a touch outside or a tap on itself.
 */
fun showBalloon(view: View, text: String) {
    val balloon = Balloon.Builder(view.context).apply {
        setText(text)
        setTextSize(14f)
        setIsVisibleArrow(true)
        setTextColorResource(R.color.white)
        setArrowSize(14)
        setTextTypeface(Typeface.SANS_SERIF)
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        setBackgroundColorResource(R.color.tooltip_color)
        setPaddingHorizontal(10)
        setPaddingVertical(10)
        setMarginHorizontal(16)
        setDismissWhenTouchOutside(true)
        setWidth(Int.MIN_VALUE)
        setCornerRadius(20f)
        setArrowColorResource(R.color.tooltip_color)
        setBalloonAnimation(BalloonAnimation.FADE)
        setDismissWhenClicked(true)
    }.build()
    balloon.showAlignTop(view)
}
