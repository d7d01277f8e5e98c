/*
 * Int constants 1 to 5 naming the scene a notification appears in, listed in an IntDef with source
 * retention, so lint can flag annotated ints outside this set while nothing remains at runtime.
 */
package com.vivo.assistant.datachannel.notification;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *通知场景枚举类
 */

@IntDef({NotificationSceneType.Normal,
        NotificationSceneType.LockScreen,
        NotificationSceneType.ScreenOff,
        NotificationSceneType.Suggest,
        NotificationSceneType.Operation,})
@Retention(RetentionPolicy.SOURCE)
public @interface NotificationSceneType {
    int Normal = 1;//普通
    int LockScreen = 2;//锁屏
    int ScreenOff = 3;//息屏
    int Suggest = 4;//建议
    int Operation = 5;//业务
}
