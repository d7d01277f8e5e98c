package com.vivo.assistant.ui.express;

import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;

/**
 * The express screen's link to the parcel notification: when the user opened the screen from it.
 */
public class ExpressManager {
    private static volatile ExpressManager sInstance;
    private final NotificationHelper notificationHelper = new NotificationHelper();

    private ExpressManager() {
    }

    public static ExpressManager getInstance() {
        if (sInstance == null) {
            synchronized (ExpressManager.class) {
                if (sInstance == null) {
                    sInstance = new ExpressManager();
                }
            }
        }
        return sInstance;
    }

    public NotificationHelper getNotificationHelper() {
        return notificationHelper;
    }

    /**
     * The parcel notification shows the parcel cards, so a click on it counts as a click on each
     * of them.
     */
    public static class NotificationHelper {
        public void setClickTime(long time) {
            for (NotificationCard card : SceneCardController.getInstance().getCardsByType("EXPRESS")) {
                SceneCardController.getInstance().recordClickTime(card.getKey(), time);
            }
        }
    }
}
