package com.vivo.assistant.ui.express;

import app.express3.ExpressCardData;

/**
 * Refreshes the express cards after an account or board change: the verification guide when no
 * phone is bound, otherwise the main card.
 */
public class ExpressCardManager {
    private static volatile ExpressCardManager sInstance;

    private ExpressCardManager() {
    }

    public static ExpressCardManager getInstance() {
        if (sInstance == null) {
            synchronized (ExpressCardManager.class) {
                if (sInstance == null) {
                    sInstance = new ExpressCardManager();
                }
            }
        }
        return sInstance;
    }

    public void refreshCard() {
        ExpressCardData.getInstance().checkGuideCardShow();
    }
}
