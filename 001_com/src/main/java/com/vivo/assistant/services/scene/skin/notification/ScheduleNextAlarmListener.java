/*
 * Callbacks that a reminder invokes after it posts or cancels its notification.
 */
package com.vivo.assistant.services.scene.skin.notification;

public interface ScheduleNextAlarmListener {
    void cancelNotificationAlarm();

    void scheduleNextAlarm();
}
