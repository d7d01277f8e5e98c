/*
 * Contract for one kind of skin-care reminder: it computes its next alarm time, reacts to
 * broadcast intents and stores the time at which to cancel.
 */
package com.vivo.assistant.services.scene.skin.notification;

import android.content.Context;
import android.content.Intent;

public interface ISkinCheckNotification {
    long getNextAlarmTime();

    void onReceive(Context context, Intent intent, ScheduleNextAlarmListener scheduleNextAlarmListener);

    void setCancelNotificationTime(long time);
}
