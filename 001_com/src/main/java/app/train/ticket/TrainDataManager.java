/*
 * Central manager for train ticket cards. It builds use cases in its constructor and looks each
 * one up by class through getUseCase. It reads the train switch from the default shared
 * preferences. Tickets from SMS, partner orders, manual entry and railway data are checked and
 * stored through TrainTicketDao, then shown or updated as cards through BrasaVikSendLogic, with
 * alarms and notifications scheduled or cancelled alongside. The list of cards on show comes from
 * CardManagerImpl and is filtered to those whose payload is a TrainTicket. Most asynchronous work
 * is posted to one business-thread handler, so it runs in posting order. Two synchronized
 * collections track which stored tickets lose their card to a partner order ticket or a railway
 * card.
 */
package app.train.ticket;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.train.business.logic.BrasaVikSendLogic;
import com.vivo.assistant.train.business.logic.TrainAlarmLogic;
import com.vivo.assistant.train.business.logic.TrainBaggageListLogic;
import com.vivo.assistant.train.business.logic.TrainDockButtonLogic;
import com.vivo.assistant.train.business.logic.TrainGateUpdateLogic;
import com.vivo.assistant.train.business.logic.TrainHeartBeatLogic;
import com.vivo.assistant.train.business.logic.TrainLockCardLogic;
import com.vivo.assistant.train.business.logic.TrainMapAppStateLogic;
import com.vivo.assistant.train.business.logic.TrainProtocolCreator;
import com.vivo.assistant.train.business.logic.TrainSmsLogic;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.assistant.vbs.beans.scene.train.protocol.RailwayBean;
import com.vivo.assistant.vbs.beans.scene.train.protocol.TrainProtocolBean;
import com.vivo.assistant.vbs.beans.sms.SceneInfoEntity;
import com.vivo.ui.ICardBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import app.log3.JoviLog;
import app.railway.controller.RailwayController;
import app.railway.widget.RailwayWidgetCard;
import app.railway3.RailwayBeanTransformer;
import app.service2.SdkServiceRegistry;
import app.train.TrainTicketFilter;
import app.usecase.UseCaseOwner;
import telvavia.CardManagerImpl;
import train.TrainTicketDao;
import train.TrainTicketHistoryDao;
import train.obrivik.TrainObriVikManager;

/**
 * Single owner of the train use cases and of the train switch state. Ticket and card work posted
 * through the handler runs in order on one business thread.
 */
public class TrainDataManager extends UseCaseOwner {
    private static final String TAG = "TrainModule--TrainDataManager";
    /**
     * Preference key of the train switch. It is read with a default of true in the constructor, in
     * onServiceStart and in the change listener, so a missing value counts as on.
     */
    private static final String KEY_TRAIN_SELECT = "train_select";
    /**
     * Set only by setTrainGuideCardDelete and never cleared in this class, so once written the
     * guide card stays hidden.
     */
    private static final String KEY_GUIDE_CARD_DELETED = "train_guide_card_deleted";
    /**
     * 86,400,000 ms. Used both as the 24-hour departure window and as the divisor that turns a
     * timestamp into a day number.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * Volatile so the double-checked locking in getInstance cannot hand another thread a reference
     * to a partly constructed object.
     */
    public static volatile TrainDataManager instance;

    /**
     * The train card switch. Read by the use cases before they set alarms or send cards.
     */
    public volatile boolean isTrainSelect;
    public final Context context;
    public final Handler handler;
    public final SharedPreferences preferences;
    /**
     * While true, isShowTrainGuideCardView returns false. It is written only through
     * setSydeToAuthorized.
     */
    public volatile boolean sydeToAuthorized;
    /**
     * Non-null exactly while registered. registerReceivers and unregisterReceivers use it as their
     * guard.
     */
    public BroadcastReceiver packageReceiver;
    /**
     * Kept in a field because SharedPreferences holds its change listeners only weakly; without
     * this reference the listener could be garbage collected and the switch would stop being
     * followed.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener switchObserver;
    /**
     * Ids of stored tickets that a partner order duplicates; their cards go once the partner card
     * has been sent.
     */
    public final Set<Integer> tcDuplicateTicketIds = Collections.synchronizedSet(new HashSet<>());
    /**
     * Train ticket ids whose card a railway card of the same trip replaced, by railway card id.
     */
    public final Map<String, Set<Integer>> railwayExistTickets = Collections.synchronizedMap(new HashMap<>());

    /**
     * Double-checked locking: the outer null check avoids taking the lock once the instance
     * exists, and the inner check stops two racing threads from each creating one.
     */
    public static TrainDataManager getInstance() {
        if (instance == null) {
            synchronized (TrainDataManager.class) {
                if (instance == null) {
                    instance = new TrainDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Order matters here: context must exist before preferences, and handler must exist before the
     * use cases that take it are registered.
     */
    public TrainDataManager() {
        context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        isTrainSelect = preferences.getBoolean(KEY_TRAIN_SELECT, true);
        // All handler.post calls in this class run on this one business looper, one at a time and
        // in posting order.
        handler = new Handler(SdkServiceRegistry.getService(IHandlerThread.class)
                .generateBusinessHandlerThread("com.vivo.assistant.train", "trainDataHandler").getLooper());
        // Registered once here and retrieved later by class. TrainSmsLogic and
        // TrainDockButtonLogic are not registered; they are called through static methods instead.
        registerUseCase(new TrainProtocolCreator());
        registerUseCase(new TrainAlarmLogic(handler));
        registerUseCase(new TrainGateUpdateLogic(handler));
        registerUseCase(new TrainLockCardLogic(handler));
        registerUseCase(new TrainHeartBeatLogic());
        registerUseCase(new TrainMapAppStateLogic(context));
        registerUseCase(new TrainBaggageListLogic(context));
        registerUseCase(new BrasaVikSendLogic(context));
    }

    public Handler getHandlerInstance() {
        return handler;
    }

    // ==================== 协议 ====================

    public String createHbJsonFromProtocol(@NonNull TrainProtocolBean protocolBean) {
        return getUseCase(TrainProtocolCreator.class).createHbProtocol(protocolBean);
    }

    public String createWatchProtocolString(@NonNull TrainProtocolBean protocolBean) {
        return getUseCase(TrainProtocolCreator.class).createWatchProtocol(protocolBean);
    }

    public String createWatchJsonFromProtocol(@NonNull TrainProtocolBean protocolBean) {
        // Same result as createWatchProtocolString, which it calls directly.
        return createWatchProtocolString(protocolBean);
    }

    // ==================== 卡片查询 ====================

    /**
     * The train ticket cards on show, each carrying its TrainTicket. Never null.
     */
    public ArrayList<ICardBean> getBrasaVikList() {
        ArrayList<ICardBean> result = new ArrayList<>();
        // Entries that are null, or whose payload is not a TrainTicket, are dropped. This is why
        // getTrainTickets and the loops below can cast the payload without checking.
        List<ICardBean> cards = CardManagerImpl.getInstance().getCards(1, 2, "TRAIN");
        if (cards != null) {
            for (ICardBean card : cards) {
                if (card != null && card.getCardInfoSerializable() instanceof TrainTicket) {
                    result.add(card);
                }
            }
        }
        return result;
    }

    public ArrayList<ICardBean> getCardBeans() {
        return getBrasaVikList();
    }

    /**
     * The tickets of the cards on show.
     */
    public ArrayList<TrainTicket> getTrainTickets() {
        ArrayList<TrainTicket> tickets = new ArrayList<>();
        for (ICardBean card : getBrasaVikList()) {
            // The cast cannot fail, because getBrasaVikList keeps only cards whose payload is a
            // TrainTicket.
            tickets.add((TrainTicket) card.getCardInfoSerializable());
        }
        return tickets;
    }

    public byte getTrainStatusCode() {
        return getUseCase(TrainMapAppStateLogic.class).getAppState();
    }

    // ==================== 卡片显示判断 ====================

    /**
     * True when another card on show (a different ticket id) is the same ticket.
     */
    public boolean checkBrasaVikShow(TrainTicket ticket) {
        if (ticket == null) {
            return false;
        }
        for (ICardBean card : getBrasaVikList()) {
            TrainTicket shown = (TrainTicket) card.getCardInfoSerializable();
            // A ticket's own card is skipped by id, so a ticket never counts as a duplicate of
            // itself. For example, ticket 7 compared with the shown card of ticket 7 is ignored,
            // while ticket 7 against a matching ticket 9 returns true.
            if (shown.ticketId != ticket.ticketId && TrainTicketFilter.isDupTicket(ticket, shown)) {
                JoviLog.debug(TAG, "checkBrasaVikShow,ticketId = " + ticket.ticketId + " duplicates shown ticketId = " + shown.ticketId);
                return true;
            }
        }
        return false;
    }

    /**
     * A new SMS ticket gets a card when the train switch is on, its card would not be removed
     * already, no stored copy was deleted by the user and no copy is on show.
     */
    public boolean isNeedShowBrasaVik(TrainTicket ticket) {
        if (ticket == null || !isTrainSelect) {
            return false;
        }
        // A ticket whose card removal time has already passed would be overdue at once, so no card
        // is created for it.
        if (TrainTicketHelper.getBrasaVikRemoveTime(ticket) <= System.currentTimeMillis()) {
            JoviLog.debug(TAG, "isNeedShowBrasaVik,ticket overdue,tripNumber = " + ticket.tripNumber);
            return false;
        }
        // Earlier stored copies of the same trip suppress the new card if the user deleted them,
        // or if the filter says the new ticket should cause a delete. This stops a deleted ticket
        // from reappearing when its SMS arrives again.
        List<TrainTicket> oldTickets = TrainTicketDao.getOldTicketListForTrip(ticket);
        if (oldTickets != null) {
            for (TrainTicket old : oldTickets) {
                if (TrainTicketFilter.isDupTicket(ticket, old)
                        && (old.deleted || TrainTicketFilter.shouldDeleteTicket(ticket, old))) {
                    JoviLog.debug(TAG, "isNeedShowBrasaVik,deleted before,oldTicketId = " + old.ticketId);
                    return false;
                }
            }
        }
        // Runs last: the ticket shows only if no other shown card already duplicates it.
        return !checkBrasaVikShow(ticket);
    }

    public boolean isShowManAddBrasaVik(TrainTicket ticket) {
        // Manual entries skip the history and duplicate checks of isNeedShowBrasaVik; only the
        // switch and the removal time count.
        return ticket != null && isTrainSelect
                && TrainTicketHelper.getBrasaVikRemoveTime(ticket) > System.currentTimeMillis();
    }

    public boolean existTicket(TrainTicket existTicket, TrainTicket tcTicket) {
        // The argument order is swapped when passed on: the partner ticket goes first to
        // isDupTicket.
        return existTicket != null && tcTicket != null && TrainTicketFilter.isDupTicket(tcTicket, existTicket);
    }

    public boolean isCrgecentObriVikShown(TrainTicket ticket) {
        TrainObriVikManager manager = TrainObriVikManager.getInstance();
        // Requires both the notification switch and the ticket's own validity.
        return ticket != null && manager.isTrainObriVikSwitchOn() && manager.isTicketValidForNotification(ticket);
    }

    // ==================== 卡片创建与更新 ====================

    /**
     * Routes a parsed SMS ticket by its operation: 0 purchase, 1 refund, 2 change.
     */
    public void checkAndCreateBrasaVik(TrainTicket ticket) {
        if (ticket == null) {
            return;
        }
        JoviLog.debug(TAG, "checkAndCreateBrasaVik,tripNumber = " + ticket.tripNumber + ",operateType = " + ticket.operateType);
        // Any other operateType is logged and dropped, with nothing stored.
        switch (ticket.operateType) {
            case 0:
                TrainSmsLogic.purchaseTicket(ticket);
                break;
            case 1:
                TrainSmsLogic.refundTicket(ticket);
                break;
            case 2:
                TrainSmsLogic.changeTicket(ticket);
                break;
            default:
                JoviLog.debug(TAG, "checkAndCreateBrasaVik,unknown operateType,ignored");
                break;
        }
    }

    public void processSms(final SceneInfoEntity sceneInfoEntity) {
        // Posted so that SMS parsing runs on the business thread, in order with the card tasks.
        handler.post(() -> TrainSmsLogic.processSms(sceneInfoEntity));
    }

    public boolean sendBrasaVikInfo(TrainTicket ticket, boolean isNew, String source) {
        // With the switch off, nothing is sent and false is returned; the source string is used
        // only for logging.
        if (!isTrainSelect) {
            JoviLog.debug(TAG, "sendBrasaVikInfo,isTrainSelect = false,source = " + source);
            return false;
        }
        return getUseCase(BrasaVikSendLogic.class).sendBrasaVikInfo(ticket, isNew, source);
    }

    /**
     * Stores the order tickets that pass the filter and sends a card for each that should show.
     */
    public void createTrainCardsAsync(final List<TrainTicket> tickets) {
        handler.post(() -> {
            for (TrainTicket ticket : TrainTicketFilter.filterList(tickets)) {
                if (isNeedShowBrasaVik(ticket)) {
                    // The row is inserted before the card is sent, so the card and the alarms
                    // carry the new database id. The long row id is narrowed to int.
                    ticket.ticketId = (int) TrainTicketDao.insertTrainTicket(ticket);
                    sendBrasaVikInfo(ticket, true, "1_train_createTrainCardsFromOrder");
                    scheduleTicketAlarms(ticket, "createTrainCardsAsync");
                }
            }
        });
    }

    public void saveManAddTrainTicketsInfo(TrainTicket ticket) {
        // Unlike the order path, this runs on the caller's thread and applies no show checks. The
        // row is inserted and the alarms are scheduled whatever sendBrasaVikInfo returns.
        ticket.ticketId = (int) TrainTicketDao.insertTrainTicket(ticket);
        JoviLog.debug(TAG, "saveManAddTrainTicketsInfo,ticketId = " + ticket.ticketId);
        sendBrasaVikInfo(ticket, true, "1_train_saveManAddTrainTicketsInfo");
        scheduleTicketAlarms(ticket, "saveManAddTrainTicketsInfo");
    }

    /**
     * Writes the ticket back to its row, or inserts it when it has none yet.
     */
    public void saveTicket(TrainTicket ticket) {
        // A positive id means the ticket already has a row. An id of 0 or below gets a new row,
        // and its id is written back into the ticket, so a second call updates that row instead of
        // inserting again.
        if (ticket.ticketId > 0) {
            ContentValues values = TrainTicketDao.toContentValues(ticket);
            TrainTicketDao.updateTicketInfo("_id = " + ticket.ticketId, values);
        } else {
            ticket.ticketId = (int) TrainTicketDao.insertTrainTicket(ticket);
        }
    }

    public void updateTicketCard(TrainTicket ticket) {
        sendBrasaVikInfo(ticket, false, "2_train_updateTicketCard");
    }

    public void updateBrasaVikInfoToHb(TrainTicket ticket) {
        sendBrasaVikInfo(ticket, false, "2_train_updateBrasaVikInfoToHb");
    }

    /**
     * The user picked the arrival station: the ticket is stored and its card rebuilt with the
     * stations of the new trip end.
     */
    public void updateBrasaVikArriveCityInfo(final TrainTicket ticket) {
        // Saved on the caller's thread first; only the card rebuild is posted to the business
        // thread.
        saveTicket(ticket);
        handler.post(() -> getUseCase(BrasaVikSendLogic.class).updateBrasaVikInfo(ticket, "2_train_updateBrasaVikInfo_end_station"));
    }

    /**
     * A partner order reports the ticket refunded: the card turns into a refund card.
     */
    public void updateRefundTicketCardFromOrder(TrainTicket ticket, String source) {
        // Forcing operateType to 1 makes saveTicket store the refund. It also lets
        // sendTicketRefundNotification pass its operateType == 1 check, so the notification is
        // sent.
        ticket.operateType = 1;
        saveTicket(ticket);
        sendBrasaVikInfo(ticket, false, source);
        sendTicketRefundNotification(ticket);
    }

    public void storeTcRemoveDuplicatesTickets(TrainTicket existTicket) {
        // Stored by id only; adding the same id twice leaves a single entry.
        tcDuplicateTicketIds.add(existTicket.ticketId);
    }

    /**
     * Once an order ticket has its card, the stored tickets it duplicates lose theirs.
     */
    public void updateTrainInfoSpOrder(TrainTicket orderTicket) {
        ArrayList<Integer> ids;
        // The set is copied under its own lock, because iterating a synchronized set needs manual
        // synchronization. The loop then removes from the set itself, not the copy, so removal
        // cannot disturb the iteration.
        synchronized (tcDuplicateTicketIds) {
            ids = new ArrayList<>(tcDuplicateTicketIds);
        }
        for (int id : ids) {
            TrainTicket duplicate = TrainTicketDao.queryTicketById(id);
            // Ids that do not match this order ticket stay in the set, so a later order ticket can
            // still claim them.
            if (duplicate != null && duplicate.ticketId != orderTicket.ticketId
                    && TrainTicketFilter.isDupTicket(orderTicket, duplicate)) {
                JoviLog.debug(TAG, "updateTrainInfoSpOrder,remove duplicate ticketId = " + id);
                // Removes the card and its alarms, then marks the row deleted, so
                // isNeedShowBrasaVik will not bring the ticket back.
                handleDeleteBrasaVik(duplicate, false);
                tcDuplicateTicketIds.remove(id);
            }
        }
    }

    private void scheduleTicketAlarms(TrainTicket ticket, String source) {
        // Departure, arrival and baggage alarms. deleteBrasaVikInfo cancels these and more.
        getUseCase(TrainAlarmLogic.class).setTrainDepartAlarm(ticket, source);
        getUseCase(TrainAlarmLogic.class).setTrainArrivalAlarm(ticket, source);
        getUseCase(TrainBaggageListLogic.class).setBaggageListNotificationAlarm(ticket, source);
    }

    // ==================== 卡片刷新 ====================

    public void requestUpdateAllCards(final String source) {
        // Each shown card is resent as an update (isNew false), with the caller's source appended
        // for logging.
        handler.post(() -> {
            for (TrainTicket ticket : getTrainTickets()) {
                sendBrasaVikInfo(ticket, false, "2_train_requestUpdateAllCards_" + source);
            }
        });
    }

    /**
     * Refreshes every card from the network train data (stations, times, gate).
     */
    public void requestUpdateAllBrasaVikInfo(final String source) {
        handler.post(() -> {
            for (TrainTicket ticket : getTrainTickets()) {
                // Calls the use case directly, so the isTrainSelect check in sendBrasaVikInfo does
                // not apply here.
                getUseCase(BrasaVikSendLogic.class).updateBrasaVikInfo(ticket, "2_train_requestUpdateAllBrasaVikInfo_" + source);
            }
        });
    }

    public void refreshCards() {
        requestUpdateAllCards("refreshCards");
    }

    public void refreshUi(String source) {
        requestUpdateAllCards(source);
    }

    /**
     * Cards whose ticket is overdue are moved to history and removed.
     */
    public void checkOverDueBrasaVik(int cardType) {
        // The cutoff time is taken when the request is made, not when the posted task runs. A
        // removeCardTime of 0 or below never counts as overdue.
        final long now = System.currentTimeMillis();
        handler.post(() -> {
            for (TrainTicket ticket : getTrainTickets()) {
                if (ticket.removeCardTime > 0 && ticket.removeCardTime <= now) {
                    JoviLog.debug(TAG, "checkOverDueBrasaVik,cardType = " + cardType + ",ticketId = " + ticket.ticketId);
                    // The ticket is copied to history before handleDeleteBrasaVik marks its row
                    // deleted.
                    TrainTicketHistoryDao.insertTicketHistory(ticket);
                    handleDeleteBrasaVik(ticket, false);
                }
            }
        });
    }

    /**
     * Sends a card for every stored, undeleted ticket that should show but has none.
     */
    public void checkNormalCardStatusAndSyncData() {
        // Checked on the caller's thread; with the switch off, no task is posted.
        if (!isTrainSelect) {
            return;
        }
        handler.post(() -> {
            // Ids of the cards already on show are collected first, so tickets that have a card
            // are not sent again.
            Set<Integer> shown = new HashSet<>();
            for (TrainTicket ticket : getTrainTickets()) {
                shown.add(ticket.ticketId);
            }
            long now = System.currentTimeMillis();
            // Only rows matching this ticket_type selection are considered.
            List<TrainTicket> stored = TrainTicketDao.queryTicketsBySelection("ticket_type IN (1, 3, 5)", true);
            for (TrainTicket ticket : stored) {
                // A ticket is restored only if it has no card and its removal time is still in the
                // future; its alarms are scheduled again too.
                if (!shown.contains(ticket.ticketId) && TrainTicketHelper.getBrasaVikRemoveTime(ticket) > now) {
                    sendBrasaVikInfo(ticket, false, "2_train_checkNormalCardStatusAndSyncData");
                    scheduleTicketAlarms(ticket, "checkNormalCardStatusAndSyncData");
                }
            }
        });
    }

    /**
     * After a refund only the cards of the listed tickets stay; the others are rebuilt from their
     * rows, or removed when the row is gone or deleted.
     */
    public void filterCardBeans(List<Integer> keepIds) {
        // Runs on the caller's thread. A null keepIds keeps nothing, so every shown card goes
        // through the row check.
        for (TrainTicket ticket : getTrainTickets()) {
            if (keepIds != null && keepIds.contains(ticket.ticketId)) {
                continue;
            }
            TrainTicket stored = TrainTicketDao.queryTicketById(ticket.ticketId);
            if (stored == null || stored.deleted) {
                // The card's own ticket is used for the delete, because the stored row may be
                // null.
                getUseCase(BrasaVikSendLogic.class).deleteBrasaVik(ticket, false);
            } else {
                // The card is rebuilt from the stored row rather than from its current payload.
                sendBrasaVikInfo(stored, false, "2_train_filterCardBeans");
            }
        }
    }

    // ==================== 卡片删除 ====================

    public void deleteBrasaVik(TrainTicket ticket, boolean isTrainSwitchOff) {
        getUseCase(BrasaVikSendLogic.class).deleteBrasaVik(ticket, isTrainSwitchOff);
    }

    /**
     * Removes the card and everything scheduled for it: alarms, gate updates, baggage list and
     * heart beat.
     */
    public void deleteBrasaVikInfo(TrainTicket ticket, boolean isTrainSwitchOff) {
        if (ticket == null) {
            return;
        }
        String source = "deleteBrasaVikInfo";
        // Each schedule is cancelled by ticket id; the heart beat takes the whole ticket. The card
        // itself is removed last.
        getUseCase(TrainAlarmLogic.class).cancelTrainDepartAlarm(ticket.ticketId, source);
        getUseCase(TrainAlarmLogic.class).cancelTrainArrivalAlarm(ticket.ticketId, source);
        getUseCase(TrainAlarmLogic.class).cancelBrasaVikRemoveAlarm(ticket.ticketId, source);
        getUseCase(TrainAlarmLogic.class).cancelTrainWaitAlarmIn24h(ticket.ticketId, source);
        getUseCase(TrainGateUpdateLogic.class).cancelAlarm(ticket.ticketId, source);
        getUseCase(TrainBaggageListLogic.class).cancelBaggageListTriggerAlarm(ticket.ticketId);
        getUseCase(TrainHeartBeatLogic.class).stopHeartBeatListener(ticket, source);
        deleteBrasaVik(ticket, isTrainSwitchOff);
    }

    /**
     * A real delete drops the row; otherwise it is only marked deleted, so the ticket is not shown
     * again when it arrives once more.
     */
    public void deleteTicket(boolean isRealDelete, TrainTicket ticket) {
        // A ticket without a positive id has no row, so there is nothing to delete.
        if (ticket == null || ticket.ticketId <= 0) {
            return;
        }
        if (isRealDelete) {
            TrainTicketDao.deleteTicketById(String.valueOf(ticket.ticketId));
        } else {
            ContentValues values = new ContentValues();
            // The soft-delete flag is what isNeedShowBrasaVik, filterCardBeans and
            // deleteOldTrainExist check to keep the ticket hidden.
            values.put("deleted", 1);
            TrainTicketDao.updateTicketInfo("_id = " + ticket.ticketId, values);
        }
    }

    public void handleDeleteBrasaVik(TrainTicket ticket, boolean isTrainSwitchOff) {
        // The card and its schedules go first, then the row is only marked deleted; this path
        // never removes the row.
        deleteBrasaVikInfo(ticket, isTrainSwitchOff);
        deleteTicket(false, ticket);
    }

    // ==================== 通知 ====================

    public void sendObriVikNotification(int ticketId, String fromSource, String deleteSource) {
        TrainObriVikManager.getInstance().deleteObriVikNotification(ticketId, fromSource, deleteSource);
    }

    public void sendTicketRefundNotification(TrainTicket ticket) {
        // Only refund-type tickets are passed on. notifyRefundTicket sends the same notification
        // without this type check.
        if (ticket != null && ticket.operateType == 1) {
            TrainObriVikManager.getInstance().handleTrainStatusChangeNotification(ticket, "train_refund_obrivik_notification");
        }
    }

    public void notifyRefundTicket(TrainTicket ticket) {
        if (ticket != null) {
            TrainObriVikManager.getInstance().handleTrainStatusChangeNotification(ticket, "train_refund_obrivik_notification");
        }
    }

    public void notifyChangeTicket(TrainTicket ticket) {
        if (ticket != null) {
            TrainObriVikManager.getInstance().handleTrainStatusChangeNotification(ticket, "train_change_obrivik_notification");
        }
    }

    public void notifyManualAddTicket(TrainTicket ticket) {
        if (ticket != null) {
            // Adding and updating a manual ticket both call sendObriVikWhenCreateNewCard.
            TrainObriVikManager.getInstance().sendObriVikWhenCreateNewCard(ticket);
        }
    }

    public void notifyManualUpdateTicket(TrainTicket ticket) {
        if (ticket != null) {
            TrainObriVikManager.getInstance().sendObriVikWhenCreateNewCard(ticket);
        }
    }

    /**
     * Forgets the notification flags of a removed ticket, so a new card starts afresh.
     */
    public void notifyUICancelNotification(TrainTicket ticket) {
        TrainObriVikManager.getInstance().deleteSuperXMMKV(ticket);
    }

    // ==================== 卡片点击 ====================

    public void handleBrasaVikAction(TrainTicket ticket, String pageName, int position) {
        // The card position is passed on as given; the SMS flow below passes -1.
        TrainDockButtonLogic.handleClickTrainDetails(ticket, pageName, position);
    }

    public void handleBrasaVikFromSmsFlow(TrainTicket ticket, String pageName) {
        TrainDockButtonLogic.handleClickTrainDetails(ticket, pageName, -1);
    }

    /**
     * Opens the railway account authorization, as the card's guide bar does.
     */
    public void handleBrasaVikBind(TrainTicket ticket, String pageName, boolean fromGuide) {
        // Any failure to start the activity, such as no matching activity, is logged rather than
        // thrown.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("assistant://company.example/guide?to=crgcentauthorization&from=brasavik&parm=open"));
            // FLAG_ACTIVITY_NEW_TASK is needed because context is the application context, not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Limits intent resolution to this app's own package.
            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
            JoviLog.error(TAG, "handleBrasaVikBind,page = " + pageName + ",error = " + e.getMessage());
        }
    }

    // ==================== 引导卡片 ====================

    public boolean isShowTrainGuideCardView() {
        // All three must hold: switch on, not authorized, and the guide card not dismissed by the
        // user.
        return isTrainSelect && !sydeToAuthorized && !preferences.getBoolean(KEY_GUIDE_CARD_DELETED, false);
    }

    public void showCrgecentGuideCardView() {
        if (isShowTrainGuideCardView()) {
            getUseCase(BrasaVikSendLogic.class).showCrgecentGuideCard();
        }
    }

    public void dismissCrgecentGuideCardView(boolean is12306) {
        getUseCase(BrasaVikSendLogic.class).dismissTrainGuideCard(is12306);
    }

    public void setTrainGuideCardDelete() {
        // apply() writes asynchronously; the in-memory value changes at once, so the next
        // isShowTrainGuideCardView already sees it.
        preferences.edit().putBoolean(KEY_GUIDE_CARD_DELETED, true).apply();
    }

    public void setSydeToAuthorized(boolean authorized) {
        // Both guide card variants, true and false, are dismissed on authorization; revoking
        // authorization shows nothing again here.
        sydeToAuthorized = authorized;
        if (authorized) {
            dismissCrgecentGuideCardView(true);
            dismissCrgecentGuideCardView(false);
        }
    }

    public void enableRailwayCards() {
        // Cards are restored before the guide card is offered.
        checkNormalCardStatusAndSyncData();
        showCrgecentGuideCardView();
    }

    // ==================== 铁路卡片 ====================

    public List<RailwayBean> getRailwayBeans() {
        List<RailwayBean> beans = new ArrayList<>();
        // Each railway record is converted, and records that convert to null are dropped.
        List<CrgecentTrainBean> trains = RailwayController.getInstance(context).queryAllDatas();
        if (trains != null) {
            for (CrgecentTrainBean train : trains) {
                RailwayBean bean = RailwayBeanTransformer.convertToRailwayBean(train);
                if (bean != null) {
                    beans.add(bean);
                }
            }
        }
        return beans;
    }

    /**
     * True when the railway trip with this card id departs within the next 24 hours.
     */
    public boolean is24RailwayBeans(String cardId) {
        // The first bean with a matching card id decides the result. For example, departure at now
        // + 2 h returns true, now + 25 h returns false, and any past departure returns false; an
        // unknown card id also returns false.
        long now = System.currentTimeMillis();
        for (RailwayBean bean : getRailwayBeans()) {
            if (TextUtils.equals(bean.cardId, cardId)) {
                return bean.departureTime > now && bean.departureTime - now <= DAY_MILLIS;
            }
        }
        return false;
    }

    /**
     * A train card for a trip the railway cards already show is removed, and remembered under the
     * railway card id.
     */
    public void checkTrainExistCardList(List<Map<String, RailwayWidgetCard>> list) {
        // A null list is ignored.
        if (list == null) {
            return;
        }
        List<RailwayBean> railwayBeans = getRailwayBeans();
        for (Map<String, RailwayWidgetCard> cards : list) {
            // Only the widget card stored under this key is checked in each map.
            RailwayWidgetCard widgetCard = cards.get("assistant_nor_dev");
            if (widgetCard == null) {
                continue;
            }
            for (RailwayBean bean : railwayBeans) {
                if (TextUtils.equals(bean.cardId, widgetCard.getCardId())) {
                    removeTrainCardsOfTrip(bean);
                }
            }
        }
    }

    private void removeTrainCardsOfTrip(RailwayBean bean) {
        for (TrainTicket ticket : getTrainTickets()) {
            // A ticket matches when its trip number equals the train number and both times fall on
            // the same calendar day in Shanghai time.
            if (TextUtils.equals(ticket.tripNumber, bean.trainNumber)
                    && sameShanghaiDay(ticket.startTime, bean.departureTime)) {
                JoviLog.debug(TAG, "checkTrainExistCardList,railway card " + bean.cardId + " replaces ticketId = " + ticket.ticketId);
                // The id is recorded before the card is removed. Only the card goes: the row and
                // its alarms stay, so deleteOldTrainExist can show the card again.
                Set<Integer> ids = railwayExistTickets.get(bean.cardId);
                if (ids == null) {
                    ids = new HashSet<>();
                    railwayExistTickets.put(bean.cardId, ids);
                }
                ids.add(ticket.ticketId);
                deleteBrasaVik(ticket, false);
            }
        }
    }

    private static boolean sameShanghaiDay(long first, long second) {
        // Adds the zone's raw offset to each timestamp and integer-divides by a day to get a local
        // day number. For example, 57,600,000 plus 28,800,000 gives day 1, while 3,600,000 plus
        // 28,800,000 gives day 0, so these two differ even though both fall on day 0 in UTC.
        long offset = TimeZone.getTimeZone("Asia/Shanghai").getRawOffset();
        return (first + offset) / DAY_MILLIS == (second + offset) / DAY_MILLIS;
    }

    /**
     * The railway card was deleted: the train cards it replaced are shown again.
     */
    public void deleteOldTrainExist(ICardBean railwayCard) {
        // Removing the entry reads it and clears it in one step, so a second delete of the same
        // railway card finds nothing.
        Set<Integer> ids = railwayExistTickets.remove(railwayCard.getString("railway_card_id"));
        if (ids == null) {
            return;
        }
        for (int id : ids) {
            TrainTicket ticket = TrainTicketDao.queryTicketById(id);
            // Tickets whose row is gone or marked deleted are not shown again. The send still goes
            // through the switch check.
            if (ticket != null && !ticket.deleted) {
                sendBrasaVikInfo(ticket, false, "2_train_deleteOldTrainExist");
            }
        }
    }

    // ==================== 生命周期 ====================

    public void onServiceStart() {
        // Re-read in case the preference changed while no listener was registered.
        isTrainSelect = preferences.getBoolean(KEY_TRAIN_SELECT, true);
        checkNormalCardStatusAndSyncData();
    }

    /**
     * Switching off removes every card (without a delete report); switching on brings the stored
     * tickets back.
     */
    public void onTrainSwitchChange(boolean isOpen) {
        // Set before either branch, so the cards sent or deleted afterwards see the new state.
        // Switching off calls deleteBrasaVikInfo, not handleDeleteBrasaVik, so the rows stay
        // unmarked and checkNormalCardStatusAndSyncData can restore them when the switch turns on.
        isTrainSelect = isOpen;
        if (isOpen) {
            enableRailwayCards();
        } else {
            for (TrainTicket ticket : getTrainTickets()) {
                deleteBrasaVikInfo(ticket, true);
            }
            dismissCrgecentGuideCardView(true);
            dismissCrgecentGuideCardView(false);
        }
    }

    public void onUpgrade() {
        requestUpdateAllCards("upgrade");
    }

    /**
     * A map app installed or removed changes the navigation buttons of the cards.
     */
    public void handlePackageChanged(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        // For package broadcasts, the data URI's scheme-specific part is the package name.
        String packageName = intent.getData().getSchemeSpecificPart();
        // Only the two actions in the filter are handled; any other action is ignored.
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            getUseCase(TrainMapAppStateLogic.class).setAppStateAdd(packageName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            getUseCase(TrainMapAppStateLogic.class).setAppStateRemove(packageName);
        }
    }

    public void registerReceivers() {
        // Prevents registering a second receiver.
        if (packageReceiver != null) {
            return;
        }
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                handlePackageChanged(intent);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        // Passing the handler makes onReceive run on the business thread instead of the main
        // thread.
        context.registerReceiver(packageReceiver, filter, null, handler);
    }

    public void unregisterReceivers() {
        if (packageReceiver != null) {
            context.unregisterReceiver(packageReceiver);
            // Cleared so that registerReceivers can register again later.
            packageReceiver = null;
        }
    }

    /**
     * Follows the train switch in the settings.
     */
    public void registerObservers() {
        if (switchObserver != null) {
            return;
        }
        // Ignores other keys and unchanged values. The switch work is posted to the business
        // thread, and onTrainSwitchChange updates isTrainSelect itself once it runs.
        switchObserver = (prefs, key) -> {
            if (KEY_TRAIN_SELECT.equals(key)) {
                final boolean isOpen = prefs.getBoolean(KEY_TRAIN_SELECT, true);
                if (isOpen != isTrainSelect) {
                    handler.post(() -> onTrainSwitchChange(isOpen));
                }
            }
        };
        preferences.registerOnSharedPreferenceChangeListener(switchObserver);
    }

    public void unregisterObservers() {
        if (switchObserver != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(switchObserver);
            // Cleared so that registerObservers can register again later.
            switchObserver = null;
        }
    }
}
