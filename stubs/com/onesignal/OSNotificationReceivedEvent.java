// Stand-in for OneSignal 4.x's received-notification event (push messaging, not served): the handler completes it
// with the notification to display, or with null to display nothing.
package com.onesignal;

public final class OSNotificationReceivedEvent {
    private final OSNotification notification;
    private OSNotification displayed;

    OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public synchronized void complete(OSNotification notification) {
        displayed = notification;
    }

    synchronized OSNotification getDisplayed() {
        return displayed;
    }
}
