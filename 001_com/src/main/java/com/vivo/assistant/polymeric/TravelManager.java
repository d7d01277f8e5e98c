package com.vivo.assistant.polymeric;

import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.notification.AINotificationListener;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.travelpolymer.PolymericManager;
import com.vivo.ui.ICardBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import travel.card.TravelCardUtils;

/**
 * The cards of a trip as scene cards (NotificationCard): the trip groups PolymericManager keeps,
 * each member looked up in the card list. While a listener is set, the card list's changes to the
 * cards of the current trip are passed on to it.
 */
public class TravelManager {
    private static final String TAG = "TravelManager";
    private static volatile TravelManager sInstance;
    private String currentKey;
    private TravelChangeListener travelChangeListener;
    /** Keys of the current trip's cards when last read, so a removed card is still known. */
    private final Set<String> currentCardKeys = new HashSet<>();
    private final AINotificationListener cardListener = new AINotificationListener() {
        @Override
        public void onNotificationAdded(NotificationCard card) {
            TravelChangeListener listener = travelChangeListener;
            String travelKey = travelKeyOf(card);
            if (listener != null && travelKey != null) {
                listener.onTravelCardAdded(travelKey, card);
            }
        }

        @Override
        public void onNotificationRemoved(NotificationCard card, boolean fromClick) {
            TravelChangeListener listener = travelChangeListener;
            String travelKey = travelKeyOf(card);
            if (listener != null && travelKey != null) {
                listener.onTravelCardRemoved(travelKey, card);
            }
        }

        @Override
        public void onNotificationUpdated(NotificationCard oldCard, NotificationCard newCard) {
            TravelChangeListener listener = travelChangeListener;
            String travelKey = travelKeyOf(newCard);
            if (listener != null && travelKey != null) {
                listener.onTravelCardUpdated(travelKey, newCard);
            }
        }
    };

    private TravelManager() {
    }

    public static TravelManager getInstance() {
        if (sInstance == null) {
            synchronized (TravelManager.class) {
                if (sInstance == null) {
                    sInstance = new TravelManager();
                }
            }
        }
        return sInstance;
    }

    /** The cards of the trip the key's card belongs to, in the group's order; empty when none. */
    public List<NotificationCard> getTravelList(String key) {
        List<NotificationCard> list = new ArrayList<>();
        List<ICardBean> beans = PolymericManager.getInstance().getNotificationListByKey(key);
        if (beans == null) {
            return list;
        }
        for (ICardBean bean : new ArrayList<>(beans)) {
            NotificationCard card = toCard(bean);
            if (card != null) {
                list.add(card);
            }
        }
        if (key != null && key.equals(currentKey)) {
            synchronized (currentCardKeys) {
                currentCardKeys.clear();
                for (NotificationCard card : list) {
                    currentCardKeys.add(card.getKey());
                }
            }
        }
        return list;
    }

    private static NotificationCard toCard(ICardBean bean) {
        if (bean == null) {
            return null;
        }
        Serializable info = bean.getCardInfoSerializable();
        if (info instanceof NotificationCard) {
            return (NotificationCard) info;
        }
        return SceneCardController.getInstance().getNotificationByKey(bean.getNotifyKey());
    }

    public void setCurrentKey(String key) {
        this.currentKey = key;
        getTravelList(key);
    }

    /** A null listener stops the passing on. */
    public void setTravelChangeListener(TravelChangeListener listener) {
        this.travelChangeListener = listener;
        NotificationCardManager.getInstance().removeListener(cardListener);
        if (listener != null) {
            NotificationCardManager.getInstance().addListener(cardListener);
        }
    }

    /**
     * The current key when the card is one of the current trip's (now or when last read), else
     * the key of the trip group holding it, else null.
     */
    private String travelKeyOf(NotificationCard card) {
        if (card == null || TextUtils.isEmpty(card.getKey())) {
            return null;
        }
        String key = currentKey;
        if (key != null) {
            boolean known;
            synchronized (currentCardKeys) {
                known = currentCardKeys.contains(card.getKey());
            }
            if (known || PolymericManager.getInstance().getNotificationByTravelKey(TravelCardUtils.toTravelKey(key), card.getKey()) != null) {
                return key;
            }
        }
        String travelKey = PolymericManager.getInstance().getTravelKeyByKey(card.getKey());
        CommonLogger.d(TAG, "travelKeyOf: key = " + card.getKey() + ", travelKey = " + travelKey);
        return TextUtils.isEmpty(travelKey) ? null : travelKey;
    }
}
