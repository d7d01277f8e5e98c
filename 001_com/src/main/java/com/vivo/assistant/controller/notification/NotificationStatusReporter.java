package com.vivo.assistant.controller.notification;

import app.notify.NotificationTracker;
import ui.StatisticsReporter;

/**
 * Reports the views of the card board and the state of the cards shown on it.
 */
public class NotificationStatusReporter {
    private static final String PAGE_BOARD = "hb";
    private static volatile NotificationStatusReporter sInstance;

    private NotificationStatusReporter() {
    }

    public static NotificationStatusReporter getInstance() {
        if (sInstance == null) {
            synchronized (NotificationStatusReporter.class) {
                if (sInstance == null) {
                    sInstance = new NotificationStatusReporter();
                }
            }
        }
        return sInstance;
    }

    /**
     * One view of the board.
     */
    public void reportPv() {
        StatisticsReporter.reportVisit(PAGE_BOARD);
    }

    /**
     * The card as it is shown now: valid ("1") or no longer valid ("0").
     */
    public void reportStatus(NotificationCard card) {
        if (card == null) {
            return;
        }
        NotificationTracker.reportNotificationStatus(card.getTypeKey(), card.isValid() ? "1" : "0",
                card.getCardCode(), card.getCardId(), PAGE_BOARD);
    }
}
