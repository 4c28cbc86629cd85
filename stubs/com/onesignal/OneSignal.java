// Stand-in for OneSignal 4.x (push messaging, not served): tags and the push-prompt setting are kept locally,
// nothing is sent anywhere.
package com.onesignal;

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

    /** The tags kept so far (a copy). */
    public static synchronized Map<String, String> getTags() {
        return new HashMap<>(tags);
    }

    public static synchronized boolean isPushPromptRequested() {
        return pushPromptRequested;
    }
}
