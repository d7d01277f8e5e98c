/*
 * Schedules and cancels the alarms behind train ticket reminders, railway polling and an offline
 * hint notification. Each reminder kind has its own broadcast action aimed at this app's package.
 * Each per-ticket alarm uses the ticket id as its request code, so a set and its matching cancel
 * must pass the same action and id. All scheduling goes through TrainAlarmUtils.setAlarm or
 * setRepeatAlarm, and all cancellation through TrainAlarmUtils.cancelAlarm. Several per-ticket
 * setters skip scheduling when the time is zero or negative, while the offline hint and railway
 * polling clear their previous alarm before setting a new one.
 */
package app.train.ticket;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.train.TrainAlarmUtils;

import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import java.time.LocalDate;
import java.util.Calendar;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.offline.OfflineHelper;
import railway.RailwaySdk;
import com.vivo.assistant.datachannel.notification.AuthGuideNotificationManager;

public class TrainAlarmManager {
    /**
     * Uses the fixed request code 1002 and clears any earlier alarm under it first. When
     * isSendItNow is true, -1 is passed instead of a clock time; otherwise the earlier of the two
     * noon targets that is still ahead is chosen, and 0 is passed when neither qualifies.
     */
    public static void setGtOfflineHintNotifyAlarm(boolean isSendItNow, boolean WhetherItWasSentToday) {
        cancelGtOfflineNotifyAlarm(1002);
        // This action and package are rebuilt identically in cancelGtOfflineNotifyAlarm, and the
        // two must stay in sync.
        Intent intent = new Intent("com.vivo.assistant.action_gt_offline_notify_not_12306_authorization");
        intent.setPackage("com.vivo.assistant");
        long alarmTime = 0L;
        if (isSendItNow) {
            alarmTime = -1;
            JoviLog.debug("TrainAlarmManager", "setGTOfflineHintNotifyAlarm  isSendItNow=true");
        } else {
            // 分别在25年12月31号与26年2月14号12点提醒
            Calendar currentTime = Calendar.getInstance();
            // Calendar months are zero-based, so 11 here is the twelfth month and 1 below is the
            // second.
            Calendar highTemperatureStartTime25 = buildCalendar(2025, 11, 31,
                    12, 0);
            Calendar highTemperatureStartTime26 = buildCalendar(2026, 1, 14,
                    12, 0);

            JoviLog.debug("TrainAlarmManager", "setGTOfflineHintNotifyNot12306Alarm whetherItWasSentToday=" + WhetherItWasSentToday);
            LocalDate now = LocalDate.now();
            // A target is skipped when it falls today and the hint was already sent today.
            // Example: on the first target day before noon with the hint already sent, this test
            // fails, so the second target is chosen if it is still ahead.
            if ((!WhetherItWasSentToday || !now.equals(LocalDate.of(2025, 12, 31))) && currentTime.before(highTemperatureStartTime25)) {
                alarmTime = highTemperatureStartTime25.getTimeInMillis();
                JoviLog.debug("TrainAlarmManager", "setGTOfflineHintNotifyNot12306Alarm alarmTime:25.12.31：" + highTemperatureStartTime25.getTime().toString());
            } else if ((!WhetherItWasSentToday || !now.equals(LocalDate.of(2026, 2, 14))) && currentTime.before(highTemperatureStartTime26)) {
                alarmTime = highTemperatureStartTime26.getTimeInMillis();
                JoviLog.debug("TrainAlarmManager", "setGTOfflineHintNotifyNot12306Alarm alarmTime:26.2.14：" + highTemperatureStartTime26.getTime().toString());
            } else {
                alarmTime = 0L;
            }
        }
        TrainAlarmUtils.setAlarm(intent, alarmTime, 1002);
    }

    public static void cancelGtOfflineNotifyAlarm(int requestCode) {
        Intent intent = new Intent("com.vivo.assistant.action_gt_offline_notify_not_12306_authorization");
        intent.setPackage("com.vivo.assistant");
        TrainAlarmUtils.cancelAlarm(intent, requestCode);
    }

    /**
     * Starts from the current moment in the default time zone and overwrites year, zero-based
     * month, day, hour and minute. Seconds and milliseconds are zeroed so the result lands exactly
     * on the minute.
     */
    public static Calendar buildCalendar(int year, int month, int day, int hour, int min) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Cancels with request code 0, the same code setRailwayPoll2Alarm schedules with.
     */
    public static void cancelRailwayPoll2Alarm() {
        Intent intent = new Intent("com.vivo.assistant.action_railway_polling_2");
        intent.setPackage("com.vivo.assistant");
        TrainAlarmUtils.cancelAlarm(intent, 0);
    }

    /**
     * Does nothing unless RailwaySdk reports it is available. Otherwise any existing polling alarm
     * is cleared, and a repeating one starts one minute from now (1 * 60 * 1000 = 60000 ms) with
     * request code 0.
     */
    public static void setRailwayPoll2Alarm() {
        if (!RailwaySdk.isRailwayAvailable()) {
            JoviLog.debug("TrainAlarmManager", "setRailwayPoll2Alarm isn\'t avaiable");
            return;
        }

        cancelRailwayPoll2Alarm();
        Intent intent = new Intent("com.vivo.assistant.action_railway_polling_2");
        intent.setPackage("com.vivo.assistant");
        TrainAlarmUtils.setRepeatAlarm(intent, System.currentTimeMillis() + 1 * 60 * 1000L, 0);
    }

    public static void cancelTrainArrivalAlarm(int id) {
        Intent intent = new Intent("com.vivo.intelliengine.remind_train_arrival");
        intent.setPackage("com.vivo.assistant");
        TrainAlarmUtils.cancelAlarm(intent, id);
    }

    public static void cancelDeleteBrasaVikAlarm(int id) {
        Intent intent = new Intent("com.vivo.intelliengine.delete_train_card");
        intent.setPackage("com.vivo.assistant");
        TrainAlarmUtils.cancelAlarm(intent, id);
    }

    /**
     * The ticket id travels as an extra and doubles as the request code; a time of zero or less
     * builds the intent but schedules nothing.
     */
    public static void setTrainArrivalAlarm(int id, long arrivalTimeMillis) {
        JoviLog.debug("TrainAlarmManager", "setTrainArrivalAlarm,ticketId = " + id + ",timeMillis = " + arrivalTimeMillis);
        Intent intent = new Intent("com.vivo.intelliengine.remind_train_arrival");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("ticket_id", id);
        if (arrivalTimeMillis > 0) {
            TrainAlarmUtils.setAlarm(intent, arrivalTimeMillis, id);
        }
    }

    /**
     * Unlike the arrival and depart setters, this one passes timeMillis on without checking it.
     */
    public static void setDeleteBrasaVikAlarm(int id, long timeMillis) {
        Intent intent = new Intent("com.vivo.intelliengine.delete_train_card");
        intent.setPackage("com.vivo.assistant");
        TrainAlarmUtils.setAlarm(intent, timeMillis, id);
    }

    public static void cancelTrainDepartAlarm(int ticketId) {
        JoviLog.debug("TrainAlarmManager", "cancelTrainDepartAlarm,ticketId = " + ticketId);
        Intent intent = new Intent("com.vivo.intelliengine.remind_train_depart");
        intent.setPackage("com.vivo.assistant");
        TrainAlarmUtils.cancelAlarm(intent, ticketId);
    }

    public static void setTrainDepartAlarm(long departTimeMillis, int ticketId) {
        JoviLog.debug("TrainAlarmManager", "setTrainDepartAlarm,ticketId = " + ticketId + ",timeMillis = " + departTimeMillis);
        Intent departIntent = new Intent("com.vivo.intelliengine.remind_train_depart");
        departIntent.setPackage("com.vivo.assistant");
        departIntent.putExtra("ticket_id", ticketId);
        if (departTimeMillis > 0) {
            TrainAlarmUtils.setAlarm(departIntent, departTimeMillis, ticketId);
        }
    }

    /**
     * Uses the same action string and ticket id as setTrainStartYesterday19AuthRemind, so both
     * must change together to stay paired; source is only logged.
     */
    public static void cancelTrainStartYesterday19GuideAlarm(int ticketId, String source) {
        JoviLog.debug("TrainAlarmManager", "cancelTrainStartYesterday19GuideAlarm,source = " + source + ",ticketId = " + ticketId);
        Intent intent = new Intent("com.viov.intelliengine.remind_train_auth_guide_notification");
        intent.setPackage("com.vivo.assistant");
        TrainAlarmUtils.cancelAlarm(intent, ticketId);
    }

    public static void cancelTrainWaitAlarmIn24h(String source, int requestCode) {
        JoviLog.debug("TrainAlarmManager", "cancelTrainWaitAlarmIn24h, source = " + source + ",requestCode = " + requestCode);
        Intent intent = new Intent("com.vivo.intelliengine.remind_train_status_update_wait_go");
        intent.setPackage("com.vivo.assistant");
        TrainAlarmUtils.cancelAlarm(intent, requestCode);
    }

    /**
     * Targets the evening time that DateFormatUtils.getPreviousEveningMillis derives from
     * departure. Returns early on a null ticket, a departure time of zero or less, a departure
     * already past, or a derived time that is not after now.
     */
    public static void setTrainStartYesterday19AuthRemind(TrainTicket ticket, String source) {
        if (ticket == null) {
            JoviLog.debug("TrainAlarmManager", "setTrainStartYesterday19AuthRemind,ticket is null,return");
            return;
        }
        long departTimeMillis = ticket.getTicketDepartureTimeMillis();
        if (departTimeMillis <= 0) {
            JoviLog.debug("TrainAlarmManager", "setTrainStartYesterday19AuthRemind,ticketId = " + ticket.ticketId + ",departTime is zero,return");
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime > departTimeMillis) {
            JoviLog.debug("TrainAlarmManager", "setTrainStartYesterday19AuthRemind,ticketId = " + ticket.ticketId + ",currentTime larger than departTime,return");
            return;
        }
        JoviLog.debug("TrainAlarmManager", "setTrainStartYesterday19AuthRemind,id = " + ticket.ticketId + ",source = " + source + ",departTimeMills = " + TimeUtils.formatElapsed(departTimeMillis));
        long yesterday19clockTime = DateFormatUtils.getPreviousEveningMillis(departTimeMillis);
        // Example: checked late on the evening before departure, after the derived time, nothing
        // is scheduled even though the train has not left.
        if (yesterday19clockTime <= currentTime) {
            JoviLog.debug("TrainAlarmManager", "setTrainStartYesterday19AuthRemind,ticketId = " + ticket.ticketId + ",currentTime larger than yesterday19clockTime,return");
            return;
        }
        JoviLog.debug("TrainAlarmManager", "setAlarm time is:" + DateFormatUtils.formatWithPattern(yesterday19clockTime, "yyyy-MM-dd HH:mm:ss"));
        Intent intent = new Intent("com.viov.intelliengine.remind_train_auth_guide_notification");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("ticket_id", ticket.ticketId);
        TrainAlarmUtils.setAlarm(intent, yesterday19clockTime, ticket.ticketId);
    }

    /**
     * remind_time carries the trigger time to the receiver along with the ticket id;
     * cancelTrainWaitAlarmIn24h takes the same action, and its requestCode must be this ticket id.
     */
    public static void setTrainStartAlarmIn24h(long startTime, int ticketId) {
        JoviLog.debug("TrainAlarmManager", "setTrainStartAlarmIn24h,id = " + ticketId + ",timeMillis = " + startTime);
        Intent intent = new Intent("com.vivo.intelliengine.remind_train_status_update_wait_go");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("remind_time", startTime);
        intent.putExtra("ticket_id", ticketId);
        if (startTime > 0) {
            TrainAlarmUtils.setAlarm(intent, startTime, ticketId);
        }
    }

    public static void cancelTrainStartAlarmIn3h(String source, int requestCode) {
        JoviLog.debug("TrainAlarmManager", "cancelTrainStartAlarmIn3h, source = " + source + ",requestCode = " + requestCode);
        Intent intent = new Intent("com.vivo.intelliengine.remind_train_start_notification");
        intent.setPackage("com.vivo.assistant");
        TrainAlarmUtils.cancelAlarm(intent, requestCode);
    }

    /**
     * Same pattern as the 24-hour reminder but under its own action, while still using the ticket
     * id as request code.
     */
    public static void setTrainStartAlarmIn3h(long startTime, int ticketId) {
        JoviLog.debug("TrainAlarmManager", "setTrainStartAlarmIn3h,id = " + ticketId + ",timeMillis = " + startTime);
        Intent intent = new Intent("com.vivo.intelliengine.remind_train_start_notification");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("remind_time", startTime);
        intent.putExtra("ticket_id", ticketId);
        if (startTime > 0) {
            TrainAlarmUtils.setAlarm(intent, startTime, ticketId);
        }
    }

    public static void cancelTrainObriVikArrivalStartStationAlarm(int ticketId, String source) {
        JoviLog.debug("TrainAlarmManager", "cancelTrainObriVikArrivalStartStationAlarm,source = " + source);
        Intent intent = new Intent("com.vivo.intelliengine.remind_train_obrivik_arrival_start_station");
        intent.setPackage("com.vivo.assistant");
        TrainAlarmUtils.cancelAlarm(intent, ticketId);
    }

    public static void cancelTrainObriVikStartCheckTicketAlarm(int ticketId, String source) {
        JoviLog.debug("TrainAlarmManager", "cancelTrainObriVikStartCheckTicketAlarm,source = " + source);
        Intent intent = new Intent("com.vivo.intelliengine.remind_train_obrivik_start_check_ticket");
        intent.setPackage("com.vivo.assistant");
        TrainAlarmUtils.cancelAlarm(intent, ticketId);
    }

    /**
     * Schedules without checking the time; the log shows it through TimeUtils.formatElapsed.
     */
    public static void setTrainObriVikArrivalStartStationAlarm(int ticketId, long obriVik_begin_station) {
        JoviLog.debug("TrainAlarmManager", "setTrainObriVikArrivalStartStationAlarm,id = " + ticketId + ",timeMillis = " + TimeUtils.formatElapsed(obriVik_begin_station));
        Intent intent = new Intent("com.vivo.intelliengine.remind_train_obrivik_arrival_start_station");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("ticket_id", ticketId);
        TrainAlarmUtils.setAlarm(intent, obriVik_begin_station, ticketId);
    }

    public static void setTrainObriVikStartCheckTicketAlarm(int ticketId, long obriVik_start_check_ticket) {
        JoviLog.debug("TrainAlarmManager", "setTrainObriVikStartCheckTicketAlarm,id = " + ticketId + ",timeMillis = " + TimeUtils.formatElapsed(obriVik_start_check_ticket));
        Intent intent = new Intent("com.vivo.intelliengine.remind_train_obrivik_start_check_ticket");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("ticket_id", ticketId);
        TrainAlarmUtils.setAlarm(intent, obriVik_start_check_ticket, ticketId);
    }

    public static void cancelTrainObriVikStartAlarm(int ticketId,String source) {
        JoviLog.debug("TrainAlarmManager", "cancelTrainObriVikStartAlarm, source = " + source + ",id = " + ticketId);
        Intent intent = new Intent("com.vivo.intelliengine.remind_train_start_obrivik_notification");
        intent.setPackage("com.vivo.assistant");
        TrainAlarmUtils.cancelAlarm(intent, ticketId);
    }

    public static void setTrainObriVikStartAlarm(long startTime, int ticketId) {
        JoviLog.debug("TrainAlarmManager", "setTrainObriVikStartAlarm, id = " + ticketId + ", timeMillis = " + TimeUtils.formatElapsed(startTime));
        Intent intent = new Intent("com.vivo.intelliengine.remind_train_start_obrivik_notification");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("remind_time", startTime);
        intent.putExtra("ticket_id", ticketId);
        if (startTime > 0) {
            TrainAlarmUtils.setAlarm(intent, startTime, ticketId);
        }
    }


    // the obrivik manager's names for the three obrivik alarms above
    public static void setStartCheckTicketAlarm(int ticketId, long timeMillis) {
        // Thin alias; all behaviour lives in setTrainObriVikStartCheckTicketAlarm.
        setTrainObriVikStartCheckTicketAlarm(ticketId, timeMillis);
    }

    public static void setArrivalStartStationAlarm(int ticketId, long timeMillis) {
        setTrainObriVikArrivalStartStationAlarm(ticketId, timeMillis);
    }

    /**
     * Start time comes first and ticket id second here, as in setTrainObriVikStartAlarm, unlike
     * the two aliases above.
     */
    public static void setStartAlarm(long startTime, int ticketId) {
        setTrainObriVikStartAlarm(startTime, ticketId);
    }

    /**
     * Proceeds only while OfflineHelper reports the feature as not expired, openId is non-empty
     * and context is present.
     */
    public static void startNotificationTimer(Context context, String openId) {
        if (OfflineHelper.INSTANCE.isExpired()) {
            JoviLog.warn("TrainAlarmManager", "startNotificationTimer,isRemoveGTAllAbility");
            return;
        }
        if (TextUtils.isEmpty(openId) || context == null) {
            JoviLog.warn("TrainAlarmManager", "startNotificationTimer,openId is empty or context null");
            return;
        }
        AuthGuideNotificationManager authGuideNotificationManager = AuthGuideNotificationManager.getInstance(context);
        int notificationGTOfflineNumber = authGuideNotificationManager.getGtOfflineNumber(openId);
        JoviLog.debug("TrainAlarmManager", "startNotificationTimer,notificationGTOfflineNumber=" + notificationGTOfflineNumber);
        // At most three hints per openId: counts 0, 1 and 2 reschedule, while 3 or more leaves the
        // alarm untouched.
        if (notificationGTOfflineNumber < 3) {
            boolean isSendItNow = authGuideNotificationManager.isSendItNowGtOfflineNotify();
            boolean whetherItWasSentToday = authGuideNotificationManager.isGtOfflineNotifiedToday(openId);
            TrainAlarmManager.setGtOfflineHintNotifyAlarm(isSendItNow, whetherItWasSentToday);
        }
    }

}
