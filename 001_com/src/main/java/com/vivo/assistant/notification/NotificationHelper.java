package com.vivo.assistant.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;

/**
 * Builds the system notifications the scenes post: a text (with or without a title) on the given
 * channel, opened through the given PendingIntent and cleared when tapped.
 */
public class NotificationHelper {
    private static final String TAG = "NotificationHelper";

    private NotificationHelper() {
    }

    /** A notification with the content text only; null when the context or channel is missing. */
    public static Notification createNotification(Context context, String content,
            NotificationChannelInfo channel, PendingIntent contentIntent) {
        return createTitleNotification(context, null, content, channel, contentIntent);
    }

    /**
     * A notification with a title (left out when empty) and the content text, also shown
     * expanded; null when the context or channel is missing.
     */
    public static Notification createTitleNotification(Context context, String title, String content,
            NotificationChannelInfo channel, PendingIntent contentIntent) {
        if (context == null || channel == null) {
            CommonLogger.e(TAG, "createNotification: context or channel is null");
            return null;
        }
        channel.ensureCreated(context);
        Notification.Builder builder = new Notification.Builder(context, channel.getId())
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentText(content)
                .setStyle(new Notification.BigTextStyle().bigText(content))
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title);
        }
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        return builder.build();
    }
}
