package com.vivo.assistant.ui.mirafen;

import com.vivo.assistant.controller.lbs.ActionTag;
import com.vivo.assistant.controller.notification.DockClickListener;
import com.vivo.assistant.controller.notification.NotificationCard;

/**
 * Runs one card button on the main thread for the board: the card's dock listener gets the
 * button's id and action name, as for a click on the card.
 */
class TriggerDockTask implements Runnable {
    private final SceneHBoardService service;
    private final DockClickListener listener;
    private final NotificationCard card;
    private final int targetActionId;
    private final ActionTag tag;

    TriggerDockTask(SceneHBoardService service, DockClickListener listener, NotificationCard card, int targetActionId, ActionTag tag) {
        this.service = service;
        this.listener = listener;
        this.card = card;
        this.targetActionId = targetActionId;
        this.tag = tag;
    }

    @Override
    public void run() {
        listener.onDockClicked(service.mContext, card, targetActionId, tag.getDockAction(), 2, null);
    }
}
