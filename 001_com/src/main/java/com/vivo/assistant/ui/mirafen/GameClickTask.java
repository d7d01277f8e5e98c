package com.vivo.assistant.ui.mirafen;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.services.scene.game.GameCardManager;
import com.vivo.assistant.ui.priberix.GameHbInfo;

/**
 * A video of the game card tapped on the board, run on the main thread: the flag is 101 plus the
 * video's place in the card's list, and the video opens through the card's own link handling.
 */
class GameClickTask implements Runnable {
    private static final int FLAG_FIRST_ITEM = 101;
    private final SceneHBoardService service;
    private final int cardId;
    private final int keyFlag;

    GameClickTask(SceneHBoardService service, int cardId, int keyFlag) {
        this.service = service;
        this.cardId = cardId;
        this.keyFlag = keyFlag;
    }

    @Override
    public void run() {
        GameHbInfo info = GameTask.gameInfo(SceneCardController.getInstance().getCard("GAME", cardId),
                "GameClickTask", cardId);
        if (info == null) {
            return;
        }
        int index = keyFlag - FLAG_FIRST_ITEM;
        if (info.itemList == null || index < 0 || index >= info.itemList.size() || info.itemList.get(index) == null) {
            CommonLogger.d("SceneHBoardService", "GameClickTask: no video at " + index);
            return;
        }
        GameHbInfo.GameBean bean = info.itemList.get(index);
        GameCardManager.handleJumpLinks(service.mContext, bean.quickLink, bean.h5Link, info.packageName, true, null, null);
    }
}
