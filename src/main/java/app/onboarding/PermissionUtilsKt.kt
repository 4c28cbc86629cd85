/*
 * Checks whether this app's accessibility service is enabled and whether the app may draw
 * overlays, and opens the system accessibility settings with a hint toast. The hint is chosen
 * once, from the device manufacturer. If opening settings throws, a dialog lists manual steps and
 * the error is recorded in Crashlytics.
 */
@file:JvmName("PermissionUtilsKt")

package app.onboarding

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.app.AlertDialog
import app.ui2.showToast
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import java.util.Locale

/**
 * Lowercasing with Locale.ROOT keeps the manufacturer match independent of the device language;
 * the three listed names get a longer settings path in the hint.
 */
private val accessibilityHint: String = run {
    when (Build.MANUFACTURER.lowercase(Locale.ROOT)) {
        "xiaomi", "poco", "redmi" -> "به > خدمات بارگیری شده > Shieldly > بروید و آن را روشن کنید"
        else -> "به Shieldly بروید > آن را روشن کنید"
    }
}

fun Context.isAccessibilityEnabled(): Boolean {
    val manager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    val enabledServicesList = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
    val enabledIds = enabledServicesList.map { it.id }
    // Matches this app's own accessibility service id
    val matcher = Regex(packageName + ".*MyAccessibilityService")
    val enabled = enabledIds.any { matcher.matches(it) }
    return enabled
}

fun Context.hasOverlayPermission(): Boolean {
    // Below API 23 there is no overlay permission to grant, so it always counts as granted.
    return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || Settings.canDrawOverlays(this)
}

fun Context.openAccessibilitySettings() {
    runCatching {
        showToast(accessibilityHint)
        startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
    }.onFailure {
        AlertDialog.Builder(this)
            .setTitle(it.message.toString())
            .setMessage("تنظیمات را باز کنید> دسترسی را جستجو کنید > برنامه Shieldly را پیدا کنید > روشن کنید > دوباره به برنامه برگردید.")
            .setPositiveButton("باشد") { i: DialogInterface, v: Int ->  }
            .show()
        Firebase.crashlytics.recordException(it)
    }
}
