package com.vivo.assistant.ui.mirafen;

import android.content.Intent;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.sport.SecurityPermissionsCompat;
import com.vivo.assistant.services.scene.sport.SportRankingActivity;

/**
 * The sport card's rank entry (flag 103) on the board, once the sport permission was answered:
 * with it granted the ranking page opens, as from the sport tips, with the board as its source.
 * In cancelLocker mode nothing is opened.
 */
class SportResumeTask implements SecurityPermissionsCompat.OnSecurityPermissionsResultCallback {
    private final SceneHBoardService service;
    private final boolean cancelLocker;

    SportResumeTask(SceneHBoardService service, boolean cancelLocker) {
        this.service = service;
        this.cancelLocker = cancelLocker;
    }

    @Override
    public void onRequestPermissionsResult(String packageName, String permission, int result) {
        if (result != SecurityPermissionsCompat.PERMISSION_GRANTED || cancelLocker) {
            CommonLogger.d("SceneHBoardService", "sport rank: not opened, result " + result);
            return;
        }
        Intent intent = new Intent(service.mContext, SportRankingActivity.class);
        intent.putExtra("src", MirafenHelper.getInstance().getSource());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.mContext.startActivity(intent);
    }
}
