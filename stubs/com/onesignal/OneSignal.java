// Stand-in for OneSignal 4.x (push messaging, not served): tags and the push-prompt setting are kept locally,
// nothing is sent anywhere.
package com.onesignal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class OneSignal {
    private static final Map<String, String> tags = new HashMap<>();
    private static boolean pushPromptRequested;

    private OneSignal() {
    }

    public static synchronized void sendTag(String key, String value) {
        tags.put(key, value);
    }

    public static synchronized void sendTags(JSONObject keyValues) {
        Iterator<String> keys = keyValues.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            tags.put(key, keyValues.optString(key));
        }
    }

    public static synchronized void deleteTags(Collection<String> keys) {
        for (String key : keys) {
            tags.remove(key);
        }
    }

    public static synchronized void promptForPushNotifications() {
        pushPromptRequested = true;
    }

    /** What the app registers to receive pushes (named in the manifest, meta-data NotificationServiceExtension). */
    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent);
    }

    /**
     * A push arriving (the transport is not served): handed, as OneSignal does, to the class the manifest names
     * under meta-data com.onesignal.NotificationServiceExtension. Returns the notification that handler let
     * display, or null (none named, or the handler completed with null).
     */
    public static OSNotification receiveNotification(Context context, OSNotification notification) throws Exception {
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        String handlerClass = info.metaData == null ? null : info.metaData.getString("com.onesignal.NotificationServiceExtension");
        if (handlerClass == null) {
            return null;
        }
        OSRemoteNotificationReceivedHandler handler = (OSRemoteNotificationReceivedHandler)
                Class.forName(handlerClass).getDeclaredConstructor().newInstance();
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(notification);
        handler.remoteNotificationReceived(context, event);
        return event.getDisplayed();
    }

    /** The tags kept so far (a copy). */
    public static synchronized Map<String, String> getTags() {
        return new HashMap<>(tags);
    }
}
