/*
 * Groups FLIGHT, TRAIN, WEATHER, CITY and ESSENTIAL cards into per-trip lists keyed by a travel
 * key, and keeps those lists, flags on the travel card and listeners in step. A new card enters
 * through needPolymeric, which routes by type to a check method. That method finds the matching
 * flight or train card among those from CardManagerImpl and hands both to doPolymeric, which
 * appends or replaces the card in the shared polymericLists map. updatePolymericList then sorts
 * the group by weight and sets the isPolymeric and PolymericList values on the travel card.
 * Removal runs removeCard, handleRemoveCard and notifyPolymericListRemove, which may drop a whole
 * trip group and its essential cards before telling the listeners; persistent state lives in
 * PolymericDao and the polymeric_info preferences.
 */
package com.vivo.assistant.travelpolymer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.travelpolymer.model.EssentialCardInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.scene.flight.TravelTicket;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;
import com.vivo.ui.manager.AbsCard;
import com.vivo.ui.manager.CardWrapper;

import telvavia.CardManagerImpl;
import card2.EssentialCardAdapter;
import app.log3.JoviLog;
import app.agreement.SceneEventReporter;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import travel.card.TravelCardUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shared through getInstance. The polymericLists map is the main state, and most methods read or
 * change its lists without one common lock, relying on ConcurrentHashMap and on the copy-on-write
 * lists that doPolymeric creates.
 */
public class PolymericManager {
    /**
     * Application context, used for the preferences and for the string arrays that seed default
     * essential lists.
     */
    public Context context;
    /**
     * Persists essential item lists, selected items and a per-trip show state; sendEssentialCard
     * reads it, while updateDaoDb, saveEssentialChoice and notifyPolymericListRemove write to it.
     */
    public PolymericDao essentialDao;
    /**
     * Bound to the main looper, so the delayed markPolymericReported posted by updatePolymericList
     * runs on the UI thread.
     */
    public Handler handler;
    /**
     * Supplies module name, base view type and adapter class for essential cards built in
     * sendEssentialCard, and routes their click and report events back into this manager.
     */
    public CardWrapper cardWrapper;
    /**
     * Preference file holding the once-per-trip report markers written by markPolymericReported.
     */
    public final String spName = "polymeric_info";
    /**
     * Also receives removals from notifyPolymericListRemove; unlike listener it has no clear
     * method, so once set it stays until replaced.
     */
    public WeatherListener weatherListener;
    public SharedPreferences preferences;
    /**
     * Receives add, update and remove events for cards inside a group; it may be null, and each
     * notify method checks for null before calling it.
     */
    public PolymericListener listener;
    /**
     * Volatile so that a thread reading it sees a fully built manager.
     */
    public static volatile PolymericManager instance = null;
    /**
     * Travel key to the cards of that trip, sorted by weight, so a FLIGHT or TRAIN card comes
     * first when present; a key whose list holds more than one card counts as merged.
     */
    public ConcurrentHashMap<String, List<ICardBean>> polymericLists = new ConcurrentHashMap();
    // Sorts cards by descending weight
    public final Comparator weightComparator = new Comparator() {
        // Subtraction cannot overflow because weights lie between 0 and 11. For example, lhs
        // WEATHER (9) and rhs ESSENTIAL (6) give 6 - 9 = -3, so WEATHER sorts ahead.
        public int compare(Object lhs, Object rhs) {
            return getSortWeight((ICardBean)rhs) - getSortWeight((ICardBean)lhs);
        }
    };

    /**
     * Callbacks for changes inside a trip group. The String is the travel key, and the bean is the
     * card found by notify key, which can be null in onCardAdded and onCardUpdated when that
     * lookup fails.
     */
    public interface PolymericListener {
        void onCardAdded(String str, ICardBean iCardBean);

        void onCardRemoved(String str, ICardBean iCardBean);

        void onCardUpdated(String str, ICardBean iCardBean);
    }

    /**
     * Separate removal callback, called from notifyPolymericListRemove with the travel key and the
     * removed card.
     */
    public interface WeatherListener {
        void onCardRemoved(String str, ICardBean iCardBean);
    }

    /**
     * Lazily creates the single manager under the class lock. The method is already synchronized
     * on the class, so the inner checks repeat the same guard.
     */
    public static synchronized PolymericManager getInstance() {
        PolymericManager polymericManager;
        synchronized (PolymericManager.class) {
            if (instance == null) {
                synchronized (PolymericManager.class) {
                    if (instance == null) {
                        instance = new PolymericManager();
                    }
                }
            }
            polymericManager = instance;
        }
        return polymericManager;
    }

    /**
     * Needs TravelPolymerApplication to hold a context already, because the DAO and the
     * preferences are built from it here.
     */
    public PolymericManager() {
        this.context = TravelPolymerApplication.Companion.getContext();
        this.handler = new Handler(Looper.getMainLooper());
        this.essentialDao = PolymericDao.getInstance(this.context);
        this.preferences = this.context.getSharedPreferences(this.spName, 0);
        // The anonymous AbsCard only logs lifecycle events; its real work is click handling and
        // analytics for essential cards.
        this.cardWrapper = new CardWrapper(new AbsCard() {
            public void onCardCreate(int position) {
                JoviLog.debug("PolymericManager", "onCardCreate");
            }

            public void onCardResume(int position) {
                JoviLog.debug("PolymericManager", "onCardResume");
            }

            public void onCardPause(int position) {
                JoviLog.debug("PolymericManager", "onCardPause");
            }

            public void onCardDestroy(int position) {
                JoviLog.debug("PolymericManager", "onCardDestroy");
            }

            public void onRefresh(int from) {
            }

            // This ceiling is checked against an essential card's view type in sendEssentialCard,
            // which only logs an error when it is exceeded.
            public int getMaxViewType() {
                return 400;
            }

            // Every view type maps to the same adapter class.
            public String getCardAdapterClassName(int viewType) {
                return EssentialCardAdapter.class.getName();
            }

            public String getModuleName() {
                return "com.vivo.assistant.travelpolymer";
            }

            // Action -3000 carries the card under key_card_info and removes it as a user click,
            // which for an essential card also records it as hidden for that trip through
            // updateDaoDb. Returns true for every action, including ones it ignores.
            public boolean onClick(int srcClickType, int dstClickType, Serializable val, Bundle args) {
                switch (dstClickType) {
                    case -3000:
                        ICardBean essentialCard = (ICardBean) args.getParcelable("key_card_info");
                        PolymericManager.this.removeCard(essentialCard.getTypeKey(), essentialCard.getmCardId(), true);
                        break;
                }
                return true;
            }

            // Sends analytics only when key_card_subtype is 4: -3001 reports a scene event and
            // -3000 a page event, both with the card id. Any failure, such as no card in args, is
            // logged and swallowed.
            public void onClickDataReport(int srcClickType, int dstClickType, Serializable val, Bundle args) {
                switch (dstClickType) {
                    case -3001:
                        try {
                            ICardBean element = (ICardBean) args.getParcelable("key_card_info");
                            int cardType = args.getInt("key_card_subtype");
                            if (cardType == 4) {
                                SceneEventReporter.reportSceneEvent("tofu/" + "item", "item", ResourceUtils.getString(R.string.notranslate_travle_polymeric_page), "", element.getmCardId() + "", "");
                                return;
                            }
                            return;
                        } catch (Throwable th) {
                            JoviLog.errorWithThrowable("PolymericManager", th.getMessage(), th);
                            return;
                        }
                    case -3000:
                        try {
                            ICardBean essentialCard = (ICardBean) args.getParcelable("key_card_info");
                            int cardType = args.getInt("key_card_subtype");
                            if (cardType == 4) {
                                SceneEventReporter.reportPageEvent("tofu/" + "item", "item", essentialCard.getmCardId(), ResourceUtils.getString(R.string.notranslate_travle_polymeric_page));
                                return;
                            }
                            return;
                        } catch (Throwable th2) {
                            JoviLog.errorWithThrowable("PolymericManager", th2.getMessage(), th2);
                            return;
                        }
                    default:
                        return;
                }
            }
        });
    }

    public void setWeatherListener(WeatherListener weatherListener) {
        this.weatherListener = weatherListener;
    }

    public void setPolymericListener(PolymericListener polymericListener) {
        this.listener = polymericListener;
    }

    public void clearPolymericListener() {
        this.listener = null;
    }

    /**
     * A higher weight sorts earlier through weightComparator: FLIGHT and TRAIN 11, WEATHER 9, CITY
     * 8, ESSENTIAL 6, any other type 0. So [ESSENTIAL, FLIGHT, WEATHER] becomes [FLIGHT, WEATHER,
     * ESSENTIAL].
     */
    public final int getSortWeight(ICardBean notification) {
        if (notification == null) {
            JoviLog.debug("PolymericManager", "getSortWeight,aiNotification is null,return 0");
            return 0;
        }
        String typeKey = notification.getTypeKey();
        switch (typeKey) {
            case "CITY":
                return 8;
            case "TRAIN":
            case "FLIGHT":
                return 11;
            case "ESSENTIAL":
                return 6;
            case "WEATHER":
                return 9;
            default:
                return 0;
        }
    }

    /**
     * Replaces the whole item list of the card with notify key essentialKey in group travelKey,
     * and does nothing when no such card is found. The cast expects an EssentialCardInfo; nothing
     * is saved to the DAO or re-sorted here.
     */
    public void updateEssentialList(String travelKey, String essentialKey, List<String> essentialList) {
        ICardBean aiNotification = getNotificationByTravelKey(travelKey, essentialKey);
        if (aiNotification != null) {
            ((EssentialCardInfo) aiNotification.getCardInfoSerializable()).mList = essentialList;
        }
    }

    /**
     * Re-sorts, in place, the item list of the first ESSENTIAL card in the group, using that
     * card's own selection list. Returns quietly on an empty key, an empty group, no essential
     * card, or card info of another class.
     */
    public void sortEssentialListByKey(String travelKey) {
        if (TextUtils.isEmpty(travelKey)) {
            JoviLog.debug("PolymericManager", "sortEssentialListByKey,travelKey is null or empty");
            return;
        }
        List<ICardBean> polymericList = (List) this.polymericLists.get(travelKey);
        if (TravelCardUtils.isCollectionEmpty(polymericList)) {
            JoviLog.debug("PolymericManager", "sortEssentialListByKey,list is empty");
            return;
        }
        ICardBean aiNotification = null;
        for (ICardBean aiNotificationItem : polymericList) {
            if ("ESSENTIAL".equals(aiNotificationItem.getTypeKey())) {
                aiNotification = aiNotificationItem;
                break;
            }
        }
        if (aiNotification == null) {
            JoviLog.debug("PolymericManager", "sortEssentialListByKey,essential is null");
            return;
        }
        Serializable essentialCardInfo = aiNotification.getCardInfoSerializable();
        if (essentialCardInfo instanceof EssentialCardInfo) {
            EssentialCardInfo essentialCardInfo2 = (EssentialCardInfo) essentialCardInfo;
            sortEssentialList(essentialCardInfo2.mList, essentialCardInfo2.mSelectList);
            return;
        }
        JoviLog.debug("PolymericManager", "sortEssentialListByKey,essentialCardInfo is null or is not EssentialCardInfo");
    }

    // Unselected items first, selected items last, original order kept within each group
    public final void sortEssentialList(final List<String> list, final List<String> selectList) {
        // Skipped when either list is empty, so a list with nothing selected keeps its order.
        // Example: list [A, B, C] with selectList [B] ranks B as selected against unselected A and
        // C, giving [A, C, B].
        if (TravelCardUtils.isCollectionEmpty(list) || TravelCardUtils.isCollectionEmpty(selectList)) {
            JoviLog.debug("PolymericManager", "sortEssentialList,list or selectList is empty");
        } else {
            Collections.sort(list, new Comparator<String>() {
                public int compare(String o1, String o2) {
                    // Membership in selectList decides the group; selected items that are not in
                    // list play no part.
                    int boolCompareResult1 = selectList.contains(o1) ? 1 : 0;
                    int boolCompareResult2 = selectList.contains(o2) ? 1 : 0;
                    // Within one group, the item with the smaller index in list comes first.
                    int indexCompareResult1 = list.indexOf(o1);
                    int indexCompareResult2 = list.indexOf(o2);
                    if (boolCompareResult1 != 0) {
                        if (boolCompareResult2 != 0) {
                            return indexCompareResult1 - indexCompareResult2;
                        }
                        return 1;
                    } else if (boolCompareResult2 != 0) {
                        return -1;
                    } else {
                        return indexCompareResult1 - indexCompareResult2;
                    }
                }
            });
        }
    }

    /**
     * Joins an essential card to the flight or train card whose mCardId equals its own, through
     * doPolymeric. Returns true on every path, including null input and no match, so the caller
     * cannot tell whether a merge happened.
     */
    public final boolean checkEssentialPolymeric(ICardBean essentialNotification) {
        if (essentialNotification == null) {
            JoviLog.debug("PolymericManager", "polymericEssential,essentialNotification is null");
            return true;
        }
        JoviLog.debug("PolymericManager", "polymericEssential, id = " + essentialNotification.getKey());
        // The FLIGHT and TRAIN results of getCards(1, 2, type) are combined; addAll writes into
        // the list returned for FLIGHT.
        List<ICardBean> travelList = CardManagerImpl.getInstance().getCards(1, 2, "FLIGHT");
        travelList.addAll(CardManagerImpl.getInstance().getCards(1, 2, "TRAIN"));
        if (!TravelCardUtils.isCollectionEmpty(travelList)) {
            for (ICardBean travelNotification : travelList) {
                int travelId = travelNotification.getmCardId();
                JoviLog.debug("PolymericManager", "travelId is " + travelId + " essentialNotification id is " + essentialNotification.getmCardId());
                if (travelId == essentialNotification.getmCardId()) {
                    JoviLog.debug("PolymericManager", "polymericEssential id is same " + travelId);
                    doPolymeric(travelNotification, essentialNotification);
                    travelList.clear();
                    return true;
                }
            }
            travelList.clear();
            return true;
        } else {
            JoviLog.debug("PolymericManager", "travel list is empty");
            return true;
        }
    }

    /**
     * Called for a new flight or train card. Without a destination city, the trip's essential
     * cards are removed and its group list emptied. With one, the group is seeded or refreshed
     * with the travel card, and sendEssentialCard may build an essential card that joins it.
     * Returns false on both paths.
     */
    public final boolean checkTravelPolymeric(ICardBean addedNotification) {
        String endCity = "";
        if (TextUtils.equals(addedNotification.getTypeKey(), "FLIGHT")) {
            Serializable cardSerializable = addedNotification.getCardInfoSerializable();
            if (cardSerializable instanceof FlightTicket) {
                endCity = ((FlightTicket) cardSerializable).endCity;
            }
        } else if (TextUtils.equals(addedNotification.getTypeKey(), "TRAIN")) {
            Serializable cardSerializable = addedNotification.getCardInfoSerializable();
            if (cardSerializable instanceof TrainTicket) {
                endCity = ((TrainTicket) cardSerializable).trainEndCity;
            }
        }
        JoviLog.debug("PolymericManager", "card is " + addedNotification.getNotifyKey() + "endcity is " + endCity);
        if (TextUtils.isEmpty(endCity)) {
            // The list may be null when the trip has no group yet; removeEssentialCards tests it
            // with isCollectionEmpty before use.
            List<ICardBean> list = (List) this.polymericLists.get(TravelCardUtils.toTravelKey(addedNotification.getNotifyKey()));
            removeEssentialCards(TravelCardUtils.toTravelKey(addedNotification.getNotifyKey()), list);
            return false;
        }
        // Passing the same bean twice makes doPolymeric add it only once when it creates a new
        // group.
        doPolymeric(addedNotification, addedNotification);
        sendEssentialCard(addedNotification);
        return false;
    }

    /**
     * Merges a weather card into the trip it belongs to, trying two kinds of match in order.
     * Nothing happens when no flight or train card exists.
     */
    public final boolean checkWeatherPolymeric(ICardBean addedNotification) {
        List<ICardBean> travelList = CardManagerImpl.getInstance().getCards(1, 2, "FLIGHT");
        travelList.addAll(CardManagerImpl.getInstance().getCards(1, 2, "TRAIN"));
        if (TravelCardUtils.isCollectionEmpty(travelList)) {
            JoviLog.debug("PolymericManager", "polymericWeather,travelList is empty");
            return false;
        }
        // A weather card that is already grouped is first taken out of its group and that group
        // re-sorted, so an updated weather card can move to another trip rather than sit in two.
        String travelKey = getTravelKeyByKey(addedNotification.getNotifyKey());
        if (!TextUtils.isEmpty(travelKey)) {
            List<ICardBean> list = (List) this.polymericLists.get(travelKey);
            ICardBean existNotification = getNotificationByTravelKey(travelKey, addedNotification.getNotifyKey());
            if (!(list == null || existNotification == null)) {
                list.remove(existNotification);
            }
            updatePolymericList(travelKey, list);
        }
        // First pass: an exact ticket id match through isSameTravelTicket.
        for (ICardBean travelBean : travelList) {
            if (travelBean == null) {
                JoviLog.debug("PolymericManager", "travel.getTicket null");
            } else if (isSameTravelTicket(addedNotification, travelBean)) {
                JoviLog.debug("PolymericManager", "polymeric weather card");
                doPolymeric(travelBean, addedNotification);
                travelList.clear();
                return true;
            }
        }
        // Second pass, reached only when no ticket id matched: the same trip number, destination
        // cities both set or both empty, and the same start time or the same day.
        for (ICardBean numberTravelBean : travelList) {
            if (numberTravelBean == null) {
                JoviLog.debug("PolymericManager", "travel.getTicket null");
            } else if (isWeatherSameTravelTicket(addedNotification, numberTravelBean)) {
                JoviLog.debug("PolymericManager", "polymeric weather card with tripNumber");
                doPolymeric(numberTravelBean, addedNotification);
                travelList.clear();
                return true;
            }
        }
        // Returns false when neither pass finds a trip, and the card then stays outside every
        // group.
        travelList.clear();
        return false;
    }

    /**
     * Joins a city card to the travel card with the same mCardId; unlike the weather check, there
     * is no fallback match.
     */
    public final boolean checkCityPolymeric(ICardBean addedNotification) {
        if (addedNotification == null) {
            JoviLog.debug("PolymericManager", "polymericCity,travelTicket is null");
            return false;
        }
        List<ICardBean> travelList = CardManagerImpl.getInstance().getCards(1, 2, "FLIGHT");
        travelList.addAll(CardManagerImpl.getInstance().getCards(1, 2, "TRAIN"));
        if (TravelCardUtils.isCollectionEmpty(travelList)) {
            JoviLog.debug("PolymericManager", "polymericCity, travel empty, travelKey = " + addedNotification.getNotifyKey());
            return false;
        } else if (addedNotification.getCardInfoSerializable() == null) {
            JoviLog.debug("PolymericManager", "polymericCity cityCardInfo null");
            return false;
        } else {
            // As for weather, a city card that is already grouped is pulled out and its old group
            // re-sorted before matching again. Removing a null card leaves the list unchanged.
            String travelKey = getTravelKeyByKey(addedNotification.getNotifyKey());
            if (!TextUtils.isEmpty(travelKey)) {
                List<ICardBean> list = (List) this.polymericLists.get(travelKey);
                ICardBean existNotification = getNotificationByTravelKey(travelKey, addedNotification.getNotifyKey());
                if (list != null) {
                    list.remove(existNotification);
                }
                updatePolymericList(travelKey, list);
            }
            for (ICardBean travelBean : travelList) {
                // Travel cards without ticket info are skipped.
                if (travelBean.getCardInfoSerializable() != null && travelBean.getmCardId() == addedNotification.getmCardId()) {
                    JoviLog.debug("PolymericManager", "polymericCity card");
                    doPolymeric(travelBean, addedNotification);
                    travelList.clear();
                    return true;
                }
            }
            travelList.clear();
            return false;
        }
    }

    /**
     * Entry point for a new card. Only FLIGHT, TRAIN, WEATHER, CITY and ESSENTIAL reach
     * checkPolymeric; any other type, or a null notify key, gives false.
     */
    public boolean needPolymeric(ICardBean aiNotification) {
        if (aiNotification == null || aiNotification.getNotifyKey() == null) {
            JoviLog.debug("PolymericManager", "needPolymeric,aiNotification or aiNotification.getTypeKey() is null");
            return false;
        }
        switch (aiNotification.getTypeKey()) {
            case "FLIGHT":
            case "TRAIN":
            case "WEATHER":
            case "CITY":
            case "ESSENTIAL":
                return checkPolymeric(aiNotification);
            default:
                return false;
        }
    }

    /**
     * Returns false only when the group has at least two cards and either CardManagerImpl still
     * holds a card under travelKey or the group contains a FLIGHT or TRAIN card. A missing group,
     * or one with a single card, gives true.
     */
    public boolean checkExistPolymeric(String travelKey) {
        List<ICardBean> list = (List) this.polymericLists.get(travelKey);
        if (!TravelCardUtils.isCollectionEmpty(list) && list.size() > 1) {
            if (CardManagerImpl.getInstance().getCard(1, 2, travelKey) != null) {
                JoviLog.debug("PolymericManager", "checkExistPolymeric has travel card");
                return false;
            }
            for (ICardBean card : list) {
                if ("TRAIN".equals(card.getTypeKey()) || "FLIGHT".equals(card.getTypeKey())) {
                    JoviLog.debug("PolymericManager", "checkExistPolymeric has city card");
                    return false;
                }
            }
            JoviLog.debug("PolymericManager", "checkExistPolymeric no travel card");
            return true;
        }
        JoviLog.debug("PolymericManager", "checkExistPolymeric list null or size <= 1");
        return true;
    }

    /**
     * Searches every group for the first card whose notify key equals key. When several groups
     * hold it, map iteration order decides which one wins. Returns null for an empty key or no
     * match.
     */
    public ICardBean findNotificationByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            JoviLog.error("PolymericManager", "getNotificationByKey,key is null or empty");
            return null;
        }
        try {
            for (Map.Entry<String, List<ICardBean>> entry : this.polymericLists.entrySet()) {
                if (!TravelCardUtils.isCollectionEmpty((List) entry.getValue())) {
                    for (ICardBean aiNotification : entry.getValue()) {
                        if (aiNotification != null && key.equals(aiNotification.getNotifyKey())) {
                            return aiNotification;
                        }
                    }
                    continue;
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("PolymericManager", "getNotificationByKey, Exception: ", e);
        }
        return null;
    }

    /**
     * Routes by type to the matching check method and returns its result. On an exception it logs
     * and returns true for ESSENTIAL and false for the other types; true is also the value
     * checkEssentialPolymeric gives on every path.
     */
    public final boolean checkPolymeric(ICardBean aiNotification) {
        if (aiNotification == null || aiNotification.getNotifyKey() == null) {
            JoviLog.debug("PolymericManager", "checkPolymeric,aiNotification or aiNotification.getNotifyKey() is null");
            return false;
        }
        try {
            JoviLog.debug("PolymericManager", "*************** checkPolymeric begin notification = " + aiNotification.getKey() + " ***************");
            boolean z;
            switch (aiNotification.getTypeKey()) {
                case "FLIGHT":
                case "TRAIN":
                    z = checkTravelPolymeric(aiNotification);
                    return z;
                case "WEATHER":
                    z = checkWeatherPolymeric(aiNotification);
                    return z;
                case "CITY":
                    z = checkCityPolymeric(aiNotification);
                    return z;
                case "ESSENTIAL":
                    z = checkEssentialPolymeric(aiNotification);
                    return z;
                default:
                    return false;
            }
        } catch (Exception e) {
            boolean z2;
            JoviLog.errorWithThrowable("PolymericManager", "checkPolymeric, Exception: ", e);
            switch (aiNotification.getTypeKey()) {
                case "ESSENTIAL":
                    z2 = true;
                    break;
                default:
                    z2 = false;
                    break;
            }
            return z2;
        } finally {
            JoviLog.debug("PolymericManager", "*************** checkPolymeric end notification = " + aiNotification.getKey() + " ***************");
        }
    }

    /**
     * Compares two type lists element by element, in order; for example, [FLIGHT, WEATHER] against
     * [FLIGHT, CITY] gives false at index 1. Null or empty lists count as different, and a null
     * element in polymerics throws inside the loop, where the catch returns false.
     */
    public final boolean isSamePolymericList(List<String> polymerics, List<String> list) {
        boolean result = true;
        if (TravelCardUtils.isCollectionEmpty(polymerics) || TravelCardUtils.isCollectionEmpty(list)) {
            return false;
        }
        if (polymerics.size() != list.size()) {
            return false;
        }
        try {
            int i = 0;
            // The sizes are already equal here, so both bounds are the same.
            while (i < polymerics.size() && i < list.size()) {
                if (!((String) polymerics.get(i)).equals((String) list.get(i))) {
                    return false;
                }
                i++;
            }
            return result;
        } catch (Exception e) {
            JoviLog.errorWithThrowable("PolymericManager", "isSamePolymericList, Exception: ", e);
            return false;
        }
    }

    /**
     * Re-sorts a group by weight, stores it under travelKey and brings the flags on the trip's
     * travel card up to date. An empty list returns before anything is stored.
     */
    public final void updatePolymericList(String travelKey, List<ICardBean> list) {
        JoviLog.debug("PolymericManager", "updatePolymericList");
        if (TravelCardUtils.isCollectionEmpty(list)) {
            JoviLog.debug("PolymericManager", "updatePolymericList,list is empty,return");
            return;
        }
        JoviLog.debug("PolymericManager", "updatePolymericList list size= " + list.size());
        // The sort runs on a copy, and the result replaces the contents of the same list object,
        // so anyone holding that list sees the new order.
        List<ICardBean> tempList = new ArrayList(list);
        Collections.sort(tempList, this.weightComparator);
        synchronized (list) {
            list.clear();
            list.addAll(tempList);
        }
        List<ICardBean> polymericList = list;
        StringBuilder temp = new StringBuilder();
        for (ICardBean polymericNotification : polymericList) {
            temp.append(polymericNotification.getKey());
        }
        // put can create the entry; this is how a new group from doPolymeric first enters the map.
        this.polymericLists.put(travelKey, list);
        // The flags live on the travel card found for this key. Without one, the group is still
        // stored but no flag changes.
        final ICardBean polymericCard = TravelCardUtils.findTravelCard(travelKey);
        if (polymericCard == null) {
            JoviLog.debug("PolymericManager", "updatePolymericList,notificationCard is null");
            return;
        }
        boolean isPolymeric = polymericCard.getBoolean("isPolymeric", false);
        JoviLog.debug("PolymericManager", "updatePolymericList,polymericCardKey = " + polymericCard.getKey() + ",isPolymeric = " + isPolymeric + ",list = " + temp.toString() + ",size = " + polymericList.size());
        // Two or more cards mean the trip is merged. On the change from unmerged to merged,
        // markPolymericReported is posted to run 3000 ms later on the main thread. PolymericList
        // is rewritten each time with the current types in sorted order, e.g. [FLIGHT, WEATHER,
        // ESSENTIAL].
        if (polymericList.size() > 1) {
            List<String> polymerics = getPolymericTypeList(polymericList);
            if (!isPolymeric) {
                this.handler.postDelayed(new Runnable() {
                    public void run() {
                        PolymericManager.this.markPolymericReported(polymericCard);
                    }
                }, 3000);
                polymericCard.putBoolean("isPolymeric", true);
                JoviLog.debug("PolymericManager", "no to yes");
            } else if (!isSamePolymericList(polymericCard.getStringList("PolymericList"), polymerics)) {
                JoviLog.debug("PolymericManager", "yes to yes");
            }
            polymericCard.putStringList("PolymericList", new ArrayList<>(polymerics));
            return;
        }
        // Dropping to one card clears both values, so a later merge counts as a new change and
        // posts another report attempt, which markPolymericReported still limits to one per trip.
        if (isPolymeric) {
            polymericCard.putBoolean("isPolymeric", false);
            polymericCard.putStringList("PolymericList", null);
            JoviLog.debug("PolymericManager", "yes to no");
        }
    }

    /**
     * Type keys in list order; null for an empty list or on an exception.
     */
    public final List<String> getPolymericTypeList(List<ICardBean> list) {
        if (TravelCardUtils.isCollectionEmpty(list)) {
            return null;
        }
        try {
            List<String> polymericList = new ArrayList();
            for (ICardBean polymericNotification : list) {
                polymericList.add(polymericNotification.getTypeKey());
            }
            return polymericList;
        } catch (Exception e) {
            JoviLog.errorWithThrowable("PolymericManager", "getPolymericList, Exception: ", e);
            return null;
        }
    }

    // Reports the polymeric ticket only once per travel key
    public final void markPolymericReported(ICardBean polymericCard) {
        // The marker key is the travel key plus "polymeric". Once it holds "1", later calls do
        // nothing, and because preferences persist, this holds across restarts. The marker is
        // written before the report is sent.
        if (polymericCard != null && this.preferences != null) {
            String key = TravelCardUtils.toTravelKey(polymericCard.getNotifyKey()) + "polymeric";
            if (TextUtils.isEmpty(this.preferences.getString(key, ""))) {
                SharedPreferences.Editor e = this.preferences.edit();
                e.putString(key, "1");
                e.apply();
                reportPolymericTicket(polymericCard.getCardInfoSerializable(), TravelCardUtils.toTravelKey(polymericCard.getNotifyKey()));
            }
        }
    }

    /**
     * Builds the serv_ls value: one resource label per ESSENTIAL, WEATHER or CITY card in the
     * trip's group, joined by '#'. Flight and train cards add no label. Returns "" when there is
     * no group.
     */
    public final String getPolymericServerList(String travelKey) {
        List<ICardBean> list = getNotificationListByKey(travelKey);
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Example: [FLIGHT, WEATHER, ESSENTIAL] adds nothing for FLIGHT, the weather label plus
        // '#' at index 1, then the essential label with no separator at the last index.
        for (int i = 0; i < list.size(); i++) {
            ICardBean item = (ICardBean) list.get(i);
            if (item != null) {
                switch (item.getTypeKey()) {
                    case "ESSENTIAL":
                        builder.append(ResourceUtils.getString(R.string.notranslate_travel_essential));
                        // The separator depends on position in the whole list, not on whether a
                        // later card adds a label.
                        if (i < list.size() - 1) {
                            builder.append("#");
                            break;
                        }
                        break;
                    case "WEATHER":
                        builder.append(ResourceUtils.getString(R.string.notranslate_travel_weather));
                        if (i < list.size() - 1) {
                            builder.append("#");
                            break;
                        }
                        break;
                    case "CITY":
                        builder.append(ResourceUtils.getString(R.string.notranslate_cityrecommend));
                        if (i < list.size() - 1) {
                            builder.append("#");
                            break;
                        }
                        break;
                }
            }
        }
        String res = builder.toString();
        // Trims the separator left over when the last card added no label.
        if (res.endsWith("#")) {
            res = res.substring(0, res.length() - 1);
        }
        JoviLog.debug("PolymericManager", "getPolymericServerList: key = " + travelKey + ", srvList = " + res);
        return res;
    }

    /**
     * Sends one analytics event describing a merged trip, built from its ticket. Only FlightTicket
     * and TrainTicket are accepted; type is the travel key used to look up the group's service
     * list.
     */
    public final void reportPolymericTicket(Serializable cardTicket, String type) {
        if (cardTicket == null) {
            JoviLog.debug("PolymericManager", "polymericTravelTicket is null");
            return;
        }
        String destination = "";
        String destinationCode = "";
        String countryCode = "";
        int ticketId = 0;
        String travelType = "";
        if (cardTicket instanceof FlightTicket) {
            FlightTicket flightTicket = (FlightTicket) cardTicket;
            destination = flightTicket.endCity;
            destinationCode = flightTicket.endAirPortCode;
            countryCode = flightTicket.countryCode;
            ticketId = flightTicket.ticketId;
            travelType = "fl";
        } else if (cardTicket instanceof TrainTicket) {
            TrainTicket trainTicket = (TrainTicket) cardTicket;
            destination = trainTicket.trainEndCity;
            countryCode = trainTicket.countryCode;
            ticketId = trainTicket.ticketId;
            travelType = "tr";
        } else {
            JoviLog.debug("PolymericManager", "polymericTravelTicket is not FlightTicket or TrainTicket");
            return;
        }
        Map<String, String> trackerRecord = new HashMap();
        trackerRecord.put("dest_trip", destination);
        // Flight tickets also carry an airport code, giving dest_trip as city, underscore, code.
        // Train tickets never set destinationCode, so they send the city alone.
        if (!TextUtils.isEmpty(destinationCode)) {
            trackerRecord.put("dest_trip", destination + "_" + destinationCode);
        }
        // An empty country code is reported as CN.
        if (TextUtils.isEmpty(countryCode)) {
            trackerRecord.put("cm", "CN");
        } else {
            trackerRecord.put("cm", countryCode);
        }
        trackerRecord.put("serv_ls", getPolymericServerList(type));
        trackerRecord.put("trv_ty", travelType);
        trackerRecord.put("cd_id", String.valueOf(ticketId));
        ((IBuryingPoint) SdkServiceRegistry.getService(IBuryingPoint.class)).postDelayEvent("00058|053", String.valueOf(System.currentTimeMillis()), trackerRecord);
    }

    /**
     * Maps any card key to its travel key with toTravelKey before the lookup. Returns null for an
     * empty key or when no groups exist.
     */
    public List<ICardBean> getNotificationListByKey(String key) {
        String travelKey = TravelCardUtils.toTravelKey(key);
        if (TextUtils.isEmpty(key)) {
            JoviLog.debug("PolymericManager", "getNotificationListByKey key is null or empty");
            return null;
        } else if (this.polymericLists == null || this.polymericLists.size() < 1) {
            JoviLog.debug("PolymericManager", "getNotificationListByKey mPolymericList is null or empty");
            return null;
        } else {
            JoviLog.debug("PolymericManager", "getNotificationListByKey,key = " + key + " , travel key" + travelKey);
            return (List) this.polymericLists.get(travelKey);
        }
    }

    /**
     * Removes every grouped card of the given type as a non-click removal. Lists created by
     * doPolymeric are copy-on-write, so removals during the loop do not disturb the iteration. An
     * error is logged and ends the loop.
     */
    public void cancelAll(CharSequence cardType) {
        try {
            for (Map.Entry<String, List<ICardBean>> entry : this.polymericLists.entrySet()) {
                List<ICardBean> list = (List) entry.getValue();
                if (!TravelCardUtils.isCollectionEmpty(list)) {
                    for (ICardBean n : list) {
                        if (cardType.equals(n.getTypeKey())) {
                            removeCard(n.getTypeKey(), n.getmCardId(), false);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            JoviLog.errorWithThrowable("PolymericManager", "cancelAll,Throwable: ", th);
        }
    }

    /**
     * Only the five grouped types are handled; a null or other type is ignored.
     */
    public void removeCard(String typeKey, int idKey, boolean isClickCard) {
        if (typeKey == null) {
            JoviLog.debug("PolymericManager", "removeCard,typeKey is null,return");
            return;
        }
        switch (typeKey) {
            case "WEATHER":
            case "CITY":
            case "ESSENTIAL":
            case "FLIGHT":
            case "TRAIN":
                handleRemoveCard(typeKey, idKey, isClickCard);
                return;
            default:
                return;
        }
    }

    /**
     * Rebuilds the notify key as type, underscore, id (WEATHER and 12 give WEATHER_12), and
     * returns when no group holds it. Essential cards also record a click as hidden in the DAO,
     * and flight and train cards also drop the preference entry named by that key. Every type then
     * goes through notifyPolymericListRemove.
     */
    public final void handleRemoveCard(String typeKey, int idKey, boolean isClickCard) {
        try {
            String key = typeKey + "_" + idKey;
            String travelKey = getTravelKeyByKey(key);
            if (TextUtils.isEmpty(travelKey)) {
                JoviLog.debug("PolymericManager", "handleRemoveCard,card not exist in polymeric,return");
                return;
            }
            JoviLog.debug("PolymericManager", "handleRemoveCard,typeKey = " + typeKey + ",id = " + idKey + ",fromClick = " + isClickCard);
            switch (typeKey) {
                case "WEATHER":
                case "CITY":
                    notifyPolymericListRemove(key, travelKey, isClickCard);
                    return;
                case "ESSENTIAL":
                    updateDaoDb(typeKey, travelKey, isClickCard);
                    notifyPolymericListRemove(key, travelKey, isClickCard);
                    return;
                case "FLIGHT":
                case "TRAIN":
                    clearPolymericFlag(key);
                    notifyPolymericListRemove(key, travelKey, isClickCard);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("PolymericManager", "handleRemoveCard, Exception: ", e);
        }
    }

    /**
     * Removes the preference entry named exactly by key.
     */
    public final void clearPolymericFlag(final String key) {
        SharedPreferences.Editor e = this.preferences.edit();
        e.remove(key);
        e.apply();
    }

    /**
     * Collects grouped cards of one type from all groups. Returns null for an empty type or on an
     * exception.
     */
    public ArrayList<Object> getNotificationsOfType(String typeKey) {
        if (TextUtils.isEmpty(typeKey)) {
            JoviLog.debug("PolymericManager", "getNotificationsOfType,typeKey is null or empty");
            return null;
        }
        try {
            ArrayList<Object> list = new ArrayList();
            for (Map.Entry<String, List<ICardBean>> entry : this.polymericLists.entrySet()) {
                if (!TravelCardUtils.isCollectionEmpty((List) entry.getValue())) {
                    for (ICardBean n : entry.getValue()) {
                        if (typeKey.equals(n.getTypeKey())) {
                            list.add(n);
                        }
                    }
                    continue;
                }
            }
            return list;
        } catch (Exception e) {
            JoviLog.errorWithThrowable("PolymericManager", "getNotificationsOfType, Exception: ", e);
            return null;
        }
    }

    /**
     * Only user clicks write here: the essential card is marked not shown for the trip, and
     * sendEssentialCard reads that state through getShowState and stops building essential cards
     * for it.
     */
    public final void updateDaoDb(String typeKey, String travelKey, boolean isClickCard) {
        JoviLog.debug("PolymericManager", "updateDaoDb,fromClick = " + isClickCard);
        if (!isClickCard) {
            return;
        }
        this.essentialDao.saveShowState(travelKey, typeKey, false);
    }

    /**
     * Looks up the card refKey in group key and reports it as added; the card passed on may be
     * null when not found.
     */
    public void notifyPolymericListAdd(String key, String refKey) {
        ICardBean aiNotification = getNotificationByTravelKey(key, refKey);
        if (this.listener == null) {
            JoviLog.debug("PolymericManager", "notifyPolymericListAdd,mPolymericListener is null,return");
        } else {
            this.listener.onCardAdded(key, aiNotification);
        }
    }

    /**
     * Same lookup, reported as updated. doPolymeric calls this after replacing a card that has the
     * same notify key.
     */
    public final void notifyPolymericListUpdate(String key, String refKey) {
        ICardBean aiNotification = getNotificationByTravelKey(key, refKey);
        if (this.listener == null) {
            JoviLog.debug("PolymericManager", "notifyPolymericListUpdate,mPolymericListener is null,return");
        } else {
            this.listener.onCardUpdated(key, aiNotification);
        }
    }

    /**
     * Removes one card from its group and cleans up around it. Removing a flight or train card
     * ends the whole trip: the group leaves the map, the DAO forgets the trip, and the remaining
     * essential cards are deleted. Otherwise essential cards go once one card or none is left. The
     * finally block notifies the listeners even when cleanup throws.
     */
    public final void notifyPolymericListRemove(String cardKey, String travelKey, boolean isClickCard) {
        ICardBean aiNotification = getNotificationByTravelKey(travelKey, cardKey);
        if (aiNotification == null) {
            JoviLog.debug("PolymericManager", "notifyPolymericListRemove,aiNotification is null,return");
            return;
        }
        try {
            List<ICardBean> list = (List) this.polymericLists.get(travelKey);
            if (list == null || list.isEmpty()) {
                JoviLog.debug("PolymericManager", "notifyPolymericListRemove,list is null,return");
                return;
            }
            list.remove(aiNotification);
            // Re-sorting and flag updates are skipped only for a user click on a card whose notify
            // key equals the travel key.
            if (!isClickCard || !travelKey.equals(aiNotification.getNotifyKey())) {
                updatePolymericList(travelKey, list);
            }
            JoviLog.debug("PolymericManager", "notifyPolymericListRemove,travelKey = " + travelKey + ",geKey = " + aiNotification.getKey() + ",size = " + list.size());
            if (TextUtils.equals(aiNotification.getTypeKey(), "FLIGHT") || TextUtils.equals(aiNotification.getTypeKey(), "TRAIN")) {
                this.polymericLists.remove(travelKey);
                this.essentialDao.removeTravel(travelKey);
                // The group is already out of the map here, so the nested removeCard calls inside
                // removeEssentialCards find no travel key for these cards, unless another group
                // holds the same key. cardWrapper.notifyDataDelete still removes them from view.
                removeEssentialCards(travelKey, list);
                this.weatherListener.onCardRemoved(travelKey, aiNotification);
            } else if (list.size() <= 1) {
                removeEssentialCards(travelKey, list);
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("PolymericManager", "notifyPolymericListRemove,e = ", e);
        } finally {
            if (this.listener != null) {
                JoviLog.debug("PolymericManager", "PolymericListener.onCardRemoved");
                this.listener.onCardRemoved(travelKey, aiNotification);
            }
            if (this.weatherListener != null) {
                JoviLog.debug("PolymericManager", "mWeatherListener.onCardRemoved");
                this.weatherListener.onCardRemoved(travelKey, aiNotification);
            }
        }
    }

    /**
     * Deletes each ESSENTIAL card in the list from view through cardWrapper and runs it through
     * removeCard as a non-click removal. It then clears the whole list, including cards of other
     * types. A null or empty list is left alone.
     */
    public final void removeEssentialCards(String travelKey, List<ICardBean> list) {
        if (!TravelCardUtils.isCollectionEmpty(list)) {
            for (ICardBean essentialCard : list) {
                switch (essentialCard.getTypeKey()) {
                    case "ESSENTIAL":
                        this.cardWrapper.notifyDataDelete(essentialCard);
                        removeCard("ESSENTIAL", essentialCard.getmCardId(), false);
                        break;
                }
            }
            list.clear();
        }
    }

    /**
     * Adds addNotification to travelBean's group. A new or empty group gets the travel card first,
     * then the added card if it is a different object, and is stored without any listener call. In
     * an existing group, a card with the same notify key is replaced in place and reported as
     * updated; otherwise the card is appended and reported as added.
     */
    public final void doPolymeric(ICardBean travelBean, ICardBean addNotification) {
        List<ICardBean> list = (List) this.polymericLists.get(TravelCardUtils.toTravelKey(travelBean.getNotifyKey()));
        if (TravelCardUtils.isCollectionEmpty(list)) {
            JoviLog.debug("PolymericManager", "doPolymeric,list is empty,travelNotificationKey = " + travelBean.getNotifyKey() + ",addNotificationKey = " + addNotification.getNotifyKey());
            if (list == null) {
                // Copy-on-write lists let other methods iterate a group while it changes.
                list = new CopyOnWriteArrayList();
            }
            if (travelBean != addNotification) {
                list.add(travelBean);
                list.add(addNotification);
            } else {
                list.add(travelBean);
            }
            // New groups are stored under buildCardKey(travelBean), while the lookup above uses
            // toTravelKey of the notify key. Both must give the same key for later calls to find
            // this group.
            updatePolymericList(TravelCardUtils.buildCardKey(travelBean), list);
            return;
        }
        ICardBean existNotification = getNotificationByTravelKey(TravelCardUtils.toTravelKey(travelBean.getNotifyKey()), addNotification.getNotifyKey());
        if (existNotification != null) {
            // set keeps the old card's position until updatePolymericList re-sorts the group.
            list.set(list.indexOf(existNotification), addNotification);
            JoviLog.debug("PolymericManager", "doPolymeric,existNotification,travelNotificationKey = " + travelBean.getKey() + ",addNotificationKey = " + addNotification.getKey() + ",size = " + list.size());
            updatePolymericList(TravelCardUtils.toTravelKey(travelBean.getNotifyKey()), list);
            notifyPolymericListUpdate(TravelCardUtils.toTravelKey(travelBean.getNotifyKey()), addNotification.getNotifyKey());
            return;
        }
        list.add(addNotification);
        JoviLog.debug("PolymericManager", "doPolymeric,travelNotificationKey = " + travelBean.getKey() + ",addNotificationKey = " + addNotification.getKey() + ",size = " + list.size());
        updatePolymericList(TravelCardUtils.toTravelKey(travelBean.getNotifyKey()), list);
        notifyPolymericListAdd(TravelCardUtils.toTravelKey(travelBean.getNotifyKey()), addNotification.getNotifyKey());
    }

    /**
     * Reverse lookup from a card's notify key to the travel key of the group holding it. Returns
     * "" rather than null when none is found, so callers test the result with TextUtils.isEmpty.
     */
    public String getTravelKeyByKey(String key) {
        JoviLog.debug("PolymericManager", "getTravelKeyByKey:KEY=" + key);
        if (TextUtils.isEmpty(key)) {
            JoviLog.debug("PolymericManager", "getTravelKeyByKey,key is null or empty");
            return "";
        }
        try {
            for (Map.Entry<String, List<ICardBean>> entry : this.polymericLists.entrySet()) {
                if (!TravelCardUtils.isCollectionEmpty((List) entry.getValue())) {
                    for (ICardBean notification : entry.getValue()) {
                        JoviLog.debug("PolymericManager", notification.getNotifyKey());
                        if (key.equals(notification.getNotifyKey())) {
                            return (String) entry.getKey();
                        }
                    }
                    continue;
                }
            }
            return "";
        } catch (Exception e) {
            JoviLog.errorWithThrowable("PolymericManager", "getTravelKeyByKey, Exception: ", e);
            return "";
        }
    }

    /**
     * Looks for key only inside group travelKey. Returns null when the travel key is null, no
     * groups exist, the group is empty or no card matches; TextUtils.equals lets a null key match
     * a card whose notify key is null.
     */
    public ICardBean getNotificationByTravelKey(String travelKey, String key) {
        if (travelKey == null || this.polymericLists == null || this.polymericLists.size() <= 0) {
            JoviLog.debug("PolymericManager", "getNotificationByKey,travelKey or mPolymericList is null or mPolymericList.size() <= 0");
            return null;
        }
        List<ICardBean> list = (List) this.polymericLists.get(travelKey);
        if (TravelCardUtils.isCollectionEmpty(list)) {
            JoviLog.debug("PolymericManager", "getNotificationByKey,list is empty");
            return null;
        }
        JoviLog.debug("PolymericManager", "getNotificationByKey,travelKey = " + travelKey + ",key = " + key + ",list.size = " + list.size());
        for (ICardBean notification : list) {
            if (TextUtils.equals(notification.getNotifyKey(), key)) {
                return notification;
            }
        }
        return null;
    }

    /**
     * The DAO write is posted to the IO thread, so it may not have run when this method returns.
     */
    public void saveEssentialChoice(final String travelKey, final List<String> mList, final List<String> mSelectList) {
        ((IThread) SdkServiceRegistry.getService(IThread.class)).postIoTask(new Runnable() {
            public void run() {
                PolymericManager.this.essentialDao.saveEssential(travelKey, mList, mSelectList);
            }
        });
    }

    /**
     * Builds the essential checklist card for a flight or train card, or returns null. Null comes
     * from ticket info of the wrong class, an essential card already in the trip's group, a false
     * DAO show state, an isChinaLand value of 0, or a scene type of 9 or more. For any other type
     * key, type stays 0 and the result is null.
     */
    public ICardBean sendEssentialCard(ICardBean travelNotification) {
        boolean isChinaLand = false;
        if (travelNotification == null) {
            JoviLog.debug("PolymericManager", "sendEssentialCard,travelNotification is null");
            return null;
        }
        int type = 0;
        if (TextUtils.equals(travelNotification.mTypeKey, "FLIGHT")) {
            if (travelNotification.getCardInfoSerializable() instanceof FlightTicket) {
                type = ((FlightTicket) travelNotification.getCardInfoSerializable()).isChinaLand;
            } else {
                JoviLog.debug("PolymericManager", "sendEssentialCard,flightTicket is null");
                return null;
            }
        } else if (TextUtils.equals(travelNotification.mTypeKey, "TRAIN")) {
            if (travelNotification.getCardInfoSerializable() instanceof TrainTicket) {
                type = ((TrainTicket) travelNotification.getCardInfoSerializable()).isChinaLand;
            } else {
                JoviLog.debug("PolymericManager", "sendEssentialCard,travelTicket is null");
                return null;
            }
        }
        // Looks in this trip's group for a card under ESSENTIAL_ plus the travel card's mCardId;
        // finding one stops a duplicate from being built.
        ICardBean existCard = getNotificationByTravelKey(TravelCardUtils.buildCardKey(travelNotification), "ESSENTIAL_" + travelNotification.getmCardId());
        if (existCard != null) {
            JoviLog.debug("PolymericManager", "sendEssentialCard,existCard is not null");
            return null;
        } else if (this.essentialDao.getShowState(TravelCardUtils.buildCardKey(travelNotification), "ESSENTIAL")) {
            if (type != 0) {
                isChinaLand = true;
            }
            if (isChinaLand) {
                EssentialCardInfo essentialCardInfo = new EssentialCardInfo();
                essentialCardInfo.travelKey = TravelCardUtils.buildCardKey(travelNotification);
                String[] resList;
                EssentialBean daoBean = this.essentialDao.getEssentialBean(TravelCardUtils.buildCardKey(travelNotification));
                // Saved lists take priority over the defaults. The info is new, so the DAO's items
                // and selections fill empty lists.
                if (daoBean != null) {
                    JoviLog.debug("PolymericManager", "sendEssentialCard,essentialDaoBean not null,mChoiceList=" + daoBean.essentialChoiceList + ",mTotalList=" + daoBean.essentialList);
                    if (!TravelCardUtils.isCollectionEmpty(daoBean.essentialChoiceList)) {
                        essentialCardInfo.mSelectList.addAll(daoBean.essentialChoiceList);
                    }
                    if (!TravelCardUtils.isCollectionEmpty(daoBean.essentialList)) {
                        essentialCardInfo.mList.addAll(daoBean.essentialList);
                    }
                } else {
                    // Without saved data, the default items come from one of three string arrays
                    // chosen by type: 3, 1, or any other non-zero value.
                    if (type == 3) {
                        resList = this.context.getResources().getStringArray(R.array.essential_gat);
                    } else if (type == 1) {
                        resList = this.context.getResources().getStringArray(R.array.essential_after_new_year_chia);
                    } else {
                        resList = this.context.getResources().getStringArray(R.array.essential_non_china);
                    }
                    essentialCardInfo.mList.addAll(new ArrayList(Arrays.asList(resList)));
                }
                // Selected items move to the end before the lists are saved and shown.
                sortEssentialList(essentialCardInfo.mList, essentialCardInfo.mSelectList);
                saveEssentialChoice(TravelCardUtils.buildCardKey(travelNotification), essentialCardInfo.mList, essentialCardInfo.mSelectList);
                // The card takes its id from the travel card, so that checkEssentialPolymeric can
                // pair the two by id.
                ICardBean card = new ICardBean.CardBeanBuilder().setTypeKey("ESSENTIAL").setSceneType(2).setCardInfoSerializable((Serializable) essentialCardInfo).setCardId(travelNotification.getCardId()).setViewType(30).setReportCardCode("item").putBoolean("key_boolean_enable_share", false).getCard();
                if (card == null || card.getSceneType() >= 9) {
                    return null;
                }
                // A view type above the wrapper's maximum of 400 is only logged; the card is still
                // built.
                if (card.getViewType() > this.cardWrapper.getMaxViewType()) {
                    Throwable th = new RuntimeException("view type must small max view type");
                    JoviLog.errorWithThrowable("PolymericManager", th.getMessage(), th);
                }
                card.setModuleName(this.cardWrapper.getModuleName());
                card.setBaseViewType(this.cardWrapper.getBaseViewType());
                card.setCardType(1);
                card.setSceneAdapterName(this.cardWrapper.getCardAdapterClassName(1));
                // Creation is reported only when no saved data existed, so rebuilding the card for
                // a known trip does not report it again.
                if (daoBean == null) {
                    JoviLog.debug("PolymericManager", "report essential create!");
                    TravelCardUtils.reportEssentialAdd(card.getmCardId());
                }
                // Runs the new card through checkEssentialPolymeric, which joins it to the flight
                // or train card with the same mCardId, if one exists. The card is returned whether
                // or not a match was found.
                needPolymeric(card);
                return card;
            }
            JoviLog.debug("PolymericManager", "sendEssentialCard,isChinaLand no init,return");
            return null;
        } else {
            JoviLog.debug("PolymericManager", "sendEssentialCard no show");
            return null;
        }
    }

    /**
     * Fills the given info from the DAO, using its travelKey, then sorts it. Items are appended to
     * any already present, so calling this on filled info repeats entries; with no saved data,
     * only the sort runs.
     */
    public EssentialCardInfo sendEssentialCardFromDb(EssentialCardInfo essentialCardInfo) {
        EssentialBean daoBean = this.essentialDao.getEssentialBean(essentialCardInfo.travelKey);
        if (daoBean != null) {
            JoviLog.debug("PolymericManager", "sendEssentialCardFromDb,essentialDaoBean not null,mChoiceList=" + daoBean.essentialChoiceList + ",mTotalList=" + daoBean.essentialList);
            if (!TravelCardUtils.isCollectionEmpty(daoBean.essentialChoiceList)) {
                essentialCardInfo.mSelectList.addAll(daoBean.essentialChoiceList);
            }
            if (!TravelCardUtils.isCollectionEmpty(daoBean.essentialList)) {
                essentialCardInfo.mList.addAll(daoBean.essentialList);
            }
        }
        sortEssentialList(essentialCardInfo.mList, essentialCardInfo.mSelectList);
        return essentialCardInfo;
    }

    /**
     * Opens PolymerActivity for the trip holding key, only when that trip's group has two or more
     * cards.
     */
    public void gotoPolymericActivity(Context context, String key, String category) {
        String travelKey = getTravelKeyByKey(key);
        if (TextUtils.isEmpty(travelKey)) {
            JoviLog.debug("PolymericManager", "gotoPolymericActivity travelKey null,return");
            return;
        }
        List<ICardBean> list = getNotificationListByKey(travelKey);
        if (list == null || list.size() < 2) {
            JoviLog.debug("PolymericManager", "gotoPolymericActivity list < 2,return");
            return;
        }
        JoviLog.debug("PolymericManager", "gotoPolymericActivity,key = " + key);
        Intent intent = new Intent(context, PolymerActivity.class);
        // setPackage keeps the intent within this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("enter_from", "nt");
        intent.putExtra("ai_notification_key", key);
        intent.putExtra("destination", category);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(268468224);
        context.startActivity(intent);
    }

    /**
     * Argument order matters: travelBean is the weather card, whose WEATHER extra holds a
     * TravelTicket, and travelBean1 is the flight or train card. Equal ticket ids mean a match,
     * and other types give false. The casts expect each card to hold the ticket class its type
     * implies.
     */
    public final boolean isSameTravelTicket(ICardBean travelBean, ICardBean travelBean1) {
        if (travelBean == null || travelBean1 == null) {
            JoviLog.debug("PolymericManager", "isSameTravelTicket,travelTicket1 or travelTicket2 is null");
            return false;
        }
        TravelTicket travelTicket = (TravelTicket) travelBean.getSerializable("WEATHER");
        if (travelBean1.getTypeKey().equals("FLIGHT")) {
            return travelTicket.ticketId == ((FlightTicket) travelBean1.getCardInfoSerializable()).ticketId;
        } else if (travelBean1.getTypeKey().equals("TRAIN")) {
            return travelTicket.ticketId == ((TrainTicket) travelBean1.getCardInfoSerializable()).ticketId;
        } else {
            return false;
        }
    }

    /**
     * Same argument order as isSameTravelTicket. A match needs equal non-empty trip numbers
     * (flightNumber for flights) and destination cities that are both set or both empty, not
     * compared by value. Start times must be equal or have TravelCardUtils.daysBetween return 0,
     * so trip G123 at 08:00 and at 20:00 matches when daysBetween gives 0.
     */
    public final boolean isWeatherSameTravelTicket(ICardBean travelBean1, ICardBean travelBean2) {
        if (travelBean1 == null || travelBean2 == null) {
            JoviLog.debug("PolymericManager", "isWeatherSameTravelTicket,travelTicket1 or travelTicket2 is null");
            return false;
        }
        TravelTicket travelTicket = (TravelTicket) travelBean1.getSerializable("WEATHER");
        if (travelBean2.getTypeKey().equals("FLIGHT")) {
            FlightTicket other = (FlightTicket) travelBean2.getCardInfoSerializable();
            if (TextUtils.isEmpty(travelTicket.tripNumber) || TextUtils.isEmpty(other.flightNumber) || !travelTicket.tripNumber.equals(other.flightNumber)) {
                return false;
            }
            if ((TextUtils.isEmpty(travelTicket.endCity) && !TextUtils.isEmpty(other.endCity)) || (!TextUtils.isEmpty(travelTicket.endCity) && TextUtils.isEmpty(other.endCity))) {
                return false;
            }
            if (travelTicket.startTime == other.startTime) {
                return true;
            }
            int day = TravelCardUtils.daysBetween(new Date(travelTicket.startTime), new Date(other.startTime));
            JoviLog.debug("PolymericManager", "isWeatherSameTravelTicket,day = " + day);
            if (day == 0) {
                return true;
            }
            return false;
        } else if (travelBean2.getTypeKey().equals("TRAIN")) {
            TrainTicket other2 = (TrainTicket) travelBean2.getCardInfoSerializable();
            if (TextUtils.isEmpty(travelTicket.tripNumber) || TextUtils.isEmpty(other2.tripNumber) || !travelTicket.tripNumber.equals(other2.tripNumber)) {
                return false;
            }
            if ((TextUtils.isEmpty(travelTicket.endCity) && !TextUtils.isEmpty(other2.endCity)) || (!TextUtils.isEmpty(travelTicket.endCity) && TextUtils.isEmpty(other2.endCity))) {
                return false;
            }
            if (travelTicket.startTime == other2.startTime) {
                return true;
            }
            int day = TravelCardUtils.daysBetween(new Date(travelTicket.startTime), new Date(other2.startTime));
            JoviLog.debug("PolymericManager", "isWeatherSameTravelTicket,day = " + day);
            if (day == 0) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }
}
