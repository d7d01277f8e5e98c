package com.vivo.assistant.ui.mirafen;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.notification.NotificationCard;

/**
 * The train card's taxi button (action 9), clicked on the board: run on the main
 * thread as on the card itself.
 */
class TrainDetailTask implements Runnable {
    private static final int ACTION_TAXI = 9;
    private final SceneHBoardService service;
    private final NotificationCard card;

    TrainDetailTask(SceneHBoardService service, NotificationCard card) {
        this.service = service;
        this.card = card;
    }

    @Override
    public void run() {
        if (!HbCardHelper.runCardAction(service.mContext, card, ACTION_TAXI)) {
            CommonLogger.d("SceneHBoardService", "TrainDetailTask: card has no action " + ACTION_TAXI);
        }
    }
}
