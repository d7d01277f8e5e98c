/*
 * Contract for a lock-screen notification: send it with a context and content, refresh its details
 * from new content, or cancel it.
 */
package com.vivo.assistant.controller.notification;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ILockScreenNotification {
    void cancelNotification();

    void sendNotification(@NonNull Context context, @NonNull LockScreenContentInfo lockScreenContentInfo);

    void updateNotificationDetails(@NonNull LockScreenContentInfo lockScreenContentInfo);
}
