package app.repository

import android.content.Context
import app.preferences.BlockedAppInfo
import app.preferences.UserPreferences

// The settings the blocking screen reads, by the names it imports them under.

fun UserPreferences.accountabilityPartnerEmail(): String? = BlockedAppInfo.getPartnerEmail(this)

fun UserPreferences.blockedScreenCountdownSeconds(): Int = BlockedAppInfo.countdownSeconds(this)

/** A purchase is validated with the server only for a signed-in account. */
fun UserPreferences.canValidatePurchase(): Boolean = isLoggedIn()

fun UserPreferences.customMessage(): String = BlockedAppInfo.message(this)

fun UserPreferences.customRedirectUrl(): String? = BlockedAppInfo.redirectUrl(this)

fun UserPreferences.isReturningUser(): Boolean = !getBoolean("IS_FIRST_TIME_USER", true)

fun UserPreferences.isUltraBatterySaverBlocked(): Boolean = BlockedAppInfo.isBatterySaverBlocked(this)

fun UserPreferences.isUninstallProtectionActive(context: Context?): Boolean = BlockedAppInfo.isEnabled(this, context)

fun UserPreferences.isUnsupportedBrowsersBlocked(): Boolean = BlockedAppInfo.isUnsupportedBrowsersBlocked(this)
