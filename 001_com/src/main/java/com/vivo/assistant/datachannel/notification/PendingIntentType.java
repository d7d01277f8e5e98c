/*
 * Three int constants in an annotation with no IntDef, so it groups the values by name but lets
 * lint accept any int.
 */
package com.vivo.assistant.datachannel.notification;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 创建意图的方式枚举类
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PendingIntentType {
    int getActivity = 0;
    int getService = 1;
    int getBroadcast = 2;
}
