package app.preferences;

import android.content.Context;

/**
 * Reads of the blocking settings, each from the preferences given; the data-binding callers may pass null
 * before their state is set, which reads as "off".
 */
public final class BlockedAppInfo {

    private BlockedAppInfo() {
    }

    private static boolean flag(UserPreferences preferences, String key) {
        return preferences != null && preferences.getBoolean(key, false);
    }

    /** The stored partner: an e-mail, "Myself", "Team", or null. */
    public static String getAccountabilityPartner(UserPreferences preferences) {
        return preferences == null ? null : preferences.getString("KEY_ACCOUNTABILITY_PARTNER", null);
    }

    public static String accountabilityPartner(UserPreferences preferences) {
        String partner = getAccountabilityPartner(preferences);
        return partner == null ? "" : partner;
    }

    public static String getPartnerEmail(UserPreferences preferences) {
        return getAccountabilityPartner(preferences);
    }

    public static String getPartnerInfo(UserPreferences preferences) {
        return getAccountabilityPartner(preferences);
    }

    public static int countdownSeconds(UserPreferences preferences) {
        return preferences.getInt("KEY_BLOCKED_SCREEN_COUNTDOWN_SECONDS", 0);
    }

    public static String message(UserPreferences preferences) {
        String message = preferences.getString("KEY_CUSTOM_BLOCKED_SCREEN_MESSAGE", null);
        return message == null ? "" : message;
    }

    public static String redirectUrl(UserPreferences preferences) {
        return preferences.getString("KEY_CUSTOM_REDIRECT_URL_ON_BLOCK", null);
    }

    /** Uninstall protection is on until its stored end time. */
    public static boolean isEnabled(UserPreferences preferences, Context context) {
        return preferences != null
                && preferences.getLong("KEY_UNINSTALL_PROTECTION_EXPIRE_AT", 0L) > System.currentTimeMillis();
    }

    public static boolean isUninstallProtected(UserPreferences preferences, Context context) {
        return isEnabled(preferences, context);
    }

    public static boolean isAdultContentBlocked(UserPreferences preferences) {
        return flag(preferences, "KEY_IS_PORN_BLOCKER_ENABLED");
    }

    public static boolean isImageSearchBlocked(UserPreferences preferences) {
        return flag(preferences, "KEY_IS_IMG_VID_SEARCH_BLOCKED");
    }

    public static boolean isNewlyInstalledBlocked(UserPreferences preferences) {
        return flag(preferences, "KEY_IS_NEWLY_INSTALLED_APPS_BLOCKED");
    }

    public static boolean isBlockNewlyInstalledApps(UserPreferences preferences) {
        return isNewlyInstalledBlocked(preferences);
    }

    public static boolean isRebootBlocked(UserPreferences preferences) {
        return flag(preferences, "KEY_IS_PHONE_REBOOT_BLOCKED");
    }

    public static boolean isRecentAppsBlocked(UserPreferences preferences) {
        return flag(preferences, "KEY_IS_RECENT_APPS_SCREEN_BLOCKED");
    }

    public static boolean isReelsBlocked(UserPreferences preferences) {
        return flag(preferences, "KEY_IS_INSTAGRAM_REELS_BLOCKED");
    }

    public static boolean isInstaSearchBlocked(UserPreferences preferences) {
        return flag(preferences, "KEY_IS_INSTAGRAM_SEARCH_BLOCKED");
    }

    public static boolean isYoutubeShortsBlocked(UserPreferences preferences) {
        return flag(preferences, "KEY_IS_YOUTUBE_SHORTS_BLOCKED");
    }

    public static boolean isTelegramBlocked(UserPreferences preferences) {
        return flag(preferences, "KEY_IS_TELEGRAM_SEARCH_BLOCKED");
    }

    public static boolean isSnapchatBlocked(UserPreferences preferences) {
        return flag(preferences, "KEY_IS_SNAPCHAT_STORIES_BLOCKED");
    }

    public static boolean isNotificationPanelBlocked(UserPreferences preferences) {
        return flag(preferences, "KEY_IS_NOTIFICATION_PANEL_BLOCKED");
    }

    public static boolean isUnsupportedBrowsersBlocked(UserPreferences preferences) {
        return flag(preferences, "KEY_IS_UNSUPPORTED_BROWSERS_BLOCKED");
    }

    public static boolean isBatterySaverBlocked(UserPreferences preferences) {
        return flag(preferences, "KEY_IS_ULTRA_BATTERY_SAVER_BLOCKED");
    }

    /** The name the recent-apps screen goes by, put into the option's info text. */
    public static String getRecentAppsLabel(UserPreferences preferences) {
        return "Recent apps";
    }
}
