package com.vivo.assistant.controller.notification;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.log3.JoviLog;

/**
 * Posts, finds and removes the scene cards (NotificationCard). The cards are kept and shown by
 * AINotificationManager, which posts on its own thread; this manager adds the card lookups by
 * type and key, and tells its listeners when a card is added, updated or removed.
 */
public class NotificationCardManager {
    private static final String TAG = "NotificationCardManager";

    /**
     * Told of every card this manager posts and of its removal.
     */
    public interface NotificationListener extends AINotificationListener {
        /** The user turned the cards of that type on (show) or off. */
        void onFunSelectChanged(String cardType, boolean show);
    }

    private static volatile NotificationCardManager sInstance;

    private final List<AINotificationListener> mListeners = new CopyOnWriteArrayList<>();

    private NotificationCardManager() {
    }

    public static NotificationCardManager getInstance() {
        if (sInstance == null) {
            synchronized (NotificationCardManager.class) {
                if (sInstance == null) {
                    sInstance = new NotificationCardManager();
                }
            }
        }
        return sInstance;
    }

    private static AINotificationManager store() {
        return AINotificationManager.getInstance();
    }

    private static String keyOf(CharSequence typeKey, int id) {
        return new StringBuilder(typeKey).append("_").append(id).toString();
    }

    // ---- listeners ----

    public void addListener(AINotificationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(AINotificationListener listener) {
        mListeners.remove(listener);
    }

    // ---- posting ----

    /**
     * Shows the card under the id: a new card is added, a card of the same type and id is
     * replaced (keeping its expanded state).
     */
    public void postCard(int id, final NotificationCard card) {
        if (card == null || TextUtils.isEmpty(card.getTypeKey())) {
            JoviLog.error(TAG, "postCard: no card or no type");
            return;
        }
        NotificationCard old = getCard(card.getTypeKey(), id);
        // The card is told of its removal, and so are the listeners, once the store removes it.
        AINotification.assignStateChangeListener(card, new AINotification.StateChangeListener() {
            @Override
            public void onNotificationRemoved(boolean isByUser, AINotification notification) {
                card.notifyRemoved(!isByUser);
                for (AINotificationListener listener : mListeners) {
                    listener.onNotificationRemoved(card, isByUser);
                }
            }
        });
        store().postNotification(id, card);
        for (AINotificationListener listener : mListeners) {
            if (old == null) {
                listener.onNotificationAdded(card);
            } else {
                listener.onNotificationUpdated(old, card);
            }
        }
    }

    public void addCard(int id, NotificationCard card) {
        postCard(id, card);
    }

    public void showCard(int id, NotificationCard card) {
        postCard(id, card);
    }

    public void notifyCard(int id, NotificationCard card) {
        postCard(id, card);
    }

    public void updateCard(int id, NotificationCard card) {
        postCard(id, card);
    }

    // ---- lookups ----

    public NotificationCard getCard(CharSequence typeKey, int id) {
        if (TextUtils.isEmpty(typeKey)) {
            return null;
        }
        return getCard(keyOf(typeKey, id));
    }

    /**
     * The card of the key (type key and id, as "WEATHER_1").
     */
    public NotificationCard getCard(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        AINotification notification = store().getNotificationByKey(key);
        return notification instanceof NotificationCard ? (NotificationCard) notification : null;
    }

    public ArrayList<NotificationCard> getCards(CharSequence typeKey) {
        ArrayList<NotificationCard> cards = new ArrayList<>();
        if (TextUtils.isEmpty(typeKey)) {
            return cards;
        }
        for (AINotification notification : store().getNotificationsByType(typeKey)) {
            if (notification instanceof NotificationCard) {
                cards.add((NotificationCard) notification);
            }
        }
        return cards;
    }

    public ArrayList<NotificationCard> getCardsByType(CharSequence typeKey) {
        return getCards(typeKey);
    }

    /**
     * Every card on the list, of all types.
     */
    public ArrayList<NotificationCard> getAllCards() {
        ArrayList<NotificationCard> cards = new ArrayList<>();
        NotificationStore notificationStore = store().notificationStore;
        synchronized (notificationStore.lock) {
            for (AINotification notification : notificationStore.notificationMap.values()) {
                if (notification instanceof NotificationCard) {
                    cards.add((NotificationCard) notification);
                }
            }
        }
        return cards;
    }

    // ---- switches ----

    /**
     * The scene of the type was switched on or off: its cards are shown or hidden accordingly.
     */
    public void setCardSelected(String typeKey, boolean select) {
        if (!TextUtils.isEmpty(typeKey)) {
            store().updateExpandStatus(typeKey, select);
        }
    }

    /**
     * Sends every card on the list to the card views again (after a setting changed how they
     * look).
     */
    public void refreshCards() {
        NotificationStore notificationStore = store().notificationStore;
        ArrayList<AINotification> notifications;
        synchronized (notificationStore.lock) {
            notifications = new ArrayList<>(notificationStore.notificationMap.values());
        }
        for (AINotification notification : notifications) {
            store().updateCards(notification);
        }
    }

    // ---- removal ----

    public void removeCard(CharSequence typeKey, int id) {
        if (TextUtils.isEmpty(typeKey)) {
            return;
        }
        store().cancelCard(typeKey, id);
    }

    public void removeCardById(CharSequence typeKey, int id) {
        removeCard(typeKey, id);
    }

    public void removeCard(NotificationCard card) {
        if (card != null) {
            removeCard(card.getTypeKey(), card.getCardId());
        }
    }

    public void removeCards(CharSequence typeKey) {
        if (!TextUtils.isEmpty(typeKey)) {
            store().cancelAllCards(typeKey);
        }
    }

    /**
     * Takes every card off the list, so the scenes post theirs again (after the card switch
     * changed).
     */
    public void cancelCard() {
        for (NotificationCard card : getAllCards()) {
            removeCard(card);
        }
    }
}
