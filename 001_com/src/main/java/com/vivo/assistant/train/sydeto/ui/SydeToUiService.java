/*
 * Turns the railway SDK's card data into CHINA_RAILWAY cards in the card manager. Each card is
 * matched to SDK data through its "china_railway_card_id" string, and to a ChinaRailwayBean
 * through the bean's recognizeId. createSydeToCard saves the data to the SDK storage that
 * SydeToCardAdapter binds from, then deletes stale cards, updates existing ones and adds new ones
 * with fresh numeric ids. The CardWrapper built in the constructor picks the adapter and handles
 * clicks and refreshes. Font, corner and night mode changes are passed to SydeToDefaultEvent as
 * refresh events.
 */
package com.vivo.assistant.train.sydeto.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.train.sydeto.storage.ISydeToStorage;
import com.vivo.assistant.vbs.beans.scene.train.protocol.DistinctTrainInfo;
import com.vivo.railwaysdk.business.data.ChinaRailwayBean;
import com.vivo.railwaysdk.controller.ChinaRailwayController;
import com.vivo.ui.ICardBean;
import com.vivo.ui.manager.AbsCard;
import com.vivo.ui.manager.CardWrapper;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.log3.DensityUtils2;
import app.log3.JoviLog;
import app.log3.ThemeIconUtils;
import app.service2.SdkServiceRegistry;
import datacallback.RailwayOperationListener;
import railway.service.ServiceRegistry;
import railway2.SydeToDefaultEvent;
import railway4.RailwayCardData;
import telvavia.CardManagerImpl;

/**
 * Shows the railway (12306) cards the SDK calls back with as CHINA_RAILWAY cards: creates,
 * updates and deletes them, keeps the SDK's operation callback and tells the SDK of night mode
 * changes.
 */
public class SydeToUiService implements ISydeToUIService {
    private static final String TAG = "SydeToUiService";
    private static final String TYPE_KEY = "CHINA_RAILWAY";
    private static final String KEY_CARD_ID = "china_railway_card_id";
    private static final String KEY_REMOVE_TIME = "china_railway_card_remove_time";
    /** Base of the ids of new cards. */
    private static final int CARD_ID_BASE = 2000;

    /**
     * Taken once at construction, so the ISdkContext service must be registered before this class
     * is built.
     */
    private final Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    private final CardWrapper cardWrapper;
    /**
     * Only stored here and handed back to whoever asks for it.
     */
    private RailwayOperationListener railwayCallback;
    /** The font and corner levels the cards were last drawn with. */
    private int fontLevel = 3;
    private int filletLevel = 1;

    public SydeToUiService() {
        cardWrapper = new CardWrapper(new AbsCard() {
            @Override
            public int getMaxViewType() {
                return 1000;
            }

            @Override
            public String getModuleName() {
                return "com.vivo.asssistant.train.sydeto";
            }

            @Override
            public String getCardAdapterClassName(int scene) {
                return SydeToCardAdapter.class.getName();
            }

            /** -3000 deletes the card; its stored view goes with it. */
            @Override
            public boolean onClick(int cardType, int layoutId, Serializable serializable, Bundle extra) {
                // Any click other than the delete id is reported as handled without doing
                // anything.
                if (layoutId != -3000) {
                    return true;
                }
                // The clicked card arrives as the "key_card_info" parcelable, and without it the
                // click is not handled.
                ICardBean cardBean = extra != null ? (ICardBean) extra.getParcelable("key_card_info") : null;
                if (cardBean == null) {
                    return false;
                }
                ISydeToStorage storage = (ISydeToStorage) ServiceRegistry.getInstance().get(ISydeToStorage.class);
                // Only the stored SDK view is removed here, and the result is true only when the
                // storage reports that it removed it.
                return storage != null && storage.removeSydeToViewById(cardBean.getString(KEY_CARD_ID));
            }

            @Override
            public void onClickDataReport(int cardType, int layoutId, Serializable serializable, Bundle extra) {
                JoviLog.debug(TAG, "onClickDataReport cardType:" + cardType + " clickId:" + layoutId);
            }

            /** A changed font size or corner level makes the SDK redraw its cards. */
            @Override
            public void onRefresh(int cardType) {
                int curFontLevel = DensityUtils2.getCurrentFontLevel(context);
                int curFilletLevel = ThemeIconUtils.getSystemFilletLevel();
                // Starting at levels 3 and 1, the first refresh sends an event unless the device
                // already uses those values. For example, stored font level 3 and current level 4
                // send type 5 with "3" and "4". The event carries only the font levels, even when
                // only the corner level changed.
                if (curFontLevel != fontLevel || curFilletLevel != filletLevel) {
                    SydeToDefaultEvent.getInstance().sendRefreshEvent(5, String.valueOf(fontLevel), String.valueOf(curFontLevel), true);
                    fontLevel = curFontLevel;
                    filletLevel = curFilletLevel;
                }
            }
        });
    }

    @Override
    public void setRailwayCallback(RailwayOperationListener callback) {
        railwayCallback = callback;
    }

    @Override
    public RailwayOperationListener getRailwayCallback() {
        return railwayCallback;
    }

    /**
     * Stores the views, deletes the cards the SDK no longer has, then updates the changed cards
     * and creates the new ones (all of them when no changed keys are given).
     */
    @Override
    public void createSydeToCard(List<Map<String, RailwayCardData>> cardData, Set<String> changedKeys) {
        ISydeToStorage storage = (ISydeToStorage) ServiceRegistry.getInstance().get(ISydeToStorage.class);
        if (storage != null) {
            // Saved first, so that binding any card notified below finds the new views.
            storage.saveSydeToView(cardData);
        }
        Set<String> ids = new HashSet<>();
        // Collects the ids the SDK still has, skipping null data and empty ids.
        for (Map<String, RailwayCardData> map : cardData) {
            for (RailwayCardData data : map.values()) {
                if (data != null && !TextUtils.isEmpty(data.getCardId())) {
                    ids.add(data.getCardId());
                }
            }
        }
        List<ICardBean> cards = CardManagerImpl.getInstance().getCards(1, 2, TYPE_KEY);
        // New ids start above the highest existing id and never below 2000: cards 2000 and 2003
        // give 2004, and no cards give 2000. Cards about to be deleted are counted as well.
        int nextId = CARD_ID_BASE;
        for (ICardBean card : cards) {
            nextId = Math.max(nextId, card.getCardId() + 1);
            // A card whose SDK id is no longer in the data is deleted.
            if (!ids.contains(card.getString(KEY_CARD_ID))) {
                deleteSydeToCard(card);
            }
        }
        // All stored railway beans, searched by recognizeId for each card id.
        List<ChinaRailwayBean> beans = ChinaRailwayController.getInstance(context).queryAllDatas();
        for (Map<String, RailwayCardData> map : cardData) {
            for (RailwayCardData data : map.values()) {
                if (data == null || TextUtils.isEmpty(data.getCardId())) {
                    continue;
                }
                ChinaRailwayBean bean = findBean(beans, data.getCardId());
                ICardBean card = findCard(cards, data.getCardId());
                if (card != null) {
                    // A null or empty changedKeys updates every existing card; otherwise only the
                    // listed ids are refreshed.
                    if (changedKeys == null || changedKeys.isEmpty() || changedKeys.contains(data.getCardId())) {
                        card.setSortTime(data.getStartTime());
                        card.setLong(KEY_REMOVE_TIME, data.getExpireTime());
                        card.putString("key_string_module_ui_data", GsonTool.toJson(bean));
                        cardWrapper.notifyDataChanged(1, card);
                    }
                    // Existing cards are never created a second time, whether they were updated or
                    // not.
                    continue;
                }
                // The train info stays with its default fields when no bean matches the card id.
                DistinctTrainInfo trainInfo = new DistinctTrainInfo();
                if (bean != null) {
                    trainInfo.trainNumber = bean.trainNo;
                    trainInfo.departureStation = bean.depStation;
                    trainInfo.arriveStation = bean.arrStation;
                    trainInfo.departureTime = bean.depTime;
                    trainInfo.arriveTime = bean.arrTime;
                }
                // nextId++ gives each new card in one call its own id, and the status is an empty
                // string when no bean matched.
                ICardBean newCard = new ICardBean.CardBeanBuilder().setSceneType(2).setTypeKey(TYPE_KEY)
                        .putLong(KEY_REMOVE_TIME, data.getExpireTime()).setViewType(70)
                        .setSortTime(data.getStartTime()).setCardId(nextId++)
                        .putString(KEY_CARD_ID, data.getCardId())
                        .putString("trainStatus", bean != null ? bean.statusCode : "")
                        .putString("key_string_module_ui_data", GsonTool.toJson(bean))
                        .setCardInfoSerializable(trainInfo).setReportCardCode("tr").setReportSceneCode("tr").getCard();
                cardWrapper.notifyDataChanged(1, newCard);
            }
        }
    }

    private static ChinaRailwayBean findBean(List<ChinaRailwayBean> beans, String cardId) {
        if (beans != null) {
            for (ChinaRailwayBean bean : beans) {
                // The first bean whose recognizeId equals the card id is returned, and a null list
                // gives null.
                if (TextUtils.equals(bean.recognizeId, cardId)) {
                    return bean;
                }
            }
        }
        return null;
    }

    private static ICardBean findCard(List<ICardBean> cards, String cardId) {
        for (ICardBean card : cards) {
            if (TextUtils.equals(card.getString(KEY_CARD_ID), cardId)) {
                return card;
            }
        }
        return null;
    }

    @Override
    public void deleteSydeToCard(ICardBean cardBean) {
        if (cardBean == null) {
            return;
        }
        JoviLog.debug(TAG, "deleteSydeToCard cardId:" + cardBean.getCardId());
        // Only the card manager entry is removed; the stored SDK view is left in place.
        cardWrapper.notifyDataDelete(cardBean);
    }

    @Override
    public void checkICardBeanWhenNoSydeTo() {
        // Every CHINA_RAILWAY card is removed, whatever the storage still holds.
        for (ICardBean card : CardManagerImpl.getInstance().getCards(1, 2, TYPE_KEY)) {
            cardWrapper.notifyDataDelete(card);
        }
    }

    /** The SDK redraws its cards in the new mode. */
    @Override
    public void onNightModeChange(final boolean isNightMode) {
        // With no railway card on screen there is nothing for the SDK to redraw.
        if (CardManagerImpl.getInstance().getCards(1, 2, TYPE_KEY).isEmpty()) {
            return;
        }
        // The event is sent on the main thread 500 ms later. Night mode sends type 6 with "0" then
        // "1", and day mode sends it with "1" then "0".
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                SydeToDefaultEvent.getInstance().sendRefreshEvent(6, isNightMode ? "0" : "1", isNightMode ? "1" : "0", true);
            }
        }, 500);
    }
}
