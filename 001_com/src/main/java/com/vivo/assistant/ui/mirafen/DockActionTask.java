package com.vivo.assistant.ui.mirafen;

import com.vivo.assistant.controller.lbs.ActionTag;
import com.vivo.assistant.controller.notification.DockClickListener;
import com.vivo.assistant.controller.notification.NotificationCard;

/**
 * A card button clicked on the board, run on the main thread as if it had been clicked on the
 * card itself: the card's dock listener gets the button's id and action name.
 */
class DockActionTask implements Runnable {
    private final SceneHBoardService service;
    private final int actionId;
    private final DockClickListener listener;
    private final NotificationCard card;
    private final ActionTag tag;

    DockActionTask(SceneHBoardService service, int actionId, DockClickListener listener, NotificationCard card, ActionTag tag) {
        this.service = service;
        this.actionId = actionId;
        this.listener = listener;
        this.card = card;
        this.tag = tag;
    }

    @Override
    public void run() {
        listener.onDockClicked(service.mContext, card, actionId, tag.getDockAction(), 2, null);
    }
}
