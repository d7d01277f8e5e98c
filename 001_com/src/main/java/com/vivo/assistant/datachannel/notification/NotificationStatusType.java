/*
 * Two int constants for a notification's status, grouped by a source-retained IntDef, so the check
 * happens in lint only.
 */
package com.vivo.assistant.datachannel.notification;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 通知状态枚举类
 */

@IntDef({NotificationStatusType.Trigger,
        NotificationStatusType.State})
@Retention(RetentionPolicy.SOURCE)
public @interface NotificationStatusType {
    int Trigger = 1;//事件
    int State = 2;//状态
}
