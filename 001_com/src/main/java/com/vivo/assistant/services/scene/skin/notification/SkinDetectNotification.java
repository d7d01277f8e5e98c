/*
 * Weekly skin-check reminder built on a persisted weekday and time of day, which defaults to
 * Saturday 21:00. getNextAlarmTime turns that setting into the next matching instant. onReceive
 * handles three broadcasts: the alarm, which posts the reminder when the switch is on and the
 * current minute matches; a tap on the reminder, which opens the skin assistant screen; and a
 * cancel broadcast. After posting, the listener is asked to rearm; after cancelling, it is told to
 * drop its cancel alarm.
 */
package com.vivo.assistant.services.scene.skin.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.compat.R;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.analytics.report.ClickReporter;
import com.vivo.assistant.analytics.report.IntentUtils;
import com.vivo.assistant.notification.NotificationChannelInfo;
import com.vivo.assistant.services.scene.skin.SkinCheckJumpUtils;
import com.vivo.assistant.services.scene.sleep.scenesys.DateUtils;
import com.vivo.assistant.util.PrefsUtil;

import java.util.Calendar;

/**
 * 肌肤检测推送
 */
public class SkinDetectNotification extends SkinCheckBaseNotification implements ISkinCheckNotification {
    private static final int NOTIFICATION_SCENE_SKIN_CHECK_ID = 40011;
    private static final String TAG = SkinDetectNotification.class.getSimpleName();

    public SkinDetectNotification(Context context, NotificationManager notificationManager,
            NotificationChannelInfo notificationChannel) {
        super(context, notificationManager, notificationChannel);
    }

    @Override
    public String getActionType() {
        return "com.vivo.assistant.notify_detect_skin";
    }

    /**
     * When the stored value is -1 (first use), Saturday 21:00 of the current week is built and
     * persisted, so later calls return the same instant. The methods in this class read only its
     * weekday and time of day.
     */
    public static Calendar getSkinCheckCalendar() {
        Calendar skinCheckCalendar;
        long skinCheckTime = PrefsUtil.getLong("sp_skin_detect_alert_time", -1);
        if (skinCheckTime == -1) {
            skinCheckCalendar = getSaturdayNineClockCalendar();
            PrefsUtil.putLong("sp_skin_detect_alert_time", skinCheckCalendar.getTimeInMillis());
        } else {
            skinCheckCalendar = DateUtils.toCalendar(skinCheckTime);
        }
        return skinCheckCalendar;
    }

    /**
     * Seconds and milliseconds are cleared, so the stored value falls exactly on a minute
     * boundary.
     */
    private static Calendar getSaturdayNineClockCalendar() {
        Calendar saturdayNineClockCalendar = Calendar.getInstance();
        saturdayNineClockCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        saturdayNineClockCalendar.set(Calendar.HOUR_OF_DAY, 21);
        saturdayNineClockCalendar.set(Calendar.MINUTE, 0);
        saturdayNineClockCalendar.set(Calendar.SECOND, 0);
        saturdayNineClockCalendar.set(Calendar.MILLISECOND, 0);
        return saturdayNineClockCalendar;
    }

    @Override
    public long getNextAlarmTime() {
        long alarmTime;
        Calendar skinCheckCalendar = getSkinCheckCalendar();
        int day = skinCheckCalendar.get(Calendar.DAY_OF_WEEK);
        int hour = skinCheckCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = skinCheckCalendar.get(Calendar.MINUTE);
        int second = skinCheckCalendar.get(Calendar.SECOND);
        Calendar currentCalendar = Calendar.getInstance();
        // Moves the current calendar to the stored weekday and time within the current week. For
        // example, a stored Saturday 21:00 read on a Monday gives this week's Saturday 21:00.
        currentCalendar.set(Calendar.DAY_OF_WEEK, day);
        currentCalendar.set(Calendar.HOUR_OF_DAY, hour);
        currentCalendar.set(Calendar.MINUTE, minute);
        currentCalendar.set(Calendar.SECOND, second);
        long currentTime = System.currentTimeMillis();
        long currentCalendarTime = currentCalendar.getTimeInMillis();
        // An instant equal to now still counts as due. A past instant is pushed on by one week
        // (604800000 ms = 7 × 24 × 3600 × 1000); for example, on Saturday at 22:00 the result is
        // next Saturday 21:00.
        if (currentCalendarTime >= currentTime) {
            alarmTime = currentCalendarTime;
        } else {
            // 本周时间已过，顺延一周
            alarmTime = 604800000 + currentCalendarTime;
        }
        CommonLogger.d(TAG,
                "scheduleSkinDetectAlarm skinCheckCalendar time = " + skinCheckCalendar.getTimeInMillis() + " currentCalendar time = " + alarmTime + " currentTime = " + System.currentTimeMillis());
        return alarmTime;
    }

    @Override
    public void onReceive(Context context, Intent intent, ScheduleNextAlarmListener scheduleNextAlarmListener) {
        String stringExtra = intent.getAction();
        Intent intent2;
        // The switch defaults to off, and an alarm that arrives outside the stored minute is
        // dropped. The next alarm is requested only after a post, so a skipped alarm schedules
        // nothing here.
        if (stringExtra.equals("com.vivo.assistant.notify_detect_skin")) {
            boolean checkSwitch = PrefsUtil.getBoolean("detect_alert_switch", false);
            Calendar skinCheckCalendar = getSkinCheckCalendar();
            if (checkSwitch && canShowNotification(skinCheckCalendar)) {
                // The tap intent carries the jump action that the next branch of this method
                // handles.
                intent2 = new Intent();
                intent2.setAction("com.vivo.assistant.notify_jump_skin");
                notification(this.mContext.getString(R.string.notify_detect_skin_content),
                        NOTIFICATION_SCENE_SKIN_CHECK_ID, intent2);
                if (scheduleNextAlarmListener != null) {
                    scheduleNextAlarmListener.scheduleNextAlarm();
                }
                IntentUtils.reportExposure("skin_check", "");
            }
        } else if (stringExtra.equals("com.vivo.assistant.notify_jump_skin")) {
            // A tap on the reminder opens the skin assistant screen, then the click is reported.
            SkinCheckJumpUtils.jumpSkinAssistantActivity(this.mContext, 2);
            ClickReporter.reportClick("skin_check", "");
        } else if (stringExtra.equals("com.vivo.assistant.notify_detect_skin_cancel") &&
                canShowNotification(DateUtils.toCalendar(this.cancelNotificationTime))) {
            // The cancel broadcast is acted on only within the minute of cancelNotificationTime.
            // It removes the notification with id 40011 and then tells the listener.
            cancelNotificationAfterThreeHour(NOTIFICATION_SCENE_SKIN_CHECK_ID);
            if (scheduleNextAlarmListener != null) {
                scheduleNextAlarmListener.cancelNotificationAlarm();
            }
        }
    }

    @Override
    public void setCancelNotificationTime(long time) {
        this.cancelNotificationTime = time;
    }
}
