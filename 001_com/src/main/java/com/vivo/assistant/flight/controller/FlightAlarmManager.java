/*
 * Schedules and cancels flight reminder alarms, with one broadcast action per kind of reminder,
 * each keyed by an integer request code. Most setters build an Intent aimed at the
 * com.vivo.assistant package, add the ticket id and often the reminder time as extras, and pass it
 * with the time and id to FlightAlarmUtils. The cancel methods rebuild an Intent with the same
 * action and pass the same id. setFenceAlarm instead builds its own PendingIntent and talks to
 * AlarmManager directly. The shared instance is created lazily and held in a static field.
 */
package com.vivo.assistant.flight.controller;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import app.card6.FlightAlarmUtils;
import flight4.FlightDataManager;
import log.AppLog;
import app.service2.SdkServiceRegistry;
import app.time.TimeUtils;

public class FlightAlarmManager {
    /**
     * Public and assignable, so it can hold an instance that was built outside getInstance.
     */
    public static FlightAlarmManager sInstance;

    public Context context;

    public FlightAlarmManager(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. Later calls reuse it,
     * so the context taken on the first call is kept for good.
     */
    public static synchronized FlightAlarmManager getInstance() {
        if (sInstance == null) {
            sInstance = new FlightAlarmManager(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
        }
        return sInstance;
    }

    public void cancelArrivalAlarm(int id) {
        // Uses the same action and request code as setArrivalAlarm.
        FlightAlarmUtils.cancelAlarm(new Intent("com.vivo.intelliengine.remind_travel_arrival"), id);
    }

    public void cancelAfterArrivalAlarm(int id) {
        FlightAlarmUtils.cancelAlarm(new Intent("com.vivo.intelliengine.remind_travel_after_arrival"), id);
    }

    public void cancelFlightCheckInOverdueAlarm(String source, int id) {
        AppLog.debug("FlightModule--FlightAlarmManager","[ObriVikTravelAlarm]cancelFlightCheckInOverdueAlarm,source = " + source);
        Intent intent = new Intent("com.vivo.intelliengine.remind_travel_flight_check_in_overdue");
        // Uses the same action and package as setFlightCheckInOverdueAlarm.
        intent.setPackage("com.vivo.assistant");
        FlightAlarmUtils.cancelAlarm(intent, id);
    }

    public void cancelFlightNotification(int id) {
        FlightAlarmUtils.cancelAlarm(new Intent("com.vivo.intelliengine.cancel_flight_notification"), id);
    }

    /** 取消开头卡片通知 */
    public void cancelStartNotificationAlarm(String source, int id) {
        AppLog.debug("FlightModule--FlightAlarmManager","[TravelAlarm]cancelStartNotificationAlarm, source = " + source + ",requestCode = " + id);
        // Uses the same action as setStartNotificationAlarm, and id must be the id that was passed
        // there.
        FlightAlarmUtils.cancelAlarm(new Intent("com.vivo.intelliengine.remind_travel_start_notification"), id);
    }

    public void cancelObriVikReachAirportNotificationAlarm(String source, int id) {
        AppLog.debug("FlightModule--FlightAlarmManager","[ObriVikTravelAlarm]cancelObriVikReachAirportNotificationAlarm, source = " + source + ",id = " + id);
        FlightAlarmUtils.cancelAlarm(new Intent("com.vivo.intelliengine.remind_travel_reach_airport_obrivik_notification"), id);
    }

    /** 取消超X起飞前通知 */
    public void cancelObriVikStartNotificationAlarm(String source, int id) {
        AppLog.debug("FlightModule--FlightAlarmManager","[ObriVikTravelAlarm]cancelObriVikStartNotificationAlarm, source = " + source + ",id = " + id);
        FlightAlarmUtils.cancelAlarm(new Intent("com.vivo.intelliengine.remind_travel_start_obrivik_notification"), id);
    }

    public void cancelTravelDepartRemind(int id) {
        AppLog.debug("FlightModule--FlightAlarmManager", "cancelTravelDepartRemind,ticketId = " + id);
        Intent intent = new Intent("com.vivo.intelliengine.remind_travel_depart");
        FlightAlarmUtils.cancelAlarm(intent, id);
    }

    /** 取消前一天19点的通知 */
    public void cancelYesterday19ClockNotificationAlarm(String source, int id) {
        AppLog.debug("FlightModule--FlightAlarmManager","[TravelAlarm]cancelYesterday19ClockNotificationAlarm, source = " + source + ",requestCode = " + id);
        // This action string must stay identical to the one in
        // setYesterday19ClockNotificationAlarm so that both methods address the same alarm.
        FlightAlarmUtils.cancelAlarm(new Intent("com.viov.intelliengine.norsabex_flight_auth_guide_notification"), id);
    }

    /**
     * Three cases: a positive time schedules with id as the request code, exactly 0 cancels
     * using id, and a negative time does nothing.
     */
    public void setArrivalAlarm(int id, long timeMillis) {
        AppLog.debug("FlightModule--FlightAlarmManager", "setArrivalAlarm,ticketId = " + id + ",timeMillis = " + timeMillis);
        Intent intent = new Intent("com.vivo.intelliengine.remind_travel_arrival");
        intent.setPackage("com.vivo.assistant");
        // The id travels as an int extra under "ticket_id", while the notification setters use
        // "id".
        intent.putExtra("ticket_id", id);
        if (timeMillis > 0) {
            FlightAlarmUtils.setAlarm(intent, timeMillis, id);
        } else if (timeMillis == 0) {
            FlightAlarmUtils.cancelAlarm(intent, id);
        }
    }

    /**
     * Unlike the other setters, this one uses the caller's context and requestCode instead of the
     * stored context and the id. It carries the ticket id as a String, and it calls AlarmManager
     * itself rather than FlightAlarmUtils.
     */
    public void setFenceAlarm(Context context, String action, long timeMillis, String ticketId, int requestCode) {
        boolean isNotPast;
        if (context == null) {
            AppLog.debug("FlightModule--FlightAlarmManager", "setFenceAlarm,context is null");
            return;
        } else {
            // Checks that the alarm time is not in the past on the offset-adjusted clock. For
            // example, with now plus offset at 1,000, a timeMillis of 999 returns without
            // scheduling and 1,000 schedules.
            isNotPast = System.currentTimeMillis() + FlightDataManager.timeOffset <= timeMillis;
            if (!isNotPast) {
                AppLog.debug("FlightModule--FlightAlarmManager", "setFenceAlarm,ticketId = " + ticketId + ",no need to set alarm,return");
                return;
            }
            AppLog.debug("FlightModule--FlightAlarmManager", "setFenceAlarm, id = " + ticketId + ", timeMillis = " + TimeUtils.formatDateOfMillis(timeMillis));
            Intent intent = new Intent(action);
            intent.setPackage("com.vivo.assistant");
            intent.putExtra("remind_time", timeMillis);
            intent.putExtra("id", ticketId);
            if (timeMillis > 0) {
                // PendingIntent matching ignores extras, so two fences with the same action and
                // requestCode share one slot even when their ticketId values differ.
                PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, intent, 352321536);
                if (pi == null) {
                    AppLog.debug("FlightModule--FlightAlarmManager", "setFenceAlarm, pendingIntent is null");
                    return;
                }
                // "alarm" is the value of Context.ALARM_SERVICE.
                AlarmManager am = (AlarmManager) context.getSystemService("alarm");
                if (am != null) {
                    // Cancelling first clears any alarm already held by this PendingIntent before
                    // the new time is set.
                    am.cancel(pi);
                    // setAndAllowWhileIdle lets the alarm fire even while the device is in Doze
                    // idle.
                    am.setAndAllowWhileIdle(0, timeMillis, pi);
                }
            }
        }
    }

    public void setFlightAlarmAfterArrival(long timeMillis, int id) {
        AppLog.debug("FlightModule--FlightAlarmManager","[TravelAlarm]setFlightAlarmAfterArrival, id = " + id + ", timeMillis = " + TimeUtils.formatDateOfMillis(timeMillis));
        Intent intent = new Intent("com.vivo.intelliengine.remind_travel_after_arrival");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("remind_time", timeMillis);
        intent.putExtra("id", id);
        // A time of 0 or below schedules nothing and cancels nothing.
        if (timeMillis > 0) {
            FlightAlarmUtils.setAlarm(intent, timeMillis, id);
        }
    }

    public void setFlightCheckInOverdueAlarm(int id, long timeMillis) {
        AppLog.debug("FlightModule--FlightAlarmManager","[ObriVikTravelAlarm]setFlightCheckInOverdueAlarm,id = " + id + ",timeMillis = " + TimeUtils.formatDateOfMillis(timeMillis));
        Intent intent = new Intent("com.vivo.intelliengine.remind_travel_flight_check_in_overdue");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("ticket_id", id);
        // There is no time check here, so any timeMillis, including 0 or a past time, goes
        // straight to FlightAlarmUtils.setAlarm.
        FlightAlarmUtils.setAlarm(intent, timeMillis, id);
    }

    public void setFlightDepartRemind(long timeMillis, int id) {
        AppLog.debug("FlightModule--FlightAlarmManager", "setFlightDepartRemind,ticketId = " + id + ",timeMillis = " + timeMillis);
        Intent intent = new Intent("com.vivo.intelliengine.remind_travel_depart");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("ticket_id", id);
        if (timeMillis > 0) {
            FlightAlarmUtils.setAlarm(intent, timeMillis, id);
        }
    }

    /**
     * 设置取消航班通知的闹钟
     */
    public void setCancelFlightNotificationAlarm(int id, long timeMillis) {
        // Adds no extras, so a receiver gets only the action. The time is also not checked.
        Intent intent = new Intent("com.vivo.intelliengine.cancel_flight_notification");
        intent.setPackage("com.vivo.assistant");
        FlightAlarmUtils.setAlarm(intent, timeMillis, id);
    }

    /**
     * 设置开头卡片通知
     */
    public void setStartNotificationAlarm(long timeMillis, int id) {
        AppLog.debug("FlightModule--FlightAlarmManager", "[TravelAlarm]setStartNotificationAlarm, id = " + id + ",timeMillis = " + timeMillis);
        Intent intent = new Intent("com.vivo.intelliengine.remind_travel_start_notification");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("remind_time", timeMillis);
        intent.putExtra("id", id);
        if (timeMillis > 0) {
            FlightAlarmUtils.setAlarm(intent, timeMillis, id);
        }
    }

    public void setObriVikReachAirportNotificationAlarm(long timeMillis, int id) {
        // Applies the same past-time rule as setFenceAlarm, written as the negated comparison, so
        // a time equal to now plus the offset still schedules.
        if (System.currentTimeMillis() + FlightDataManager.timeOffset > timeMillis) {
            AppLog.debug("FlightModule--FlightAlarmManager","setObriVikReachAirportNotificationAlarm,ticketId = " + id + ",no need to set alarm,return");
            return;
        }
        AppLog.debug("FlightModule--FlightAlarmManager", "[ObriVikTravelAlarm]setObriVikStartNotificationAlarm, id = " + id + ", timeMillis = " + TimeUtils.formatDateOfMillis(timeMillis));
        Intent intent = new Intent("com.vivo.intelliengine.remind_travel_reach_airport_obrivik_notification");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("remind_time", timeMillis);
        intent.putExtra("id", id);
        if (timeMillis > 0) {
            FlightAlarmUtils.setAlarm(intent, timeMillis, id);
        }
    }

    /** 超X设置起飞前通知
     * @param timeMillis 触发时间
     * @param id 通知消息ID
     */
    public void setObriVikStartNotificationAlarm(long timeMillis, int id) {
        AppLog.debug("FlightModule--FlightAlarmManager","[ObriVikTravelAlarm]setObriVikStartNotificationAlarm, id = " + id + ", timeMillis = " + TimeUtils.formatDateOfMillis(timeMillis));
        Intent intent = new Intent("com.vivo.intelliengine.remind_travel_start_obrivik_notification");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("remind_time", timeMillis);
        intent.putExtra("id", id);
        if (timeMillis > 0) {
            // Paired with cancelObriVikStartNotificationAlarm, which needs the same id to reach
            // this alarm.
            FlightAlarmUtils.setAlarm(intent, timeMillis, id);
        }
    }

    public void setYesterday19ClockNotificationAlarm(long timeMillis, int id) {
        AppLog.debug("FlightModule--FlightAlarmManager", "[TravelAlarm]setYesterday19ClockNotificationAlarm, id = " + id + ",timeMillis = " + timeMillis);
        Intent intent = new Intent("com.viov.intelliengine.norsabex_flight_auth_guide_notification");
        intent.setPackage("com.vivo.assistant");
        intent.putExtra("remind_time", timeMillis);
        intent.putExtra("id", id);
        // Paired with cancelYesterday19ClockNotificationAlarm; the remind time and id extras are
        // added even when timeMillis is 0 and nothing is scheduled.
        if (timeMillis > 0) {
            FlightAlarmUtils.setAlarm(intent, timeMillis, id);
        }
    }
}
