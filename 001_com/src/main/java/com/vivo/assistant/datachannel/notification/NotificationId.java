/*
 * Lists the notification id values allowed wherever @NotificationId annotates an int. The check
 * runs only at lint time, because retention is SOURCE.
 */
package com.vivo.assistant.datachannel.notification;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Each constant must also be listed here, or lint rejects it at annotated sites.
 */
@IntDef({
        NotificationId.ID_1315,
        NotificationId.ID_1,
        NotificationId.ID_2,
        NotificationId.ID_0,
        NotificationId.ID_1001,
        NotificationId.ID_8888,
        NotificationId.ID_1002,
        NotificationId.ID_10010,
        NotificationId.ID_90002,
        NotificationId.ID_80001,
        NotificationId.ID_6001,
        NotificationId.ID_6002
})
@Retention(RetentionPolicy.SOURCE)
public @interface NotificationId {

    // The only negative id in the set.
    int ID_1315 = -1315;

    int ID_1 = 1;

    int ID_2 = 2;

    int ID_0 = 0;

    /**
     * 授权引导通知的id
     */
    int ID_1001 = 1001;

    int ID_1002 = 1002;

    int ID_8888 = 8888;

    int ID_80001 = 80001;

    int ID_90002 =  90002;

    int  ID_6001 = 6001;

    int ID_6002 = 60002;

    int ID_10010 =  10010;
}
