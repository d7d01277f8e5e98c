/*
 * Keeps an in-memory history of past event cards (film, train, flight, hotel, and cards from
 * HistoryCardsManager), ordered by start time, plus the subset whose type is currently enabled for
 * display. On construction, and again about 800 ms after calendar events change, a recovery task
 * on a private handler thread deletes expired rows from the history tables, rebuilds every card
 * from them, sorts the list and sends a local broadcast. New cards are put at the front, and FILM
 * and HOTEL cards are also written back as rows; cleared cards are removed from both lists and
 * deleted by start time and card id. Readers call getShowedHistoryCards, which drops cards older
 * than the 30-day retention window and marks the last visible card. Both lists are shared between
 * the handler thread and callers and are guarded by lock, while database writes and deletes run on
 * the handler thread.
 */
package app.card;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.HistoryCardsManager;
import com.vivo.assistant.controller.notification.ScheduleAINotification;
import com.vivo.assistant.controller.notification.TravelFlightCardInfo;
import com.vivo.assistant.controller.notification.TravelBrasaVikInfo;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.controller.notification.model.FilmHistoryCardInfo;
import com.vivo.assistant.controller.notification.model.HotelCardInfo;
import com.vivo.assistant.services.scene.sport.config.ISportConfig;
import com.vivo.assistant.vbs.beans.scene.film.FilmDetailInfo;
import com.vivo.assistant.vbs.beans.scene.flight.TravelTicket;

import app.transit.CardTypeFlags;
import app.transit.AppUtils;

import app.log3.JoviLog;
import app.log3.TimeUtils;

import app.service2.SdkServiceRegistry;
import app.meeting3.MeetingChangeType;
import app.schedulehistory.HistoryTable;
import app.schedulehistory.ScheduleHistoryDao;
import app.schedulehistory.FilmHistoryTable;
import app.schedulehistory.FlightHistoryTable;
import app.schedulehistory.HotelHistoryTable;
import app.schedulehistory.BrasaVikProvider;
import calendar.ScheduleCardInfo;
import config.ConfigRegistry;
import sync.model.LabelRecord;
import sync.model.FlightHistoryItem;
import sync.model.HotelHistoryItem;
import sync.model.BaseSyncRecord;
import sync.model.ExtendedLabelRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import card.ScheduleManager;

/**
 * Used as a process-wide singleton through getInstance; calling the public constructor directly
 * builds another instance with its own handler thread and calendar observer.
 */
public class ScheduleHistoryManager {

    public static final String TAG = "ScheduleHistoryManager";

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly built instance.
     */
    private volatile static ScheduleHistoryManager instance;

    /**
     * Supplies the cards returned by loadScheduleCards during each recovery pass.
     */
    private HistoryCardsManager notificationCardProvider;
    /**
     * Full history of every card that was kept, whether or not its type is visible; it is guarded
     * by lock and rebuilt by each recovery pass.
     */
    private final ArrayList<AINotification> cards = new ArrayList();

    /**
     * The visible subset of cards, in the same order. It is rebuilt by sortAndFilterCards,
     * updateCardVisibility and clearOvertimeHistoryCards, and it is returned directly to readers.
     */
    private final ArrayList<AINotification> shownCards = new ArrayList();

    private ContentResolver contentResolver;

    private Context context;

    /**
     * Guards cards and shownCards. Java monitors are reentrant, so helpers such as containsCard
     * and markLastCard can lock again while a caller already holds it.
     */
    final Object lock = new Object();

    /**
     * Sorts by getStartTimeMillis, not by the sort time given to the builder. For example, hotel
     * cards are placed by their start time, not by checkInTime.
     */
    private Comparator<AINotification> startTimeComparator = new Comparator<AINotification>() {
        @Override
        public int compare(AINotification lhs, AINotification rhs) {
            // If either side is null, the pair compares as equal, so nulls stay where the stable
            // sort finds them.
            if (lhs != null && rhs != null) {
                return Long.compare(lhs.getStartTimeMillis(), rhs.getStartTimeMillis()); // 由小到大排序
            }
            return 0;
        }
    };

    /**
     * Every Runnable in this class is posted to this handler, so recovery, the debounced broadcast
     * and database writes and deletes all run one at a time on a single thread.
     */
    private Handler handler;

    /**
     * 30 days in milliseconds: 30*24*3600 = 2,592,000 fits in an int, and multiplying by 1000L
     * widens the result to long, giving 2,592,000,000. With an int 1000 the product would overflow
     * past 2,147,483,647.
     */
    private long retentionMillis = 30 * 24 * 3600 * 1000L;

    /**
     * Set only after a successful registration, so a failed attempt leaves it false.
     */
    private boolean observerRegistered = false;

    /**
     * Double-checked locking means only the first calls take the class lock, and then only while
     * instance is still null.
     */
    public static ScheduleHistoryManager getInstance() {
        if (instance == null) {
            synchronized (ScheduleHistoryManager.class) {
                if (instance == null) {
                    instance = new ScheduleHistoryManager();
                }
            }
        }
        return instance;
    }

    /**
     * Order matters here: the handler must exist before the observer that delivers on it. The
     * recovery post comes last, after notificationCardProvider is assigned, because the recovery
     * task reads it.
     */
    public ScheduleHistoryManager() {
        context = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
        contentResolver = context.getContentResolver();
        // The looper comes from a handler thread made by the SDK service registry, so none of this
        // class's background work runs on the main thread.
        HandlerThread handlerThread = ((IHandlerThread) SdkServiceRegistry.getService(IHandlerThread.class)).generateBusinessHandlerThread("com.vivo.assistant.schedulehistory", "scheduleHistoryHandler");
        handler = new Handler(handlerThread.getLooper());
        // The observer is given the history handler, so onChange runs on the same thread as
        // recovery.
        mContentObserver = new CalendarDataObserver(handler);
        registerCalendarDataObserver();

        // Assigned before startRecovery so that loadScheduleCards has a provider when the posted
        // task runs.
        notificationCardProvider = new HistoryCardsManager(context);
        startRecovery();
    }

    /**
     * True only from the moment recoveryRunnable starts until its follow-up task finishes. A
     * recovery that is posted but not yet running leaves it false.
     */
    private volatile boolean recovering;

    /**
     * While a pass is running, further requests return at once and are not queued. Before that, a
     * repeat request replaces the pending post, so several quick calls lead to one pass.
     */
    private void startRecovery() {
        if (recovering) {
            return;
        }
        JoviLog.d(TAG, "recoveryHistories");
        // Removing first keeps at most one recoveryRunnable in the queue.
        handler.removeCallbacks(recoveryRunnable);
        handler.post(recoveryRunnable);
    }

    /**
     * Does the slow database and provider reads before taking lock, then holds lock only to clear
     * cards and append the five loaded groups. Readers therefore see either the old list or the
     * complete new one.
     */
    private Runnable recoveryRunnable = new Runnable() {
        @Override
        public void run() {
            recovering = true;
            JoviLog.d(TAG, "runnable: start recovery");
            ArrayList<AINotification> filmCards;
            ArrayList<AINotification> trainCards;
            ArrayList<AINotification> flightCards;
            ArrayList<AINotification> hotelCards;
            ArrayList<AINotification> scheduleCards;
            // If any load throws, the Throwable is logged and cards is left as it was, because the
            // swap under lock has not started yet.
            try {
                //删除过期记录
                deleteOvertimeRecords();

                // 影票历史卡片
                filmCards = loadFilmCards();

                // 火车票历史卡片
                trainCards = loadTravelTrainCards();

                // 机票历史卡片
                flightCards = loadTravelFlightCards();

                // 酒店历史卡片
                hotelCards = loadHotelCards();

                // 日程历史卡片
                scheduleCards = loadScheduleCards();

                // Groups are appended in the fixed order film, train, flight, hotel, schedule. The
                // stable sort in the follow-up keeps that order among cards with equal start
                // times.
                synchronized (lock) {
                    JoviLog.d(TAG, "begin,clear");
                    cards.clear();
                    addLoadedCards(filmCards);
                    addLoadedCards(trainCards);
                    addLoadedCards(flightCards);
                    addLoadedCards(hotelCards);
                    addLoadedCards(scheduleCards);
                    JoviLog.d(TAG, "end,addAll");
                }
            } catch (Throwable throwable) {
                JoviLog.e(TAG, "Error: " + throwable);
            }

            // Posted outside the try, so the sort, the broadcast and the reset of recovering
            // happen even when loading failed. Because it is queued behind any tasks already
            // waiting, recovering stays true until they have run.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    sortAndFilterCards();
                    sendUpdateBroadcast();
                    recovering = false;
                }
            });
        }
    };

    /**
     * Posted with a delay by scheduleRefreshDelayed and reruns the same recovery pass, unless one
     * is already running.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshHistory();
        }
    };
    private void refreshHistory() {
        if (recovering) {
            return;
        }
        JoviLog.d(TAG, "refreshHistoryScheduleData");
        handler.removeCallbacks(recoveryRunnable);
        handler.post(recoveryRunnable);
    }
    /**
     * Debounces refreshes: each call cancels the pending one and restarts the 800 ms wait. For
     * example, calendar changes at 0, 300 and 600 ms lead to a single refresh at about 1400 ms.
     */
    public void scheduleRefreshDelayed() {
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 800);
    }
    private Runnable updateBroadcastRunnable = new Runnable() {
        @Override
        public void run() {
            sendUpdateBroadcast();
        }
    };

    /**
     * 启动时添加已加载的卡片到历史列表
     */
    private void addLoadedCards(ArrayList<AINotification> cards) {
        // Adds to the instance field this.cards, not to the parameter with the same name; null or
        // empty groups are skipped. Callers hold lock.
        if (!AppUtils.isCollectionEmpty(cards)) {
            this.cards.addAll(cards);
        }
    }

    /**
     * 获取电影相关的卡片
     */
    private ArrayList<AINotification> loadFilmCards() {

        // Each map entry is one group of stored ticket rows and produces at most one card.
        HashMap<String, ArrayList<BaseSyncRecord>> querys = ScheduleHistoryDao.queryHistory(new FilmHistoryTable());
        ArrayList<AINotification> cards = new ArrayList<AINotification>();
        // An entry with no LabelRecord rows produces no card, because card stays null.
        for (Map.Entry<String, ArrayList<BaseSyncRecord>> entry : querys.entrySet()) {
            ArrayList<BaseSyncRecord> itemList = entry.getValue();
            FilmHistoryCardInfo filmHistoryCardInfo = new FilmHistoryCardInfo();
            AINotification card = null;
            // Every LabelRecord adds its ticket details to the shared FilmHistoryCardInfo, while
            // only the first one supplies the card's title, times, id and time zone. For example,
            // three rows become one card listing three tickets.
            for (int i = 0; i < itemList.size(); i++) {
                BaseSyncRecord baseSyncRecord = itemList.get(i);
                if (baseSyncRecord instanceof LabelRecord) {
                    FilmDetailInfo.TicketInfo item = new FilmDetailInfo.TicketInfo();
                    item.ticket = ((LabelRecord) baseSyncRecord).ticket;
                    item.hall = ((LabelRecord) baseSyncRecord).hall;
                    item.seats = ((LabelRecord) baseSyncRecord).seats;
                    item.verificationCode = ((LabelRecord) baseSyncRecord).verificationCode;
                    item.orderNumber = ((LabelRecord) baseSyncRecord).orderNumber;
                    filmHistoryCardInfo.addItem(item);
                    // Built lazily on the first LabelRecord, so records of other types placed
                    // before it do not block the card.
                    if (card == null) {
                        card = new ScheduleAINotification.ScheduleAINotificationBuilder().withTypeKey("FILM").withSceneType(2).withIcon(2130838980).withType(baseSyncRecord.type).withContentTitle(baseSyncRecord.contentTitle).withTimeRange(baseSyncRecord.startTime, baseSyncRecord.endTime, baseSyncRecord.description).withContentText(baseSyncRecord.contentText).withContentInfo(baseSyncRecord.contentInfo).withExpandedCardInfo(filmHistoryCardInfo).withCardCode("fm").withSortTime(baseSyncRecord.startTime).build();
                        card.setTimeZoneId(TimeUtils.getShanghaiTimeZone().getID());
                        card.setId(baseSyncRecord.cardId);
                    }
                }
            }
            // Visibility comes from the film flag at load time. clearOvertimeHistoryCards applies
            // it again on each read.
            if (card != null) {
                card.getCardBaseInfo().visible = CardTypeFlags.filmSelect;
                cards.add(card);
            }
        }
        return cards;
    }

    private ArrayList<AINotification> loadHotelCards() {

        // Only the first row of each entry is used, and it must be a HotelHistoryItem, or the
        // entry is skipped.
        HashMap<String, ArrayList<BaseSyncRecord>> querys = ScheduleHistoryDao.queryHistory(new HotelHistoryTable());
        ArrayList<AINotification> cards = new ArrayList<AINotification>();
        for (Map.Entry<String, ArrayList<BaseSyncRecord>> entry : querys.entrySet()) {
            ArrayList<BaseSyncRecord> itemList = entry.getValue();
            if (itemList.size() > 0 && (itemList.get(0) instanceof HotelHistoryItem)) {
                BaseSyncRecord item = itemList.get(0);
                HotelHistoryItem hotelHistoryItem = (HotelHistoryItem) item;
                HotelCardInfo hotelCardInfo = new HotelCardInfo();
                hotelCardInfo.checkInTime = hotelHistoryItem.checkInTime;
                hotelCardInfo.checkOutTime = hotelHistoryItem.checkOutTime;
                hotelCardInfo.hotelName = hotelHistoryItem.hotelName;
                hotelCardInfo.hotelAddress = hotelHistoryItem.hotelAddress;
                hotelCardInfo.roomType = hotelHistoryItem.roomType;
                hotelCardInfo.roomCount = hotelHistoryItem.roomCount;
                hotelCardInfo.phoneNumber = hotelHistoryItem.phoneNumber;
                hotelCardInfo.orderNumber = hotelHistoryItem.orderNumber;
                // Unlike the film card, the sort time here is checkInTime instead of the record's
                // startTime.
                AINotification card = new ScheduleAINotification.ScheduleAINotificationBuilder().withTypeKey("HOTEL").withSceneType(2).withIcon(2130839017).withType(item.type).withContentTitle(item.contentTitle).withTimeRange(item.startTime, item.endTime, item.description).withContentText(item.contentText).withContentInfo(item.contentInfo).withExpandedCardInfo(hotelCardInfo).withCardCode("ht").withSortTime(hotelCardInfo.checkInTime).build();
                card.setId(item.cardId);
                card.getCardBaseInfo().visible = CardTypeFlags.hotelSelect;
                card.setTimeZoneId(TimeUtils.getShanghaiTimeZone().getID());
                cards.add(card);
            }
        }
        return cards;
    }

    /**
     * 历史火车卡片
     */
    private ArrayList<AINotification> loadTravelTrainCards() {

        // Each entry yields one card from its first row, which must be an ExtendedLabelRecord.
        // Unlike film and hotel cards, no time zone or sort time is set.
        HashMap<String, ArrayList<BaseSyncRecord>> querys = ScheduleHistoryDao.queryHistory(new BrasaVikProvider());
        ArrayList<AINotification> cards = new ArrayList<AINotification>();
        for (Map.Entry<String, ArrayList<BaseSyncRecord>> entry : querys.entrySet()) {
            ArrayList<BaseSyncRecord> itemList = entry.getValue();
            if (itemList.size() > 0 && (itemList.get(0) instanceof ExtendedLabelRecord)) {
                BaseSyncRecord item = itemList.get(0);
                TravelBrasaVikInfo cardInfo = new TravelBrasaVikInfo();
                ExtendedLabelRecord itemExtend = (ExtendedLabelRecord) item;
                cardInfo.mDepartureStation = itemExtend.departureStation;
                cardInfo.mDestination = itemExtend.destination;
                cardInfo.mPassenger = itemExtend.passenger;
                cardInfo.mSeat = itemExtend.seat;
                cardInfo.mDataSources = itemExtend.dataSources;
                cardInfo.mTripNumber = itemExtend.tripNumber;
                JoviLog.d(TAG, "recoveryTravelTrainHistory,cardInfo = " + cardInfo.toString());
                // The builder receives the stored state as well, which film and hotel cards do
                // not.
                AINotification card = new ScheduleAINotification.ScheduleAINotificationBuilder().withTypeKey("TRAIN").withSceneType(2).withIcon(2130838690).withType(item.type).withContentTitle(item.contentTitle).withTimeRange(item.startTime, item.endTime, item.description).withContentText(item.contentText).withContentInfo(item.contentInfo).withState(item.state).withExpandedCardInfo(cardInfo).withCardCode("tr").build();

                // The card also carries a TravelTicket with the stored card id, trip number, times
                // and the departure and destination stations as cities.
                TravelTicket info = new TravelTicket();
                info.ticketId = item.cardId;
                info.ticketType = 3;
                ExtendedLabelRecord extendedLabelRecord = (ExtendedLabelRecord) item;
                info.tripNumber = extendedLabelRecord.tripNumber;
                info.startTime = item.startTime;
                info.endTime = item.endTime;
                info.startCity = extendedLabelRecord.departureStation;
                info.endCity = extendedLabelRecord.destination;
                card.updateTravelTicket(info);
                card.setId(item.cardId);
                card.getCardBaseInfo().visible = CardTypeFlags.trainSelect;
                cards.add(card);
            }
        }

        return cards;
    }

    /**
     * Rebuilds flight cards in the same way as onFlightHistoryCardAdd builds a live one, but from
     * the first stored FlightHistoryItem of each entry.
     */
    private ArrayList<AINotification> loadTravelFlightCards() {

        HashMap<String, ArrayList<BaseSyncRecord>> querys = ScheduleHistoryDao.queryHistory(new FlightHistoryTable());
        ArrayList<AINotification> cards = new ArrayList<AINotification>();
        for (Map.Entry<String, ArrayList<BaseSyncRecord>> entry : querys.entrySet()) {
            ArrayList<BaseSyncRecord> itemList = entry.getValue();
            // Entries that are empty, or whose first row is not a FlightHistoryItem, are skipped.
            if (itemList.size() > 0 && (itemList.get(0) instanceof FlightHistoryItem)) {
                BaseSyncRecord item = itemList.get(0);
                TravelFlightCardInfo cardInfo = new TravelFlightCardInfo();
                FlightHistoryItem flightHistoryItem = (FlightHistoryItem) item;
                cardInfo.mDepartureTime = flightHistoryItem.departureTime;
                cardInfo.mInvalidDepartureTime = flightHistoryItem.invalidDepartureTime;
                cardInfo.mStartCity = flightHistoryItem.startCity;
                cardInfo.mDepartureAirport = flightHistoryItem.departureAirport;
                cardInfo.mArrivalTime = flightHistoryItem.arrivalTime;
                cardInfo.mInvalidArrivalTime = flightHistoryItem.invalidArrivalTime;
                cardInfo.mEndCity = flightHistoryItem.endCity;
                cardInfo.mArrivalAirport = flightHistoryItem.arrivalAirport;
                cardInfo.mCheckInCounter = flightHistoryItem.checkInCounter;
                cardInfo.mBoardingGate = flightHistoryItem.boardingGate;
                cardInfo.mBaggage = flightHistoryItem.baggage;
                cardInfo.mInvalidBoardingGate = flightHistoryItem.invalidBoardingGate;
                cardInfo.mAirlineCompany = flightHistoryItem.airlineCompany;
                cardInfo.mDataSources = flightHistoryItem.dataSources;
                cardInfo.mEndTime = flightHistoryItem.endTime;
                JoviLog.d(TAG, "recoveryTravelFlightHistory,cardInfo = " + cardInfo.toString());
                // Uses the same icon resource as train cards and, like them, passes the stored
                // state to the builder.
                AINotification card = new ScheduleAINotification.ScheduleAINotificationBuilder().withTypeKey("FLIGHT").withSceneType(2).withIcon(2130838690).withType(item.type).withContentTitle(item.contentTitle).withTimeRange(item.startTime, item.endTime, item.description).withContentText(item.contentText).withContentInfo(item.contentInfo).withState(item.state).withExpandedCardInfo(cardInfo).withCardCode("fl").build();
                TravelTicket info = new TravelTicket();
                FlightHistoryItem itemFlight = (FlightHistoryItem) item;
                info.tripNumber = itemFlight.tripNumber;
                info.startCity = itemFlight.startCity;
                info.endCity = itemFlight.endCity;
                info.airlineCompany = itemFlight.airlineCompany;
                info.startCity_time_zone = itemFlight.startCityTimeZone;
                info.startTime = item.startTime;
                info.endTime = item.endTime;
                info.ticketId = item.cardId;
                JoviLog.d(TAG, "recoveryTravelFlightHistory info.id: " + item.cardId + ",arrivaltime" + itemFlight.arrivalTime);
                card.updateTravelTicket(info);
                card.setId(item.cardId);
                card.getCardBaseInfo().visible = CardTypeFlags.flightSelect;
                cards.add(card);
            }
        }

        return cards;
    }

    /**
     * Descendant notification is on, so a change to any event below
     * CalendarContract.Events.CONTENT_URI reaches the observer.
     */
    private void registerCalendarDataObserver() {
        JoviLog.d(TAG, "registerCalendarDataObserver");
        if (observerRegistered) {
            return;
        }
        try {
            contentResolver.registerContentObserver(CalendarContract.Events.CONTENT_URI, true, mContentObserver);
            observerRegistered = true;
        } catch (Exception e) {
            // A failure is logged and swallowed. The manager still loads and serves history, but
            // calendar edits then trigger no refresh.
            JoviLog.w(TAG, "registerCalendarDataObserver error:", e);
        }
    }

    /**
     * Builds a flight card from a live item, adds it to the front of both lists and schedules a
     * broadcast. It writes no row here, and the card keeps its front position until the next sort.
     */
    public void onFlightHistoryCardAdd(@NonNull FlightHistoryItem item) {
        TravelFlightCardInfo cardInfo = new TravelFlightCardInfo();
        cardInfo.mDepartureTime = item.departureTime;
        cardInfo.mInvalidDepartureTime = item.invalidDepartureTime;
        cardInfo.mStartCity = item.startCity;
        cardInfo.mDepartureAirport = item.departureAirport;
        cardInfo.mArrivalTime = item.arrivalTime;
        cardInfo.mInvalidArrivalTime = item.invalidArrivalTime;
        cardInfo.mEndCity = item.endCity;
        cardInfo.mArrivalAirport = item.arrivalAirport;
        cardInfo.mCheckInCounter = item.checkInCounter;
        cardInfo.mBoardingGate = item.boardingGate;
        cardInfo.mBaggage = item.baggage;
        cardInfo.mInvalidBoardingGate = item.invalidBoardingGate;
        cardInfo.mAirlineCompany = item.airlineCompany;
        cardInfo.mDataSources = item.dataSources;
        cardInfo.mEndTime = item.endTime;
        JoviLog.d(TAG, "onFlightHistoryCardAdd,cardInfo = " + cardInfo.toString());
        // The same builder chain as loadTravelFlightCards, so live and reloaded flight cards have
        // matching fields and keys.
        AINotification notification = new ScheduleAINotification.ScheduleAINotificationBuilder()
                .withTypeKey("FLIGHT")
                .withSceneType(2)
                .withIcon(2130838690)
                .withType(item.type)
                .withContentTitle(item.contentTitle)
                .withTimeRange(item.startTime, item.endTime, item.description)
                .withContentText(item.contentText)
                .withContentInfo(item.contentInfo)
                .withState(item.state)
                .withExpandedCardInfo(cardInfo)
                .withCardCode("fl")
                .build();
        TravelTicket info = new TravelTicket();
        info.tripNumber = item.tripNumber;
        info.startCity = item.startCity;
        info.endCity = item.endCity;
        info.airlineCompany = item.airlineCompany;
        info.startCity_time_zone = item.startCityTimeZone;
        info.startTime = item.startTime;
        info.endTime = item.endTime;
        info.ticketId = item.cardId;
        JoviLog.d(TAG, "info.endTime: " + item.endTime + ",arrivalTime" + item.arrivalTime);
        notification.updateTravelTicket(info);
        notification.setId(item.cardId);
        notification.getCardBaseInfo().visible = CardTypeFlags.flightSelect;
        // Reset, duplicate check and insertion happen under a single lock, so two threads cannot
        // both add a card with the same key.
        synchronized (lock) {
            resetCardFlags(notification);
            JoviLog.i(TAG, "HistoryCardData: onFlightHistoryCardAdd: key= " + notification.getKey());
            if (shouldKeepCard(notification)) {
                // Index 0 puts the newest card first; the start-time order is only restored by the
                // next recovery pass.
                cards.add(0, notification);
                if (notification.getCardBaseInfo().visible) {
                    shownCards.add(0, notification);
                }
            }
        }
        // Cancel and repost with 100 ms, so a burst of additions or clears sends one broadcast.
        handler.removeCallbacks(updateBroadcastRunnable);
        handler.postDelayed(updateBroadcastRunnable, 100);
    }

    /**
     * typeKey must be non-null. Every card whose type key equals it is switched to isAgreed, and
     * shownCards is rebuilt in list order. No broadcast is sent, and the flags are set again from
     * CardTypeFlags on the next getShowedHistoryCards.
     */
    public void updateCardVisibility(CharSequence typeKey, boolean isAgreed) {
        synchronized (lock) {
            shownCards.clear();
            for (AINotification aiNotification : cards) {
                if (typeKey.equals(aiNotification.getTypeKey())) {
                    aiNotification.getCardBaseInfo().visible = isAgreed;
                }
                if (aiNotification.getCardBaseInfo().visible) {
                    shownCards.add(aiNotification);
                }
            }
        }
    }

    /**
     * 用于接收日程的历史卡片更新通知
     */
    public void onScheduleHistoryCardAdded(AINotification notification) {
        // A null notification is logged and ignored; otherwise the flow matches
        // onFlightHistoryCardAdd, with a database write added.
        if (notification == null) {
            JoviLog.i(TAG, "HistoryCardData: onScheduleHistoryCardAdded: notification is null");
            return;
        }
        JoviLog.d(TAG, "notification title: " + notification.getContentTitle());
        synchronized (lock) {
            resetCardFlags(notification);
            JoviLog.i(TAG, "HistoryCardData: onScheduleHistoryCardAdded: key= " + notification.getKey());

            // Duplicates by key and unsupported type keys are dropped before anything is stored or
            // shown.
            if (shouldKeepCard(notification)) {
                cards.add(0, notification);
                // Only queues the write. The row is inserted later on the handler thread, and
                // writeToDb skips types other than FILM and HOTEL.
                writeToDb(notification);
                if (notification.getCardBaseInfo().visible) {
                    shownCards.add(0, notification);
                }
            }
        }

        // Same 100 ms debounce as the other mutators.
        handler.removeCallbacks(updateBroadcastRunnable);
        handler.postDelayed(updateBroadcastRunnable, 100);
    }

    /**
     * Persists asynchronously on the handler thread. Any type key other than FILM or HOTEL falls
     * through the switch without writing.
     */
    private void writeToDb(final AINotification mAINotification) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                JoviLog.d(TAG, "writeToDb: start write. key= " + mAINotification.getKey());
                switch (mAINotification.getTypeKey()) {
                    case "FILM":
                        writeFilmHistory(mAINotification);
                        break;
                    case "HOTEL":
                        writeHotelHistory(mAINotification);
                        break;
                }
            }
        });
    }

    /**
     * Writes one row per ticket, and each row repeats the card's id, type, title, times and texts.
     * loadFilmCards rebuilds one card with all its tickets from such a group. Cards whose expanded
     * info is not FilmHistoryCardInfo write nothing.
     */
    private void writeFilmHistory(AINotification mAINotification) {
        ExpandedCardInfo expandedCardInfo = mAINotification.getExpandedCardInfo();
        if (expandedCardInfo instanceof FilmHistoryCardInfo) {
            FilmHistoryCardInfo filmHistoryCardInfo = (FilmHistoryCardInfo) expandedCardInfo;
            // An empty ticket list writes no rows, so the card will not reappear after the next
            // recovery.
            for (int i = 0; i < filmHistoryCardInfo.mItemsInfo.size(); i++) {
                HistoryTable mHistoryTable = new FilmHistoryTable();
                LabelRecord item = new LabelRecord();
                item.cardId = mAINotification.getId();
                item.type = mAINotification.getType().toString();
                item.contentTitle = mAINotification.getContentTitle();
                item.startTime = mAINotification.getStartTimeMillis();
                item.invalidStartTime = mAINotification.getInvalidStartTime();
                item.endTime = mAINotification.getEndTimeMillis();
                item.invalidEndTime = mAINotification.getInvalidEndTime();
                item.description = mAINotification.getDescription();
                item.contentText = mAINotification.getContentText();
                item.contentInfo = mAINotification.getContentInfo();
                FilmDetailInfo.TicketInfo ticketInfo = (FilmDetailInfo.TicketInfo)filmHistoryCardInfo.mItemsInfo.get(i);
                item.ticket = ticketInfo.ticket;
                item.hall = ticketInfo.hall;
                item.seats = ticketInfo.seats;
                item.verificationCode = ticketInfo.verificationCode;
                item.orderNumber = ticketInfo.orderNumber;
                mHistoryTable.setItem(item);
                ScheduleHistoryDao.insertHistory(mHistoryTable);
            }
        }
    }

    /**
     * Writes exactly one row per hotel card, which loadHotelCards reads back from the first row of
     * each entry.
     */
    private void writeHotelHistory(AINotification mAINotification) {
        HistoryTable mHistoryTable = new HotelHistoryTable();
        HotelHistoryItem item = new HotelHistoryItem();
        item.cardId = mAINotification.getId();
        item.type = mAINotification.getType().toString();
        item.contentTitle = mAINotification.getContentTitle();
        item.startTime = mAINotification.getStartTimeMillis();
        item.invalidStartTime = mAINotification.getInvalidStartTime();
        item.endTime = mAINotification.getEndTimeMillis();
        item.invalidEndTime = mAINotification.getInvalidEndTime();
        item.description = mAINotification.getDescription();
        item.contentText = mAINotification.getContentText();
        item.contentInfo = mAINotification.getContentInfo();

        // Precondition: a HOTEL card must carry HotelCardInfo as its expanded info, because this
        // cast is not checked.
        HotelCardInfo hotelCardInfo = (HotelCardInfo) mAINotification.getExpandedCardInfo();
        item.checkInTime = hotelCardInfo.checkInTime;
        item.checkOutTime = hotelCardInfo.checkOutTime;
        item.hotelName = hotelCardInfo.hotelName;
        item.hotelAddress = hotelCardInfo.hotelAddress;
        item.roomType = hotelCardInfo.roomType;
        item.roomCount = hotelCardInfo.roomCount;
        item.phoneNumber = hotelCardInfo.phoneNumber;
        item.orderNumber = hotelCardInfo.orderNumber;
        mHistoryTable.setItem(item);
        ScheduleHistoryDao.insertHistory(mHistoryTable);
    }

    /**
     * Schedule cards come from HistoryCardsManager, not from the history tables, so
     * deleteOvertimeRecords and deleteFromDb never touch them.
     */
    private ArrayList<AINotification> loadScheduleCards() {
        return notificationCardProvider.getShowedHistoryCards();
    }

    /**
     * Clears the first and last markers and the change type that a card may carry from elsewhere.
     * markLastCard sets the last marker again when the list is read. Other notification types are
     * left unchanged.
     */
    private void resetCardFlags(AINotification card) {
        if (card instanceof ScheduleAINotification) {
            ScheduleAINotification scheduleAINotification = (ScheduleAINotification) card;
            scheduleAINotification.mFirstCard = false;
            scheduleAINotification.mLastCard = false;
            scheduleAINotification.getCardBaseInfo().changeType = MeetingChangeType.none;
        }
    }

    /**
     * Returns false for a key already in cards. Otherwise it returns true only for the FILM,
     * TRAIN, FLIGHT, HOTEL and MEETING type keys.
     */
    private boolean shouldKeepCard(AINotification cardToAdd) {
        // The check scans under lock, so cost grows with the size of the history list.
        if (containsCard(cardToAdd)) {
            JoviLog.d(TAG, "Already Added: " + cardToAdd.getKey());
            return false;
        }
        // The empty cases fall through, so the first four keys share MEETING's return true; any
        // other key is rejected.
        switch (cardToAdd.getTypeKey()) {
            case "FILM":
            case "TRAIN":
            case "FLIGHT":
            case "HOTEL":
                // 日程
            case "MEETING":
                return true;
            default:
                return false;
        }
    }

    /**
     * Walks the whole list and sets mLastCard only on the final element. Non-schedule cards are
     * skipped, so if the last element is not a ScheduleAINotification, no card is marked. For
     * example, with size 3, indices 0 and 1 get false and index 2 gets true.
     */
    void markLastCard(List<AINotification> filteredCards) {
        synchronized (lock) {
            if (!AppUtils.isCollectionEmpty(filteredCards)) {
                int size = filteredCards.size();
                for (int i = 0; i < size; i++) {
                    AINotification card = filteredCards.get(i);
                    if (card instanceof ScheduleAINotification) {
                        // Every earlier card is set to false explicitly, which clears a marker
                        // left on a card that was last before an insertion or removal.
                        if (i == size - 1) {
                            ((ScheduleAINotification) card).mLastCard = true;
                        } else {
                            ((ScheduleAINotification) card).mLastCard = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches by getKey equality alone, so two cards with different content but the same key count
     * as one.
     */
    private boolean containsCard(AINotification cardToAdd) {
        synchronized (lock) {
            for (AINotification card : cards) {
                if (cardToAdd.getKey().equals(card.getKey())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers in this process registered for this
     * action receive it.
     */
    private void sendUpdateBroadcast() {
        Intent updateIntent = new Intent("com.vivo.assistant.ACTION_UPDATE_SCHEDULE_HISTORY");
        // Limits delivery to this app's own package.
        updateIntent.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(updateIntent);
    }

    /**
     * 根据配置按type过滤卡片
     */
    private void applyVisibilityForType(AINotification card) {
        // Sets visibility from the current settings flags by type key. A null card is ignored, and
        // unlisted types keep whatever visibility they already had.
        if (card == null) return;
        // A switch on a String throws NullPointerException if getTypeKey returns null.
        switch (card.getTypeKey()) {
            case "EXPRESS":
                card.getCardBaseInfo().visible = CardTypeFlags.expressSelect;
                break;
            case "FLIGHT":
                card.getCardBaseInfo().visible = CardTypeFlags.flightSelect;
                break;
            case "TRAIN":
                card.getCardBaseInfo().visible = CardTypeFlags.trainSelect;
                break;
            case "HOTEL":
                card.getCardBaseInfo().visible = CardTypeFlags.hotelSelect;
                break;
            case "SPORT":
                ISportConfig config = (ISportConfig) ConfigRegistry.getDefaultConfig(context);
                card.getCardBaseInfo().visible = config.isCardShow();
                break;
            case "FILM":
                card.getCardBaseInfo().visible = CardTypeFlags.filmSelect;
                break;
            case "COMMUTE":
                card.getCardBaseInfo().visible = CardTypeFlags.workSelect;
                break;
            case "PARKING":
                card.getCardBaseInfo().visible = CardTypeFlags.parkingSelect;
                break;
            case "MEETING":
                card.getCardBaseInfo().visible = CardTypeFlags.meetingSelect;
                break;
            // A WEATHER card with id 1 is shown when either the flight or the train flag is set.
            // For example, flight off and train on gives visible. Any other weather id is always
            // visible.
            case "WEATHER":
                int id = card.getId();
                if (id == 1) {
                    card.getCardBaseInfo().visible = CardTypeFlags.flightSelect || CardTypeFlags.trainSelect;
                } else {
                    card.getCardBaseInfo().visible = true;
                }
                break;
            case "SCHEDULE":
                card.getCardBaseInfo().visible = CardTypeFlags.scheduleSelect;
                break;
        }
    }

    /**
     * 按开始时间排序卡片并更新可见列表
     */
    private void sortAndFilterCards() {
        // Collections.sort is stable, so cards with the same start time keep the order they had
        // before sorting.
        synchronized (lock) {
            // The sort works on cards, and shownCards is then rebuilt from it, so both share one
            // order.
            Collections.sort(cards, startTimeComparator);
            shownCards.clear();
            for (AINotification card : cards) {
                if (card.getCardBaseInfo().visible) {
                    shownCards.add(card);
                }
            }
            JoviLog.d(TAG, "sort: " + cards.size() + "=======" + shownCards.size());
        }
    }

    /**
     * Used only for the log line in deleteOvertimeRecords. Each call creates its own formatter, so
     * no SimpleDateFormat instance, which is not thread-safe, is shared.
     */
    private String formatTime(long timeInMillis) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return formatter.format(timeInMillis);
    }

    private CalendarDataObserver mContentObserver;

    /**
     * Any calendar event change leads to a debounced full recovery, not an incremental update.
     */
    private class CalendarDataObserver extends ContentObserver {
        /**
         * The handler passed in decides the thread onChange runs on; here it is the history
         * handler thread.
         */
        public CalendarDataObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            JoviLog.d(TAG, "CalendarDataObserver onChange");
            scheduleRefreshDelayed();
        }

        /**
         * Returning true means changes made through this app's own resolver also trigger a
         * refresh.
         */
        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }
    }

    /**
     * Called under lock from getShowedHistoryCards. It applies current visibility to every card,
     * drops cards past the retention window, and rebuilds shownCards from the cards that remain.
     */
    private void clearOvertimeHistoryCards() {
        synchronized (lock) {
            // For example, with the current time T, a card ending before T minus 2,592,000,000 ms
            // (30 days) is expired.
            long timeInterval = System.currentTimeMillis() - retentionMillis;
            JoviLog.d(TAG,"clearOvertimeHistoryCards");
            shownCards.clear();
            List<AINotification> overTimes = new ArrayList<>();
            // 清理历史记录列表
            for(AINotification card : cards){
                applyVisibilityForType(card);
                // The end time is used when it is positive, otherwise the start time. A card with
                // end time 0 that started 10 days ago is kept, while one that ended 31 days ago is
                // removed.
                long endTime=card.getEndTimeMillis()>0?card.getEndTimeMillis(): card.getStartTimeMillis() ;
                if (endTime < timeInterval) {
                    overTimes.add(card);
                }else{
                    if(card.getCardBaseInfo().visible){
                        shownCards.add(card);
                    }
                }
            }
            // Expired cards are collected first and removed in this second loop, because removing
            // from cards during the for-each would throw ConcurrentModificationException.
            for (AINotification card : overTimes) {
                JoviLog.d(TAG, "clearOvertimeHistoryCards: key= " + card.getKey() + ", startTime= " + card.getStartTimeMillis() + ", timeInterval= " + timeInterval);
                cards.remove(card);
                //db操作
                deleteFromDb(card);
            }
        }
    }

    /**
     * Runs at the start of each recovery pass. It deletes rows whose start_time is older than the
     * retention cutoff from the four history tables, so expired records are never loaded.
     */
    private void deleteOvertimeRecords(){
        long timeInterval = System.currentTimeMillis() - retentionMillis;
        // The cutoff is passed as a bound argument, not concatenated into the selection. Unlike
        // the in-memory check, it compares start_time, not end time.
        String selection = "start_time" + "<" + "?";
        String[] selectionArgs = {String.valueOf(timeInterval)};
        JoviLog.d(TAG, "clearOvertimeHistory: timeInterval= " +formatTime(timeInterval) );
        //电影票
        ScheduleHistoryDao.clearHistory(new FilmHistoryTable(), selection, selectionArgs);
        //火车票
        ScheduleHistoryDao.clearHistory(new BrasaVikProvider(), selection, selectionArgs);
        //机票
        ScheduleHistoryDao.clearHistory(new FlightHistoryTable(), selection, selectionArgs);
        //酒店
        ScheduleHistoryDao.clearHistory(new HotelHistoryTable(), selection, selectionArgs);
    }

    /**
     * Removes one card by key from both lists, queues its row deletion and schedules a broadcast.
     * A SCHEDULE card is first reported to ScheduleManager by its unique card id. A null card
     * returns before anything changes.
     */
    public void clearHistoryCard(AINotification card) {
        JoviLog.i(TAG, "HistoryCardData: clearHistoryCard");
        if (card == null) {
            return;
        }

        // Precondition: SCHEDULE cards carry ScheduleCardInfo or null as expanded info, because
        // the cast is unchecked.
        if ("SCHEDULE".equals(card.getTypeKey())) {
            ScheduleCardInfo cardInfo = (ScheduleCardInfo) card.getExpandedCardInfo();
            if (cardInfo != null) {
                ScheduleManager.getInstance().postSaveRemovedCard(cardInfo.uniqueCardId);
            }
        }

        // Both lists are updated under one lock, so a reader never sees the card in shownCards
        // after it has left cards.
        synchronized (lock) {
            removeCard(shownCards, card);
            removeCard(cards, card);
        }
        //db操作
        deleteFromDb(card);
        // The broadcast is scheduled even if no card with this key was present.
        handler.removeCallbacks(updateBroadcastRunnable);
        handler.postDelayed(updateBroadcastRunnable, 100);
    }

    /**
     * Removes only the first card whose key matches and then stops, relying on shouldKeepCard to
     * keep keys unique.
     */
    private void removeCard(List<AINotification> dstCards, AINotification newCard) {
        for (Iterator<AINotification> iterator = dstCards.iterator(); iterator.hasNext(); ) {
            AINotification existingCard = iterator.next();
            // TextUtils.equals treats two null keys as equal and does not throw on null.
            if (TextUtils.equals(existingCard.getKey(), newCard.getKey())) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Deletes on the handler thread by the pair of start_time and card_id, so only rows written
     * for that exact card instance match. Types with no history table, such as MEETING, delete
     * nothing.
     */
    private void deleteFromDb(final AINotification card) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                JoviLog.d(TAG, "clear history: key= " + card.getKey());
                if ("FILM".equals(card.getTypeKey())) {
                    // Both values are converted to strings and bound as selection arguments. For
                    // example, start time 1700000000000 and id 42 become "1700000000000" and "42".
                    String selection = "start_time" + "=?" + " AND " + "card_id" + "=?";
                    String[] selectionArgs = {String.valueOf(card.getStartTimeMillis()), String.valueOf(card.getId())};
                    ScheduleHistoryDao.clearHistory(new FilmHistoryTable(), selection, selectionArgs);
                } else if ("TRAIN".equals(card.getTypeKey())) {
                    String selection = "start_time" + "=?" + " AND " + "card_id" + "=?";
                    String[] selectionArgs = {String.valueOf(card.getStartTimeMillis()), String.valueOf(card.getId())};
                    ScheduleHistoryDao.clearHistory(new BrasaVikProvider(), selection, selectionArgs);
                } else if ("FLIGHT".equals(card.getTypeKey())) {
                    String selection = "start_time" + "=?" + " AND " + "card_id" + "=?";
                    String[] selectionArgs = {String.valueOf(card.getStartTimeMillis()), String.valueOf(card.getId())};
                    ScheduleHistoryDao.clearHistory(new FlightHistoryTable(), selection, selectionArgs);
                } else if ("HOTEL".equals(card.getTypeKey())) {
                    String selection = "start_time" + "=?" + " and " + "card_id" + "=?";
                    String[] selectionArgs = {String.valueOf(card.getStartTimeMillis()), String.valueOf(card.getId())};
                    ScheduleHistoryDao.clearHistory(new HotelHistoryTable(), selection, selectionArgs);
                }
            }
        });
    }

    /**
     * Clears the first history card matching the given type key and id.
     */
    public void clearCardByTypeAndId(String typeKey, int id) {
        // The match is found under the lock, and clearHistoryCard runs after the loop, so cards is
        // not modified while it is being iterated.
        AINotification target = null;
        synchronized (lock) {
            for (AINotification aiNotification : cards) {
                JoviLog.d(TAG, "typeKey : "+typeKey+"-----aiNotification.getTypeKey() : "+aiNotification.getTypeKey()+"----id : "+id+"----aiNotification.getId() : "+aiNotification.getId());
                if (TextUtils.equals(typeKey, aiNotification.getTypeKey()) && id == aiNotification.getId()) {
                    target = aiNotification;
                    break;
                }
            }
        }
        // When no card matches, nothing is removed and no broadcast is sent.
        if (target != null) {
            clearHistoryCard(target);
        }
    }

    /**
     * Each read prunes expired cards, reapplies visibility from the current flags and marks the
     * last shown card before returning.
     */
    public List<AINotification> getShowedHistoryCards() {
        synchronized (lock) {
            JoviLog.i(TAG, "getShowedScheduleHistoryCards:" + shownCards.size());
            // Runs with lock already held; the nested synchronized block inside it reenters the
            // same monitor.
            clearOvertimeHistoryCards();
            markLastCard(shownCards);
            // Returns the shared shownCards field itself, which later recovery passes, additions
            // and clears clear and refill in place.
            return shownCards;
        }
    }
}
