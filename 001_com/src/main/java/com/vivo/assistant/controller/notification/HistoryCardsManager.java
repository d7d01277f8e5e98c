/*
 * Keeps an in-memory list of history cards rebuilt from the film and hotel history tables, and
 * exposes the subset that is currently allowed to show. At construction, work on a dedicated
 * handler thread first purges database rows removed longer ago than the overtime interval. It then
 * reads film and hotel rows into cards and hands each batch to the main thread, which sorts the
 * cards newest-removed first. Each read of the shown list re-applies the per-type switches, drops
 * cards that have aged out, and queues deletion of their rows on the work thread. New cards are
 * appended only on the main thread, while refreshOvertimeCards and sortShowedCards lock the
 * manager while they rebuild showedHistoryCards.
 */
package com.vivo.assistant.controller.notification;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.controller.notification.model.FilmHistoryCardInfo;
import com.vivo.assistant.controller.notification.model.HotelCardInfo;
import com.vivo.assistant.services.scene.sport.config.ISportConfig;
import com.vivo.assistant.vbs.beans.scene.film.FilmDetailInfo;

import config.ConfigRegistry;
import app.dao.HistoryDao;
import history.HistoryTable;
import log.AppLog;
import app.provider.HistoryFlightTable;
import app.provider.TrainHistoryTable;
import app.service2.SdkServiceRegistry;
import db.tables.HistoryFilmTable;
import db.tables.HistoryHotelTable;
import app.transit.CardTypeFlags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public class HistoryCardsManager {
    /**
     * All loaded history cards, visible or not. Batches are appended through mainHandler, and
     * aged-out cards are removed in refreshOvertimeCards.
     */
    public final ArrayList<AINotification> historyCards = new ArrayList<>();
    public Context context;
    public Handler mainHandler;
    // 30 days in milliseconds
    public long overtimeInterval = 2592000000L;
    /**
     * Orders cards by removed time, newest first. For removed times 100 (n1) and 200 (n2), diff is
     * 100, so compare returns 1 and n1 sorts after n2. A null on either side compares as equal.
     */
    public final Comparator<AINotification> removedTimeComparator = new Comparator<AINotification>() {
        @Override
        public int compare(AINotification n1, AINotification n2) {
            if (n1 == null || n2 == null) {
                return 0;
            }
            // Returning the sign of the long difference, rather than casting it to int, keeps
            // large time gaps from overflowing into the wrong sign.
            long diff = n2.getRemovedTime() - n1.getRemovedTime();
            if (diff > 0) {
                return 1;
            }
            return diff == 0 ? 0 : -1;
        }
    };
    /**
     * Visible, non-expired subset of historyCards, kept in the same order. It is rebuilt in place,
     * so every caller of getShowedHistoryCards holds this same list object.
     */
    public final ArrayList<AINotification> showedHistoryCards = new ArrayList<>();
    /**
     * Runs the database purge, the loads and the per-card deletes off the main thread.
     */
    public Handler workHandler;

    /**
     * Recovery starts at once, but both lists stay empty until the queued work-thread and
     * main-thread steps have run.
     */
    public HistoryCardsManager(Context context) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Each manager creates its own business handler thread through the SDK service registry.
        this.workHandler = new Handler(SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("com.vivo.assistant.schedulehistory", "scheduleHistoryHandler").getLooper());
        recoverHistory();
    }

    /**
     * Deletes rows whose removed_time is older than the cutoff from the film, train, flight and
     * hotel tables. Example: at a current time of 3,000,000,000,000 ms the cutoff is
     * 2,997,408,000,000, and only rows removed before that go. This is the first recovery step, so
     * expired rows are gone before loading.
     */
    public final void clearOvertimeHistory() {
        long timeInterval = System.currentTimeMillis() - this.overtimeInterval;
        AppLog.debug("HistoryCardsManager", "clearOvertimeHistory: timeInterval= " + timeInterval);
        HistoryDao.deleteHistoryInfo(new HistoryFilmTable(), "removed_time<?", new String[]{String.valueOf(timeInterval)});
        HistoryDao.deleteHistoryInfo(new TrainHistoryTable(), "removed_time<?", new String[]{String.valueOf(timeInterval)});
        HistoryDao.deleteHistoryInfo(new HistoryFlightTable(), "removed_time<?", new String[]{String.valueOf(timeInterval)});
        HistoryDao.deleteHistoryInfo(new HistoryHotelTable(), "removed_time<?", new String[]{String.valueOf(timeInterval)});
    }

    /**
     * Recomputes visibility for every card and rebuilds showedHistoryCards from the visible cards
     * that are not older than the cutoff. Expired cards are removed from memory and,
     * asynchronously, from the database. The existing order of historyCards is kept, because this
     * method does not re-sort.
     */
    public final synchronized void refreshOvertimeCards() {
        long timeInterval = System.currentTimeMillis() - this.overtimeInterval;
        this.showedHistoryCards.clear();
        ArrayList<AINotification> overtimeList = new ArrayList<>();
        Iterator it = this.historyCards.iterator();
        while (it.hasNext()) {
            AINotification card = (AINotification) it.next();
            // Visibility is updated before the expiry split, even for cards that are about to be
            // dropped.
            updateCardSwitch(card);
            // Expiry takes precedence over visibility, so an expired card never reaches the shown
            // list.
            if (card.getRemovedTime() < timeInterval) {
                overtimeList.add(card);
            } else if (card.getCardBaseInfo().visible) {
                this.showedHistoryCards.add(card);
            }
        }
        // Removal happens in a second pass because removing from historyCards while iterating it
        // would throw ConcurrentModificationException.
        Iterator it2 = overtimeList.iterator();
        while (it2.hasNext()) {
            AINotification card2 = (AINotification) it2.next();
            AppLog.debug("HistoryCardsManager", "clearOvertimeHistoryCards: key= " + card2.getKey() + ", removedTime= " + card2.getRemovedTime() + ", timeInterval= " + timeInterval);
            this.historyCards.remove(card2);
            // The row delete is only queued on the work thread, so the row can outlive the
            // in-memory card briefly.
            deleteHistoryFromDb(card2);
        }
    }

    /**
     * Refreshes before returning, so each call reflects the current switches and drops newly
     * expired cards.
     */
    public ArrayList<AINotification> getShowedHistoryCards() {
        AppLog.info("HistoryCardsManager", "getShowedHistoryCards");
        refreshOvertimeCards();
        return this.showedHistoryCards;
    }

    /**
     * Builds one hotel card per key of the query map, using only the first item. An empty list, or
     * a first item that is not a hotel row, yields no card. Each card carries the stored removed
     * time, card id and invalid range; deleteHistoryFromDb later matches the row on the removed
     * time and id.
     */
    public final void loadHotelHistory() {
        HashMap<String, ArrayList<HistoryTable.HistoryItem>> hotelMap = HistoryDao.queryHistoryInfo(new HistoryHotelTable());
        ArrayList<AINotification> cardList = new ArrayList<>();
        for (String key : hotelMap.keySet()) {
            ArrayList<HistoryTable.HistoryItem> infoList = (ArrayList) hotelMap.get(key);
            if (infoList.size() > 0) {
                HistoryTable.HistoryItem historyItem = (HistoryTable.HistoryItem) infoList.get(0);
                if (historyItem instanceof HistoryHotelTable.HistoryHotelInfo) {
                    HistoryHotelTable.HistoryHotelInfo hotelHistoryInfo = (HistoryHotelTable.HistoryHotelInfo) historyItem;
                    HotelCardInfo cardInfo = new HotelCardInfo();
                    cardInfo.hotelName = hotelHistoryInfo.hotelName;
                    cardInfo.address = hotelHistoryInfo.address;
                    cardInfo.phone = hotelHistoryInfo.phone;
                    cardInfo.checkInTime = hotelHistoryInfo.checkInTime;
                    cardInfo.checkOutTime = hotelHistoryInfo.checkOutTime;
                    cardInfo.roomType = hotelHistoryInfo.roomType;
                    cardInfo.roomCount = hotelHistoryInfo.roomCount;
                    cardInfo.orderNo = hotelHistoryInfo.orderNo;
                    AINotification ticketCard = new ScheduleAINotification.Builder().withTypeKey("HOTEL").withSceneType(2).withIcon(2130839017).withType(historyItem.type).withContentTitle(historyItem.contentTitle).withTimeRange(historyItem.startTime, historyItem.endTime, historyItem.description).withContentText(historyItem.contentText).withContentInfo(historyItem.contentInfo).withExpandedCardInfo(cardInfo).withCardCode("ht").build();
                    ticketCard.setRemovedTime(historyItem.removedTime);
                    ticketCard.setId(historyItem.cardId);
                    ticketCard.setInvalidTime(historyItem.invalidStartTime, historyItem.invalidEndTime);
                    cardList.add(ticketCard);
                }
            }
        }
        // The batch is appended on the main thread, the same thread on which sortShowedCards later
        // runs.
        this.mainHandler.post(new Runnable() {
            public void run() {
                HistoryCardsManager.this.historyCards.addAll(cardList);
            }
        });
    }

    /**
     * Queues recovery on the work thread in a fixed order: purge, then film load, then hotel load.
     * A failure in any step is logged and skips the remaining steps, but the sort is still posted.
     */
    public final void recoverHistory() {
        this.workHandler.postDelayed(new Runnable() {
            public void run() {
                AppLog.debug("HistoryCardsManager", "recoveryHistorys: start recovery");
                try {
                    HistoryCardsManager.this.clearOvertimeHistory();
                    HistoryCardsManager.this.loadFilmHistory();
                    HistoryCardsManager.this.loadHotelHistory();
                } catch (Throwable e) {
                    AppLog.error("HistoryCardsManager", "Error: " + e);
                }
                // This is posted after both loads have posted their addAll to the main thread, so
                // the FIFO main queue runs the sort once both batches are in.
                HistoryCardsManager.this.mainHandler.post(new Runnable() {
                    public void run() {
                        HistoryCardsManager.this.sortShowedCards();
                    }
                });
            }
        }, 0);
    }

    /**
     * Groups film rows by key into one card per key. Every film item adds its ticket, hall, seats
     * and verification code to a shared FilmHistoryCardInfo. Only the first film item supplies the
     * card's title, times, id, removed time and invalid range. For example, a key with three film
     * rows gives one card with three ticket entries, and a key with no film item adds nothing.
     */
    public final void loadFilmHistory() {
        HashMap<String, ArrayList<HistoryTable.HistoryItem>> filmHistoryInfoMap = HistoryDao.queryHistoryInfo(new HistoryFilmTable());
        ArrayList<AINotification> cardList = new ArrayList<>();
        for (String key : filmHistoryInfoMap.keySet()) {
            ArrayList<HistoryTable.HistoryItem> historyIfoList = (ArrayList) filmHistoryInfoMap.get(key);
            FilmHistoryCardInfo expandedCardInfo = new FilmHistoryCardInfo();
            AINotification aiNotification = null;
            for (int i = 0; i < historyIfoList.size(); i++) {
                HistoryTable.HistoryItem historyItem = (HistoryTable.HistoryItem) historyIfoList.get(i);
                if (historyItem instanceof HistoryFilmTable.HistoryFilmInfo) {
                    FilmDetailInfo.TicketInfo ticketInfo = new FilmDetailInfo.TicketInfo();
                    HistoryFilmTable.HistoryFilmInfo filmInfo = (HistoryFilmTable.HistoryFilmInfo) historyItem;
                    ticketInfo.ticket = filmInfo.ticket;
                    ticketInfo.hall = filmInfo.hall;
                    ticketInfo.seats = filmInfo.seats;
                    ticketInfo.verificationCode = filmInfo.verificationCode;
                    // Items after the first are still added to expandedCardInfo, the object that
                    // was passed to withExpandedCardInfo when the card was built.
                    expandedCardInfo.addItem(ticketInfo);
                    if (aiNotification == null) {
                        aiNotification = new ScheduleAINotification.Builder().withTypeKey("FILM").withSceneType(2).withIcon(2130838980).withType(historyItem.type).withContentTitle(historyItem.contentTitle).withTimeRange(historyItem.startTime, historyItem.endTime, historyItem.description).withContentText(historyItem.contentText).withContentInfo(historyItem.contentInfo).withExpandedCardInfo(expandedCardInfo).withCardCode("fm").build();
                        aiNotification.setRemovedTime(historyItem.removedTime);
                        aiNotification.setId(historyItem.cardId);
                        aiNotification.setInvalidTime(historyItem.invalidStartTime, historyItem.invalidEndTime);
                    }
                }
            }
            if (aiNotification != null) {
                cardList.add(aiNotification);
            }
        }
        this.mainHandler.post(new Runnable() {
            public void run() {
                HistoryCardsManager.this.historyCards.addAll(cardList);
            }
        });
    }

    /**
     * Sets the card's visible flag from the user's switch for its type key. Null cards and unknown
     * type keys are left unchanged. getTypeKey must not return null, because a switch on a null
     * String throws NullPointerException.
     */
    public final void updateCardSwitch(AINotification aiNotification) {
        if (aiNotification != null) {
            ISportConfig sportconfig;
            boolean z = false;
            switch (aiNotification.getTypeKey()) {
                case "WEATHER":
                    // Weather card 1 shows when either the flight or the train switch is on. Any
                    // other weather id always shows.
                    if (aiNotification.getId() == 1) {
                        if (CardTypeFlags.flightSelect || CardTypeFlags.trainSelect) {
                            z = true;
                        }
                        aiNotification.getCardBaseInfo().visible = z;
                        return;
                    }
                    aiNotification.getCardBaseInfo().visible = true;
                    return;
                case "FLIGHT":
                    aiNotification.getCardBaseInfo().visible = CardTypeFlags.flightSelect;
                    return;
                case "TRAIN":
                    aiNotification.getCardBaseInfo().visible = CardTypeFlags.trainSelect;
                    return;
                case "SCHEDULE":
                    aiNotification.getCardBaseInfo().visible = CardTypeFlags.scheduleSelect;
                    return;
                case "HOTEL":
                    aiNotification.getCardBaseInfo().visible = CardTypeFlags.hotelSelect;
                    return;
                case "FILM":
                    aiNotification.getCardBaseInfo().visible = CardTypeFlags.filmSelect;
                    return;
                case "MEETING":
                    aiNotification.getCardBaseInfo().visible = CardTypeFlags.meetingSelect;
                    return;
                case "COMMUTE":
                    aiNotification.getCardBaseInfo().visible = CardTypeFlags.workSelect;
                    return;
                case "EXPRESS":
                    aiNotification.getCardBaseInfo().visible = CardTypeFlags.expressSelect;
                    return;
                case "SPORT":
                    // SPORT visibility comes from the sport config's isCardShow, not from
                    // CardTypeFlags.
                    sportconfig = (ISportConfig) ConfigRegistry.getDefaultConfig(this.context);
                    aiNotification.getCardBaseInfo().visible = sportconfig.isCardShow();
                    return;
                case "PARKING":
                    aiNotification.getCardBaseInfo().visible = CardTypeFlags.parkingSelect;
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Deletes the card's row on the work thread, matching both removed_time and card_id. FILM and
     * HOTEL rows go to their own tables. TRAVEL picks the train or flight table from the class of
     * its expanded info, and deletes nothing if that info is null or of another class. Any other
     * type key deletes nothing.
     */
    public final void deleteHistoryFromDb(final AINotification card) {
        this.workHandler.post(new Runnable() {
            public void run() {
                StringBuilder stringBuilder;
                AppLog.debug("HistoryCardsManager", "clear history: key= " + card.getKey());
                String where;
                if ("FILM".equals(card.getTypeKey())) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("removed_time");
                    stringBuilder.append("=?");
                    stringBuilder.append(" AND ");
                    stringBuilder.append("card_id");
                    stringBuilder.append("=?");
                    where = stringBuilder.toString();
                    HistoryDao.deleteHistoryInfo(new HistoryFilmTable(), where, new String[]{String.valueOf(card.getRemovedTime()), String.valueOf(card.getId())});
                } else if ("TRAVEL".equals(card.getTypeKey())) {
                    if (card.getExpandedCardInfo() != null) {
                        ExpandedCardInfo expandCardInfo = card.getExpandedCardInfo();
                        String str;
                        if (expandCardInfo instanceof TravelBrasaVikInfo) {
                            stringBuilder = new StringBuilder();
                            stringBuilder.append("removed_time");
                            stringBuilder.append("=?");
                            stringBuilder.append(" AND ");
                            stringBuilder.append("card_id");
                            stringBuilder.append("=?");
                            str = stringBuilder.toString();
                            HistoryDao.deleteHistoryInfo(new TrainHistoryTable(), str, new String[]{String.valueOf(card.getRemovedTime()), String.valueOf(card.getId())});
                            return;
                        } else if (expandCardInfo instanceof TravelFlightCardInfo) {
                            stringBuilder = new StringBuilder();
                            stringBuilder.append("removed_time");
                            stringBuilder.append("=?");
                            stringBuilder.append(" AND ");
                            stringBuilder.append("card_id");
                            stringBuilder.append("=?");
                            str = stringBuilder.toString();
                            HistoryDao.deleteHistoryInfo(new HistoryFlightTable(), str, new String[]{String.valueOf(card.getRemovedTime()), String.valueOf(card.getId())});
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                } else if (!"HOTEL".equals(card.getTypeKey())) {
                    return;
                } else {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("removed_time");
                    stringBuilder.append("=?");
                    stringBuilder.append(" and ");
                    stringBuilder.append("card_id");
                    stringBuilder.append("=?");
                    where = stringBuilder.toString();
                    HistoryDao.deleteHistoryInfo(new HistoryHotelTable(), where, new String[]{String.valueOf(card.getRemovedTime()), String.valueOf(card.getId())});
                }
            }
        });
    }

    /**
     * Sorts historyCards newest-removed first, then rebuilds showedHistoryCards from the visible
     * flags as they stand. It neither re-applies the switches nor checks expiry;
     * getShowedHistoryCards does both.
     */
    public final synchronized void sortShowedCards() {
        Collections.sort(this.historyCards, this.removedTimeComparator);
        this.showedHistoryCards.clear();
        Iterator it = this.historyCards.iterator();
        while (it.hasNext()) {
            AINotification card = (AINotification) it.next();
            if (card.getCardBaseInfo().visible) {
                this.showedHistoryCards.add(card);
            }
        }
    }
}
