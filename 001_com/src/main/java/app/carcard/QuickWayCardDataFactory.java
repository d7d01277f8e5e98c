/*
 * Builds the quick-action cards shown in car mode and keeps their order as a saved list of keys
 * under "sp_all_quick_card". getAll rebuilds cardList from the saved keys, writing a default key
 * list on the first run. It then pads the list when it is empty and copies at most six cards, and
 * on the first pass it may cut a default six-card list down to four. Each key in CARD_CLASSES maps
 * to a class that is created by reflection, built, and kept only if it reports support. Any other
 * key is treated as an app package and wrapped in AppCardInfo. insertCard and remove keep
 * cardList, the saved key list and remainCardList (the supported built-in cards not yet saved) in
 * step.
 */
package app.carcard;

import android.content.Context;

import app.callback.CarModeItem;
import app.callback.DataBuilder;
import app.log3.JoviLog;
import carmode.util.CarAppUtils;
import carmode.util.CarModeTags;

import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.helper.JoviVoiceManager;
import com.vivo.carmode.mode.AppCardInfo;
import com.vivo.carmode.mode.AppInfo;
import com.vivo.carmode.mode.BaseCardInfo;
import com.vivo.carmode.mode.CallPhoneInfo;
import com.vivo.carmode.mode.FromHereCardInfo;
import com.vivo.carmode.mode.GasStation;
import com.vivo.carmode.mode.GoToCompanyCardInfo;
import com.vivo.carmode.mode.NavigationHomeInfo;
import com.vivo.carmode.mode.OneKeyBroadcast;
import com.vivo.carmode.mode.ParkingLot;
import com.vivo.carmode.mode.SendWechat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuickWayCardDataFactory extends BaseCardDataFactory {
    public static final String TAG11 = CarModeTags.prefixTag("CarQuickWayDataBuildFactory");
    /**
     * The number of default keys written when voice is available, and the number of cards kept by
     * resetToDefaultCards.
     */
    public final int maxShowCount = 4;
    /**
     * Every supported built-in card, filled once by getActive and returned as-is until clear().
     */
    public List<CarModeItem> showCardList = new ArrayList<>();
    /**
     * Built cards by key, filled only by getActive; getCachedCard and buildCard look here before
     * creating a new instance.
     */
    public Map<String, DataBuilder> cardDataCache = new HashMap<>(6);
    /**
     * Supported built-in cards whose keys are missing from the saved list; getAllCached builds it
     * lazily, and updateRemainCards edits it.
     */
    public List<CarModeItem> remainCardList = new ArrayList<>();

    public QuickWayCardDataFactory(Context context) {
        super(context);
    }

    /**
     * Insertion order here sets the order of getActive and getAllCached. Any key missing from this
     * map is treated as an app package by isAppCard.
     */
    public static LinkedHashMap<String, Class<? extends CarModeItem>> CARD_CLASSES = new LinkedHashMap<>(6);

    static {
        CARD_CLASSES.put("one_key_broadcast", OneKeyBroadcast.class);
        CARD_CLASSES.put("send_wechat", SendWechat.class);
        CARD_CLASSES.put("call_phone", CallPhoneInfo.class);
        CARD_CLASSES.put("from_here", FromHereCardInfo.class);
        CARD_CLASSES.put("navigation_home", NavigationHomeInfo.class);
        CARD_CLASSES.put("go_company", GoToCompanyCardInfo.class);
        CARD_CLASSES.put("parking_lot", ParkingLot.class);
        CARD_CLASSES.put("gas_station", GasStation.class);
    }

    @Override
    public void insertCard(String cardType) {
        // isCardInSavedList also returns true when no list is saved or it cannot be read, so no
        // card is inserted in that case.
        if (isCardInSavedList(cardType)) {
            JoviLog.debug(TAG11, "addShowDataList return, because cardType : " + cardType
                    + " is in cardTypeList!  ==> return");
            return;
        }
        addToShowList(cardType);
        // addToList skips a key that is already stored; the card then leaves remainCardList
        // because it is now shown.
        SpListStore.getInstance().addToList("sp_all_quick_card", cardType, String.class);
        updateRemainCards(cardType, false);
    }

    @Override
    public void remove(String cardType) {
        // The base class drops the card from cardList, then the key leaves the saved list, and
        // remainCardList is rebuilt so the card becomes available again.
        super.remove(cardType);
        SpListStore.getInstance().deleteFromList("sp_all_quick_card", cardType, String.class);
        updateRemainCards(cardType, true);
    }

    /**
     * Adds only supported built-in cards and skips the saved-list check. An app key or unsupported
     * key gets null from buildCard, so nothing is added or saved.
     */
    public final void appendCard(String cardType) {
        DataBuilder builder = buildCard(cardType);
        if (builder == null) {
            return;
        }
        cardList.add(builder);
        SpListStore.getInstance().addToList("sp_all_quick_card", cardType, String.class);
        updateRemainCards(cardType, false);
    }

    /**
     * A cached instance is used when present, otherwise a new one is created. App keys have no
     * class, so they skip the first part and get the AppCardInfo branch. A built-in key never
     * reaches that branch.
     */
    public final void addToShowList(String cardType) {
        DataBuilder dataBuilder = getCachedCard(cardType);
        Class<? extends CarModeItem> clazz = CARD_CLASSES.get(cardType);
        if (dataBuilder == null && clazz != null) {
            dataBuilder = createCardData(clazz);
        }

        if (dataBuilder != null && dataBuilder.isSupport()) {
            cardList.add(dataBuilder);
        }

        if (isAppCard(cardType)) {
            AppInfo appInfo = CarAppUtils.getSystemAppInfo(context, cardType);
            // A package the system has no info for is skipped, so no app card is added for it.
            if (appInfo == null) {
                JoviLog.debug(TAG11, "cardType = " + cardType + " addToDataList appInfo is null ==> return");
                return;
            }
            AppCardInfo appCardInfo = new AppCardInfo(context, appInfo);
            cardList.add(appCardInfo);
        }
    }

    /**
     * Two or more cards: nothing happens. Exactly one card: it is only logged. Empty list: four
     * default built-in cards are appended through appendCard, each only if it is supported.
     */
    public final void complementCards() {
        if (cardList.size() >= 2) {
            JoviLog.debug(TAG11, "no need complement card  ==> return");
            return;
        }

        if (!cardList.isEmpty()) {
            DataBuilder builder = (DataBuilder) cardList.get(0);
            if (builder instanceof BaseCardInfo) {
                String cardType = ((BaseCardInfo) builder).cardType;
                JoviLog.debug(TAG11, "mShowDataList size is one, and the cardType in the current list is " + cardType);
            }
        } else {
            JoviLog.debug(TAG11, "mShowDataList isEmpty() , add music and weChat");
            appendCard("one_key_broadcast");
            appendCard("send_wechat");
            appendCard("call_phone");
            appendCard("from_here");
        }
    }

    /**
     * App cards never enter remainCardList, so they return at once. isAdd is true after a card
     * leaves the shown list: if the key builds a supported card, the list is cleared and
     * getAllCached rebuilds it from the saved keys, which no longer contain it. isAdd false
     * removes the first item with that key.
     */
    public final void updateRemainCards(String cardType, boolean isAdd) {
        if (isAppCard(cardType)) {
            return;
        }

        if (isAdd) {
            DataBuilder builder = buildCard(cardType);
            if (builder != null) {
                remainCardList.clear();
                getAllCached();
            }
            return;
        }

        Iterator<CarModeItem> iterator = remainCardList.iterator();
        while (iterator.hasNext()) {
            CarModeItem item = iterator.next();
            // The cast assumes every item in remainCardList is a BaseCardInfo, which holds for
            // items built from CARD_CLASSES keys.
            if (((BaseCardInfo) item).cardType.equals(cardType)) {
                remainCardList.remove(item);
                // The loop stops right after the structural remove, so the iterator is not
                // advanced past the change.
                break;
            }
        }
    }

    /**
     * Creates the class by name with its no-argument constructor, runs buildData, and uses
     * getData's result as the builder. Any failure, such as a missing constructor, an error in the
     * build or a bad cast, is logged and gives null.
     */
    public final DataBuilder createCardData(Class<? extends CarModeItem> clazz) {
        DataBuilder dataBuilder = null;
        try {
            Class<?> builderClazz = Class.forName(clazz.getName());
            CarModeItem cardItem = (CarModeItem) builderClazz.newInstance();
            ((DataBuilder) cardItem).buildData(context);
            dataBuilder = (DataBuilder) cardItem.getData(context);
        } catch (Exception e) {
            JoviLog.error(TAG11, " errorMsg = " + e.getMessage());
        }
        return dataBuilder;
    }

    /**
     * Only getActive fills the cache, so before it runs every lookup returns null and callers
     * create fresh instances.
     */
    public final DataBuilder getCachedCard(String pkgName) {
        DataBuilder cachedCard;
        if (cardDataCache.containsKey(pkgName)) {
            cachedCard = cardDataCache.get(pkgName);
        } else {
            cachedCard = null;
        }

        return cachedCard;
    }

    /**
     * Same lookup-then-create steps as addToShowList, but returns the card instead of adding it,
     * and returns null for unknown or unsupported keys.
     */
    public final DataBuilder buildCard(String pkgName) {
        DataBuilder dataBuilder = getCachedCard(pkgName);
        Class<? extends CarModeItem> clazz = CARD_CLASSES.get(pkgName);
        if (dataBuilder == null && clazz != null) {
            dataBuilder = createCardData(clazz);
        }
        if (dataBuilder != null && dataBuilder.isSupport()) {
            return dataBuilder;
        }
        return null;
    }

    /**
     * A missing or unreadable saved list counts as true, so callers treat every key as already
     * saved.
     */
    public final boolean isCardInSavedList(String cardType) {
        List<String> cardTypes = SpListStore.getInstance().getDataList("sp_all_quick_card", String.class);
        if (cardTypes == null) {
            return true;
        }

        return cardTypes.contains(cardType);
    }

    public final boolean isAppCard(String pkgName) {
        return !CARD_CLASSES.containsKey(pkgName);
    }

    /**
     * getActive runs first so cardDataCache is filled before defaults are chosen. With voice
     * available, the first four defaults are kept: one_key_broadcast, send_wechat, call_phone and
     * from_here. Otherwise the three navigation keys are used. Either way, the saved list is
     * overwritten.
     */
    public final List<String> loadCardTypeList() {
        List<String> cardTypeList = new ArrayList<>();
        if (showCardList.isEmpty()) {
            getActive();
        }

        if (JoviVoiceManager.getInstance().isJoviAvailable()) {
            List<String> cardTypes = defaultCardTypes();
            cardTypeList.addAll(cardTypes.subList(0, maxShowCount));
        } else {
            cardTypeList.add("from_here");
            cardTypeList.add("navigation_home");
            cardTypeList.add("go_company");
        }
        SpListStore.getInstance().setDataList("sp_all_quick_card", cardTypeList);
        return cardTypeList;
    }

    /**
     * The order matters: isDefaultCardList compares position by position, and loadCardTypeList
     * takes the first maxShowCount entries.
     */
    public final List<String> defaultCardTypes() {
        List<String> defaultCardTypes = new ArrayList<>(6);
        defaultCardTypes.add("one_key_broadcast");
        defaultCardTypes.add("send_wechat");
        defaultCardTypes.add("call_phone");
        defaultCardTypes.add("from_here");
        defaultCardTypes.add("navigation_home");
        defaultCardTypes.add("go_company");
        return defaultCardTypes;
    }

    @Override
    public void updateState(int formIndex, int toIndex) {
        super.updateState(formIndex, toIndex);
        SpListStore.getInstance().switchDataPosition("sp_all_quick_card", String.class, formIndex,
                toIndex);
    }

    @Override
    public List<CarModeItem> getAllCached() {
        if (!remainCardList.isEmpty()) {
            return remainCardList;
        }
        List<String> remainCardTypes = new ArrayList<>();
        List<String> cardTypes = SpListStore.getInstance().getDataList("sp_all_quick_card", String.class);
        if (cardTypes == null || cardTypes.isEmpty()) {
            cardTypes = loadCardTypeList();
        }

        for (Map.Entry<String, Class<? extends CarModeItem>> entry : CARD_CLASSES.entrySet()) {
            if (cardTypes.contains(entry.getKey())) {
                continue;
            }
            JoviLog.debug(TAG11, "remain card Type : " + entry.getKey());
            remainCardTypes.add(entry.getKey());
        }

        for (String cardType : remainCardTypes) {
            DataBuilder dataBuilder = buildCard(cardType);
            if (dataBuilder != null) {
                remainCardList.add(dataBuilder);
            }
        }
        return remainCardList;
    }

    @Override
    public List<CarModeItem> getActive() {
        if (!showCardList.isEmpty()) {
            return showCardList;
        }

        Iterator<Map.Entry<String, Class<? extends CarModeItem>>> iterator = CARD_CLASSES.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Class<? extends CarModeItem>> entry = iterator.next();
            Class<? extends CarModeItem> cardClass = CARD_CLASSES.get(entry.getKey());
            if (cardClass != null) {
                DataBuilder dataBuilder = createCardData(cardClass);
                if (dataBuilder != null && dataBuilder.isSupport()) {
                    showCardList.add(dataBuilder);
                    cardDataCache.put(entry.getKey(), dataBuilder);
                }
            }
        }
        return showCardList;
    }

    @Override
    public void clear() {
        JoviLog.debug(TAG11, "clearAllCardData");
        if (showCardList != null) {
            showCardList.clear();
        }

        if (cardDataCache != null) {
            cardDataCache.clear();
        }

        if (remainCardList != null) {
            remainCardList.clear();
        }

        super.clear();
    }

    /**
     * Rebuilds cardList in saved order and does not touch the saved list or remainCardList. Only a
     * missing list triggers the defaults; a saved empty list leaves cardList empty for
     * complementCards to fill.
     */
    public final void initShowCardList() {
        cardList.clear();
        List<String> cardTypeList = SpListStore.getInstance()
                .getDataList("sp_all_quick_card", String.class);
        if (cardTypeList == null) {
            JoviLog.debug(TAG11, "initShowCardDataList at first time");
            cardTypeList = loadCardTypeList();
        }

        int dataNums = cardTypeList.size();
        for (int i = 0; i < dataNums; i++) {
            String cardType = cardTypeList.get(i);
            addToShowList(cardType);
        }
    }

    /**
     * Compares the keys of the first six items against the defaults in order. Both lists need at
     * least six entries, and the shown items must be BaseCardInfo.
     */
    public final boolean isDefaultCardList(List<CarModeItem> showDataList, List<String> defaultCardList) {
        boolean result = true;
        for (int i = 0; i < 6; i++) {
            CarModeItem item = showDataList.get(i);
            Object tag = ((BaseCardInfo) item).cardType;
            if (!tag.equals(defaultCardList.get(i))) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Acts only when the shown list is exactly the six defaults in default order. It then replaces
     * the list with the first four cards of cardList and overwrites the saved keys with them. For
     * example, six defaults become one_key_broadcast, send_wechat, call_phone and from_here in
     * both lists.
     */
    public final void resetToDefaultCards(List<CarModeItem> showCardList) {
        List<String> defaultCardList = defaultCardTypes();
        if (showCardList.size() != 6 || defaultCardList.size() != 6 || !isDefaultCardList(showCardList, defaultCardList)) {
            return;
        }

        JoviLog.debug(TAG11, "isDefaultCard");
        List<String> dataList = new ArrayList<>();
        // This is the caller's copy, so clearing it leaves cardList unchanged.
        showCardList.clear();
        for (int i = 0; i < maxShowCount; i++) {
            CarModeItem item = cardList.get(i);
            showCardList.add(item);
            dataList.add(((BaseCardInfo) item).cardType);
        }

        SpListStore.getInstance().removeKey("sp_all_quick_card");
        SpListStore.getInstance().setDataList("sp_all_quick_card", dataList);
    }

    /**
     * Copies at most six cards; with more than six, the saved keys are rewritten to the first six,
     * which must be BaseCardInfo. The flag is set to TRUE before resetToDefaultCards runs, so the
     * reset check happens only on a call where the flag is still false.
     */
    public final List<CarModeItem> getShowCardsWithReset() {
        List<CarModeItem> showCardList = new ArrayList<>();
        if (cardList.size() <= 6) {
            showCardList.addAll(cardList);
        } else {
            List<String> dataList = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                showCardList.add(cardList.get(i));
                dataList.add(((BaseCardInfo) cardList.get(i)).cardType);
            }

            SpListStore.getInstance().removeKey("sp_all_quick_card");
            SpListStore.getInstance().setDataList("sp_all_quick_card", dataList);
        }

        boolean hasResetCardCount = (Boolean) CarModeUtils.get("sp_has_reset_card", Boolean.FALSE);
        JoviLog.debug(TAG11, "hasResetCardCount: " + hasResetCardCount + ", showDataSize: " + showCardList.size());
        if (hasResetCardCount) {
            return showCardList;
        }


        CarModeUtils.put("sp_has_reset_card", Boolean.TRUE);

        resetToDefaultCards(showCardList);
        return showCardList;
    }

    @Override
    public List<CarModeItem> getAll() {
        initShowCardList();
        complementCards();
        return getShowCardsWithReset();
    }
}
