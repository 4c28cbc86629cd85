package app.uninstallprotection

import app.preferences.UserPreferences
import app.ui2.currentTimeMillis
import java.util.concurrent.TimeUnit

/**
 * Starts uninstall protection now for [days] days; 0 days ends it (the expiry is now).
 */
fun startUninstallProtection(userPreferences: UserPreferences, days: Int) {
    val now = currentTimeMillis()
    userPreferences.saveValue("KEY_UNINSTALL_PROTECTION_STARTED_AT", now)
    userPreferences.saveValue("KEY_UNINSTALL_PROTECTION_EXPIRE_AT", now + TimeUnit.DAYS.toMillis(days.toLong()))
}
