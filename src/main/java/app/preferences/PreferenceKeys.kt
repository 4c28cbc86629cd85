package app.preferences

/**
 * Keys shared by several classes. The global blocklist is fetched once: the repository sets the flag, and the
 * service and the blocklist screen read it.
 */
object PreferenceKeys {
    const val GLOBAL_BLOCKLIST_FETCHED = "IS_GLOBAL_BLOCKLIST_FETCHED"
    const val FOCUS_MODES_SYNCED = "IS_FOCUS_MODES_SYNCED"
    const val LOGGED_IN = "IS_LOGGED_IN"
}
