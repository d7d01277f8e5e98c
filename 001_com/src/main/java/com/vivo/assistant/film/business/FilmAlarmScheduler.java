/*
 * Schedules and cancels the three exact wake-up broadcasts kept for each film, all timed from the
 * card's viewing-time string. Each setter does the same steps. It parses that string in the
 * default zone and subtracts the caller's timeOffset. It builds a broadcast limited to this
 * package that carries the card id in a Bundle. It then replaces any alarm that has the same
 * PendingIntent identity. The setters use the movie id from the card info as request code, while
 * cancelNotificationAlarm uses the integer it is given. A cancel therefore reaches an alarm only
 * when that integer equals the request code the alarm was set with.
 */
package com.vivo.assistant.film.business;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;

import java.util.Calendar;

import app.calendar2.CalendarUtil;
import film.FilmUtils;
import log.AppLog;

/**
 * 电影提醒闹钟调度器
 * <p>负责设置和取消各类电影提醒的闹钟，包括：
 * <ul>
 *   <li>普通电影提醒（观影时间前1小时）</li>
 *   <li>岛屿提醒（观影时间前10分钟）</li>
 *   <li>删除提醒（观影时间后15分钟）</li>
 * </ul>
 */
public class FilmAlarmScheduler {

    private static final String TAG = "FilmAlarmLogic";

    // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE | FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
    private static final int PENDING_INTENT_FLAGS = 218103808;

    public Context context;
    public AlarmManager alarmManager;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public FilmAlarmScheduler(Context context) {
        this.context = context;
        // The alarm service is looked up once here, so every method uses this one AlarmManager
        // bound to the given context.
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * 取消指定ID的所有提醒闹钟
     * <p>包括普通提醒、岛屿提醒和删除提醒的所有闹钟
     *
     * @param filmId 电影ID
     */
    public void cancelNotificationAlarm(int filmId) {
        // Android matches a PendingIntent on action, package and request code, not on extras.
        // These extra-less intents therefore find the alarms made by the three setters whenever
        // filmId equals the movie id they used as request code.
        AppLog.debug(TAG, "cancelNotificationAlarm:" + filmId);

        // 取消普通通知提醒闹钟
        Intent firstIntent = new Intent("com.vivo.intelliengine.film_notification");
        firstIntent.setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, filmId, firstIntent,
                PENDING_INTENT_FLAGS);
        // Cancelling when no alarm matches does nothing, so this method can be called for a film
        // that never had alarms.
        alarmManager.cancel(pendingIntent);

        // 取消岛屿提醒闹钟
        Intent islandIntent = new Intent("com.vivo.intelliengine.film_notification_island");
        islandIntent.setPackage(context.getPackageName());
        PendingIntent islandPendingIntent = PendingIntent.getBroadcast(context, filmId,
                islandIntent, PENDING_INTENT_FLAGS);
        alarmManager.cancel(islandPendingIntent);

        // 取消删除提醒闹钟
        Intent secondIntent = new Intent("com.vivo.intelliengine.film_notification_rm");
        secondIntent.setPackage(context.getPackageName());
        PendingIntent removePendingIntent = PendingIntent.getBroadcast(context, filmId,
                secondIntent, PENDING_INTENT_FLAGS);
        // The removal alarm stores its Bundle under a different extra key in setRemoveAlarm, but
        // extras play no part in matching, so this cancel still finds it.
        alarmManager.cancel(removePendingIntent);
    }

    /**
     * 设置岛屿提醒闹钟
     * <p>在观影时间前10分钟触发岛屿通知展示
     *
     * @param filmCardInfo 电影卡片信息
     * @param timeOffset   时间偏移量
     */
    public void setIslandRemindAlarm(FilmCardInfo filmCardInfo, long timeOffset) {
        AppLog.debug(TAG, "setIslandRemindAlarm film id = "
                + filmCardInfo.getId());

        Intent intent = new Intent("com.vivo.intelliengine.film_notification_island");
        Bundle bundle = new Bundle();
        intent.setPackage(context.getPackageName());
        // The extra carries the card id from getId, while the request code below comes from
        // getMovieId of the card info. The receiver and the alarm identity can therefore see
        // different ids.
        bundle.putInt("key_film_nt_id", filmCardInfo.getId());
        intent.putExtra("bundle_receive", bundle);

        Calendar startCalendar;
        AppLog.debug(TAG, "setNotificationAlarm timeOffset = " + timeOffset);
        // The viewing time must follow "yyyy-MM-dd HH:mm", the pattern parsed on the next line.
        String startTime = filmCardInfo.getInfo().getmFilmParserData().getmViewMovieTime();

        startCalendar = CalendarUtil.parseDateWithPatternInZone(
                startTime, "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone());

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                filmCardInfo.getInfo().getMovieId(), intent, PENDING_INTENT_FLAGS);

        // 岛屿提醒时间 = 观影时间 - 10分钟
        final long TEN_PRE_START_MILLIS = 10 * 60 * 1000;
        // Example: a viewing time of 20:00 with timeOffset 0 fires at 19:50. With timeOffset
        // 300000 (5 minutes) it fires at 19:45, because a positive offset is subtracted and moves
        // the alarm earlier.
        long firstNotificationTime = startCalendar.getTimeInMillis()
                - timeOffset - TEN_PRE_START_MILLIS;

        AppLog.debug(TAG, "setIslandRemindAlarm notificationTime:" + FilmUtils.formatTime(firstNotificationTime));

        // Cancelling first removes any earlier alarm with the same action, package and request
        // code, so only the newly computed time stays scheduled.
        alarmManager.cancel(pendingIntent);
        // RTC_WAKEUP with setExactAndAllowWhileIdle fires at the exact wall-clock millisecond,
        // even in device idle, and wakes the device. A time already in the past fires at once.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                firstNotificationTime, pendingIntent);

        AppLog.debug(TAG, "setNotificationAlarm end id = "
                + filmCardInfo.getInfo().getMovieId());
    }

    /**
     * 设置普通提醒闹钟
     * <p>在观影时间前1小时触发通知展示
     *
     * @param filmCardInfo 电影卡片信息
     * @param timeOffset   时间偏移量
     */
    public void setRemindAlarm(FilmCardInfo filmCardInfo, long timeOffset) {
        AppLog.debug(TAG, "setRemindAlarm film id = "
                + filmCardInfo.getId());

        Intent intent = new Intent("com.vivo.intelliengine.film_notification");
        Bundle bundle = new Bundle();
        intent.setPackage(context.getPackageName());
        bundle.putInt("key_film_nt_id", filmCardInfo.getId());
        intent.putExtra("bundle_receive", bundle);

        Calendar startCalendar;
        AppLog.debug(TAG, "setNotificationAlarm timeOffset = " + timeOffset);
        String startTime = filmCardInfo.getInfo().getmFilmParserData().getmViewMovieTime();

        startCalendar = CalendarUtil.parseDateWithPatternInZone(
                startTime, "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone());

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                filmCardInfo.getInfo().getMovieId(), intent, PENDING_INTENT_FLAGS);

        // 普通提醒时间 = 观影时间 - 1小时
        final long ONE_HOUR_PRE_START_MILLIS = 60 * 60 * 1000;
        // Example: a viewing time of 20:00 with timeOffset 0 fires at 19:00. With timeOffset
        // 600000 (10 minutes) it fires at 18:50.
        long firstNotificationTime = startCalendar.getTimeInMillis()
                - timeOffset - ONE_HOUR_PRE_START_MILLIS;

        AppLog.debug(TAG, "notificationTime:" + FilmUtils.formatTime(firstNotificationTime));

        alarmManager.cancel(pendingIntent);
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                firstNotificationTime, pendingIntent);

        AppLog.debug(TAG, "setNotificationAlarm end id = "
                + filmCardInfo.getInfo().getMovieId());
    }

    /**
     * 设置删除提醒闹钟
     * <p>在观影时间后15分钟触发删除广播
     *
     * @param filmCardInfo 电影卡片信息
     * @param timeOffset   时间偏移量
     */
    public void setRemoveAlarm(FilmCardInfo filmCardInfo, long timeOffset) {
        AppLog.debug(TAG, "setRemoveAlarm film id = "
                + filmCardInfo.getId());

        Calendar startCalendar;
        String startTime = filmCardInfo.getInfo().getmFilmParserData().getmViewMovieTime();

        startCalendar = CalendarUtil.parseDateWithPatternInZone(
                startTime, "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone());
        long startTimeInMillis = startCalendar.getTimeInMillis();

        Bundle bundle = new Bundle();
        bundle.putInt("key_film_nt_id", filmCardInfo.getId());

        Intent secondIntent = new Intent("com.vivo.intelliengine.film_notification_rm");
        // Unlike the two reminder setters, the card id Bundle goes under "bundle_remove", so the
        // removal receiver must read that key.
        secondIntent.putExtra("bundle_remove", bundle);
        secondIntent.setPackage(context.getPackageName());

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                filmCardInfo.getInfo().getMovieId(), secondIntent, PENDING_INTENT_FLAGS);

        // 删除提醒时间 = 观影时间 + 15分钟
        final long FIFTEEN_AFTER_START_MILLIS = 15 * 60 * 1000;
        // Example: a viewing time of 20:00 with timeOffset 0 fires at 20:15. The offset is still
        // subtracted here, so timeOffset 600000 gives 20:05.
        long removeTime = startTimeInMillis - timeOffset
                + FIFTEEN_AFTER_START_MILLIS;

        AppLog.debug(TAG, "removeTime:" + FilmUtils.formatTime(removeTime));

        alarmManager.cancel(pendingIntent);
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                removeTime, pendingIntent);
    }
}
