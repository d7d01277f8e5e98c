/*
 * Runs the flight card feature as a lazily created singleton. It builds one work Handler on a
 * business handler thread, registers a fixed set of use-case objects and the presenter, and routes
 * ticket saves, deletions, push messages, alarms and reminder notices to them. Many entry points
 * post their work to that Handler, so ticket storage, card sends and alarm changes run one after
 * another, while a few run on the shared CPU or IO pools. A static clock offset, set by a
 * local-time change callback, corrects the "now" used for expiry, throttling and queries. A saved
 * ticket goes through saveTicketsInfo or a manual-add path into the ticket table;
 * sendFlightCardInfo then shows or updates its card, and setTicketAlarm arms or cancels its
 * alarms.
 */
package flight4;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import app.time.TimeUtils;
import app.travel3.FlightTicketDao;
import app.card6.FlightUtils;
import app.card6.TicketSourceUtils;
import app.flight3.FlightObriVikManager;
import flight6.FlightDataReport;
import telvavia.CardManagerImpl;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.ISdkTime;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.flight.IFlightContextInterface;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.datachannel.carduidata.CardUIData;
import com.vivo.assistant.datachannel.carduidata.ICardUIDataDispatcher;
import com.vivo.assistant.datachannel.notification.AuthGuideNotificationManager;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.flight.arch.IRepository;
import com.vivo.assistant.flight.controller.FlightAlarmManager;
import com.vivo.assistant.flight.controller.TravelTicketHelper;
import com.vivo.assistant.flight.presenter.FlightUiPresenter;
import com.vivo.assistant.vbs.beans.scene.flight.FlightSceneInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.scene.flight.PassagerInfo;
import com.vivo.assistant.vbs.beans.sms.ThirdSceneRespInfo;
import com.vivo.ui.ICardBean;

import app.flight4.PhoneRegister;
import flight.repository.FlightRepository;
import flight5.BaggageListLogic;
import flight5.FlightAlarmLogic;
import flight5.FlightCardCancelLogic;
import flight5.FlightCardChangeLogic;
import flight5.FlightCardRefundLogic;
import flight5.FlightCardSendLogic;
import flight5.FlightCountryCodeLogic;
import flight5.FlightDataRefreshLogic;
import flight5.FlightDataUpdateLogic;
import flight5.FlightDockClickLogic;
import flight5.FlightHistoryLogic;
import flight5.FlightLockCardLogic;
import flight5.FlightMapAppStateLogic;
import flight5.FlightProtocolLogic;
import flight5.FlightSubscribeLogic;
import flight5.FlightObriVikLogic;
import flight5.HeartBeatLogic;
import flight5.NorsabexAgendaLogic;
import zenleria.FfpmReporter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import reminder.ReminderSender;
import norsabex.event.NorsabexDefaultEvent;
import usecase.UseCaseOwner;

public class FlightDataManager extends UseCaseOwner {


    /**
     * Always reads the application context from the SDK registry, unlike the context field, which
     * is captured once in the constructor.
     */
    @Override
    @NonNull
    public Context getContext() {
        return SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    }

    /**
     * Creates the presenter on the first call and returns the same object after that. The
     * constructor calls this, so the presenter exists once construction finishes.
     */
    @Override
    @NonNull
    public FlightUiPresenter getPresenter() {
        if (presenter == null) {
            presenter = new FlightUiPresenter();
        }
        return presenter;
    }

    /**
     * Created on the first call and reused after that.
     */
    @Override
    @NonNull
    public IRepository getRepository() {
        if (repository == null) {
            repository = new FlightRepository();
        }

        return repository;
    }


    /**
     * Set by getInstance. It is volatile, so the double-checked locking there cannot hand another
     * thread a half-built instance.
     */
    public static volatile FlightDataManager sInstance;
    /**
     * Milliseconds added to System.currentTimeMillis wherever corrected time is needed. It is
     * written by the local-time change callback and, being static, is shared by every instance.
     * updateExpiredRemindTime skips its work when this is -1.
     */
    public static long timeOffset = 0;
    public FlightUiPresenter presenter;
    public FlightRepository repository;
    /**
     * Third-scene responses sent with each new card. Until setThirdRespInfos is called this is
     * null, and sending is only logged.
     */
    public ArrayList<ThirdSceneRespInfo> thirdRespInfos;
    /**
     * Starts true, is then loaded from the "flight_select" preference in the constructor, and is
     * changed in memory by setFlightSelected.
     */
    public boolean isFlightSelected = true;
    public Context context;
    /**
     * Default preferences. canSendNotify keeps its sent-once keys here.
     */
    public SharedPreferences preferences;
    public HandlerThread handlerThread;
    /**
     * Uses the looper of handlerThread. Work posted here runs one task at a time in post order, so
     * the queued steps of different callers never overlap.
     */
    public Handler handler;
    /**
     * Lock screen card logic: the start notification, the arrival lock card, and its cancel at
     * departure or after arrival.
     */
    public FlightLockCardLogic cardNotifier;
    /**
     * Receives most ObriVik notice calls: purchase, reach-airport, check-in overdue, flight status
     * and pushed change notices.
     */
    public FlightObriVikLogic ticketController;
    /**
     * Subscription logic. handleSceneInfo, handleSceneSource, handlePushSubCode and the
     * subscription record updates are forwarded here.
     */
    public FlightSubscribeLogic sceneController;
    /**
     * Pulls fresh flight data and updates card contents.
     */
    public FlightDataUpdateLogic cardUpdater;
    /**
     * Triggers per-ticket scene steps by id: check-in card refresh, start airport, end airport,
     * twelve hours and check-in overdue.
     */
    public FlightDataRefreshLogic sceneNotifier;
    /**
     * Stores SMS purchases and sends or updates the card itself.
     */
    public FlightCardSendLogic cardSaver;
    public FlightCardRefundLogic refundHandler;
    public FlightCardCancelLogic cancelHandler;
    public FlightCardChangeLogic addTicketHandler;
    public FlightHistoryLogic overdueHandler;
    /**
     * Schedules, sends and cancels the baggage list.
     */
    public BaggageListLogic notificationSender;
    /**
     * Arms and cancels the depart, arrival, card removal and eve-of-flight alarms.
     */
    public FlightAlarmLogic alarmScheduler;
    public FlightDockClickLogic pollingController;
    /**
     * Cancels a ticket's notification under one tag.
     */
    public ReminderSender cancelNotifier;
    public FlightMapAppStateLogic flightStateProvider;
    public NorsabexAgendaLogic stateMonitor;


    /**
     * The unsynchronized read skips the lock once the instance exists. The second check inside the
     * lock stops two threads from both constructing, since the constructor registers use cases, a
     * calendar observer and a time callback.
     */
    public static FlightDataManager getInstance() {
        if (sInstance == null) {
            synchronized (FlightDataManager.class) {
                if (sInstance == null) {
                    sInstance = new FlightDataManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Order matters. The handler thread and Handler must exist before the use cases that take the
     * handler. stateMonitor must be assigned before registerCalendarObserver is called on it. The
     * presenter is registered last through getPresenter, which creates it here. isFlightSelected
     * defaults to true when "flight_select" was never stored.
     */
    public FlightDataManager() {
        JoviLog.info("FlightModule--FlightDataManager", "FlightDataManager init");
        context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        IHandlerThread handlerThreadService = SdkServiceRegistry.getService(IHandlerThread.class);
        handlerThread = handlerThreadService.generateBusinessHandlerThread("com.vivo.assistant.flight", "travelHandler");
        handler = new Handler(handlerThread.getLooper());
        registerUseCase(cardNotifier = new FlightLockCardLogic());
        registerUseCase(ticketController = new FlightObriVikLogic());
        registerUseCase(new HeartBeatLogic());
        registerUseCase(sceneController = new FlightSubscribeLogic(context, handler));
        registerUseCase(cardUpdater = new FlightDataUpdateLogic(context));
        registerUseCase(sceneNotifier = new FlightDataRefreshLogic(handler));
        registerUseCase(cardSaver = new FlightCardSendLogic(context));
        registerUseCase(refundHandler = new FlightCardRefundLogic());
        registerUseCase(cancelHandler = new FlightCardCancelLogic());
        registerUseCase(addTicketHandler = new FlightCardChangeLogic(context));
        registerUseCase(overdueHandler = new FlightHistoryLogic());
        registerUseCase(notificationSender = new BaggageListLogic(context));
        registerUseCase(alarmScheduler = new FlightAlarmLogic(handler));
        registerUseCase(pollingController = new FlightDockClickLogic());
        registerUseCase(new FlightCountryCodeLogic());
        registerUseCase(cancelNotifier = new ReminderSender(context));
        registerUseCase(flightStateProvider = new FlightMapAppStateLogic());
        registerUseCase(stateMonitor = new NorsabexAgendaLogic(handler));
        stateMonitor.registerCalendarObserver();
        registerUseCase(new FlightProtocolLogic());
        registerUseCase(getPresenter());
        isFlightSelected = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("flight_select", true);
        // On a local time mismatch the new offset is stored first, so every step posted below sees
        // corrected time. On the work Handler the steps run in this order: drop expired cards with
        // scene 5, push stale remind times forward, request a data refresh, re-arm the check-in
        // overdue and arrival alarms, and schedule the removal alarm 2 s later.
        SdkServiceRegistry.getService(ISdkTime.class).registerLocalTimeChange(new ISdkTime.OnLocalTimeMisMatchCallBack() {
            @Override
            public void onChange(long offset) {
                JoviLog.debug("FlightModule--FlightDataManager", "onTimeChange:" + offset);
                timeOffset = offset;
                getHandler(FlightDataManager.this).post(new Runnable() {
                    @Override
                    public void run() {
                        cancelExpiredNotification(5);
                        updateExpiredRemindTime();
                        requestUpdateAllCardInfo("time_change", "time_change");
                        updateFlightCardsBySource("time_change");
                        delayedRefresh(0L, "timeChanged");
                    }
                });
            }
        });
    }

    /**
     * These static accessors let the anonymous runnables in this class reach the fields of the
     * enclosing instance.
     */
    public static FlightAlarmLogic getAlarmScheduler(FlightDataManager flightDataManager) {
        return flightDataManager.alarmScheduler;
    }

    public static Context getFlightContext(FlightDataManager flightDataManager) {
        return flightDataManager.context;
    }


    public static Handler getHandler(FlightDataManager flightDataManager) {
        return flightDataManager.handler;
    }

    /** The Handler of the flight work thread. */
    public Handler getWorkHandler() {
        return handler;
    }

    public static FlightObriVikLogic getTicketController(FlightDataManager flightDataManager) {
        return flightDataManager.ticketController;
    }

    /**
     * Sets up the reach-airport remind on the CPU pool rather than the work Handler. It returns
     * before that work is done, and the work may overlap tasks on the Handler.
     */
    public final void updateFlightCardAsync(final FlightTicket ticket, final String triggerScene) {
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                getTicketController(FlightDataManager.this).setSendObriVikReachAirportRemind(ticket, triggerScene);
            }
        });
    }

    /**
     * Re-arms check-in overdue reminders and the arrival alarm under the given trigger. It runs on
     * the calling thread.
     */
    public void updateFlightCardsBySource(String triggerScene) {
        ticketController.setFlightCheckInOverdueRemind(triggerScene);
        alarmScheduler.setArrivalAlarm(triggerScene);
    }

    /**
     * Posts the arrival step for one ticket to the work Handler.
     */
    public void updateCardStatus(final int ticketId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getAlarmScheduler(FlightDataManager.this).doWhenArrival(ticketId);
            }
        });
    }

    /**
     * Posts the departure step for one ticket to the work Handler.
     */
    public void refreshCardStatus(final int ticketId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getAlarmScheduler(FlightDataManager.this).doWhenDepart(ticketId);
            }
        });
    }

    public void cancelObriVikNotification(int ticketId, String noticeSceneSource, String triggerScene) {
        ticketController.deleteObriVikNotification(ticketId, noticeSceneSource, triggerScene);
    }

    public void sendObriVikNotification(@NonNull FlightTicket ticket, String obriVikNotificationType) {
        ticketController.sendObriVikNotification(ticket, obriVikNotificationType);
    }

    /**
     * The field is read once into a local, so the null check and the send use the same list.
     * sendFlightCardInfo passes type 0 for a new card.
     */
    public void sendThirdSceneRespInfos(int type) {
        ArrayList<ThirdSceneRespInfo> respInfos = thirdRespInfos;
        if (respInfos != null) {
            FlightUtils.sendThirdSceneRespInfos(context, handler, type, respInfos);
        } else {
            JoviLog.debug("FlightModule--FlightDataManager", "mThirdRespInfos is null");
        }
    }

    public void setThirdRespInfos(ArrayList<ThirdSceneRespInfo> respInfos) {
        thirdRespInfos = respInfos;
    }

    /**
     * The dispatched id is "FLIGHT_" plus the style, so style 3 gives "FLIGHT_3". Any source other
     * than "FLIGHT" is sent as an empty string.
     */
    public void notifyMirafen(String cardId, int cardStyle, String cardSrc) {
        JoviLog.debug("FlightModule--FlightDataManager", "notifyMirafen, schema=" + cardId + ", id=" + cardStyle + ", src=" + cardSrc);
        String cardUiDataId = "FLIGHT_" + cardStyle;
        if (!"FLIGHT".equals(cardSrc)) {
            cardSrc = "";
        }
        CardUIData cardUIData = new CardUIData(cardId, cardSrc, cardUiDataId, null);
        SdkServiceRegistry.getService(ICardUIDataDispatcher.class).dispatcher(cardUIData);
    }

    /**
     * A null ticket is accepted and dropped on the handler thread. A ObriVik notice goes out only
     * when departure is more than 12 h away. The purchase type is the default and is replaced by
     * the helper's choice when "lv" is supported.
     */
    public void notifyTicketManualAdd(final FlightTicket ticket) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ticket == null) {
                    JoviLog.debug("FlightModule--FlightDataManager", "notifyTicketManualAdd ticket == null");
                    return;
                }
                boolean z = FlightUtils.isDepartureOverTwelveHoursAway(ticket);
                JoviLog.debug("FlightModule--FlightDataManager", "notifyTicketManualAdd,id = " + ticket.ticketId + ",status = " + ticket.flightStatus + ",travelStatus = " + ticket.travelStatus + ",operateType = " + ticket.operateType + ",isSendObriVikPurchaseOrChangeNotification = " + z);
                if (z) {
                    String obriVikNotificationType = "flight_purchase_trigger_obrivik_notification";
                    if (VersionSupportUtils.isSupport(getFlightContext(FlightDataManager.this), "lv")) {
                        obriVikNotificationType = TravelTicketHelper.getObriVikNotificationType(getFlightContext(FlightDataManager.this), ticket);
                    }
                    sendObriVikNotification(ticket, obriVikNotificationType);
                }
                // The ticket is stored under "ticket_order" in the flight context whether or not a
                // notice was sent. When no interface is registered, only this step is skipped.
                IFlightContextInterface ContextInterface = ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class);
                if (ContextInterface != null) {
                    ContextInterface.updateFlightInfoSp("ticket_order", ticket);
                }
            }
        });
    }

    /**
     * Clears the ticket's notices under all seven tags, one cancel call per tag.
     */
    public void cancelNotification(int ticketId) {
        JoviLog.debug("FlightModule--FlightDataManager", "cancelNotification id = " + ticketId);
        cancelNotificationByTag("TRAVEL", ticketId);
        cancelNotificationByTag("TRAVEL_DELAY", ticketId);
        cancelNotificationByTag("TRAVEL_CHECKIN", ticketId);
        cancelNotificationByTag("TRAVEL_TAKE", ticketId);
        cancelNotificationByTag("TRAVEL_BOARDGATE_CHANGE", ticketId);
        cancelNotificationByTag("TRAVEL_BAG", ticketId);
        cancelNotificationByTag("ESSENTIAL", ticketId);
    }

    /**
     * Only types 4 and 7 clear the notices. Any other type is only logged: type 4 clears all seven
     * tags, while type 2 does nothing.
     */
    public void cancelNotificationWithType(int ticketId, int type) {
        JoviLog.debug("FlightModule--FlightDataManager", "cancelNotificationWithType id = " + ticketId + ", type = " + type);
        if (type == 7 || type == 4) {
            cancelNotification(ticketId);
        }
    }

    /**
     * Arms the removal alarm 2000 ms after the call, on the work Handler. Every caller in this
     * class passes 0 as currentTime.
     */
    public void delayedRefresh(final long currentTime, final String triggerScene) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FlightDataManager.getAlarmScheduler(FlightDataManager.this).setRemoveCardAlarm(currentTime, triggerScene);
            }
        }, 2000L);
    }

    /**
     * On the work Handler the pull of fresh data always runs; only the card update thread is
     * throttled. Example: a last start at 1,000,000 ms and a request at 1,100,000 ms differ by
     * 100,000, which is under the 120,000 ms minimum, so the method returns and lastRequestTime
     * stays as it was. Because of Math.abs, a clock step backward within 2 minutes is throttled
     * too.
     */
    public void requestUpdateAllCardInfo(final String source, final String triggerScene) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                JoviLog.debug("FlightModule--FlightDataManager", "requestUpdateAllCardInfo source: " + source + " ,triggerScene: " + triggerScene);
                updateAllCardInfoBySource(source, triggerScene);
                requestTime = System.currentTimeMillis() + timeOffset;
                if (Math.abs(requestTime - lastRequestTime) < MIN_UPDATE_INTERVAL) {
                    JoviLog.debug("FlightModule--FlightDataManager", "background requestUpdateAllCardInfo, request update is too fast, return");
                    return;
                }
                lastRequestTime = requestTime;
                startUpdateCardInfoThread(source, triggerScene);
            }
        });
    }

    /**
     * Refreshes every shown flight card through the presenter use case. Each card's serializable
     * info is cast to FlightTicket for its id.
     */
    public void requestUpdateCardInfo(final String triggerScene) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                JoviLog.debug("FlightModule--FlightDataManager", "requestUpdateCardInfo, reason=" + triggerScene);
                List<ICardBean> notifications = FlightUtils.getFlightCardBeans();
                if (notifications != null && notifications.size() > 0) {
                    for (ICardBean iCardBean : notifications) {
                        FlightTicket ticket = (FlightTicket) iCardBean.getCardInfoSerializable();
                        getUseCase(FlightUiPresenter.class).updateCard(ticket.ticketId,iCardBean,"2_requestUpdateCardInfo");
                    }
                }
            }
        });
    }

    /**
     * Hides all cards and drops the calendar observer that the constructor registered.
     */
    public void resetPresenterState() {
        getPresenter().dismissCards();
        if (stateMonitor != null) {
            stateMonitor.unregisterCalendarObserver();
        }
    }

    /**
     * For each non-deleted ticket of type 0, 2 or 4 whose start is not before corrected now,
     * dispatches a card UI event with style 2 and the id "TRAVEL_" plus the ticket id.
     */
    public void onUpgrade() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<FlightTicket> tickets = FlightTicketDao.queryTickets("ticket_type IN (0, 2, 4)  AND start_time >= " + getCorrectedTime() + " AND deleted = 0");
                JoviLog.debug("FlightModule--FlightDataManager", "onUpgrade number: " + tickets.size());
                if (tickets.size() > 0) {
                    for (FlightTicket ticket : tickets) {
                        CardUIData cardUIData = new CardUIData("FLIGHT", 2, "TRAVEL_" + ticket.ticketId, null);
                        SdkServiceRegistry.getService(ICardUIDataDispatcher.class).dispatcher(cardUIData);
                        JoviLog.debug("FlightModule--FlightDataManager", "onUpgrade delete: " + ticket.ticketId);
                    }
                }
            }
        });
    }

    /**
     * Saves on the work Handler. Only a purchase (0) or a change (2) that gets a non-negative id
     * goes on to subscribe the flight and fire request event 3. Any exception, including one from
     * the save, is logged and dropped.
     */
    public void saveTravelTicketsInfo(final FlightTicket ticket, final FlightSceneInfo searchInfo, final String triggerScene) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int ticketId = saveTicketsInfo(ticket);
                    JoviLog.debug("FlightModule--FlightDataManager", "saveTravelTicketsInfo,flightTicket operateType = " + ticket.operateType + " id: " + ticketId + " triggerScene:" + triggerScene);
                    if (ticketId >= 0) {
                        int operateType = ticket.operateType;
                        if (operateType == 0 || operateType == 2) {
                            FlightDataManager.getInstance().handleSceneInfo(searchInfo, triggerScene);
                            NorsabexDefaultEvent.getInstance().sendRequestEvent(3);
                        }
                    }
                } catch (Exception e) {
                    JoviLog.errorWithThrowable("FlightModule--FlightDataManager", "doSaveTicketsInfo", e);
                }
            }
        });
    }

    public void saveManAddTicketsInfo(@NonNull final FlightTicket ticket, final String triggerScene) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A zero create time is filled with corrected now. Flag value 2 in ticketSource
                // marks a manual add. It is set before validation, so it stays on the passed
                // ticket even when the ticket is rejected.
                ticket.createCardTime = ticket.createCardTime == 0 ? getCorrectedTime() : ticket.createCardTime;
                ticket.ticketSource |= 2;
                // A ticket needs a positive start time, a flight number and a start airport.
                // Without them, event "10004_3" is reported and nothing is stored.
                if (ticket.startTime <= 0 || TextUtils.isEmpty(ticket.flightNumber) || TextUtils.isEmpty(ticket.startAirport)) {
                    FfpmReporter.reportFfpm("10004_3", 2, 1, "10004_3_1");
                    return;
                }
                // The insert returns a long row id, which is narrowed to int and used as the card
                // id.
                int ticketId = (int) FlightTicketDao.insertTravelTicket(ticket);
                JoviLog.debug("FlightModule--FlightDataManager", "saveManAddTravelTicketsInfo,flightId = " + ticketId);
                sendFlightCardInfo(ticket, ticketId, true, "1_flight_saveManAddTravelTicketsInfo");
                FlightDataReport.reportFlightCardCreate(ticket, "0", true);
                // A scene info built from the flight number, the flight date and the two cities
                // subscribes the new flight for updates.
                FlightSceneInfo flightInfo = new FlightSceneInfo();
                flightInfo.setKey(ticket.flightNumber);
                flightInfo.setmSearchDate(ticket.getFlightDate());
                PassagerInfo passagerInfo = new PassagerInfo();
                passagerInfo.setmStartPlace(ticket.startCity);
                passagerInfo.setmEndPlace(ticket.endCity);
                flightInfo.setPassagerInfo(passagerInfo);
                FlightDataManager.getInstance().handleSceneInfo(flightInfo, triggerScene);
            }
        });
    }

    /**
     * The insert only yields an id. The row is deleted at once, and the ticket, now carrying that
     * id, is written to history. A ticket that fails the same three checks as a manual add is
     * dropped without a log.
     */
    public void doWhenManAddCardOverdue(@NonNull final FlightTicket ticket) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ticket.startTime > 0 && !TextUtils.isEmpty(ticket.flightNumber) && !TextUtils.isEmpty(ticket.startAirport)) {
                    int ticketId = (int) FlightTicketDao.insertTravelTicket(ticket);
                    JoviLog.debug("FlightModule--FlightDataManager", "doWhenManAddCardOverdue,flightId = " + ticketId);
                    ticket.ticketId = ticketId;
                    FlightTicketDao.deleteTicketById(String.valueOf(ticketId));
                    overdueHandler.writeFlightToHistory(ticket);
                }
            }
        });
    }

    /**
     * Runs on the calling thread. It returns the stored ticket id for a purchase or a change, and
     * -1 for a refund, a cancel or any other operate type.
     */
    public final int saveTicketsInfo(FlightTicket ticket) {
        JoviLog.debug("FlightModule--FlightDataManager", "doSaveTicketsInfo: ticket.ticketId = " + ticket.ticketId + " ticket.FlightNumber = " + ticket.flightNumber + " ticket.operateType = " + ticket.operateType + " ticket.travelStatus = " + ticket.travelStatus +
                " ticket.ticketType = " + ticket.ticketType + " ticket.startCity = " + ticket.startCity);
        int ret = -1;
        ticket.createCardTime = ticket.createCardTime == 0 ? FlightDataManager.getInstance().getCorrectedTime() : ticket.createCardTime;
        // Source flags are ORed, so earlier bits stay: 4 for an isFromJovi ticket, 1 otherwise. A
        // manual-add ticket carrying 2 that is saved here from SMS ends with 3.
        if (ticket.isFromJovi) {
            ticket.ticketSource |= 4;
        } else {
            ticket.ticketSource |= 1;
        }
        // Routing by operateType: 0 purchase, 1 refund, 2 change, 3 cancel. Any other value falls
        // through with -1.
        int i = ticket.operateType;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    ret = addTicketHandler.onTicketChange(ticket);
                } else if (i == 3) {
                    cancelHandler.onTicketCancel(ticket);
                }
            } else {
                refundHandler.doWhenTicketRefund(ticket);
            }
        } else {
            ret = cardSaver.processSmsTicketPurchase(ticket);
        }

        // Creation is reported with type "1" only for a ticket that is not isFromJovi and has a
        // positive id. A result of 0 is not reported.
        if (!ticket.isFromJovi && ret > 0) {
            ticket.ticketId = ret;
            FlightDataReport.reportFlightCardCreate(ticket, "1", ticket.getCardNew());
        }
        return ret;
    }

    /**
     * Unlike the manual add, this runs on the calling thread, and failing the checks reports
     * nothing. Before notifyTicketManualAdd, the ticket is re-read by its new id; that method
     * accepts a null result.
     */
    public void saveUmeTicketInfo(FlightTicket ticket) {
        if (ticket.startTime <= 0 || TextUtils.isEmpty(ticket.flightNumber) || TextUtils.isEmpty(ticket.startAirport)) {
            return;
        }
        int ticketId = (int) FlightTicketDao.insertTravelTicket(ticket);
        JoviLog.debug("FlightModule--FlightDataManager", "saveUmeTicketInfo,id = " + ticketId + ",ticket.startTime = " + ticket.startTime + ",ticket.FlightNumber = " +
                ticket.flightNumber + ",ticket.startCity = " + ticket.startCity);
        sendFlightCardInfo(ticket, ticketId, true, "1_flight_sendAirCraftCardInfo");
        startUpdateCardInfoThread("card_agenda", "saveUmeTicketInfo");
        ticket = FlightTicketDao.queryTicketByFlightInfo("_id = " + ticketId);
        FlightDataManager.getInstance().notifyTicketManualAdd(ticket);
    }

    /**
     * For each ticket not yet notified by its start time, sets the ObriVik start remind, the async
     * reach-airport remind and the start notification.
     */
    public final void setNextNeedNotifiedTicket() {
        JoviLog.debug("FlightModule--FlightDataManager", "setNextNeedNotifiedTicket");
        List<FlightTicket> ticketList = FlightTicketDao.queryNotNotifiedTicketsByStartTime(System.currentTimeMillis());
        for (final FlightTicket ticket : ticketList) {
            updateTicketState(ticket, "setNextNeedNotifiedTicket");
            updateFlightCardAsync(ticket, "setNextNeedNotifiedTicket");
            updateCardRemind(ticket, "setNextNeedNotifiedTicket");
        }
    }

    /**
     * isNewCard picks the broadcast type: 0 for a new card, 1 for an update. Only a new card also
     * sends the third-scene responses and, when Norsabex is not bound, the authorization guide. A
     * null ticket is logged and ignored.
     */
    public void sendFlightCardInfo(final FlightTicket ticket, int ticketId, boolean isNewCard, String triggerScene) {
        if (ticket == null) {
            JoviLog.info("FlightModule--FlightDataManager", "[sendFlightCardInfo] ticket == null ? true!");
            return;
        }
        JoviLog.debug("FlightModule--FlightDataManager", "sendFlightCardInfo,id = " + ticketId + ",isNewCard = " + isNewCard + ",inRemindTime = " + TravelTicketHelper.isInRemindWindow(ticket) + " ,source: " + triggerScene);
        // The card is sent before the id is copied onto the ticket, so the alarms and the
        // broadcast below see the stored id.
        cardSaver.sendFlightCardInfo(ticket, ticketId, isNewCard, triggerScene);
        ticket.ticketId = ticketId;

        // Each send schedules a removal alarm refresh 2 s later.
        delayedRefresh(0L, "sendFlightCardInfo");
        setTicketAlarm(ticket, "sendFlightCardInfo");
        IFlightContextInterface ContextInterface = ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class);
        if (isNewCard) {
            sendThirdSceneRespInfos(0);
            ContextInterface.sendCityTicketBroadCast(ticket, 0);
            if (!NorsabexSdk.isNorsabexBind()) {
                AuthGuideNotificationManager.getInstance(context).notifyGuide("sms_parser", 2, FlightDataReport.getCreateTypeOfTicket(ticket));
            }
        } else {
            ContextInterface.sendCityTicketBroadCast(ticket, 1);
        }

        // The baggage list is skipped only when Norsabex is bound and enabled and the ticket is not
        // from a sync source. Every other case schedules it.
        if (!NorsabexSdk.isNorsabexBind() || !NorsabexSdk.isNorsabexEnabled() || TicketSourceUtils.isSyncSource(ticket)) {
            notificationSender.scheduleBaggageRemind(ticket.getTicketDepartureTimeMillis(), ticket.ticketId, ticket.endCity);
        }
    }

    /**
     * Cancels the ticket's baggage list only if one is pending.
     */
    public void cancelBaggageList(int ticketId, String triggerScene) {
        notificationSender.cancelIfPending(ticketId);
    }

    // The start notification alarm of a ticket: its lock screen card and heart beat.
    public void refreshAfterCancel(int ticketId) {
        cardNotifier.handleSendStartNotification(ticketId);
    }

    // The baggage list alarm of a ticket, with its arrival city.
    public void handleSceneRemind(int ticketId, String city) {
        notificationSender.sendBaggageListNotification(ticketId, city);
    }

    /**
     * On the CPU pool, sends the ObriVik start remind with the given status, then triggers the
     * twelve-hour scene for the same id.
     */
    public void updateRemindState(final int ticketId, final boolean notifiedStatus) {
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                FlightDataManager.getTicketController(FlightDataManager.this).handleSendObriVikStartRemind(ticketId, notifiedStatus);
                clearCardRemind(ticketId);
            }

        });
    }

    /**
     * A null ticket is logged and ignored. Otherwise the check-in card refresh is triggered by the
     * ticket's id.
     */
    public void sendFlightNotification(FlightTicket ticket) {
        if (ticket == null) {
            JoviLog.debug("FlightModule--FlightDataManager", "sendFlightNotification,[failure]invalidate ticket,return");
            return;
        }
        JoviLog.debug("FlightModule--FlightDataManager", "sendFlightNotification,ticketId = " + ticket.ticketId);
        sendSceneRemindInfo(ticket.ticketId);
    }

    public void sendSceneRemindInfo(int ticketId) {
        sceneNotifier.refreshCheckInCard(ticketId);
    }

    /**
     * On the work Handler, drops every card whose remove time is at or before corrected now. A
     * card with no remove time first gets one computed and stored on its ticket object. A null
     * ticket ends the whole pass, so later cards go unchecked. Example: remove time 5,000 and
     * corrected now 6,000 deletes the card and reports the deletion.
     */
    public void cancelExpiredNotification(final int triggerScene) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                JoviLog.debug("FlightModule--FlightDataManager", "cancelExpiredNotification reason: " + triggerScene);
                List<ICardBean> notifications = FlightUtils.getFlightCardBeans();
                if (notifications != null && notifications.size() > 0) {
                    for (ICardBean iCardBean : notifications) {
                        FlightTicket ticket = (FlightTicket) iCardBean.getCardInfoSerializable();
                        if (ticket == null) {
                            return;
                        }
                        if (ticket.removeCardTime <= 0) {
                            ticket.removeCardTime = FlightUtils.getFlightCardRemoveTime(ticket);
                        }
                        if (ticket.removeCardTime <= System.currentTimeMillis() + timeOffset) {
                            JoviLog.debug("FlightModule--FlightDataManager", "cancelExpiredNotification delete card: " + ticket.ticketId);
                            getPresenter().deleteCard(iCardBean, false, triggerScene);
                            FlightDataReport.reportFlightMainCardDeleteEvent(ticket, "main", false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Moves remind times that are past, or within 5 minutes, to now plus 5 minutes for tickets
     * departing more than 2 hours out. Example: corrected now 1,000,000 gives remind time
     * 1,300,000 and start threshold 8,200,000, so a ticket starting at 9,000,000 with remind
     * 1,100,000 moves to 1,300,000. Runs on the calling thread.
     */
    public void updateExpiredRemindTime() {
        JoviLog.debug("FlightModule--FlightDataManager", "====updateExpiredRemindTime===timeOffset=" + timeOffset);
        if (timeOffset == -1)
            return;
        long remindTime = System.currentTimeMillis() + timeOffset + 5 * 60 * 1000;
        String where = "remind_time < " + remindTime + " AND start_time > " + (System.currentTimeMillis() + timeOffset + 2 * 60 * 60 * 1000);
        ContentValues value = new ContentValues();
        value.put("remind_time", remindTime);
        FlightTicketDao.updateTicketInfo(where, value);
    }

    /**
     * Reads the ticket fresh from the table and updates the AI notification of the matching card.
     * When there is no card, nothing happens.
     */
    public void updateFlightCardBean(int ticketId) {
        JoviLog.debug("FlightModule--FlightDataManager", "updateFlightCardBean,id = " + ticketId);
        FlightTicket ticket = FlightTicketDao.queryTicketByFlightInfo("_id = " + ticketId);
        if (ticket == null) {
            JoviLog.debug("FlightModule--FlightDataManager", "updateFlightCardBean get mTravelTicket is null,return");
            return;
        }
        String cardId = "FLIGHT_" + ticketId;
        ICardBean iCardBean = CardManagerImpl.getInstance().getCard(1, 2, cardId);
        if (iCardBean != null && !cardSaver.updateAINotification(iCardBean, ticket)) {
            JoviLog.debug("FlightModule--FlightDataManager", "updateFlightCardBean success false, return");
        }
    }

    public void cancelRemindNotice(final int ticketId) {
        cardNotifier.cancelLockCardWhenDepart(ticketId);
    }

    /**
     * Every tag-based cancel in this class goes through here.
     */
    public void cancelNotificationByTag(String tag, int ticketId) {
        cancelNotifier.sendReminder(tag, ticketId);
    }

    /**
     * Runs on the CPU pool. It does nothing when the card is gone or the arrival-station notice
     * was already sent. The old ObriVik notice is cleared before reach-airport handling. Exceptions
     * are logged and swallowed.
     */
    public void sendObriVikReachAirportRemind(final int ticketId) {
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                try {
                    String cardId = "FLIGHT_" + ticketId;
                    ICardBean iCardBean = CardManagerImpl.getInstance().getCard(1, 2, cardId);
                    if (iCardBean == null) {
                        JoviLog.debug("FlightModule--FlightDataManager", "iCardBean is null");
                        return;
                    }
                    FlightTicket ticket = (FlightTicket) iCardBean.getCardInfoSerializable();
                    boolean alreadySendObriVikNotification = FlightObriVikManager.getInstance().isObriVikNotificationSent(ticket.ticketId, "flight_arrival_station_obrivik_notification", false);
                    if (alreadySendObriVikNotification) {
                        JoviLog.debug("FlightModule--FlightDataManager", "has send handleSendObriVikReachAirportRemind,not send again");
                        return;
                    }
                    clearObriVikNotice(ticketId);
                    getTicketController(FlightDataManager.this).doWhenReachStartAirport(ticket);
                } catch (Exception e) {
                    JoviLog.errorWithThrowable("FlightModule--FlightDataManager", "handleSendObriVikReachAirportRemind,Exception:", e);
                }
            }
        });
    }

    /**
     * On the work Handler. With "lv" support the arrived-destination notice is cancelled.
     * Otherwise the baggage notice is cancelled only when the sent check, called with true,
     * returned false. The arrival lock card is cancelled in every case.
     */
    public void cancelLockCardAfterArrival(final int ticketId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean deleteObriVikBaggageSendResult = FlightObriVikManager.getInstance().isObriVikNotificationSent(ticketId, "flight_baggage_obrivik_notification", true);
                JoviLog.debug("FlightModule--FlightDataManager", "cancelLockCardAfterArrival,ticketId = " + ticketId + ",deleteObriVikBaggageSendResult = " + deleteObriVikBaggageSendResult);
                if (VersionSupportUtils.isSupport(getFlightContext(FlightDataManager.this), "lv")) {
                    cancelObriVikNotification(ticketId, "flight_arrived_dest_notication", "cancelLockCardAfterArrival");
                } else if (!deleteObriVikBaggageSendResult) {
                    cancelObriVikNotification(ticketId, "flight_baggage_obrivik_notification", "cancelLockCardAfterArrival");
                }
                cardNotifier.cancelLockCardAfterArrival(ticketId);
            }
        });
    }


    /**
     * Cancels the after-arrival lock card on the calling thread, without the notice checks that
     * cancelLockCardAfterArrival makes.
     */
    public final void cancelTelleLor(int ticketId) {
        cardNotifier.cancelLockCardAfterArrival(ticketId);
    }

    /**
     * After the cancel, the next ticket to notify is chosen again.
     */
    public void cancelTelleLorAndResetNext(int ticketId) {
        cancelTelleLor(ticketId);
        setNextNeedNotifiedTicket();
    }

    /**
     * Shows the arrival lock card, then triggers the end airport scene for the card's id.
     */
    public void updateLockCard(@NonNull ICardBean iCardBean) {
        cardNotifier.showLockCardWhenArrival(iCardBean);
        updateCardRemindState(iCardBean.getCardId());
    }


    /**
     * On the work Handler, handles check-in overdue for this ticket, then re-arms the check-in
     * overdue reminder under trigger "next".
     */
    public void nextCardStep(final int ticketId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getTicketController(FlightDataManager.this).doWhenFlightCheckInOverdue(ticketId);
                getTicketController(FlightDataManager.this).setFlightCheckInOverdueRemind("next");
            }

        });
    }

    /**
     * Triggers the start airport scene. sendObriVikReachAirportRemind calls this before the
     * reach-airport step.
     */
    public void clearObriVikNotice(int ticketId) {
        sceneNotifier.triggerStartAirport(ticketId);
    }

    /**
     * Triggers the twelve-hours scene. updateRemindState calls this after the start remind.
     */
    public void clearCardRemind(int ticketId) {
        sceneNotifier.triggerTwelveHours(ticketId);
    }

    /**
     * The flag is kept in memory; nothing here writes "flight_select". Selecting reloads cards
     * through the CPU pool, which then posts initFlightCards to the work Handler. Deselecting
     * hides cards and drops the calendar observer.
     */
    public void setFlightSelected(boolean isSelected) {
        JoviLog.debug("FlightModule--FlightDataManager", "====doFlightSelectStateChange==isSelected=" + isSelected);
        isFlightSelected = isSelected;
        if (isSelected) {
            SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
                @Override
                public void run() {
                    updateExpiredRemindTime();
                    initFlightCards("select_change");
                }
            });

        } else {
            FlightUiPresenter flightUiPresenter = getPresenter();
            flightUiPresenter.dismissCards();
            if (stateMonitor != null) {
                stateMonitor.unregisterCalendarObserver();
            }
        }
    }

    /**
     * For source "hb" the ObriVik notice is resent for every card. Otherwise it is resent only for
     * tickets whose policy type changed. The new type is written into the card's ticket first. The
     * card refresh request is posted to the handler, so it runs after this loop ends.
     */
    public void updateObriVikForNewUi(final String source) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                JoviLog.debug("FlightModule--FlightDataManager", "updateObriVikWhenSupoortNewUi  : " + source);
                List<ICardBean> flightCardBeans = FlightUtils.getFlightCardBeans();
                if (flightCardBeans == null || flightCardBeans.size() <= 0) {
                    return;
                }
                for (ICardBean bean : flightCardBeans) {
                    FlightTicket ticket = (FlightTicket) bean.getCardInfoSerializable();
                    if (TextUtils.equals(source, "hb")) {
                        FlightDataManager.getTicketController(FlightDataManager.this).sendObriVikWhenCreateNewCard(ticket);
                    } else {
                        String policyTypeOld = ticket.getPolicyType();
                        String policyTypeNew = TravelTicketHelper.getFlightPolicyType(getFlightContext(FlightDataManager.this), ticket);
                        JoviLog.debug("FlightModule--FlightDataManager", "updateObriVikWhenSupoortNewUi PolicyType is different : " + !TextUtils.equals(policyTypeOld, policyTypeNew) + ",policyType=" + policyTypeNew);
                        if (!TextUtils.equals(policyTypeOld, policyTypeNew)) {
                            //强制同步hiboard super x状态
                            ticket.setPolicyType(policyTypeNew);
                            // This request is posted behind the running loop, so it runs only
                            // after every policy change in this pass is written.
                            FlightDataManager.getInstance().requestUpdateCardInfo("hb");
                            FlightDataManager.getTicketController(FlightDataManager.this).sendObriVikWhenCreateNewCard(ticket);
                        }
                    }
                }
            }
        });
    }

    public final void updateTicketState(FlightTicket ticket, String triggerScene) {
        ticketController.setSendObriVikStartRemind(ticket, triggerScene);
    }

    public final void updateCardRemind(final FlightTicket ticket, String triggerScene) {
        cardNotifier.tryTriggerStartNotification(ticket, triggerScene);
    }

    public void updateSceneState(int ticketId) {
        sceneNotifier.triggerCheckInOverdue(ticketId);
    }

    public void updateCardRemindState(int ticketId) {
        sceneNotifier.triggerEndAirport(ticketId);
    }

    /**
     * Passes the four strings through to the card-removed handler in the same order.
     */
    public void updateSubscription(String first, String second, String third, String fourth) {
        sceneController.doWhenFlightCardRemoved(first, second, third, fourth);
    }

    public void handleSceneInfo(FlightSceneInfo searchInfo, String triggerScene) {
        sceneController.checkAndSubscribeFlight(searchInfo, triggerScene);
    }

    public void handleSceneSource(String triggerScene) {
        sceneController.checkIsNeedSubscribe(triggerScene);
    }

    public void handlePushSubCode(String subCode) {
        sceneController.updateFlightDataForPush(subCode);
    }

    /**
     * The subscribe logic takes the new status first and the old one second.
     */
    public void updateFlightStatus(PhoneRegister oldStatus, PhoneRegister newStatus) {
        sceneController.updateSubscribeRecords(newStatus, oldStatus);
    }

    /**
     * Empty input returns before anything is posted. On the work Handler the message must parse as
     * a JSON array. Only its first object is read, and only type 3 with a "data" object passes
     * "subCode" on. For example, [{"type":3,"data":{"subCode":"X"}}] passes "X". Bad JSON is
     * logged and dropped.
     */
    public void handlePushMsg(final String pushMsg) {
        if (TextUtils.isEmpty(pushMsg)) {
            JoviLog.info("FlightModule--FlightDataManager", "getPushMsg is null return. ");
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(pushMsg);
                } catch (JSONException e) {
                    JoviLog.errorWithThrowable("FlightModule--FlightDataManager", "handlePushMsg JSONException:", e);
                    jsonArray = null;
                }
                if (jsonArray != null && jsonArray.length() > 0) {
                    JSONObject jsonObject = jsonArray.optJSONObject(0);
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    if (jsonData == null) {
                        JoviLog.info("FlightModule--FlightDataManager", "getPushMsg, jsonData is null return.");
                        return;
                    }
                    int type = jsonObject.optInt("type");
                    JoviLog.debug("FlightModule--FlightDataManager", "type: " + type);
                    if (type == 3) {
                        String subCode = jsonData.optString("subCode");
                        handlePushSubCode(subCode);
                    }
                }
            }
        });
    }

    public void updateSceneInfo(String triggerScene, FlightSceneInfo searchInfo) {
        cardUpdater.updateFlightChangeInfo(triggerScene, searchInfo);
    }

    /**
     * Returns the map app state, as a byte, from the state logic.
     */
    public byte getFlightState() {
        return flightStateProvider.getMapAppState();
    }

    /**
     * Device time plus timeOffset. For example, a device time of 10,000 with an offset of -2,000
     * gives 8,000.
     */
    public long getCorrectedTime() {
        return System.currentTimeMillis() + timeOffset;
    }

    /**
     * Returns the same Handler as getWorkHandler and the static getHandler.
     */
    public Handler getFlightHandler() {
        return handler;
    }

    public void sendObriVikCheckInRemind(@NonNull FlightTicket ticket) {
        ticketController.sendObriVikCheckInRemind(ticket);
    }

    public void sendObriVikBoardingRemind(@NonNull FlightTicket ticket) {
        ticketController.sendObriVikBoardingRemind(ticket);
    }

    public void sendObriVikTakeOffRemind(Context context, @NonNull FlightTicket ticket) {
        ticketController.sendObriVikTakeOffRemind(context, ticket);
    }

    public void sendObriVikArriveRemind(Context context, @NonNull FlightTicket ticket) {
        ticketController.sendObriVikArriveRemind(context, ticket);
    }

    public void sendObriVikBaggageRemind(@NonNull FlightTicket ticket) {
        ticketController.sendObriVikBaggageRemind(ticket);
    }

    public void sendObriVikGateChangeRemind(@NonNull FlightTicket ticket) {
        ticketController.sendObriVikGateChangeRemind(ticket);
    }

    public void sendObriVikStatusRemind(@NonNull FlightTicket ticket, String triggerScene) {
        ticketController.handleFlightStatusChangeObriVikNotification(ticket, triggerScene);
    }

    public void sendObriVikTravelRemind(@NonNull FlightTicket ticket) {
        ticketController.sendObriVikTravelRemind(ticket);
    }

    public void refreshObriVikNotification(FlightTicket ticket) {
        ticketController.refreshObriVikNotification(ticket);
    }

    /**
     * Each location update runs the arrival check with trigger "twenty_minute".
     */
    public void handleLocationChange(Location location) {
        ticketController.checkArrivalAsync(location, "twenty_minute");
    }

    // Pushed flight changes, each handed to the ticket's super reminder and small card.
    public void handleTicketDelay(@NonNull FlightTicket ticket, String notificationType) {
        ticketController.handlePushTimeChangeObriVikNotification(ticket, notificationType);
    }

    /**
     * Routed to the start boarding notice.
     */
    public void handleTicketBoard(Context context, @NonNull FlightTicket ticket) {
        ticketController.handlePushStartBoardingObriVikNotification(context, ticket);
    }

    /**
     * Routed to the end boarding notice.
     */
    public void handleTicketCheckIn(Context context, @NonNull FlightTicket ticket) {
        ticketController.handlePushEndBoardingObriVikNotification(context, ticket);
    }

    /**
     * Routed to the terminal change notice.
     */
    public void handleTicketTake(@NonNull FlightTicket ticket) {
        ticketController.handlePushTerminalChangeObriVikNotification(ticket);
    }

    /**
     * Routed to the boarding gate change notice.
     */
    public void handleTicketCancel(@NonNull FlightTicket ticket) {
        ticketController.handlePushBoardingGateOrChangeObriVikNotification(ticket);
    }

    /**
     * Routed to the baggage notice.
     */
    public void handleTicketRefund(@NonNull FlightTicket ticket) {
        ticketController.handlePushBaggageObriVikNotification(ticket);
    }

    /**
     * Routed to the take-off notice.
     */
    public void handleTicketBag(@NonNull FlightTicket ticket) {
        ticketController.handlePushTakeOffObriVikNotification(ticket);
    }

    // An arrived flight gets its baggage reminder.
    public void handleTicketDone(@NonNull FlightTicket ticket) {
        ticketController.handleTriggerBaggageObriVikNotification(ticket);
    }

    // After arrival the card shows the baggage lock screen card.
    public void handleCardRemove(@NonNull ICardBean cardBean) {
        cardNotifier.showLockCardWhenArrival(cardBean);
    }

    // At departure the lock screen card is cancelled.
    public void cancelSceneRemind(int ticketId) {
        cardNotifier.cancelLockCardWhenDepart(ticketId);
    }

    /**
     * isRealDelete only marks the row deleted. Otherwise an expired ticket, with its remove time
     * at or before corrected now (0 included), is marked if it is a refund or cancel type and
     * removed if it is any other type. A ticket that has not expired is re-read from the table
     * first.
     */
    public void deleteTicket(boolean isRealDelete, @NonNull final FlightTicket ticket) {
        JoviLog.debug("FlightModule--FlightDataManager", "TravelTicketFilter: deleteTicket, ticketId = " + ticket.ticketId + ",manual = " + isRealDelete);
        if (isRealDelete) {
            String where = "_id=" + ticket.ticketId;
            ContentValues cv = new ContentValues();
            cv.put("deleted", 1);
            FlightTicketDao.updateTicketInfo(where, cv);
        } else {
            if (ticket.removeCardTime <= System.currentTimeMillis() + timeOffset) {//过期处理逻辑
                // 过期逻辑：operateType为1或3的订单设置deleted字段，其余直接删除
                if (ticket.operateType == 1 || ticket.operateType == 3) {
                    JoviLog.debug("FlightModule--FlightDataManager", "TravelTicketFilter: deleteTicket, overdue,operateType = " + ticket.operateType);
                    String where = "_id=" + ticket.ticketId;
                    ContentValues cv = new ContentValues();
                    cv.put("deleted", 1);
                    FlightTicketDao.updateTicketInfo(where, cv);
                } else {
                    JoviLog.debug("FlightModule--FlightDataManager", "TravelTicketFilter: deleteTicket, overdue");
                    FlightTicketDao.deleteTicketById(String.valueOf(ticket.ticketId));
                }
            } else {
                // 非过期删除
                FlightTicket traticket = FlightTicketDao.queryTicketById(ticket.ticketId);
                // Here the stored row's operate type decides, not the passed ticket's. A missing
                // row, or one already marked, is left alone.
                if (traticket != null && !traticket.deleted) {
                    if (traticket.operateType == 1) {
                        JoviLog.debug("FlightModule--FlightDataManager", "TravelTicketFilter: deleteTicket, set deleted field when refund ticket removed");
                        String where = "_id=" + ticket.ticketId;
                        ContentValues cv = new ContentValues();
                        cv.put("deleted", 1);
                        FlightTicketDao.updateTicketInfo(where, cv);
                    } else {
                        JoviLog.debug("FlightModule--FlightDataManager", "TravelTicketFilter: deleteTicket, no deleted field");
                        FlightTicketDao.deleteTicketById(String.valueOf(ticket.ticketId));
                    }
                } else {
                    JoviLog.debug("FlightModule--FlightDataManager", "TravelTicketFilter: deleteTicket, already exist deleted field");
                }
            }
        }
    }

    /**
     * Passes the arguments on in the same order. requestUpdateAllCardInfo calls this with its
     * source first.
     */
    public void updateAllCardInfoBySource(String triggerScene, String source) {
        cardUpdater.updatePullFlightData(triggerScene, source);
    }

    /**
     * Forwards all six arguments unchanged to the dock click logic.
     */
    public void scheduleTicketAlarm(FlightTicket ticket, String scheduleTrigger, String notifyTrigger, boolean shouldSendNotification, String alarmTrigger, String alarmSource) {
        pollingController.handleClickFlightDetails(ticket, scheduleTrigger, notifyTrigger, shouldSendNotification, alarmTrigger, alarmSource);
    }

    /**
     * A refunded or cancelled ticket loses all its alarms, and the next ticket to notify is chosen
     * again. Any other ticket gets its state, card, remind and alarms refreshed. The eve-of-flight
     * 19:00 alarm is added only when Norsabex is not bound.
     */
    public void setTicketAlarm(@NonNull final FlightTicket ticket, String triggerScene) {
        final boolean isRefundOrCancel = FlightUtils.isCancelledOrRefund(ticket);
        JoviLog.debug("FlightModule--FlightDataManager", "setTicketAlarm,id = " + ticket.ticketId + ",isTicketRefundOrCancel = " + isRefundOrCancel + ",source = " + triggerScene);
        // Cancels the depart, check-in overdue, ObriVik start, reach-airport, start notification,
        // eve-of-flight, after-arrival and arrival alarms. The calls are split between the
        // scheduler and the shared alarm manager.
        if (isRefundOrCancel) {
            alarmScheduler.cancelFlightDepartRemind(triggerScene, ticket.ticketId);
            FlightAlarmManager.getInstance().cancelFlightCheckInOverdueAlarm(triggerScene, ticket.ticketId);
            FlightAlarmManager.getInstance().cancelObriVikStartNotificationAlarm(triggerScene, ticket.ticketId);
            FlightAlarmManager.getInstance().cancelObriVikReachAirportNotificationAlarm(triggerScene, ticket.ticketId);
            alarmScheduler.cancelStartNotificationAlarm(triggerScene, ticket.ticketId);
            alarmScheduler.cancelFlightStartYesterday19GuideAlarm(triggerScene, ticket.ticketId);
            alarmScheduler.cancelFlightAlarmAfterArrival(triggerScene, ticket.ticketId);
            alarmScheduler.cancelArrivalAlarm(triggerScene, ticket.ticketId);

            // The cancelled ticket no longer counts, so the next one to notify is picked again.
            setNextNeedNotifiedTicket();
        } else {
            updateTicketState(ticket, triggerScene);
            updateFlightCardAsync(ticket, triggerScene);
            updateCardRemind(ticket, triggerScene);
            alarmScheduler.setFlightDepartRemind(ticket, triggerScene);
            // The arrival alarm is set from the trigger alone, without this ticket.
            alarmScheduler.setArrivalAlarm(triggerScene);
            if (!NorsabexSdk.isNorsabexBind()) {
                alarmScheduler.setFlightStartYesterday19AuthRemind(ticket, triggerScene);
            }
        }
    }

    /**
     * Sets the eve-of-flight alarm without the Norsabex bind check that setTicketAlarm applies.
     */
    public void setYesterday19ClockAlarm(FlightTicket ticket, String triggerScene) {
        JoviLog.debug("FlightModule--FlightDataManager", "setYesterday19ClockAlarm source is:" + triggerScene);
        alarmScheduler.setFlightStartYesterday19AuthRemind(ticket, triggerScene);
    }

    /**
     * Loads tickets of types 0, 2 and 4 without a deleted filter and resends each as an existing
     * card. The update request and ObriVik restore run even when there are no tickets.
     */
    public void initFlightCards(final String triggerScene) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<FlightTicket> tickets = FlightTicketDao.queryTickets("ticket_type IN (0, 2, 4) ");
                JoviLog.debug("FlightModule--FlightDataManager", "initFlightCards source：" + triggerScene + " tickets.size =" + tickets.size());
                if (tickets.size() > 0) {
                    updateExpiredRemindTime();
                    updateFlightCardsBySource(triggerScene);
                    for (int i = 0; i < tickets.size(); i++) {
                        FlightTicket ticket = tickets.get(i);
                        if (ticket != null) {
                            sendFlightCardInfo(ticket, ticket.ticketId, false, "1_flight_sendAirCraftCardInfo");
                        }
                    }
                    TravelTicketHelper.sendTripInfoReadBroadcast(true);
                }
                requestUpdateAllCardInfo("pre", "process_start");
                FlightObriVikManager.getInstance().restoreObriVikDataOnRestart();
            }
        });
    }

    /**
     * Returns early only when the status code and the status text are both empty. A delay, matched
     * by code "YW" or the localized delay text, is sent once per new start time. A cancel, matched
     * by code "QX" or the localized cancel text, is sent on every call. Both can fire in one call.
     */
    public void checkFlightStatusForPull(long newStartTime, long oldStartTime, FlightTicket ticket) {
        if (TextUtils.isEmpty(ticket.flightStatusCode) && TextUtils.isEmpty(ticket.flightStatus)) {
            JoviLog.debug("FlightModule--FlightDataManager", "checkFlightStatusForPull,flightStatusCode and flightStatus is empty,return");
            return;
        }
        JoviLog.debug("FlightModule--FlightDataManager", "checkFlightStatusForPull,id = " + ticket.ticketId + ",newStartTime = " + TimeUtils.formatDateOfMillis(newStartTime) + ",oldStartTime = " + TimeUtils.formatDateOfMillis(oldStartTime)
                + ",flightStatusCode = " + ticket.flightStatusCode + ",flightStatus = " + ticket.flightStatus);
        if (TextUtils.equals("YW", ticket.flightStatusCode)
                || context.getString(R.string.net_flight_status_delay).equals(ticket.flightStatus)) {//延误
            // The dedupe key uses newStartTime, so a further delay with a different time sends
            // again.
            boolean delaySend = canSendNotify(newStartTime, ticket, "TRAVEL_DELAY");
            JoviLog.debug("FlightModule--FlightDataManager", "checkFlightStatusForPull,canSendNotifyForDelay = " + delaySend);
            if (delaySend) {
                sendObriVikNotification(ticket, "flight_delay_obrivik_notification");
            }
        }
        if (TextUtils.equals("QX", ticket.flightStatusCode)
                || context.getString(R.string.net_flight_status_cancel).equals(ticket.flightStatus)) {//取消
            sendObriVikNotification(ticket, "flight_cancel_obrivik_notification");
        }
    }

    /**
     * Returns false and cancels that tag's notices when the pushed time is before corrected now.
     * Otherwise the first call for a key stores "1" and returns true, and later calls return
     * false. The key joins flight number, pushed time, id and source with no separator: "AB123",
     * 5000, 7 and "TRAVEL_DELAY" give "AB12350007TRAVEL_DELAY". Without preferences it returns
     * true on every call.
     */
    public boolean canSendNotify(final long currentTimeMills, FlightTicket ticket, String source) {
        long currentTimeMillis = System.currentTimeMillis() + timeOffset;
        String key = ticket.flightNumber + currentTimeMills + ticket.ticketId + source;
        JoviLog.debug("FlightModule--FlightDataManager", "isCanSendNotify id = " + ticket.ticketId + ",pushStartTime = "
                + currentTimeMills + ",currentTimeMillis = " + currentTimeMillis + ",key = " + key);
        if (currentTimeMillis > currentTimeMills) {
            JoviLog.debug("FlightModule--FlightDataManager", "isCanSendNotify pushStartTime < currentTimeMills,return false");
            cancelNotificationByTag(source, ticket.ticketId);
            return false;
        }

        if (preferences != null) {
            String preKey = preferences.getString(key, "");
            if (!TextUtils.isEmpty(preKey)) {
                JoviLog.debug("FlightModule--FlightDataManager", "isCanSendNotify id = " + ticket.ticketId + ",key = " + key + " has sent,return false");
                return false;
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, "1");
            editor.apply();
        }
        JoviLog.debug("FlightModule--FlightDataManager", "isCanSendNotify id = " + ticket.ticketId + ",notify = true");
        return true;
    }

    /**
     * The card list is read on the calling thread; with no cards, nothing is queued. The IO task
     * updates each card under triggerScene, then re-arms the check-in overdue and arrival alarms
     * under source.
     */
    public final void startUpdateCardInfoThread(final String source, final String triggerScene) {
        JoviLog.debug("FlightModule--FlightDataManager", "startUpdateCardInfoThread,source = " + source);
        final List<ICardBean> cards = FlightUtils.getFlightCardBeans();
        if (cards == null || cards.size() <= 0) {
            JoviLog.debug("FlightModule--FlightDataManager", "startUpdateCardInfoThread, notifications is null");
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                updateManAddCardInfo(cards, triggerScene);
                updateFlightCardsBySource(source);
            }
        };
        SdkServiceRegistry.getService(IThread.class).postIoTask(runnable);
    }

    /**
     * Written only by requestUpdateAllCardInfo on the work Handler. lastRequestTime moves only
     * when an update thread is started.
     */
    public long lastRequestTime = 0;
    public long requestTime = 0;
    /**
     * Two minutes, or 120,000 ms, as the minimum gap between started card updates.
     */
    public static final Long MIN_UPDATE_INTERVAL = 2 * 60 * 1000l;

    /**
     * Each live card is updated and reported. A card whose ticket is null or marked deleted is
     * skipped with a log.
     */
    public void updateManAddCardInfo(@NonNull List<ICardBean> iCardBeans, String source) {
        JoviLog.info("FlightModule--FlightDataManager", "updateManAddCardInfo triggerScene:" + source);
        for (ICardBean iCardBean : iCardBeans) {
            FlightTicket ticket = (FlightTicket) iCardBean.getCardInfoSerializable();
            if (ticket != null && !ticket.deleted) {
                cardUpdater.updateFlightCardInfoAndReport(iCardBean, source);
            } else {
                JoviLog.debug("FlightModule--FlightDataManager", "updateManAddCardInfo ticket is null");
            }
        }
    }
}
