package app.accessibility.detect

import app.ui2.currentTimeMillis
import app.ui2.minutesToMillis
import app.ui2.show
import com.selvetix.services.MyAccessibilityService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun MyAccessibilityService.shouldRemindUnsupportedBrowser(packageName: String): Boolean {
    val key = packageName + "KEY_LAST_UNSUPPORTED_BROWSER_REMIND_AT"
    val lastValue = preferences.getLong(key)
    preferences.putLong(key, currentTimeMillis())

    return currentTimeMillis() >= lastValue + minutesToMillis(5)
}

private fun MyAccessibilityService.isUninstallReminderDue(pkgName: String): Boolean {
    val keyName = pkgName + "KEY_LAST_UNINSTALL_PROTECTION_REMIND_AT"
    val lastValue = preferences.getLong(keyName)

    // This only reads the timestamp; the caller writes it once the reminder is actually handled.
    return currentTimeMillis() >= lastValue + minutesToMillis(5)
}

fun MyAccessibilityService.showUninstallProtectionReminder(currentAppPkg: String) {
    var accessibilityStartedAt = preferences.getLong("KEY_ACCESSIBILITY_STARTED_AT")
    // No reminders are shown during the first three minutes after the service started.
    accessibilityStartedAt += minutesToMillis(3)

    // Skip reminders during the first minutes after the service started
    if (currentTimeMillis() < accessibilityStartedAt) {
        return
    }

    CoroutineScope(Dispatchers.IO).launch {
        if (!isUninstallReminderDue(currentAppPkg)) {
            return@launch
        }
        // The timestamp is stored before the screen is shown, so each package gets this at most
        // once every five minutes.
        preferences.putLong(
            currentAppPkg + "KEY_LAST_UNINSTALL_PROTECTION_REMIND_AT",
            currentTimeMillis()
        )
        // Showing the screen touches the UI, so it runs on the main thread.
        withContext(Dispatchers.Main) {
            uninstallProtectionScreen.root.show()
        }
    }
}
