package com.vivo.assistant.ui.mirafen;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.notification.NotificationCard;

/**
 * The flight card's detail button (action 10), clicked on the board: run on the main
 * thread as on the card itself.
 */
class FlightDetailTask implements Runnable {
    private static final int ACTION_DETAIL = 10;
    private final SceneHBoardService service;
    private final NotificationCard card;

    FlightDetailTask(SceneHBoardService service, NotificationCard card) {
        this.service = service;
        this.card = card;
    }

    @Override
    public void run() {
        if (!HbCardHelper.runCardAction(service.mContext, card, ACTION_DETAIL)) {
            CommonLogger.d("SceneHBoardService", "FlightDetailTask: card has no action " + ACTION_DETAIL);
        }
    }
}
