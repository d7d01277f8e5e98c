package com.vivo.assistant.ui.mirafen;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.notification.model.CardClickListener;
import com.vivo.assistant.controller.notification.model.SceneryCardModel;

/**
 * A click on the scenic spot card's picture or bottom entries on the board, run on the main thread
 * through the card's own click handler: 100 the picture, 300 the voice guide, 301 the routes, 302
 * the shooting points.
 */
class TouristTask implements Runnable {
    private final SceneHBoardService service;
    private final int cardId;
    private final int keyFlag;

    TouristTask(SceneHBoardService service, int cardId, int keyFlag) {
        this.service = service;
        this.cardId = cardId;
        this.keyFlag = keyFlag;
    }

    @Override
    public void run() {
        NotificationCard card = SceneCardController.getInstance().getCard("TOURIST", cardId);
        Object model = card == null ? null : card.getModel();
        if (!(model instanceof SceneryCardModel) || ((SceneryCardModel) model).cardClickListener == null) {
            CommonLogger.d("SceneHBoardService", "TouristTask: no scenic card " + cardId);
            return;
        }
        CardClickListener listener = ((SceneryCardModel) model).cardClickListener;
        if (keyFlag == 100) {
            listener.onPicClick(service.mContext, true);
        } else if (keyFlag == 300) {
            listener.onVoiceClick(service.mContext, true);
        } else if (keyFlag == 301) {
            listener.onRoutesClick(service.mContext, true);
        } else if (keyFlag == 302) {
            listener.onShotClick(service.mContext, true);
        }
    }
}
