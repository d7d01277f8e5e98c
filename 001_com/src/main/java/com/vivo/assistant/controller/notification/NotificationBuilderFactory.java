/*
 * Hands out Notification.Builders preset with the app icon and the current time, first making sure
 * the requested channel exists. One lazily created instance keeps the context from the first
 * caller, using its application context when there is one. getBuilder() with no argument uses the
 * mutable static channelId. ensureChannel gives the low id low importance, every other id high
 * importance, and names the channel after the app label.
 */
package com.vivo.assistant.controller.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Makes the Notification.Builders of the app's system notifications, on the app's two channels:
 * the normal one (heads-up, sound) and the low one (quiet).
 */
public class NotificationBuilderFactory {
    public static final String CHANNEL_ID = "com.vivo.assistant.HIGH";
    /**
     * Same string as CHANNEL_ID, so both constants name one channel.
     */
    public static final String CHANNEL_ID_DEFAULT = CHANNEL_ID;
    public static final String CHANNEL_ID_LOW = "com.vivo.assistant.LOW";

    /**
     * Channel of the builders getBuilder makes.
     */
    public static String channelId = CHANNEL_ID_DEFAULT;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile NotificationBuilderFactory sInstance;

    private final Context mContext;

    private NotificationBuilderFactory(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
    }

    /**
     * Later calls ignore their context argument.
     */
    public static NotificationBuilderFactory getInstance(Context context) {
        if (sInstance == null) {
            synchronized (NotificationBuilderFactory.class) {
                if (sInstance == null) {
                    sInstance = new NotificationBuilderFactory(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Creates the channel if it does not exist yet (creating an existing one changes nothing).
     */
    public static void ensureChannel(Context context, String id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns early when the channel already exists, so its importance and name are never
        // changed here.
        if (manager == null || manager.getNotificationChannel(id) != null) {
            return;
        }
        int importance = CHANNEL_ID_LOW.equals(id) ? NotificationManager.IMPORTANCE_LOW
                : NotificationManager.IMPORTANCE_HIGH;
        CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
        manager.createNotificationChannel(new NotificationChannel(id, name, importance));
    }

    public Notification.Builder getBuilder() {
        return getBuilder(channelId);
    }

    public Notification.Builder getBuilder(String id) {
        // Checked on every call, so a builder's channel always exists before notifications are
        // posted on it.
        ensureChannel(mContext, id);
        return new Notification.Builder(mContext, id)
                .setSmallIcon(mContext.getApplicationInfo().icon)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis());
    }
}
