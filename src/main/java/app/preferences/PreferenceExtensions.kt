package app.preferences

/** The partner a request would go to: the stored e-mail (or "Myself"/"Team"), null when none. */
fun UserPreferences.pendingEmail(): String? = BlockedAppInfo.getPartnerEmail(this)
