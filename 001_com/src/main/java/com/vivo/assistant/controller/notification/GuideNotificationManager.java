package com.vivo.assistant.controller.notification;

import com.vivo.common.log.CommonLogger;

/**
 * The guide card, offered before the user has agreed. Once the user taps it, a guide card still
 * held among the cards and its notification go away.
 */
public class GuideNotificationManager {
    private static final String TAG = "GuideNotificationManager";
    private static final String TYPE_KEY_GUIDE = "GUIDE";
    /** The guide card always has id 1. */
    private static final int GUIDE_ID = 1;
    private static volatile GuideNotificationManager sInstance;

    private GuideNotificationManager() {
    }

    public static GuideNotificationManager getInstance() {
        if (sInstance == null) {
            synchronized (GuideNotificationManager.class) {
                if (sInstance == null) {
                    sInstance = new GuideNotificationManager();
                }
            }
        }
        return sInstance;
    }

    public void dismissGuide() {
        CommonLogger.d(TAG, "dismissGuide");
        SceneCardController.getInstance().removeCard(TYPE_KEY_GUIDE);
        NotificationHelper.cancel(TYPE_KEY_GUIDE, GUIDE_ID);
    }
}
