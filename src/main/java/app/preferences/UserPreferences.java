package app.preferences;

import android.content.Context;

/**
 * The app's settings, one instance for the whole app (a Koin single). A Java class, so that Kotlin callers
 * may write both {@code isPremium()} and {@code .isPremium}.
 */
public class UserPreferences extends PreferenceStore {

    public UserPreferences(Context context) {
        super(context);
    }

    /** Java form of {@code getBoolean(key, default = false)}: bit 2 of mask means the default was omitted. */
    public static boolean getBoolean(UserPreferences preferences, String key, Boolean defaultValue, int mask, Object marker) {
        return preferences.getBoolean(key, (mask & 2) != 0 ? false : defaultValue);
    }

    /** Java form of {@code getString(key, default = null)}: bit 2 of mask means the default was omitted. */
    public static String getString(UserPreferences preferences, String key, String defaultValue, int mask, Object marker) {
        return preferences.getString(key, (mask & 2) != 0 ? null : defaultValue);
    }

    public boolean isPremium() {
        return getBoolean("KEY_IS_PREMIUM", false);
    }

    public void setPremium(boolean premium) {
        putBoolean("KEY_IS_PREMIUM", premium);
    }

    /** The signed-in account's id, sent by the server among the account's preferences; 0 when signed out. */
    public int getUserId() {
        return getInt("KEY_USER_ID", 0);
    }

    public boolean isLoggedIn() {
        return getBoolean(PreferenceKeys.LOGGED_IN, false);
    }

    public boolean isAuthSkipped() {
        return getBoolean("KEY_IS_AUTH_SKIPPED", false);
    }

    /**
     * The first version's fetched-once flag. The fetch now writes IS_USER_BLOCKLIST_FETCHED_ONCE2, which its callers
     * check themselves before they force a fetch, so the repository's guard does not stop their fetches and syncs.
     */
    public boolean isBlocklistFetchedOnce() {
        return getBoolean("IS_USER_BLOCKLIST_FETCHED_ONCE", false);
    }

    public boolean isSyncNeeded() {
        return getBoolean("IS_SYNC_REQUIRED", true);
    }

    public void setSyncRequired(boolean required) {
        putBoolean("IS_SYNC_REQUIRED", required);
    }

    public boolean isBlockingEnabled() {
        return getBoolean("KEY_IS_PORN_BLOCKER_ENABLED", false);
    }

    public boolean isPartnerEnabled() {
        String partner = BlockedAppInfo.getAccountabilityPartner(this);
        return partner != null && !partner.isEmpty();
    }

    public boolean isUpdateSettingsHidden() {
        return getBoolean("KEY_IS_UPDATE_SETTINGS_HIDDEN", false);
    }

    public boolean isAutoFillEnabled() {
        return getBoolean("KEY_IS_AUTO_FILL_ENABLED", false);
    }

    public boolean isRefreshEnabled() {
        return getBoolean("KEY_IS_REFRESH_BUTTON_VISIBLE", false);
    }

    public boolean isRefreshButtonShown() {
        return isRefreshEnabled();
    }

    public boolean isBlockAllEnabled() {
        return getBoolean("KEY_IS_BLOCK_ALL_ENABLED", false);
    }

    public boolean getAutoSyncing() {
        return getBoolean("KEY_IS_AUTO_SYNC_ENABLED", false);
    }

    public boolean isGlobalBlocklistEnabled() {
        return getBoolean("KEY_IS_GLOBAL_BLOCKLIST_VISIBLE", false);
    }

    public boolean isScreenEnabled() {
        return isGlobalBlocklistEnabled();
    }

    public boolean isAppBlockingPaused() {
        return getBoolean("KEY_IS_APP_BLOCKING_PAUSED", false);
    }

    public boolean isAdvanceMode() {
        return getBoolean("KEY_IS_ADVANCE_MODE", false);
    }

    public boolean isBrowserSafeMode() {
        return getBoolean("KEY_IS_BROWSER_SAFE_MODE", false);
    }
}
