package com.vivo.assistant.ui.mirafen;

import com.vivo.assistant.services.scene.tips.tipsmodel.OnlineTipsInfo;
import com.vivo.assistant.services.scene.tips.ui.OnlineTipsCard;

/**
 * A click on an online tip on the board, run on the main thread as the tip's own card handles it:
 * 200 its button, 202 its content, 201 its delete mark.
 */
class TipsClickTask implements Runnable {
    private final SceneHBoardService service;
    private final int keyFlag;
    private final OnlineTipsInfo info;

    TipsClickTask(SceneHBoardService service, int keyFlag, OnlineTipsInfo info) {
        this.service = service;
        this.keyFlag = keyFlag;
        this.info = info;
    }

    @Override
    public void run() {
        if (keyFlag == 200 || keyFlag == 201 || keyFlag == 202) {
            new OnlineTipsCard().onClicked(service.mContext, info, true, keyFlag == 201, keyFlag == 200);
        }
    }
}
