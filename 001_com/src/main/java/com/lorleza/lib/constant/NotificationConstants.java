package com.lorleza.lib.constant;

/**
 * Broadcast actions, extras and keys of the notification library (see NotificationReceiver).
 */
public final class NotificationConstants {
    /** Action: the server time offset changed; the notifications are brought up to date. */
    public static final String ServerTimeOffset = "com.lorleza.lib.notification.action.SERVER_TIME_OFFSET";
    /** Action: refresh the notifications. */
    public static final String ACTION_REFRESH = "com.lorleza.lib.notification.action.REFRESH";
    /** Action: report a notification result (EXTRA_CODE, EXTRA_MESSAGE). */
    public static final String ACTION_REPORT = "com.lorleza.lib.notification.action.REPORT";

    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_MESSAGE = "message";

    public static final String KEY_GROUP = "group";
    public static final String KEY_HOST = "host";

    private NotificationConstants() {
    }
}
