/*
 * Shared posting and cancelling logic for the skin-detect and product-expiry reminders. The action
 * type each subclass returns from getActionType picks both the notification layout and the way
 * cancelling works. notification wraps a caller's intent in a broadcast PendingIntent and posts
 * the result under the SKIN_CHECK tag. canShowNotification is the minute-level gate that
 * subclasses apply before they act on a broadcast, so a broadcast that arrives outside the target
 * minute does nothing.
 */
package com.vivo.assistant.services.scene.skin.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.notification.NotificationHelper;
import com.vivo.assistant.notification.NotificationChannelInfo;

import java.util.Calendar;

/**
 * 肌肤检测和产品过期检测推送基类
 */
public abstract class SkinCheckBaseNotification {
    protected static final int NOTIFICATION_SCENE_SKIN_CHECK_BASE_ID = 40010;
    protected static final String SKIN_CHECK = "SKIN_CHECK";
    private static final String TAG = SkinCheckBaseNotification.class.getSimpleName();
    /**
     * Epoch milliseconds set through the subclasses' setCancelNotificationTime; their cancel
     * branch acts only within this minute. It is 0 until set.
     */
    protected long cancelNotificationTime=0;
    protected Context mContext;
    private NotificationChannelInfo mNotificationChannel;
    private NotificationManager mNotificationManager;


    public SkinCheckBaseNotification(Context context, NotificationManager notificationManager,
            NotificationChannelInfo notificationChannel) {
        this.mContext = context;
        this.mNotificationManager = notificationManager;
        this.mNotificationChannel = notificationChannel;
    }

    public abstract String getActionType();

    /**
     * 根据条件显示notification
     * @param contentTips 内容提示
     * @param notificationId 唯一通知id
     * @param reportIntent 上报、响应notification intent
     */
    public void notification(String contentTips, int notificationId, Intent reportIntent) {
        CommonLogger.d(TAG, "start notification, contentTips = " + contentTips + " id = " + notificationId);
        Notification notification;
        // Only the skin-detect type gets the plain content notification; every other type gets a
        // title notification with an empty title and contentTips as its text.
        if ("com.vivo.assistant.notify_detect_skin".equals(getActionType())) {
            notification = NotificationHelper.createNotification(this.mContext, contentTips,
                    this.mNotificationChannel, makePendingIntent(notificationId, reportIntent));
        } else {
            notification = NotificationHelper.createTitleNotification(this.mContext, "",
                    contentTips, this.mNotificationChannel, makePendingIntent(notificationId, reportIntent));
        }
        // A null notification from the helper is only logged. An exception from notify is logged,
        // not thrown, so callers carry on in both cases.
        if (notification != null) {
            try {
                // The tag and id together identify the notification, so cancel(SKIN_CHECK, id)
                // removes exactly this one.
                this.mNotificationManager.notify(SKIN_CHECK, notificationId, notification);
            } catch (Exception e) {
                CommonLogger.e(TAG, "notify exception " + e.getMessage());
            }
        } else {
            CommonLogger.i(TAG, "notify notification is null.");
        }
    }

    /**
     * notificationId doubles as the request code, so reminders with different ids get distinct
     * PendingIntents even when their intent actions match.
     */
    private PendingIntent makePendingIntent(int notificationId, Intent reportIntent) {
        CommonLogger.i(TAG, "makePendingIntent reportIntent=" + reportIntent);
        return PendingIntent.getBroadcast(this.mContext.getApplicationContext(),
                notificationId, reportIntent, 134217728);
    }

    /**
     * 3小时后会取消之前的通知
     * @param notificationId 唯一通知Id
     */
    protected void cancelNotificationAfterThreeHour(int notificationId) {
        CommonLogger.i(TAG,
                "cancelNotificationAfterThreeHour end time" + System.currentTimeMillis() + " notificationId = " + notificationId + " getActionType = " + getActionType());
        // The cancel happens at once; any delay comes from when this method is called. The
        // skin-detect type removes only its own tagged id, while every other type calls cancelAll
        // and ignores notificationId.
        if (mNotificationManager != null) {
            if ("com.vivo.assistant.notify_detect_skin".equals(getActionType())) {
                mNotificationManager.cancel(SKIN_CHECK, notificationId);
            } else {
                mNotificationManager.cancelAll();
            }
        }
    }

    /**
     * Returns true only when the calendar's weekday, hour and minute all equal the current ones;
     * date and seconds are not compared. For example, a Saturday 21:00 calendar matches at any
     * time on a Saturday from 21:00:00 to 21:00:59, and at 21:01 the result is false. A null
     * calendar gives false.
     */
    public static boolean canShowNotification(Calendar calendar) {
        if (calendar == null) {
            CommonLogger.d(TAG, "can't show notification, because calendar is null");
            return false;
        }
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        Calendar currentCalendar = Calendar.getInstance();
        int currentDay = currentCalendar.get(Calendar.DAY_OF_WEEK);
        int currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = currentCalendar.get(Calendar.MINUTE);
        CommonLogger.d(TAG,
                "calendar day:" + day + " hour:" + hour + " minute:" + minute + " currentCalendar " + "currentDay:" + currentDay + " currentHour:" + currentHour + " currentMinute:" + currentMinute);
        return day == currentDay && hour == currentHour && minute == currentMinute;
    }
}
