/*
 * Request codes 0, 1, 2 and 100 for creating PendingIntents, listed in a source-retained IntDef,
 * so lint warns when an annotated int holds any other value.
 */
package com.vivo.assistant.datachannel.notification;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * PendingIntent 请求码
 */

@IntDef({PendingIntentRequestCode.ID_0,
        PendingIntentRequestCode.ID_1,
        PendingIntentRequestCode.ID_2,
        PendingIntentRequestCode.ID_100,})
@Retention(RetentionPolicy.SOURCE)
public @interface PendingIntentRequestCode {
     int ID_0 = 0;
     int ID_1 = 1;
     int ID_2 = 2;
     int ID_100 = 100;
}
