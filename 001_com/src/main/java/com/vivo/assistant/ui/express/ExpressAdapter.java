package com.vivo.assistant.ui.express;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.notification.AINotificationListener;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.ui.ExpressCardAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The express screen's list: the parcel cards ("EXPRESS") the card list holds, kept up to date as
 * cards are added, updated or removed. The card the screen was opened for is highlighted by
 * position, and each card is handed out once per visible session for the exposure report.
 */
public class ExpressAdapter extends ExpressCardAdapter {
    private static final String TAG = "ExpressAdapter";
    private static final String TYPE_EXPRESS = "EXPRESS";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<String> exposedKeys = new HashSet<>();
    private final Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            reload();
        }
    };
    private final AINotificationListener cardListener = new AINotificationListener() {
        @Override
        public void onNotificationAdded(NotificationCard card) {
            postReload(card);
        }

        @Override
        public void onNotificationRemoved(NotificationCard card, boolean fromClick) {
            postReload(card);
        }

        @Override
        public void onNotificationUpdated(NotificationCard oldCard, NotificationCard newCard) {
            postReload(newCard);
        }
    };

    public ExpressAdapter(Context context) {
        super(context, SceneCardController.getInstance().getCardsByType(TYPE_EXPRESS));
        NotificationCardManager.getInstance().addListener(cardListener);
    }

    /** Only parcel cards change the list; the reload runs on the main thread. */
    private void postReload(NotificationCard card) {
        if (card != null && TYPE_EXPRESS.equals(card.getTypeKey())) {
            mainHandler.removeCallbacks(reloadRunnable);
            mainHandler.post(reloadRunnable);
        }
    }

    private void reload() {
        List<NotificationCard> list = SceneCardController.getInstance().getCardsByType(TYPE_EXPRESS);
        CommonLogger.d(TAG, "reload: size= " + list.size());
        setCards(list);
    }

    /** Highlights the card at the position; -1 clears the highlight. */
    public void setHighlightPosition(int position) {
        NotificationCard card = getCard(position);
        setHighlightId(card != null ? card.getKey() : "");
    }

    public void setSelectedPosition(int position) {
        setHighlightPosition(position);
    }

    public void startHighlight(int position) {
        CommonLogger.d(TAG, "startHighlight: position= " + position);
        setHighlightPosition(position);
    }

    /** The position of the card with the key, -1 when the list does not hold it. */
    public int findPositionByKey(String key) {
        for (int i = 0; i < cards.size(); i++) {
            if (key != null && key.equals(cards.get(i).getKey())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The cards from first to last (positions, both included) not yet handed out since the last
     * resetExposureState.
     */
    public List<NotificationCard> getCardsInRange(int first, int last) {
        List<NotificationCard> result = new ArrayList<>();
        for (int i = Math.max(first, 0); i <= last && i < cards.size(); i++) {
            NotificationCard card = cards.get(i);
            if (exposedKeys.add(card.getKey())) {
                result.add(card);
            }
        }
        return result;
    }

    public void resetExposureState() {
        exposedKeys.clear();
    }

    public void onDestroy() {
        NotificationCardManager.getInstance().removeListener(cardListener);
        mainHandler.removeCallbacks(reloadRunnable);
    }
}
