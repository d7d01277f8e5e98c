package com.vivo.assistant.ui.express;

import android.content.Context;

import com.vivo.assistant.ui.BaseApplication;

import app.express3.ExpressCardData;

/**
 * The express actions the board card's buttons start: the one-key phone verification (counted as
 * a bind from the board) and closing the verification tip.
 */
public class ExpressController {
    /** ExpressCardData's bind source of the board ("hb"). */
    private static final int BIND_FROM_BOARD = 1;
    private static volatile ExpressController sInstance;

    private ExpressController() {
    }

    public static ExpressController getInstance() {
        if (sInstance == null) {
            synchronized (ExpressController.class) {
                if (sInstance == null) {
                    sInstance = new ExpressController();
                }
            }
        }
        return sInstance;
    }

    public void startVerify(boolean isNeedToast) {
        Context context = BaseApplication.getAppContext();
        ExpressCardData.getInstance().startVerify(context, BIND_FROM_BOARD, isNeedToast);
    }

    /** Closes the verification guide card; the main express card stays. */
    public void dismissTip() {
        ExpressCardData.getInstance().cancelGuideCard();
    }
}
