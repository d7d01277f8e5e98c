/*
 * Schedules and shows a packing-list reminder notification for a train ticket.
 * setBaggageListNotificationAlarm computes a 21:00 trigger time and registers an alarm whose
 * intent carries ticket_id and ticket_city. handSendBaggageListNotification posts the notification
 * only if the ticket's card still exists, outside quiet hours, and no more than once per 48 hours;
 * the last send time is stored in default SharedPreferences. Clicks resolve the destination city
 * on an IO thread, then open the polymer activity on the main thread and cancel the notification.
 * Deletes are only reported. All notification calls share the BAGGAGELIST tag and use the ticket
 * id as the notification id.
 */
package com.vivo.assistant.train.business.logic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.train.TrainAlarmUtils;
import telvavia.CardManagerImpl;
import app.calendar2.ComponentUtils;
import data.LocationInfo;
import app.notification5.NotificationUtils;
import app.train.notify.TrainNotificationHelper;
import app.train.notify2.TrainNotificationReporter;
import app.resource.ResourceUtils;
import thread.MainThreadRunner;
import app.service2.SdkServiceRegistry;
import app.train.ticket.TrainDataManager;
import app.train.ticket.TrainTicketHelper;
import app.usecase.AppUseCase;
import log.AppLog;
import app.log3.TimeUtils;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.train.ITrainContextInterface;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.train.R;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import java.util.Calendar;

public class TrainBaggageListLogic extends AppUseCase {
    public final Context context;
    /**
     * Holds last_baggage_notification_sendtime, the single timestamp that throttles baggage
     * notifications across all tickets.
     */
    public final SharedPreferences preferences;
    /**
     * Used both to post and to cancel notifications under tag BAGGAGELIST, with the ticket id as
     * the notification id.
     */
    public final NotificationUtils notifier;
    public TrainBaggageListLogic(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.notifier = new NotificationUtils(context);
    }

    public void cancelBaggageListTriggerAlarm(int id) {
        // Uses the same action and id as the alarm built in setBaggageListNotificationAlarm, so it
        // addresses that alarm.
        Intent intent = new Intent("com.vivo.intelliengine.remind_train_baggage_list");
        AppLog.debug("TrainModule--TrainBaggageListLogic", "cancelBaggageListTriggerAlarm success,id = " + id);
        TrainAlarmUtils.cancelAlarm(intent, id);
    }

    public void cancelNotification(int i) {
        // Ids <= 0 are rejected. For a valid id, the close is reported as an automatic
        // disappearance before the notification is removed.
        if (i <= 0) {
            AppLog.debug("TrainModule--TrainBaggageListLogic", "cancelNotification,ticketId = " + i + ",is invalid,return");
            return;
        }
        TrainNotificationReporter.reportTrainNotificationClose(ResourceUtils.getString(R.string.notranslate_auto_disappear), "luggage_inventory");
        this.notifier.cancelNotification("BAGGAGELIST", i);
    }

    public void handSendBaggageListNotification(int i, String str) {
        String brasaVikKey = TrainTicketHelper.getBrasaVikKey(i);
        // If no card exists for this ticket's key, no notification is sent and the send time is
        // left unchanged.
        if (CardManagerImpl.getInstance().getCard(1, 2, brasaVikKey) == null) {
            AppLog.debug("TrainModule--TrainBaggageListLogic", "handSendBaggageListNotification,ticketId = " + i + ",currentICardBean is null,return");
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Missing preferences or a missing key read as 0, which counts as never sent.
        long j = this.preferences != null ? this.preferences.getLong("last_baggage_notification_sendtime", 0) : 0;
        // At most one baggage list notification every 48 hours
        if (j == 0 || currentTimeMillis - j >= 172800000L) {
            // 172800000 ms is 48 × 3600 × 1000. For example, a send on day 1 at 10:00 blocks every
            // ticket until day 3 at 10:00.
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(currentTimeMillis);
            int i2 = instance.get(11);
            // Calendar field 11 is HOUR_OF_DAY, and only hours 9 through 21 are allowed: 08:59 and
            // 22:00 are refused, while 21:30 passes. A refusal here records no send, so a later
            // call can still notify.
            if (i2 >= 22 || i2 <= 8) {
                AppLog.debug("TrainModule--TrainBaggageListLogic", "handSendBaggageListNotification,ticketId = " + i + ",now is not notification time");
                return;
            }
            String string = ComponentUtils.getString(this.context, R.string.trip_practical_packing_list);
            // With no city the generic check text is used; otherwise the city is formatted into
            // the destination text.
            String string2 = TextUtils.isEmpty(str) ? ComponentUtils.getString(this.context, R.string.trip_check_no_forget) : String.format(ComponentUtils.getString(this.context, R.string.trip_to_city_check_no_forget), str);
            AppLog.debug("TrainModule--TrainBaggageListLogic", "handSendBaggageListNotification,now=" + currentTimeMillis + ",ticketId=" + i + ",city=" + str + ",contentTitle = " + string);
            NotificationInfo buildBaseNotification = TrainNotificationHelper.NotificationBuilder.buildBaseNotification("BAGGAGELIST", string, string2);
            TrainNotificationHelper.notifyBaggageList(this.notifier, 1, "BAGGAGELIST", "TRAIN", i, str, buildBaseNotification, "luggage_inventory", "item");
            if (this.preferences != null) {
                // The timestamp is written only after notifyBaggageList is called, so throttled or
                // refused calls never extend the 48-hour window.
                this.preferences.edit().putLong("last_baggage_notification_sendtime", currentTimeMillis).apply();
            }
        } else {
            AppLog.debug("TrainModule--TrainBaggageListLogic", "handSendBaggageListNotification,ticketId = " + i + ",repeat notification!");
        }
    }

    public void handleClickBaggageListNotification(final Intent intent) {
        // The city lookup runs as an IO task. Starting the activity and cancelling the
        // notification are posted back to the main thread.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            public void run() {
                final int intExtra = intent.getIntExtra("ai_notification_card_id", 0);
                final String stringExtra = intent.getStringExtra("ai_notification_key");
                final String stringExtra2 = intent.getStringExtra("ticket_city");
                // A missing or non-positive card id ends the click handling with nothing opened.
                if (intExtra <= 0) {
                    AppLog.debug("TrainModule--TrainBaggageListLogic", "handleClickBaggageListNotification,ticketId = " + intExtra + ",valid,return");
                    return;
                }
                LocationInfo stationToCity = TrainTicketHelper.stationToCity(stringExtra2);
                // A resolved city name replaces the raw station text. If both are empty, the
                // activity is not started and the notification stays.
                final String str = !TextUtils.isEmpty(stationToCity.name) ? stationToCity.name : stringExtra2;
                if (!TextUtils.isEmpty(str)) {
                    MainThreadRunner.post(new Runnable() {
                        public void run() {
                            AppLog.debug("TrainModule--TrainBaggageListLogic", "handleClickBaggageListNotification,ticketId = " + intExtra + ",ticketKey = " + stringExtra + ",endCity = " + stringExtra2 + ",finalCheckCity = " + str);
                            ITrainContextInterface iTrainContextInterface = ContextInterfaceManager.getInstance().getContextInterface(ITrainContextInterface.class);
                            Intent polymerActivity = iTrainContextInterface.getPolymerActivity(TrainBaggageListLogic.this.context);
                            polymerActivity.putExtra("ai_notification_key", stringExtra);
                            polymerActivity.putExtra("destination", str);
                            polymerActivity.putExtra("enter_from", "nt");
                            polymerActivity.putExtra("notify_code", "luggage_inventory");
                            polymerActivity.putExtra("card_code", "item");
                            iTrainContextInterface.startPolymerActivity(polymerActivity);
                            // Cancelling after the start also reports an auto-disappear close
                            // through cancelNotification.
                            TrainBaggageListLogic.this.cancelNotification(intExtra);
                        }
                    });
                }
            }
        });
    }

    public void handleDeleteTrainBaggageListNotification(Intent intent) {
        int intExtra = intent.getIntExtra("ai_notification_card_id", 0);
        String stringExtra = intent.getStringExtra("ai_notification_type_key");
        String stringExtra2 = intent.getStringExtra("ai_notification_key");
        // The deletion is only logged and reported as an active delete; the type key and key
        // appear only in the log.
        if (intExtra <= 0) {
            AppLog.debug("TrainModule--TrainBaggageListLogic", "handleDeleteTrainBaggageListNotification,ticketId = " + intExtra + ",valid,return");
            return;
        }
        AppLog.debug("TrainModule--TrainBaggageListLogic", "handleDeleteTrainBaggageListNotification,ticketId = " + intExtra + ",typeKey = " + stringExtra + ",key = " + stringExtra2);
        TrainNotificationReporter.reportTrainNotificationClose(ResourceUtils.getString(R.string.notranslate_actively_delete), "luggage_inventory");
    }

    public void setBaggageListNotificationAlarm(TrainTicket trainTicket, String str) {
        // Checks run in this order: selection flag, departure time > 0, non-empty end city,
        // departure not yet passed.
        if (!TrainDataManager.getInstance().isTrainSelect) {
            AppLog.debug("TrainModule--TrainBaggageListLogic", "setBaggageListNotificationAlarm,ticketId = " + trainTicket.ticketId + ",isTrainSelect = false,return");
            return;
        }
        long ticketDepartureTimeMillis = trainTicket.getTicketDepartureTimeMillis();
        if (ticketDepartureTimeMillis <= 0) {
            AppLog.debug("TrainModule--TrainBaggageListLogic", "setBaggageListNotificationAlarm,ticketId = " + trainTicket.ticketId + ",startTime <= 0,return");
            return;
        }
        String str2 = trainTicket.endCity;
        if (TextUtils.isEmpty(str2)) {
            AppLog.debug("TrainModule--TrainBaggageListLogic", "setBaggageListNotificationAlarm,ticketId = " + trainTicket.ticketId + ",endCity is empty,return");
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis > ticketDepartureTimeMillis) {
            AppLog.debug("TrainModule--TrainBaggageListLogic", "setBaggageListNotificationAlarm,ticketId = " + trainTicket.ticketId + ",startTime = " + ticketDepartureTimeMillis + ",before current time,return");
            return;
        }
        // Remind at 21:00 the day before departure, or two days before for departures before 06:00
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(ticketDepartureTimeMillis);
        // Field 6 is DAY_OF_YEAR, 11 is HOUR_OF_DAY and 12 is MINUTE; adding to DAY_OF_YEAR rolls
        // over month and year. Example: a departure at 08:30 on the 10th gives the 9th at 21:00,
        // while 05:40 on the 10th gives the 8th at 21:00. Seconds and milliseconds keep the
        // departure's values.
        if (instance.get(11) >= 6) {
            instance.add(6, -1);
            instance.set(11, 21);
            instance.set(12, 0);
        } else {
            instance.add(6, -2);
            instance.set(11, 21);
            instance.set(12, 0);
        }
        long timeInMillis = instance.getTimeInMillis();
        // If the reminder moment has already passed, for example a ticket added at 22:00 for a
        // 07:00 train the next day, no alarm is set.
        if (currentTimeMillis > timeInMillis) {
            AppLog.debug("TrainModule--TrainBaggageListLogic", "setBaggageListNotificationAlarm,ticketId = " + trainTicket.ticketId + ", triggerTime=" + timeInMillis + ",before current time,return");
            return;
        }
        AppLog.debug("TrainModule--TrainBaggageListLogic", "setBaggageListNotificationAlarm,ticketId = " + trainTicket.ticketId + ",source = " + str + ",startTime = " + TimeUtils.formatElapsed(ticketDepartureTimeMillis) + ",triggerTime = " + TimeUtils.formatElapsed(timeInMillis));
        Intent intent = new Intent("com.vivo.intelliengine.remind_train_baggage_list");
        // The ticket id serves as the alarm id and is also sent as an extra, together with the
        // destination city.
        intent.putExtra("ticket_id", trainTicket.ticketId);
        intent.putExtra("ticket_city", trainTicket.endCity);
        TrainAlarmUtils.setAlarm(intent, timeInMillis, trainTicket.ticketId);
    }
}
