package com.vivo.assistant.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * The system notification channel a scene posts on: its id, shown name and importance.
 */
public class NotificationChannelInfo {
    private final String id;
    private final CharSequence name;
    private final int importance;

    public NotificationChannelInfo(String id, CharSequence name, int importance) {
        this.id = id;
        this.name = name;
        this.importance = importance;
    }

    public String getId() {
        return id;
    }

    public CharSequence getName() {
        return name;
    }

    public int getImportance() {
        return importance;
    }

    /**
     * Creates the channel if the system does not have it yet; creating an existing channel
     * changes nothing.
     */
    public void ensureCreated(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && manager.getNotificationChannel(id) == null) {
            manager.createNotificationChannel(new NotificationChannel(id, name, importance));
        }
    }

    @Override
    public String toString() {
        return "NotificationChannelInfo{id='" + id + "', name=" + name + ", importance=" + importance + '}';
    }
}
