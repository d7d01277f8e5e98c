package com.vivo.assistant.controller.notification;

import android.text.TextUtils;

import com.vivo.assistant.component.utils.TimeManager;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The scene services' entry to the card list: posting, finding and removing NotificationCards
 * (through NotificationCardManager), the standard time the cards are stamped with, and the times
 * the user clicked a card or put one off.
 */
public class SceneCardController {
    private static volatile SceneCardController sInstance;

    private final ConcurrentHashMap<String, Long> mClickTimes = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Long> mDelayTimes = new ConcurrentHashMap<>();

    private SceneCardController() {
    }

    public static SceneCardController getInstance() {
        if (sInstance == null) {
            synchronized (SceneCardController.class) {
                if (sInstance == null) {
                    sInstance = new SceneCardController();
                }
            }
        }
        return sInstance;
    }

    private static NotificationCardManager cards() {
        return NotificationCardManager.getInstance();
    }

    // ---- time ----

    /**
     * Offset of the server's standard time from the device clock; 0 while it is not known.
     */
    public static long getTimeOffset() {
        long offset = TimeManager.getStandardTimeOffset();
        return offset == -1 ? 0L : offset;
    }

    public static long getCurrentTime() {
        return TimeManager.getStandardCurrentTime();
    }

    // ---- posting ----

    public void postNotification(int id, NotificationCard card) {
        cards().postCard(id, card);
    }

    public void showNotification(int id, NotificationCard card) {
        postNotification(id, card);
    }

    public void addCard(int id, NotificationCard card) {
        postNotification(id, card);
    }

    public void putCard(int id, NotificationCard card) {
        postNotification(id, card);
    }

    public void sendCard(int id, NotificationCard card) {
        postNotification(id, card);
    }

    public void showCard(int id, NotificationCard card) {
        postNotification(id, card);
    }

    public void notifyCard(int id, NotificationCard card) {
        postNotification(id, card);
    }

    public void update(int id, NotificationCard card) {
        postNotification(id, card);
    }

    public void updateCard(int id, NotificationCard card) {
        postNotification(id, card);
    }

    public void registerListener(AINotificationListener listener) {
        cards().addListener(listener);
    }

    // ---- lookups ----

    public NotificationCard getCard(String typeKey, int id) {
        return cards().getCard(typeKey, id);
    }

    public NotificationCard findCard(String typeKey, int id) {
        return getCard(typeKey, id);
    }

    public NotificationCard getNotification(String typeKey, int id) {
        return getCard(typeKey, id);
    }

    public NotificationCard getNotificationCard(String typeKey, int id) {
        return getCard(typeKey, id);
    }

    public NotificationCard findNotification(String key) {
        return cards().getCard(key);
    }

    public NotificationCard getNotificationByKey(String key) {
        return findNotification(key);
    }

    public ArrayList<NotificationCard> getAllCards() {
        return cards().getAllCards();
    }

    public ArrayList<NotificationCard> getCardsByType(String typeKey) {
        return cards().getCards(typeKey);
    }

    public ArrayList<NotificationCard> getNotificationCards(String typeKey) {
        return getCardsByType(typeKey);
    }

    /**
     * The travel card starting first at or after the given time; null when there is none.
     */
    public NotificationCard getLatestTravelCard(long time) {
        NotificationCard latest = null;
        for (NotificationCard card : getCardsByType("TRAVEL")) {
            long start = card.getStartTime();
            if (start >= time && (latest == null || start < latest.getStartTime())) {
                latest = card;
            }
        }
        return latest;
    }

    /**
     * A travel card the system took down before its trip started leaves the trip to be looked at
     * again; one the user removed, or one whose trip has begun, does not.
     */
    public boolean shouldReanalyse(NotificationCard card) {
        if (card == null || !"TRAVEL".equals(card.getCategory())) {
            return false;
        }
        return card.isRemovedBySystem() && card.getStartTime() > getCurrentTime();
    }

    // ---- removal ----

    public void removeCard(String typeKey, int id) {
        cards().removeCard(typeKey, id);
    }

    public void removeCard(String typeKey) {
        cards().removeCards(typeKey);
    }

    public void removeNotification(String typeKey, int id) {
        removeCard(typeKey, id);
    }

    public void cancel(String typeKey, int id) {
        removeCard(typeKey, id);
    }

    public void cancelCard(String typeKey, int id) {
        removeCard(typeKey, id);
    }

    public void cancelNotification(String typeKey, int id) {
        removeCard(typeKey, id);
    }

    public void remove(NotificationCard card) {
        cards().removeCard(card);
    }

    // ---- user timing ----

    /**
     * Remembers when the user last clicked the card of the key.
     */
    public void recordClickTime(String key, long time) {
        if (!TextUtils.isEmpty(key)) {
            mClickTimes.put(key, time);
        }
    }

    public void updateClickTime(String key, long time) {
        recordClickTime(key, time);
    }

    /**
     * The last click time of the card of the key, 0 when never clicked.
     */
    public long getClickTime(String key) {
        Long time = TextUtils.isEmpty(key) ? null : mClickTimes.get(key);
        return time == null ? 0L : time;
    }

    /**
     * Remembers until when the cards of the type are put off.
     */
    public void setDelayTime(String typeKey, long time) {
        if (!TextUtils.isEmpty(typeKey)) {
            mDelayTimes.put(typeKey, time);
        }
    }

    public long getDelayTime(String typeKey) {
        Long time = TextUtils.isEmpty(typeKey) ? null : mDelayTimes.get(typeKey);
        return time == null ? 0L : time;
    }
}
