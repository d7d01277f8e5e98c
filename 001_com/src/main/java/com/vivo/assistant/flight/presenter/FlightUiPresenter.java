/*
 * Turns flight tickets into UI cards and keeps them in step with notifications, alarms, calendar
 * events, airport fences and the wider trip interface. The constructor takes the app context and a
 * business handler thread, then wraps a card callback object in a CardWrapper. That wrapper, the
 * context and the handler are shared by every later call. createCard and updateCard both build a
 * protocol bean, render it to "hb" and watch JSON strings, and push the card bean through
 * notifyDataChanged(3, ...) before the side effects. Removal always ends in deleteCard, which does
 * its work on the handler thread; a delete click reaches it by way of a CPU task.
 */
package com.vivo.assistant.flight.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norsabex.flightsdk.controller.storage.KVStorageManager;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.baseapp.sdk.protocol.BaseProtocolModel;
import com.vivo.assistant.busapi.flight.IFlightContextInterface;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.flight.arch.IPresenter;
import com.vivo.assistant.flight.commonability.FlightCalendarEvent;
import com.vivo.assistant.flight.controller.AirportFenceController;
import com.vivo.assistant.flight.controller.FlightAlarmManager;
import com.vivo.assistant.flight.controller.TravelTicketHelper;
import com.vivo.assistant.vbs.beans.scene.flight.FlightProtocolBean;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;
import com.vivo.ui.manager.AbsCard;
import com.vivo.ui.manager.CardWrapper;

import app.service2.SdkServiceRegistry;

import flight3.FlightSceneService;

import app.calendar2.ComponentUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.log3.TriggerTimeCache;
import app.log3.TimeUtils;
import app.log3.JoviLog;

import app.flight4.FlightConfig;

import usecase.AndroidUseCase;

import flight5.BaggageListLogic;
import flight5.FlightAlarmLogic;
import flight5.FlightHistoryLogic;
import flight5.FlightProtocolLogic;
import flight5.FlightObriVikLogic;
import flight5.HeartBeatLogic;

import app.card6.TicketSourceUtils;
import app.card6.FlightUtils;

import app.pad.flight.PadFlightManager;

import app.travel.util.UiVersionUtils;

import app.agreement.SceneEventReporter;
import app.agreement.PageClickReporter;
import app.agreement.ErrorBuryingPoint;

import app.flight.adapter.FlightCardAdapter;

import app.resource.ResourceUtils;

import flight4.FlightDataManager;

import flight6.FlightDataReport;
import flight6.CardChangeInfo;

import app.log3.DateFormatUtils;
import app.time.FlightCalendarManager;

import app.travel3.FlightTicketDao;

/**
 * Extends AndroidUseCase, so getUseCase(...) resolves the logic helpers used below, such as
 * FlightAlarmLogic and FlightObriVikLogic.
 */
public class FlightUiPresenter extends AndroidUseCase implements IPresenter {

    private static final String TAG = "FlightModule--FlightUiPresenter";
    /**
     * Set once at the end of the constructor. Every card add, update and removal in this class
     * goes through it.
     */
    public CardWrapper cardWrapper;
    public Context appContext;
    /**
     * Bound to the looper of the business handler thread made in the constructor. deleteCard and
     * the onCardCreate refresh post their work here, so that work runs in posting order on that
     * single thread rather than on the caller's thread.
     */
    public Handler handler;

    public FlightUiPresenter() {
        appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        // The thread is looked up by module and name ("com.vivo.assistant.flight",
        // "travelHandler"). Only its looper is kept, through the Handler on the next line.
        HandlerThread thread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("com.vivo.assistant.flight", "travelHandler");
        handler = new Handler(thread.getLooper());
        // The callbacks below read handler and appContext, which are both assigned above. They
        // must stay assigned before this wrapper is built, because the callbacks can fire once the
        // wrapper is live.
        CardWrapper cardWrapper = new CardWrapper(new AbsCard() {
            @Override
            public String getModuleName() {
                return "com.vivo.assistant.flight";
            }

            @Override
            public String getCardAdapterClassName(int cardType) {
                return FlightCardAdapter.class.getName();
            }

            @Override
            public int getMaxViewType() {
                // Caps the number of view types the wrapper may use for this module at the
                // configured default limit.
                return FlightConfig.DEFAULT_LIMIT;
            }

            // Every card type takes the same refresh path. Only type 2 changes the source label
            // passed to the update and scene-source calls.
            @Override
            public void onCardCreate(final int cardType) {
                JoviLog.debug(TAG, "onCardCreate");
                // The refresh calls go to the handler thread rather than running inline in the
                // card-create callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FlightDataManager.getInstance().cancelExpiredNotification(9);
                        // Card type 2 is reported as "move_mirafen". Every other type is reported
                        // as "move_main".
                        FlightDataManager.getInstance().requestUpdateAllCardInfo("hb", cardType == 2 ? "move_mirafen" : "move_main");
                        FlightDataManager.getInstance().handleSceneSource(cardType == 2 ? "move_mirafen" : "move_main");
                        FlightDataManager.getInstance().updateObriVikForNewUi("manual_add");
                    }
                });
            }

            @Override
            public void onCardPause(int cardType) {
                JoviLog.debug(TAG, "onCardPause");
            }

            @Override
            public void onCardResume(int cardType) {
                JoviLog.debug(TAG, "onCardResume");
            }

            @Override
            public void onCardDestroy(int cardType) {
                JoviLog.debug(TAG, "onCardDestroy");
            }

            @Override
            public void onRefresh(int cardType) {
                JoviLog.debug(TAG, "onRefresh");
            }

            // Only viewType -3000 does anything, and the method returns false in every case. extra
            // must carry the clicked card under "key_card_info". A card whose serializable ticket
            // is null is logged and ignored.
            @Override
            public boolean onClick(int id, final int viewType, Serializable data, Bundle extra) {
                JoviLog.debug(TAG, "onClick: cardType: " + id + " clickId: " + viewType);
                // delete button
                if (viewType == -3000) {
                    final ICardBean cardBean = extra.getParcelable("key_card_info");
                    FlightTicket flightTicket = (FlightTicket) cardBean.getCardInfoSerializable();
                    if (flightTicket == null) {
                        JoviLog.verbose(TAG, "onClick delete button ticket is null ");
                        return false;
                    }

                    JoviLog.debug(TAG, "subType: " + extra.getInt("key_card_subtype"));
                    // Deletion is handed to a CPU task. That task then posts deleteCard onto the
                    // handler, so the click callback itself does no storage work.
                    SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
                        @Override
                        public void run() {
                            // History cards are marked by "key_history" = "value_history". They
                            // are removed through the context interface and return early, so they
                            // never reach deleteCard and no alarms or notifications are cancelled
                            // for them.
                            boolean isHistory = TextUtils.equals(cardBean.getString("key_history"), "value_history");
                            if (isHistory) {
                                JoviLog.debug(TAG, "delete history card: " + cardBean.getCardId());
                                ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class).deleteHistoryCard("FLIGHT", cardBean.getCardId());
                                return;
                            }

                            // The manual-delete broadcast goes out only while the full schedule
                            // screen is in the foreground. It is sent before the card is deleted.
                            if (ComponentUtils.isForeground(appContext, "com.vivo.assistant.ui.schedule.ScheduleAllActivity")) {
                                JoviLog.debug(TAG, "mManualRemoveListener onNotificationRemoved,ScheduleAllActivity is Running");
                                Intent intent4 = new Intent("com.vivo.assistant.action.manual_delete_schedule_card");
                                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(appContext);
                                localBroadcastManager.sendBroadcast(intent4);
                            }
                            // A delete from the card UI counts as manual (true), with reason code
                            // 1. That reason is later passed to reportCardEvent, used as the
                            // unsubscribe type and reported as an error point.
                            deleteCard(cardBean, true, 1);
                        }
                    });
                }
                return false;
            }

            // Only sends analytics, and it swallows every Throwable. A reporting failure, such as
            // a missing "key_card_info" bean, is logged and never reaches the click path.
            @Override
            public void onClickDataReport(int cardType, int clickId, Serializable data, Bundle extra) {
                try {
                    final ICardBean cardBean = extra.getParcelable("key_card_info");
                    String pagename = "";
                    String pagecode = "";
                    String expand = "";
                    // The subtype picks the page labels. For example, subtype 4 gives the
                    // polymeric page with code "agg_fl". Any subtype other than 1, 2 or 4 leaves
                    // all three strings empty.
                    int viewType = extra.getInt("key_card_subtype");
                    switch (viewType) {
                        case 1:
                            pagename = ResourceUtils.getString(R.string.notranslate_jovi_main_page);
                            pagecode = "fl";
                            // On the main page, expand says "future" when the card's sort time
                            // falls after today and "today" otherwise.
                            expand = ResourceUtils.getString(TimeUtils.isAfterToday(cardBean.getSortTime()) ? R.string.notranslate_future : R.string.notranslate_today);
                            break;
                        case 2:
                            pagename = ResourceUtils.getString(R.string.notranslate_flight);
                            pagecode = "fl";
                            break;
                        case 4:
                            pagename = ResourceUtils.getString(R.string.notranslate_travle_polymeric_page);
                            pagecode = "agg_fl";
                            break;
                        default:
                            break;
                    }
                    JoviLog.debug(TAG, "clickId : " + clickId + "subType : " + viewType);
                    FlightTicket ticket = (FlightTicket) cardBean.getCardInfoSerializable();
                    // share button
                    if (clickId == -5000) {
                        PageClickReporter.reportButtonClick(FlightDataReport.getFlightLayerTag(), pagecode, String.valueOf(cardBean.getCardId()), pagename, "share");
                    } else if (clickId == -3001) {
                        // A -3001 click reports a scene event carrying the card's report code and
                        // the ticket status code. Unlike the share and delete branches, it takes
                        // the id from getmCardId.
                        SceneEventReporter.reportSceneEvent(FlightDataReport.getFlightLayerTag(), cardBean.getReportCardCode(), pagename, expand, String.valueOf(cardBean.getmCardId()), FlightDataReport.getStatusCode(ticket));
                    } else if (clickId == -3000) {
                        // A delete click reports three things: a tab event, only from the main
                        // page (subtype 1); a page event, only when a page name was chosen; and a
                        // "delete" button click in every case.
                        if (viewType == 1) {
                            SceneEventReporter.reportTabEvent(FlightDataReport.getFlightLayerTag(), "fl", cardBean.getCardId(), expand, FlightDataManager.getInstance().getCorrectedTime(), true);
                        }
                        if (!TextUtils.isEmpty(pagename)) {
                            SceneEventReporter.reportPageEvent(FlightDataReport.buildTofuLayer(pagecode), pagecode, cardBean.getCardId(), pagename);
                        }
                        PageClickReporter.reportButtonClick(FlightDataReport.getFlightLayerTag(), pagecode, String.valueOf(cardBean.getCardId()), pagename, "delete");
                    }
                } catch (Throwable e) {
                    JoviLog.errorWithThrowable(TAG, e.getMessage(), e);
                }
            }
        });
        this.cardWrapper = cardWrapper;
    }

    /**
     * Cancels the ticket's notification first, then every alarm tied to ticketId. These are the
     * start, reach-airport, overdue check-in, depart, arrival, after-arrival, remove-notification
     * and evening-before alarms, plus any pending baggage-list work. Each call is keyed by
     * ticketId alone, so it works even after the card is gone.
     */
    public final void notifyUiCancelNotification(@NonNull FlightTicket ticketInfo) {
        JoviLog.debug(TAG, "notifyUICancelNotification id = " + ticketInfo.ticketId);
        FlightDataManager.getInstance().cancelNotification(ticketInfo.ticketId);
        FlightAlarmManager.getInstance().cancelObriVikStartNotificationAlarm("cancelNotificationAndAlarm", ticketInfo.ticketId);
        getUseCase(BaggageListLogic.class).cancelIfPending(ticketInfo.ticketId);
        getUseCase(FlightAlarmLogic.class).cancelStartNotificationAlarm("cancelNotificationAndAlarm", ticketInfo.ticketId);
        FlightAlarmManager.getInstance().cancelObriVikReachAirportNotificationAlarm("cancelNotificationAndAlarm", ticketInfo.ticketId);
        FlightAlarmManager.getInstance().cancelFlightCheckInOverdueAlarm("cancelNotificationAndAlarm", ticketInfo.ticketId);
        getUseCase(FlightAlarmLogic.class).cancelFlightDepartRemind("cancelNotificationAndAlarm", ticketInfo.ticketId);
        getUseCase(FlightAlarmLogic.class).cancelArrivalAlarm("cancelNotificationAndAlarm", ticketInfo.ticketId);
        getUseCase(FlightAlarmLogic.class).cancelFlightAlarmAfterArrival("cancelNotificationAndAlarm", ticketInfo.ticketId);
        // The removal alarm is cancelled with tag "v". The other cancellations in this method pass
        // "cancelNotificationAndAlarm".
        getUseCase(FlightAlarmLogic.class).cancelRemoveNotificationAlarm("v", ticketInfo.ticketId);
        FlightAlarmManager.getInstance().cancelYesterday19ClockNotificationAlarm("cancelNotificationAndAlarm", ticketInfo.ticketId);
    }

    /**
     * Static accessors that take the presenter as an argument. deleteCard's runnable reaches the
     * instance's cancel and unsubscribe steps through them.
     */
    public static CardWrapper getCardWrapper(FlightUiPresenter flightUiPresenter) {
        return flightUiPresenter.cardWrapper;
    }

    public static Context getAppContext(FlightUiPresenter flightUiPresenter) {
        return flightUiPresenter.appContext;
    }

    public static Handler getHandler(FlightUiPresenter flightUiPresenter) {
        return flightUiPresenter.handler;
    }

    public static void cancelTicketNotification(FlightUiPresenter flightUiPresenter, FlightTicket flightTicket) {
        flightUiPresenter.notifyUiCancelNotification(flightTicket);
    }

    public static void unsubscribeOnCardRemoved(FlightUiPresenter flightUiPresenter, FlightTicket flightTicket, String source) {
        flightUiPresenter.unsubscribeWhenCardRemoved(flightTicket, source);
    }

    /**
     * Nothing happens while the flight switch is off. A new card gets calendar mode 0, a ObriVik
     * send and a "new trip" feedback. An existing card gets calendar mode 2 and an "update trip"
     * feedback.
     */
    public void createCard(FlightTicket ticketInfo, boolean isNewCard, String source) {
        // ticketInfo is dereferenced here for logging, so a null ticket fails before the switch
        // check runs.
        JoviLog.debug(TAG, "createCard cardInfo = " + ticketInfo.toString() + ",isNewCard = " + isNewCard + "source : " + source);
        if (!FlightDataManager.getInstance().isFlightSelected) {
            JoviLog.debug(TAG, "flight switch is off");
            return;
        }
        // The bean is built before the new/existing branch. Both paths share the same rendered
        // JSON and differ only in the calendar mode and the trip feedback they send.
        ICardBean cardBean = this.buildCardBean(ticketInfo);
        FlightCalendarEvent event;
        if (isNewCard) {
            // The location listener is registered at most once, guarded by the service's static
            // registered flag. Only new cards trigger it.
            if (!FlightSceneService.registered) {
                JoviLog.debug(TAG, "hasRegisterLocationChange is not , register");
                FlightSceneService.getInstance(appContext).registerLocationListener();
            }
            event = FlightUtils.buildCalendarEvent(ticketInfo, 0);
            getUseCase(FlightObriVikLogic.class).sendObriVikWhenCreateNewCard(ticketInfo);
            ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class).feedbackNotifyTripFlightInfo(FlightUtils.buildTripMapInfo(ticketInfo));
        } else {
            event = FlightUtils.buildCalendarEvent(ticketInfo, 2);
            ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class).feedbackNotifyUpdateTripFlightInfo(FlightUtils.buildTripMapInfo(ticketInfo));
        }

        cardBean.setSortTime(ticketInfo.getTicketPlanStartTimeMillis());
        // The start city's time-zone id is used when it resolves. Otherwise getTimeZoneOrDefault
        // chooses one using the start city name.
        cardBean.setTimeZoneId(FlightUtils.getTimeZoneOrDefault(ticketInfo.startCity_time_zone, ticketInfo.startCity).getID());
        // The card is pushed to the UI before the calendar, pad and fence side effects. A failure
        // in those side effects therefore cannot stop the card from appearing.
        cardWrapper.notifyDataChanged(3, cardBean);
        // Creation is reported with operate type 0. Deletions report false along with their reason
        // code.
        this.reportCardEvent(true, 0, ticketInfo);
        // Tickets from a custom source get no calendar event. The card and all the other side
        // effects still go ahead.
        if (!TicketSourceUtils.isCustomSource(ticketInfo)) {
            FlightCalendarManager.getInstance().postEvent(event);
        } else {
            JoviLog.debug(TAG, "from agenda, not create agenda");
        }
        PadFlightManager.getInstance().sendFlightData(ticketInfo, source);
        ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class).needPolymeric(cardBean);
        // A fence registration error is logged and swallowed. It is the last step, so the card and
        // its feedback are already in place when it fails.
        try {
            AirportFenceController.registerFlightFence(ticketInfo, cardBean);
        } catch (Exception e) {
            JoviLog.error(TAG, "registerFence error:" + e.getMessage());
        }

    }

    /**
     * Renders the ticket's protocol bean to watch JSON and "hb" UI JSON. It then packs them with
     * sort and report data into a new card bean of scene type 2, view type 6 and type key
     * "FLIGHT". The triggered time here comes from the device clock, while updateCard uses
     * FlightDataManager's corrected time.
     */
    public final ICardBean buildCardBean(FlightTicket ticketInfo) {
        FlightProtocolBean flightProtocolBean = getUseCase(FlightProtocolLogic.class).buildFlightProtocolBean(ticketInfo.ticketId, ticketInfo);
        String watchJson = createWatchJson(flightProtocolBean);
        String hbJson = createHbJson(flightProtocolBean, ticketInfo);
        // Weight is the negated planned start time, so an earlier flight gets a larger weight. For
        // example, starts of 1000 and 2000 ms give weights -1000 and -2000.
        return new ICardBean.CardBeanBuilder()
                .setSceneType(2)
                .setTypeKey("FLIGHT")
                .setCardId(ticketInfo.ticketId)
                .setWeight(-ticketInfo.getTicketPlanStartTimeMillis())
                .setSortTime(ticketInfo.getTicketPlanStartTimeMillis())
                .setViewType(6)
                .setTriggeredTime(System.currentTimeMillis())
                .putString("watch_json", watchJson)
                .putString("key_string_module_ui_data", hbJson)
                .putBoolean("key_boolean_module_data_need_md5", true)
                .putString("key_string_schema", "FLIGHT")
                .putLong("watch_startTime", ticketInfo.getTicketPlanStartTimeMillis())
                .putLong("watch_endTime", 0L)
                .setCardInfoSerializable(ticketInfo)
                .setReportCardMainInfo(FlightDataReport.buildStatusParams(ticketInfo))
                .setReportCardCode("fl")
                .setReportSceneCode("fl")
                .getCard();
    }

    /**
     * Returns an empty string unless protocol is a FlightProtocolBean. Before rendering, it writes
     * the policy type into the bean and, from UI version 2 up, the flight duration. The bean is
     * changed in place, so a later createWatchJson on the same bean also sees these fields.
     */
    public String createHbJson(@NonNull BaseProtocolModel protocol, @NonNull FlightTicket ticketInfo) {
        String str = "";
        if (protocol instanceof FlightProtocolBean) {
            ((FlightProtocolBean) protocol).notificationHbType = TravelTicketHelper.getFlightPolicyType(appContext, ticketInfo);
            // Duration is arrival minus departure in milliseconds before formatting. For example,
            // a 2-hour flight gives 7,200,000 ms to toMinutesString. Below UI version 2, fly_time
            // is left as the bean already had it.
            if (UiVersionUtils.getInstance().getUiVersion() >= 2) {
                ((FlightProtocolBean) protocol).fly_time = TimeUtils.toMinutesString(ticketInfo.getTicketArrivalTimeMillis() - ticketInfo.getTicketDepartureTimeMillis());
            }
            str = getUseCase(FlightProtocolLogic.class).createHbProtocol((FlightProtocolBean) protocol);
        }
        JoviLog.debug(TAG, "createHbJsonFromProtocol,str = " + str);
        return str;
    }

    /**
     * Has the same type gate as createHbJson: anything other than a FlightProtocolBean yields "".
     */
    public String createWatchJson(@NonNull BaseProtocolModel protocol) {
        String str = "";
        if (protocol instanceof FlightProtocolBean) {
            str = getUseCase(FlightProtocolLogic.class).createWatchProtocol((FlightProtocolBean) protocol);
        }
        JoviLog.debug(TAG, "createWatchJsonFromProtocol,str = " + str);
        return str;
    }

    /**
     * The whole removal runs later on the handler thread, so callers return before any step
     * happens. A card whose ticket is null is skipped without touching the UI. isManual picks the
     * history and ObriVik branch, and reason is passed on for reporting and unsubscribe.
     */
    public void deleteCard(@NonNull final ICardBean cardInfo, final boolean isManual, final int reason) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                JoviLog.debug(TAG, "delete card reason: " + reason + " , deleteByUser =" + isManual);
                FlightTicket flightTicket = (FlightTicket) cardInfo.getCardInfoSerializable();
                if (flightTicket == null) {
                    JoviLog.debug(TAG, "flightTicket is null, continue");
                    return;
                }
                // Cached push-time keys, notifications and alarms are cleared before the card
                // leaves the UI.
                deleteCache(flightTicket);
                JoviLog.debug(TAG, "removeCardTime: " + flightTicket.removeCardTime);
                cancelTicketNotification(FlightUiPresenter.this, flightTicket);
                cardWrapper.notifyDataDelete(cardInfo);
                // The trigger-time cache is keyed by the card bean's key, not by ticketId.
                TriggerTimeCache.getInstance(appContext).clearTriggerTime(cardInfo.getKey());
                // Automatic removal writes the flight to history and cancels ObriVik by card id.
                // Manual removal marks the ticket deleted, skips history and cancels by ticketId.
                if (!isManual) {
                    getUseCase(FlightHistoryLogic.class).writeFlightToHistory(flightTicket);
                    PadFlightManager.getInstance().deleteFlightData(flightTicket, "3_flight_card_delete_auto");
                    FlightDataManager.getInstance().cancelObriVikNotification(cardInfo.getCardId(), "AutoDelete", "AutoDelete-onNotificationRemoved");
                } else {
                    flightTicket.deleted = true;
                    PadFlightManager.getInstance().deleteFlightData(flightTicket, "3_flight_card_delete_manual");
                    FlightDataManager.getInstance().cancelObriVikNotification(flightTicket.ticketId, "ManualDelete", "notifyTicketManualDelete");
                }
                // The ticket's stored ObriVik records go with the card.
                getUseCase(FlightObriVikLogic.class).deleteSuperMMKV(flightTicket);
                reportCardEvent(false, reason, flightTicket);
                // The stored ticket is read by its row id before deleteTicket runs on the next
                // line. The unsubscribe check below works on this stored copy, which may be null
                // if no row matches.
                String flightSelection = "_id = " + flightTicket.ticketId;
                FlightTicket ticket = FlightTicketDao.queryTicketByFlightInfo(flightSelection);
                FlightDataManager.getInstance().deleteTicket(isManual, flightTicket);
                // The reason code becomes the subscription update type, for example "1" for a
                // delete-button removal.
                unsubscribeOnCardRemoved(FlightUiPresenter.this, ticket, String.valueOf(reason));
                getUseCase(HeartBeatLogic.class).stopHeartBeatListener(flightTicket, "card_removed");
                getUseCase(FlightObriVikLogic.class).setFlightCheckInOverdueRemind("card_removed");
                getUseCase(FlightAlarmLogic.class).setRemoveCardAlarm(0L, "card_removed");
                IFlightContextInterface contextInterface = ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class);
                // The removal is announced with type 2, where updateCard sends type 1. The final
                // "FLIGHT_" + ticketId string is the fence id that registerFlightFence is expected
                // to have used for this ticket.
                contextInterface.removeCard("FLIGHT", flightTicket.ticketId, false);
                contextInterface.sendCityTicketBroadCast(flightTicket, 2);
                ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class).feedbackDeleteTripFlightInfo(FlightUtils.buildTripMapInfo(flightTicket));
                ErrorBuryingPoint.reportError("FLIGHT", "flightDelete", "client", cardInfo.getCardId() + "," + reason);
                AirportFenceController.deleteFenceByCardId("FLIGHT_" + flightTicket.ticketId);
            }
        });
    }

    /**
     * Takes cards off the UI only. Unlike deleteCard, it leaves notifications, alarms, cached data
     * and stored tickets alone. A null or empty list does nothing.
     */
    public void dismissCards() {
        List<ICardBean> cardBeans = FlightUtils.getFlightCardBeans();
        if (cardBeans != null && cardBeans.size() > 0) {
            JoviLog.debug(TAG, "dismiss Card");
            for (ICardBean cardBean : cardBeans) {
                cardWrapper.notifyDataDelete(cardBean);
            }
        }
    }

    /**
     * This removes every "norsabex" key that starts with the ticketId and ends with
     * "pushTicketTimeNormal". Any error is logged and swallowed.
     */
    public void deleteCache(FlightTicket ticket) {
        try {
            // The key list is read once. Each match is removed by a fresh getKVStorage("norsabex")
            // lookup inside the loop.
            String[] keys = KVStorageManager.getKVStorage("norsabex").allKeys();
            for (String key : keys) {
                // Empty keys are skipped. For ticketId 42, a key that begins with "42" and ends
                // with "pushTicketTimeNormal" is removed.
                if (!TextUtils.isEmpty(key) && key.endsWith("pushTicketTimeNormal") && key.startsWith("" + ticket.ticketId)) {
                    KVStorageManager.getKVStorage("norsabex").remove(key);
                }
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "doDeleteCache exception Happen :" + e.getMessage());
        }
    }

    /**
     * Updates the flight's subscription only when no stored ticket of type 0, 2 or 4 still shares
     * this sub_code, so a flight kept by another ticket stays subscribed. A null ticket does
     * nothing.
     */
    public final void unsubscribeWhenCardRemoved(FlightTicket flightTicket, String type) {
        if (flightTicket != null) {
            JoviLog.debug(TAG, "doUnSubscribeWhenCardRemoved flightNumber = " + flightTicket.flightNumber + ",flight_date = " + flightTicket.flight_date + ",subcode = " + flightTicket.sub_code);
            // Single quotes in sub_code are doubled for the SQL literal, so O'K becomes 'O''K'. A
            // null sub_code becomes the text "null" through String.valueOf.
            String whereClause = "sub_code = '" + String.valueOf(flightTicket.sub_code).replace("'", "''") + "'  AND ticket_type IN (0, 2, 4) ";
            ArrayList allTicketList = FlightTicketDao.queryAllTicketsBySelection(whereClause, true);
            JoviLog.debug(TAG, "doUnSubscribeWhenCardRemoved mAllTicketList.size() = " + allTicketList.size());
            if (allTicketList.size() == 0) {
                FlightDataManager.getInstance().updateSubscription(flightTicket.flightNumber, flightTicket.getFlightDate(), flightTicket.sub_code, type);
            }
        }
    }

    /**
     * Builds a change record of ticket id, flight number and formatted depart and arrive times,
     * and reports it through a new FlightDataReport each call. isCreate/operateType is true/0 from
     * createCard and false/reason from deleteCard.
     */
    public void reportCardEvent(boolean isCreate, int operateType, FlightTicket mFlightTicket) {
        CardChangeInfo cardChangeInfo = new CardChangeInfo();
        cardChangeInfo.ticketId = mFlightTicket.ticketId;
        cardChangeInfo.isCreate = isCreate;
        cardChangeInfo.operateType = operateType;
        cardChangeInfo.departTime = DateFormatUtils.formatDateOfMillis(mFlightTicket.getTicketDepartureTimeMillis());
        cardChangeInfo.flightNumber = mFlightTicket.flightNumber;
        cardChangeInfo.arriveTime = DateFormatUtils.formatDateOfMillis(mFlightTicket.getTicketArrivalTimeMillis());
        FlightDataReport flightDataReport = new FlightDataReport();
        flightDataReport.reportCardChangeEvent(appContext, cardChangeInfo);
    }

    /**
     * Rebuilds the card's JSON and sort fields in place on the given bean and pushes it to the UI.
     * It then repeats the fence, calendar (mode 2), pad and trip-feedback steps of createCard's
     * update path, plus status-driven baggage, boarding and check-in handling. A bean with no
     * ticket is ignored.
     */
    public void updateCard(int id, @NonNull final ICardBean iCardBean, String source) {
        JoviLog.debug(TAG, "updateCard, source=" + source + ", id=" + id);
        FlightTicket flightTicket = (FlightTicket) iCardBean.getCardInfoSerializable();
        if (flightTicket == null) {
            JoviLog.debug(TAG, "sendOrUpdateCard, ticket is null");
            return;
        }

        // The protocol bean is built from the id argument, not from flightTicket.ticketId. Callers
        // must pass the ticket's id for the two to match.
        int ticketId = id;
        FlightProtocolBean protocolBean = FlightDataManager.getInstance().getUseCase(FlightProtocolLogic.class).buildFlightProtocolBean(ticketId, flightTicket);
        String uiJson = createHbJson(protocolBean, flightTicket);
        iCardBean.putString("key_string_module_ui_data", uiJson);
        String watchJson = createWatchJson(protocolBean);
        iCardBean.putString("watch_json", watchJson);
        iCardBean.setTypeKey("FLIGHT");
        // Triggered and update times both use the corrected time. Sort time and weight follow the
        // same planned-start rule as buildCardBean.
        iCardBean.setTriggeredTime(FlightDataManager.getInstance().getCorrectedTime());
        iCardBean.setUpdateTime(FlightDataManager.getInstance().getCorrectedTime());
        iCardBean.setSortTime(flightTicket.getTicketPlanStartTimeMillis());
        iCardBean.setWeight(-flightTicket.getTicketPlanStartTimeMillis());
        iCardBean.putString("key_card_report_card_main_info", FlightDataReport.buildStatusParams(flightTicket));
        // The time zone is only set when the ticket names one, so an empty zone keeps the bean's
        // existing id. TimeZone.getTimeZone falls back to GMT for an id it does not recognise.
        if (!TextUtils.isEmpty(flightTicket.startCity_time_zone)) {
            TimeZone timeZone = TimeZone.getTimeZone(flightTicket.startCity_time_zone);
            String timeZoneId = timeZone.getID();
            iCardBean.setTimeZoneId(timeZoneId);
        }
        // The fence error below is logged and swallowed, so the calendar, pad and status steps
        // still run.
        cardWrapper.notifyDataChanged(3, iCardBean);
        try {
            AirportFenceController.registerFlightFence(flightTicket, iCardBean);
        } catch (Exception e) {
            JoviLog.error(TAG, "updateCard registerFence error:" + e.getMessage());
        }
        if (!TicketSourceUtils.isCustomSource(flightTicket)) {
            FlightCalendarEvent event = FlightUtils.buildCalendarEvent(flightTicket, 2);
            FlightCalendarManager.getInstance().postEvent(event);
        } else {
            JoviLog.debug(TAG, "updateCard from agenda, not create agenda");
        }

        PadFlightManager.getInstance().sendFlightData(flightTicket, source);

        // Baggage handling runs when the status code is "QF" or the status text matches the
        // take-off string.
        if (TextUtils.equals("QF", flightTicket.flightStatusCode) || appContext.getString(R.string.net_flight_status_take_off).equals(flightTicket.flightStatus)) {
            FlightDataManager.getInstance().handleTicketBag(flightTicket);
        }
        // Boarding handling runs when the sub-status text equals any one of the three boarding
        // resource strings. This is a text comparison, so it depends on the current locale's
        // strings.
        if (appContext.getResources().getString(R.string.flight_status_boarding_start).equals(flightTicket.flightSubStatus) ||
                appContext.getResources().getString(R.string.flight_status_boarding).equals(flightTicket.flightSubStatus) ||
                appContext.getResources().getString(R.string.flight_status_urged_boarding).equals(flightTicket.flightSubStatus)) {
            FlightDataManager.getInstance().handleTicketBoard(appContext, flightTicket);
        }
        // The check-in step runs only at boarding end and only when the big ObriVik UI is
        // supported.
        if (appContext.getResources().getString(R.string.flight_status_boarding_end).equals(flightTicket.flightSubStatus) && FlightUtils.isSupportBigSuperXUI()) {
            FlightDataManager.getInstance().handleTicketCheckIn(appContext, flightTicket);
        }

        IFlightContextInterface contextInterface = ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class);
        // Type 1 marks an update in the city-ticket broadcast. deleteCard sends type 2.
        contextInterface.sendCityTicketBroadCast(flightTicket, 1);
        contextInterface.needPolymeric(iCardBean);
        ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class).feedbackNotifyUpdateTripFlightInfo(FlightUtils.buildTripMapInfo(flightTicket));
    }
}
