// Stand-in for OneSignal 4.x's received notification (push messaging, not served).
package com.onesignal;

import org.json.JSONObject;

public final class OSNotification {
    private final String notificationId;
    private final String title;
    private final String body;
    private final JSONObject additionalData;
    private final String groupMessage;

    public OSNotification(String notificationId, String title, String body, JSONObject additionalData) {
        this(notificationId, title, body, additionalData, null);
    }

    public OSNotification(String notificationId, String title, String body, JSONObject additionalData,
                          String groupMessage) {
        this.notificationId = notificationId;
        this.title = title;
        this.body = body;
        this.additionalData = additionalData;
        this.groupMessage = groupMessage;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }

    public String getGroupMessage() {
        return groupMessage;
    }
}
