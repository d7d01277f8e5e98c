/*
 * Routes broadcast actions to the flight handlers. onReceive reads ticket_id and create_type once,
 * then switches on the action and passes each case to FlightDataManager, NorsabexDefaultEvent,
 * AirportFenceController or the auth notification helpers. Airport fence broadcasts run
 * processGeoFenceState and then processGeoFenceRemove on the same intent. Fence ids arrive in the
 * "id" extra with "assistant_" removed, and are split by whether they contain "FLIGHT": those name
 * flight-ticket cards, the rest Norsabex records. Several cases post Runnables to the IThread
 * service, which read their intent extras when they run.
 */
package com.vivo.assistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.common.EventType;
import com.norsabex.flightsdk.controller.NorsabexController;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.util3.Logger;

import telvavia.CardManagerImpl;

import app.agreement.ErrorBuryingPoint;

import app.train.card.PushNotificationReport;

import app.card6.FlightUtils;

import app.card6.FlightAlarmUtils;

import flight4.FlightDataManager;

import norsabex.event.NorsabexDefaultEvent;

import app.service2.SdkServiceRegistry;

import com.vivo.assistant.datachannel.notification.AuthGuideNotificationManager;

import com.vivo.assistant.flight.controller.AirportFenceController;

/**
 * Handles flight alarms, airport geofence callbacks, timezone changes and Norsabex auth broadcasts.
 * Any exception thrown synchronously in onReceive is logged, not rethrown.
 */
public class FlightBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "FlightModule--FlightBroadcastReceiver";

    /**
     * 收到地理围栏删除回调
     */
    public final void processGeoFenceRemove(Context context, Intent intent) {
        // Acts only when fence_operation is 1; a missing extra defaults to 0 and, like any other
        // value, does nothing. Matching cards get their fence registered again.
        if (intent.hasExtra("fence_operation")) {
            int operation = intent.getIntExtra("fence_operation", 0);
            if (operation == 1) {
                String id = intent.getStringExtra("id");
                if (TextUtils.isEmpty(id)) {
                    Logger.debug("FlightModule--FlightBroadcastReceiver", "processGeoFenceRemove: id is null");
                    ErrorBuryingPoint.reportError("FLIGHT", "processGeoFenceRemove", "client", "processGeoFenceState id is null");
                    return;
                }
                // replace strips every occurrence, not only a prefix: "assistant_FLIGHT_12"
                // becomes "FLIGHT_12", and an id of only "assistant_" becomes empty and is
                // reported below.
                String fenceId = id.replace("assistant_", "");
                if (TextUtils.isEmpty(fenceId)) {
                    Logger.debug("FlightModule--FlightBroadcastReceiver", "processGeoFenceRemove: fenceId is null");
                    ErrorBuryingPoint.reportError("FLIGHT", "processGeoFenceRemove", "client", "processGeoFenceState fenceId is null");
                    return;
                }
                // Reported under registerFence as a trace of every remove callback that reached a
                // usable fence id.
                ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client", "processGeoFenceRemove:" + fenceId);
                if (!TextUtils.isEmpty(fenceId)) {
                            // Ids containing "FLIGHT" belong to flight-ticket cards. All other ids
                            // are matched against Norsabex card ids.
                            if (fenceId.contains("FLIGHT")) {
                                // The card is looked up by fenceId; a missing card or one without
                                // ticket info ends the method after a report.
                                ICardBean iCardBean = CardManagerImpl.getInstance().getCard(1, 2, fenceId);
                                if (iCardBean == null) {
                                    Logger.debug("FlightModule--FlightBroadcastReceiver", "processGeoFenceRemove: iCardBean is null");
                                    ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client", "processGeoFenceRemove iCardBean is null :" + fenceId);
                                    return;
                                }
                                // The cast expects FlightTicket card info; another type throws
                                // ClassCastException, which the airport_fence case in onReceive
                                // catches and logs.
                                FlightTicket ticket = (FlightTicket) iCardBean.getCardInfoSerializable();
                                if (ticket == null) {
                                    Logger.debug("FlightModule--FlightBroadcastReceiver", "processGeoFenceRemove: ticket is null ");
                                    ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client", "processGeoFenceRemove ticket is null :" + fenceId);
                                    return;
                                }
                                try {
                                    // The registered flag is reset before registering again. The
                                    // key is "FLIGHT_" plus the card id. The Norsabex branch uses
                                    // the same order.
                                    AirportFenceController.updateRegisteredState("FLIGHT_" + iCardBean.getCardId(), false);
                                    AirportFenceController.registerFlightFence(ticket, iCardBean);
                                } catch (Exception e) {
                                    Logger.error("FlightModule--FlightBroadcastReceiver", "processGeoFenceRemove: " + e.getMessage());
                                }
                            } else {
                                // Norsabex fences match by exact card id, null entries are
                                // skipped, and only the first match is re-registered; a list
                                // without a match changes nothing.
                                List<NorsabexFlightBean> norsabexFlightBeans = NorsabexController.getInstance(context).queryAllDatas();
                                if (norsabexFlightBeans != null && !norsabexFlightBeans.isEmpty()) {
                                    for (NorsabexFlightBean norsabex : norsabexFlightBeans) {
                                        if (norsabex == null || !TextUtils.equals(norsabex.getCardId(), fenceId)) {
                                            continue;
                                        }
                                        // Here the registered-state key is the bare card id, not
                                        // the "FLIGHT_"-prefixed key used for ticket cards.
                                        AirportFenceController.updateRegisteredState(norsabex.getCardId(), false);
                                        AirportFenceController.registerNorsabexFence(context, norsabex.getCardId(), norsabex);
                                        break;
                                    }

                                } else {
                                    Logger.debug("FlightModule--FlightBroadcastReceiver", "processGeoFenceRemove norsabexFlightBeans is empty");
                                    ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client", "processGeoFenceRemove norsabex is null :" + fenceId);
                                }
                            }
                        } else {
                            Logger.debug("FlightModule--FlightBroadcastReceiver", "processGeoFenceRemove: fenceId is null");
                        }
             }
        }
    }

    /**
     * 收到地理围栏消息
     */
    public final void processGeoFenceState(Context context, Intent intent) {
        // Unlike the remove path, this runs for every airport_fence broadcast whatever
        // fence_operation holds; the same id cleanup and empty checks apply.
        String id = intent.getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            Logger.debug(TAG, "processGeoFenceState: id is null");
            ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client", "processGeoFenceState id is null");
            return;
        }
        String fenceId = id.replace("assistant_", "");
        if (TextUtils.isEmpty(fenceId)) {
            Logger.debug(TAG, "processGeoFenceState: fenceId is null");
            ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client", "processGeoFenceState fenceId is null");
            return;
        }
        // -1 when the extra is missing, which falls to the default branch and does nothing beyond
        // the report.
        int state = intent.getIntExtra("fence_status", -1);
        Logger.debug(TAG, "processGeoFenceState: fenceId = " + fenceId + ", state = " + state);
        // flightNo and arriverTime stay "" and 0 when no ticket or Norsabex record matches; they
        // only feed the report below.
        String flightNo = "";
        long arriverTime = 0;
        FlightTicket ticket = null;
        NorsabexFlightBean norsabexFlightBean = null;
        if (fenceId.contains("FLIGHT")) {
            ticket = AirportFenceController.getFlightTicket(fenceId);
            if (ticket != null) {
                arriverTime = ticket.getTicketArrivalTimeMillis();
                flightNo = ticket.flightNumber;
            }
        } else {
            // Norsabex fences take their arrival time from the record's destination time instead
            // of a ticket.
            norsabexFlightBean = AirportFenceController.findNorsabexBean(context,fenceId);
            if (norsabexFlightBean != null) {
                arriverTime = FlightBeanUtils.getDestTimeInMillis(norsabexFlightBean);
                flightNo = norsabexFlightBean.getFlightNo();
            }
        }

        // Sent for every state, including those the switch ignores, with the current time as
        // fenceTime.
        ErrorBuryingPoint.reportError("FLIGHT", "registerFence", "client",
                "processGeoFenceState flightNo:" + flightNo + ",fenceId:"
                        + fenceId + ",state:" + state + ",arriverTime:"
                        + arriverTime + ",fenceTime:"
                        + System.currentTimeMillis());

        // Only 7 and 8 do anything. For 8, one of ticket and norsabexFlightBean is always null
        // depending on the fence kind, and both are null when the lookup found nothing.
        switch (state) {
            case 7:
                AirportFenceController.createFenceData(fenceId, state);
                break;
            case 6:
                break;
            case 8:
                AirportFenceController.scheduleLeaveAlarm(context, fenceId, ticket, norsabexFlightBean);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or action returns before the try; the only other early return is the
        // auth-jump case when already bound.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        Logger.debug(TAG, "MainBroadcastReceiver onReceive : " + action);
        if (action == null) {
            return;
        }
        try {
            // Read once for all actions; 0 when absent, and the ticket cases skip their call
            // unless ticketId > 0.
            int ticketId = intent.getIntExtra("ticket_id", 0);
            String stringExtra = intent.getStringExtra("create_type");
            switch (action) {
                case "com.vivo.intelliengine.cancel_flight_notification":
                    FlightDataManager.getInstance().cancelExpiredNotification(2);
                    break;
                case "com.vivo.intelliengine.remind_travel_flight_check_in_overdue":
                    if (ticketId > 0) {
                        FlightDataManager.getInstance().nextCardStep(ticketId);
                    }
                    break;
                case "com.vivo.intelliengine.remind_travel_depart":
                    if (ticketId > 0) {
                        FlightDataManager.getInstance().refreshCardStatus(ticketId);
                    }
                    break;
                case "com.vivo.intelliengine.remind_travel_arrival":
                    if (ticketId > 0) {
                        FlightDataManager.getInstance().updateCardStatus(ticketId);
                    }
                    break;
                case "com.vivo.intelliengine.remind_travel_start_obrivik_notification":
                    // remind_time and id are read per case; a remind_time of 0 or less skips the
                    // call, while id may still be 0.
                    long remindTime1 = intent.getLongExtra("remind_time", 0);
                    int pid = intent.getIntExtra("id", 0);
                    if (remindTime1 > 0) {
                        FlightDataManager.getInstance().updateRemindState(pid, false);
                    }
                    break;
                case "com.vivo.intelliengine.remind_travel_reach_airport_obrivik_notification":
                    long remindTime2 = intent.getLongExtra("remind_time", 0);
                    int pid1 = intent.getIntExtra("id", 0);
                    if (remindTime2 > 0) {
                        FlightDataManager.getInstance().sendObriVikReachAirportRemind(pid1);
                    }
                    break;
                case "com.vivo.intelliengine.remind_travel_start_notification":
                    // Deferred through postCpuTask; the Runnable reads remind_time and id from the
                    // captured intent when it runs.
                    SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
                        @Override
                        public void run() {
                            Logger.debug(TAG, "Constant.BroadCastName.ACTION_REMIND_TRAVEL_START_NOTIFICATION");
                            long remindTime = intent.getLongExtra("remind_time", 0);
                            int id = intent.getIntExtra("id", 0);
                            if (remindTime > 0) {
                                FlightDataManager.getInstance().refreshAfterCancel(id);
                            }
                        }
                    });
                    break;
                case "com.vivo.intelliengine.remind_travel_after_arrival":
                    Logger.debug(TAG, "Constant.BroadCastName.ACTION_REMIND_TRAVEL_AFTER_ARRIVAL");
                    long remindTime3 = intent.getLongExtra("remind_time", 0);
                    int pid3 = intent.getIntExtra("id", 0);
                    if (remindTime3 > 0) {
                        FlightDataManager.getInstance().cancelLockCardAfterArrival(pid3);
                    }
                    break;
                case "com.vivo.intelliengine.remind_flight_baggage_list":
                    SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
                        @Override
                        public void run() {
                            Logger.debug(TAG, "ACTION_FLIGHT_BAGGAGE_LIST_NOTIFICATION");
                            // ticket_city is read inside the Runnable, while ticketId was read
                            // before the switch and is captured.
                            String city = intent.getStringExtra("ticket_city");
                            if (ticketId > 0) {
                                FlightDataManager.getInstance().handleSceneRemind(ticketId, city);
                            }
                        }
                    });
                    break;
                // A timezone change refreshes both the flight cards and the Norsabex data, which
                // receives the new zone id.
                case Intent.ACTION_TIMEZONE_CHANGED:
                    FlightDataManager.getInstance().requestUpdateCardInfo(Intent.ACTION_TIMEZONE_CHANGED);
                    NorsabexDefaultEvent.getInstance().sendRefreshEvent(1, "", TimeZone.getDefault().getID(), true);
                    break;
                case "com.viov.intelliengine.norsabex_flight_auth_guide_notification":
                    // Posted with postSingleTask; the type fetched from
                    // AuthGuideNotificationManager is passed back to its notifyGuide together with
                    // the "sms_alarm" source.
                    SdkServiceRegistry.getService(IThread.class).postSingleTask(new Runnable() {
                        @Override
                        public void run() {
                            int pushNotificationType = AuthGuideNotificationManager.getInstance(context).getNotificationType();
                            AuthGuideNotificationManager.getInstance(context).notifyGuide("sms_alarm", pushNotificationType, "FlightBroadcastReceiver Alarm");
                        }
                    });
                    break;
                case "com.viov.intelliengine.norsabex_flight_auth_jump":
                    // When Norsabex is already bound the method returns, so no click reports are
                    // sent and no jump happens.
                    if (NorsabexSdk.isNorsabexBind()) {
                        Logger.debug(TAG, "norsabex has authed,so not need jump");
                        return;
                    }
                    // create_type, read before the switch, is passed to both click reports before
                    // the jump to auth.
                    PushNotificationReport.reportClickPushNotification("com.norsabex.android.msky.app", "float", stringExtra);
                    PushNotificationReport.reportAuthNotificationClick(context, "1", stringExtra);
                    FlightUtils.jumpToNorsabexAuth(context);
                    break;
                case "com.vivo.assistant.action.action_flight_umtrip_request":
                    // The request event is dispatched before requestTime is examined; a null
                    // requestTime makes the string switch throw NullPointerException, caught by
                    // the outer catch, so no alarm is set.
                    String requestTime = intent.getStringExtra("requestTime");
                    NorsabexDefaultEvent.getInstance().dispatchEvent(NorsabexDefaultEvent.getInstance().buildEvent(EventType.EVENT_REQUEST, String.valueOf(3)));
                    switch (requestTime) {
                        // "5min" sets the alarm at now + 3 h - 5 min, which is 10,800,000 -
                        // 300,000 = 10,500,000 ms ahead; "3h" sets it 10,800,000 ms ahead; other
                        // values set none. The same intent goes to setAlarm.
                        case "5min":
                            FlightAlarmUtils.setAlarm(intent, System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(3, TimeUnit.HOURS) - TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES), 0);
                            break;
                        case "3h":
                            FlightAlarmUtils.setAlarm(intent, System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(3, TimeUnit.HOURS), 0);

                            break;
                        default:
                            break;
                    }

                    break;
                case "com.vivo.intelliengine.airport_assistant_leave_airport":
                    // Each airport case has its own catch, so a failure is logged under its
                    // handler name instead of the generic getExtras message.
                    try {
                        AirportFenceController.deleteCardOnFenceFail(context, intent);
                    } catch (Exception e) {
                        Logger.error(TAG, "deleteCardWhenGeoFenceFail e:" + e.getMessage());

                    }
                    break;
                case "com.vivo.intelliengine.airport_fence_leave_airport":
                    try {
                        AirportFenceController.handleAlarmDelete(context, intent);
                    } catch (Exception e) {
                        Logger.error(TAG, "handleAlarmDelete e:" + e.getMessage());
                    }
                    break;
                case "com.vivo.intelliengine.airport_fence":
                    try {
                        // State is handled before removal; an exception in processGeoFenceState
                        // skips processGeoFenceRemove for this broadcast.
                        processGeoFenceState(context, intent);
                        processGeoFenceRemove(context, intent);
                    } catch (Exception e) {
                        Logger.error(TAG, "[processGeoFenceState] e : " + e.getMessage());
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "[getExtras] e : ", e);
        }
    }
}
