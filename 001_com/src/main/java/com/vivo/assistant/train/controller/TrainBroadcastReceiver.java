/*
 * Routes each received broadcast by its action string to one train-module handler. The ticket id
 * comes from "ticket_id", and some branches also read "ticket_city", "ai_notification_type_key" or
 * "create_type". Most branches call the TrainDataManager use cases or the TrainObriVikManager
 * singleton directly on the receiving thread. The auth-guide branch and the card refresh in
 * updateTicketCard are posted through IThread instead. The whole switch runs inside one try block,
 * so an exception from any handler is logged with its action and the broadcast ends there.
 */
package com.vivo.assistant.train.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.datachannel.notification.AuthGuideNotificationManager;
import com.vivo.assistant.train.business.logic.TrainAlarmLogic;
import com.vivo.assistant.train.business.logic.TrainBaggageListLogic;
import com.vivo.assistant.train.business.logic.TrainGateUpdateLogic;
import com.vivo.assistant.train.business.logic.TrainLockCardLogic;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import java.util.TimeZone;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import app.train.card.PushNotificationReport;
import app.train.ticket.TrainDataManager;
import railway.event.RailwayDefaultEvent;
import train.TrainTicketDao;
import train.ctrip2.CtripOrderUtils;
import train.obrivik.TrainObriVikManager;

/**
 * Receiver of the train module's alarms (TrainAlarmManager, the gate and baggage list logic) and of
 * the clicks and deletions of its notifications; TrainModuleService registers it with the actions
 * below. A missing ticket_id reads as 0, and the ticket branches need a value above 0.
 */
public class TrainBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "TrainModule--TrainBroadcastReceiver";
    /** Type key of the baggage list notification (TrainBaggageListLogic). */
    private static final String TYPE_BAGGAGE_LIST = "BAGGAGELIST";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Without an action there is nothing to switch on, and a switch on a null string would
        // throw before reaching the try block.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        // Read before the switch so the log line carries it, even for actions that bring no
        // ticket.
        final int ticketId = intent.getIntExtra("ticket_id", 0);
        JoviLog.d(TAG, "onReceive,action = " + action + ",ticketId = " + ticketId);
        TrainDataManager dataManager = TrainDataManager.getInstance();
        try {
            switch (action) {
                case "com.vivo.intelliengine.delete_train_card":
                    // Card deletion takes no ticket id and passes the whole check to
                    // TrainDataManager.
                    dataManager.checkOverDueBrasaVik(1);
                    break;
                case "com.vivo.intelliengine.remind_train_obrivik_arrival_start_station":
                    if (ticketId > 0) {
                        TrainObriVikManager.getInstance().postReachStartStationNotification(ticketId);
                    }
                    break;
                case "com.vivo.intelliengine.remind_train_obrivik_start_check_ticket":
                    if (ticketId > 0) {
                        TrainObriVikManager.getInstance().postStartCheckTicketNotification(ticketId);
                    }
                    break;
                case "com.vivo.intelliengine.remind_train_start_notification":
                    if (ticketId > 0) {
                        dataManager.getUseCase(TrainLockCardLogic.class).handleSendStartNotification(ticketId);
                    }
                    break;
                case "com.vivo.intelliengine.remind_train_start_obrivik_notification":
                    if (ticketId > 0) {
                        TrainObriVikManager.getInstance().postSendStartNotification(ticketId);
                    }
                    break;
                // Departure runs two steps in order: the alarm logic's departure handling first,
                // then the departure notification.
                case "com.vivo.intelliengine.remind_train_depart":
                    if (ticketId > 0) {
                        dataManager.getUseCase(TrainAlarmLogic.class).doWhenTrainDepart(ticketId);
                        TrainObriVikManager.getInstance().postTrainDepartNotification(ticketId);
                    }
                    break;
                // Arrival posts the notification first and then sends the stored ticket's card
                // again, so the card catches up with the new time.
                case "com.vivo.intelliengine.remind_train_arrival":
                    if (ticketId > 0) {
                        TrainObriVikManager.getInstance().postTrainArrivalNotification(ticketId);
                        updateTicketCard(ticketId);
                    }
                    break;
                case "com.vivo.intelliengine.remind_train_status_update_wait_go":
                    // 24 hours before departure the card turns to its waiting state
                    if (ticketId > 0) {
                        updateTicketCard(ticketId);
                    }
                    break;
                case "com.vivo.intelliengine.remind_train_ticket_entrance":
                    if (ticketId > 0) {
                        dataManager.getUseCase(TrainGateUpdateLogic.class).updateTrainGateData(ticketId);
                    }
                    break;
                case "com.vivo.intelliengine.remind_train_baggage_list":
                    if (ticketId > 0) {
                        // The destination city comes from the "ticket_city" extra, which is null
                        // if the sender left it out.
                        dataManager.getUseCase(TrainBaggageListLogic.class)
                                .handSendBaggageListNotification(ticketId, intent.getStringExtra("ticket_city"));
                    }
                    break;
                // Clicks on notifications of other types arrive here too but are ignored; only the
                // baggage list type is acted on.
                case "com.vivo.assistant.action.CLICK_NOTIFICATION":
                    // TextUtils.equals treats a missing type key (null) as unequal, so such
                    // intents fall through to the break.
                    if (TextUtils.equals(TYPE_BAGGAGE_LIST, intent.getStringExtra("ai_notification_type_key"))) {
                        dataManager.getUseCase(TrainBaggageListLogic.class).handleClickBaggageListNotification(intent);
                    }
                    break;
                // Same filter as the click branch: only the deletion of the baggage list
                // notification is handled.
                case "com.vivo.assistant.action.DELETE_NOTIFICATION":
                    if (TextUtils.equals(TYPE_BAGGAGE_LIST, intent.getStringExtra("ai_notification_type_key"))) {
                        dataManager.getUseCase(TrainBaggageListLogic.class).handleDeleteTrainBaggageListNotification(intent);
                    }
                    break;
                // Polling needs no ticket; it asks for a refresh with the device's current default
                // time zone id, such as "Asia/Shanghai".
                case "com.vivo.assistant.action_railway_polling_2":
                    RailwayDefaultEvent.getInstance().sendRefreshEvent(1, "", TimeZone.getDefault().getID(), true);
                    break;
                case "com.viov.intelliengine.remind_train_auth_guide_notification":
                    // getNotificationType waits up to 5 s for the bind state, so not on this thread
                    SdkServiceRegistry.getService(IThread.class).postSingleTask(new Runnable() {
                        @Override
                        public void run() {
                            // The manager is fetched inside the task, on the IThread worker, using
                            // the receiver's context.
                            AuthGuideNotificationManager manager = AuthGuideNotificationManager.getInstance(context);
                            manager.notifyGuide("sms_alarm", manager.getNotificationType(), "TrainBroadcastReceiver Alarm");
                        }
                    });
                    break;
                case "com.viov.intelliengine.remind_train_auth_jump":
                    // Click on the train authorization guide
                    PushNotificationReport.reportClickPushNotification("com.telsalia.ilife", "float",
                            intent.getStringExtra("create_type"));
                    // The click is reported before the jump, so it is counted even if opening the
                    // authorization app then throws.
                    CtripOrderUtils.jumpToTrainAuthApp(context);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "onReceive,action = " + action, e);
        }
    }

    /** Sends the stored ticket's card again so it shows the state of the current time. */
    private void updateTicketCard(final int ticketId) {
        // The database read runs as an IO task, so onReceive returns without waiting; the ticket
        // is looked up when the task runs, not when the alarm fired.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                // The id is joined into the selection text, so ticket 42 gives "_id = 42".
                TrainTicket ticket = TrainTicketDao.queryTicketByTripInfo("_id = " + ticketId);
                // If the ticket was deleted after the alarm was set, the query returns null and
                // the refresh is only logged.
                if (ticket == null) {
                    JoviLog.d(TAG, "updateTicketCard,ticketId = " + ticketId + ",ticket is null");
                    return;
                }
                TrainDataManager.getInstance().updateTicketCard(ticket);
            }
        });
    }
}
