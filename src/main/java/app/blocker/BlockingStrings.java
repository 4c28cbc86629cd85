package app.blocker;

import android.content.Context;
import android.os.Build;

import app.ui2.PackageUtilsKt;

/**
 * Which of the app-specific blocking options apply on this device: an option is offered only
 * when the app it blocks is installed.
 */
public final class BlockingStrings {
    private static final String INSTAGRAM = "com.instagram.android";
    private static final String FACEBOOK = "com.facebook.katana";
    private static final String SNAPCHAT = "com.snapchat.android";
    private static final String[] TELEGRAM = {"org.telegram.messenger", "org.thunderdog.challegram"};

    private BlockingStrings() {
    }

    /** The app whose reels are blocked: Instagram, or Facebook when only Facebook is installed. */
    public static String getReelsAppName(Context context) {
        return !installed(context, INSTAGRAM) && installed(context, FACEBOOK) ? "Facebook" : "Instagram";
    }

    public static boolean isReelsSupported(Context context) {
        return installed(context, INSTAGRAM) || installed(context, FACEBOOK);
    }

    public static boolean isInstaSearchSupported(Context context) {
        return installed(context, INSTAGRAM);
    }

    public static boolean isSnapchatSupported(Context context) {
        return installed(context, SNAPCHAT);
    }

    public static boolean isTelegramSupported(Context context) {
        for (String packageName : TELEGRAM) {
            if (installed(context, packageName)) return true;
        }
        return false;
    }

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    private static boolean installed(Context context, String packageName) {
        return PackageUtilsKt.isPackageInstalled(context, packageName);
    }
}
