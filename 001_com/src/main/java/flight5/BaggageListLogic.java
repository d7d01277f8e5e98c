/*
 * Schedules and posts a packing-list reminder for flight tickets. scheduleBaggageRemind turns a
 * departure time into a 21:00 reminder one or two days earlier and hands it to setTriggerAlarm,
 * which registers an exact AlarmManager broadcast carrying ticket_id and ticket_city.
 * sendBaggageListNotification takes a ticket id and city and posts the notification, subject to a
 * card-exists check, a two-day repeat guard kept in default SharedPreferences and a daytime
 * window. It then schedules the earliest other eligible ticket. alarmTimeMillis and
 * pendingTicketId are this instance's in-memory record of its single pending alarm;
 * cancelIfPending and cancelTriggerAlarm clear it.
 */
package flight5;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.card6.CalendarUtil;
import app.card6.FlightUtils;
import app.log3.JoviLog;
import app.notification5.NotificationUtils;
import telvavia.CardManagerImpl;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;
import tellelor.FlightNotificationManager;
import usecase.AndroidUseCase;

import java.util.Calendar;
import java.util.List;

/**
 * @ Descriptions：托运行李清单提醒逻辑
 */
public class BaggageListLogic extends AndroidUseCase {

    private static final String TAG = "FlightModule--TravelBaggageListLogic";

    /**
     * Default SharedPreferences of the context; holds last_baggage_notification_sendtime for the
     * repeat guard in sendBaggageListNotification.
     */
    public SharedPreferences prefs;
    /**
     * Trigger time of the alarm this instance last set, or -1 when none is pending; it lives only
     * in memory, so a new instance starts at -1.
     */
    public long alarmTimeMillis = -1;
    /**
     * Ticket id tied to the pending alarm, or -1 when none; cancelIfPending compares against it.
     */
    public long pendingTicketId = -1;
    public Context context;

    public BaggageListLogic(Context context) {
        super();
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    /**
     * Returns without scheduling when the departure time is not positive, the destination city is
     * empty, the departure has passed, or the computed reminder time has already passed.
     */
    public void scheduleBaggageRemind(long travelStartTime, int ticketId, String endCity) {
        if (travelStartTime <= 0) {
            JoviLog.debug(TAG, "addBaggageNotification error travelStartTime=" + travelStartTime);
            return;
        }
        if(TextUtils.isEmpty(endCity)){
            JoviLog.debug(TAG, "addBaggageNotification error endCity is empty");
            return;
        }

        long now = System.currentTimeMillis();
        if (now > travelStartTime) {
            JoviLog.debug(TAG, "addBaggageNotification error travelStartTime=" + travelStartTime + ",now=" + now);
            return;
        }

        JoviLog.debug(TAG, "addBaggageNotification travelStartTime=" + travelStartTime);
        // 起飞前一天21点提醒，凌晨6点前起飞则提前两天
        Calendar calendar = Calendar.getInstance();
        // Example: an 08:30 departure gives 21:00 on the previous day, and a 05:10 departure gives
        // 21:00 two days before. Only hour and minute are set, so the departure's seconds and
        // milliseconds carry into the trigger time.
        calendar.setTimeInMillis(travelStartTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 6) {
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 0);
        } else {
            calendar.add(Calendar.DAY_OF_YEAR, -2);
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 0);
        }
        long triggerTime = calendar.getTimeInMillis();

        // Example: a flight tonight at 22:00 yields 21:00 yesterday, which has already passed, so
        // no reminder is set for it.
        if (now > triggerTime) {
            JoviLog.debug(TAG, "addBaggageNotification error triggerTime=" + triggerTime + ",now=" + now);
            return;
        }

        JoviLog.debug(TAG, "addBaggageNotification triggerTime=" + triggerTime);
        // cancelIfPending passes this same action string, because the PendingIntent lookup matches
        // on the action.
        setTriggerAlarm(ticketId, endCity, triggerTime, "com.vivo.intelliengine.remind_flight_baggage_list");
    }

    /**
     * Always true, so setTriggerAlarm always takes the setExactAndAllowWhileIdle path with
     * RTC_WAKEUP.
     */
    public final boolean allowWhileIdle() {
        return true;
    }

    public final String formatTime(long millis) {
        return CalendarUtil.formatDefault(CalendarUtil.createCalendar(millis));
    }

    /**
     * Keeps at most one pending reminder per instance and favours the earliest. While one is
     * pending, a later timeMillis is refused; an earlier or equal one replaces it.
     */
    public final void setTriggerAlarm(int ticketId, String city, long timeMillis, String action) {
        if (TextUtils.isEmpty(action)) {
            JoviLog.error(TAG, "setBaggageListTriggerAlarm action is null!");
            return;
        }
        // Example: with an alarm pending for 21:00 on day D, a request for day D+1 returns here
        // and the pending alarm stays.
        if (alarmTimeMillis != -1) {
            if (timeMillis > alarmTimeMillis) {
                JoviLog.error(TAG, "setBaggageListTriggerAlarm timeMillis " + timeMillis + " first trigger");
                return;
            }
        }
        alarmTimeMillis = timeMillis;
        // Both fields change before the AlarmManager lookup, so they hold the new values even when
        // that lookup returns null or throws.
        pendingTicketId = ticketId;
        Intent intent = new Intent(action);
        intent.putExtra("ticket_id", ticketId);
        intent.putExtra("ticket_city", city);
        try {
            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (null != alarm) {
                // Request code 0 plus the action identify the PendingIntent, because extras are
                // ignored when intents are matched. FLAG_CANCEL_CURRENT discards any earlier
                // PendingIntent, so the new ticket extras are the ones delivered.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                                | PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT);
                if (pendingIntent == null) {
                    return;
                }
                // Clears any alarm already registered for this action before the new one is set.
                cancelTriggerAlarm(action);
                // Set again because cancelTriggerAlarm resets alarmTimeMillis to -1 whenever it
                // finds and cancels an alarm.
                alarmTimeMillis = timeMillis;
                if (allowWhileIdle()) {
                    alarm.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent);
                } else {
                    alarm.setExact(AlarmManager.RTC, timeMillis, pendingIntent);
                }
            }
            JoviLog.debug(TAG, "setBaggageListTriggerAlarm success, set next time is: " + formatTime(timeMillis)
                + ", action = " + action);
        } catch (Exception e) {
            JoviLog.error(TAG, "setBaggageListTriggerAlarm failed!");
        }
    }

    /**
     * Cancels only when ticketId is the ticket of the pending reminder; the int is widened to long
     * for the comparison.
     */
    public void cancelIfPending(int ticketId) {
        if (ticketId == pendingTicketId) {
            cancelTriggerAlarm("com.vivo.intelliengine.remind_flight_baggage_list");
        }
    }

    public final void cancelTriggerAlarm(String action) {
        if (TextUtils.isEmpty(action)) {
            JoviLog.error(TAG, "cancelBaggageListTriggerAlarm action is null!");
            return;
        }
        Intent intent = new Intent(action);
        try {
            // With FLAG_NO_CREATE the call returns null when no matching PendingIntent exists;
            // nothing is then cancelled and alarmTimeMillis keeps its value.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                    PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE
                            | PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT);
            if (pendingIntent != null) {
                AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                if (alarm != null) {
                    alarm.cancel(pendingIntent);
                    alarmTimeMillis = -1;
                }
                JoviLog.debug(TAG, "cancelBaggageListTriggerAlarm cancel alarm success, action = " + action);
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "cancelBaggageListTriggerAlarm cancel alarm failed!");
        }
    }

    /**
     * Returns without posting when no card keyed FLIGHT_<id> exists, when the last send was less
     * than two days ago, or when the current hour falls outside the daytime window.
     */
    public void sendBaggageListNotification(int ticketId, String city) {
        String cardKey = "FLIGHT_" + ticketId;
        ICardBean cardBean = CardManagerImpl.getInstance().getCard(1, 2, cardKey);
        if (cardBean == null) {
            JoviLog.debug(TAG, "sendBaggageListRemindNt, notification is null");
            return;
        }
        long now = System.currentTimeMillis();
        JoviLog.debug(TAG, "sendBaggageListRemindNt nt time=" + now + ",ticketId=" + ticketId + ",city=" + city);
        long lastSendTime = 0;
        if (null != prefs) {
            lastSendTime = prefs.getLong("last_baggage_notification_sendtime", 0);
        }
        // Two days is 172,800,000 ms, which still fits in int arithmetic. A stored 0 means nothing
        // has been sent yet. Example: a send at 21:00 on day D blocks every call until 21:00 on
        // day D+2.
        if (lastSendTime != 0 && (now - lastSendTime) < 2 * 24 * 60 * 60 * 1000) {
            JoviLog.debug(TAG, "sendBaggageListRemindNt repeat notification!");
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Sends are allowed only from 09:00 to 21:59. A 21:00 reminder from scheduleBaggageRemind
        // falls inside the window; a call at 08:59 or 22:00 does not.
        if (hour >= 22 || hour <= 8) {
            JoviLog.debug(TAG, "now is not notification time");
            return;
        }

        //推送托运行李清单通知
        alarmTimeMillis = -1;
        // The pending reminder counts as consumed here, so the earlier-alarm rule in
        // setTriggerAlarm does not refuse the scheduleBaggageRemind call below.
        pendingTicketId = -1;
        String travelPlanTitle = context.getResources().getString(R.string.trip_practical_packing_list);
        String travelPlanContent;
        if (TextUtils.isEmpty(city)) {
            travelPlanContent = context.getResources().getString(R.string.trip_check_no_forget);
        } else {
            // The city is substituted into a format-string resource; an empty city uses the
            // generic text instead.
            travelPlanContent = String.format(context.getResources().getString(R.string.trip_to_city_check_no_forget), city);
        }
        JoviLog.debug(TAG, "sendBaggageListRemindNt contentTitle = " + travelPlanTitle + ", contentText = " + travelPlanContent);
        NotificationInfo notificationInfo = FlightNotificationManager.BaseNotificationBuilder.buildSimpleNotification(
                "ESSENTIAL", travelPlanTitle, travelPlanContent);
        FlightNotificationManager.notifyBaggageList(new NotificationUtils(context), 1, "ESSENTIAL", "FLIGHT", ticketId, city,
                notificationInfo, "luggage_inventory", "item");
        if (null != prefs) {
            // commit writes synchronously, so the send time is stored before the next reminder is
            // scheduled.
            prefs.edit().putLong("last_baggage_notification_sendtime", now).commit();
        }

        //继续设置下次提醒
        FlightTicket nextTravelTicket = null;
        List<ICardBean> notifications = FlightUtils.getFlightCardBeans();
        if (null != notifications && notifications.size() > 0) {
            for (ICardBean notification : notifications) {
                FlightTicket travelTicket = (FlightTicket) notification.getCardInfoSerializable();
                JoviLog.debug(TAG, "sendBaggageListRemindNt travelTicket = " + travelTicket
                    + ",nextTravelTicket=" + nextTravelTicket);
                // Keeps the eligible ticket with the earliest departure, skipping the ticket just
                // notified and any departure already past.
                if (travelTicket != null && travelTicket.ticketId != ticketId
                    && travelTicket.getTicketDepartureTimeMillis() > now
                    && isTicketEligible(travelTicket)) {
                    if (nextTravelTicket == null) {
                        nextTravelTicket = travelTicket;
                    } else if (travelTicket.getTicketDepartureTimeMillis() < nextTravelTicket
                        .getTicketDepartureTimeMillis()) {
                        nextTravelTicket = travelTicket;
                    }
                }
            }
        } else {
            JoviLog.debug(TAG, "sendBaggageListRemindNt notifications is empty.");
        }

        JoviLog.debug(TAG, "sendBaggageListRemindNt next BaggageListRemindTT=" + nextTravelTicket);
        if (nextTravelTicket != null) {
            // Only one reminder is chained per send, for the earliest upcoming ticket.
            scheduleBaggageRemind(nextTravelTicket.getTicketDepartureTimeMillis(), nextTravelTicket.ticketId, nextTravelTicket.endCity);
        }
    }

    /**
     * Repeats the checks and the 21:00 trigger rule of scheduleBaggageRemind without scheduling
     * anything, so the candidate search skips tickets whose reminder time has already passed.
     */
    public final boolean isTicketEligible(FlightTicket ticket) {
        if (ticket == null) {
            return false;
        }
        long travelStartTime = ticket.getTicketDepartureTimeMillis();
        if (travelStartTime <= 0) {
            return false;
        }
        if (TextUtils.isEmpty(ticket.endCity)) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now > travelStartTime) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(travelStartTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 6) {
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 0);
        } else {
            calendar.add(Calendar.DAY_OF_YEAR, -2);
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 0);
        }
        long triggerTime = calendar.getTimeInMillis();
        if (now > triggerTime) {
            JoviLog.debug(TAG, "now : " + now + " triggerTime : " + triggerTime);
            return false;
        }
        return true;
    }
}
