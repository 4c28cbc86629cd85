/*
 * Receives a notification together with its action name and status code.
 */
package app.notifications;

import com.selvetix.data.db.entities.Notification;

public interface NotificationClickListener {
   void onNotificationAction(Notification notification, String action, int status);
}
