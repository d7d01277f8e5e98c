package com.vivo.assistant.ui.mirafen;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.notification.model.GameCardInfo;
import com.vivo.assistant.services.scene.game.GameCardManager;
import com.vivo.assistant.services.scene.game.videos.GameVideoListInfo;
import com.vivo.assistant.ui.priberix.BaseHbCardInfo;
import com.vivo.assistant.ui.priberix.GameHbInfo;
import com.vivo.assistant.ui.priberix.JumpLinks;

import java.util.List;

/**
 * A button of the game card on the board, run on the main thread: 8 (and the first button, 1) opens
 * the shown game's matches, 7 (and the second button, 2) its further videos, through the card's own
 * link handling (quick app first, else the web page).
 */
class GameTask implements Runnable {
    private static final int FLAG_BTN1 = 1;
    private static final int FLAG_MATCH = 8;
    private final SceneHBoardService service;
    private final int cardId;
    private final int keyFlag;

    GameTask(SceneHBoardService service, int cardId, int keyFlag) {
        this.service = service;
        this.cardId = cardId;
        this.keyFlag = keyFlag;
    }

    @Override
    public void run() {
        NotificationCard card = SceneCardController.getInstance().getCard("GAME", cardId);
        GameHbInfo info = gameInfo(card, "GameTask", cardId);
        if (info == null) {
            return;
        }
        if (keyFlag == FLAG_MATCH || keyFlag == FLAG_BTN1) {
            GameCardManager.handleJumpLinks(service.mContext, info.matchQuickLink, info.matchH5Link,
                    info.packageName, true, null, null);
            return;
        }
        JumpLinks moreVideos = getMoreVideosLink(card, info.gameName);
        if (moreVideos == null) {
            CommonLogger.d("SceneHBoardService", "GameTask: no more videos link for " + info.gameName);
            return;
        }
        GameCardManager.handleJumpLinks(service.mContext, moreVideos.getQuickLink(), moreVideos.getH5Link(),
                info.packageName, true, null, null);
    }

    /** The board view of the game card, null (logged for the task named) when there is none. */
    static GameHbInfo gameInfo(NotificationCard card, String task, int cardId) {
        BaseHbCardInfo hbCardInfo = card == null ? null : card.getHbCardInfo();
        if (!(hbCardInfo instanceof GameHbInfo)) {
            CommonLogger.d("SceneHBoardService", task + ": no game card " + cardId);
            return null;
        }
        return (GameHbInfo) hbCardInfo;
    }

    /**
     * The video list of the game the card shows; the first game's, as on the card, when the name
     * is not among the card's games.
     */
    private JumpLinks getMoreVideosLink(NotificationCard card, String gameName) {
        Object cardInfo = card.getCardInfo();
        if (!(cardInfo instanceof GameCardInfo)) {
            return null;
        }
        List<GameVideoListInfo> videos = ((GameCardInfo) cardInfo).gameVideos;
        if (videos == null || videos.isEmpty()) {
            return null;
        }
        int index = 0;
        GameCardInfo gameCardInfo = (GameCardInfo) cardInfo;
        for (int i = 0; i < gameCardInfo.gameItems.size() && i < videos.size(); i++) {
            if (gameCardInfo.gameItems.get(i) != null && gameName != null
                    && gameName.equals(gameCardInfo.gameItems.get(i).getName())) {
                index = i;
                break;
            }
        }
        GameVideoListInfo listInfo = videos.get(index);
        return listInfo == null ? null : listInfo.getMoreVideosLink();
    }
}
