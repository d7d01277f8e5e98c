package com.vivo.assistant.controller.notification;

import android.content.Context;

/**
 * Keeps an ongoing system notification up to date (a running sport record, a commute): shown
 * once, then updated with new details, then cancelled.
 */
public interface NotificationHandler {

    void sendNotification(Context context, NotificationDetails details);

    void updateNotificationDetails(NotificationDetails details);

    void cancelNotification();

    /** Reports whether the handler's notification is still shown (0 when not tracked). */
    int checkNotificationExist();
}
