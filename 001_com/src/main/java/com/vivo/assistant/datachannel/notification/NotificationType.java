/*
 * Int constants 1 to 8 for kinds of notification, grouped by a source-retained IntDef, so lint
 * flags annotated ints outside this set. The values exist only as compile-time constants, and the
 * annotation itself is dropped after compiling.
 */
package com.vivo.assistant.datachannel.notification;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 通知类型枚举类
 */

@IntDef({NotificationType.Normal,
        NotificationType.DownloadProgress,
        NotificationType.BigTextStyle,
        NotificationType.InboxStyle,
        NotificationType.BigPictureStyle,
        NotificationType.Hangup,
        NotificationType.MessagingStyle,
        NotificationType.Collapse})
@Retention(RetentionPolicy.SOURCE)
public @interface NotificationType {
    int Normal = 1;
    int DownloadProgress = 2;
    int BigTextStyle = 3;
    int InboxStyle = 4;
    int BigPictureStyle = 5;
    int Hangup = 6;
    int MessagingStyle = 7;
    int Collapse = 8;
}
