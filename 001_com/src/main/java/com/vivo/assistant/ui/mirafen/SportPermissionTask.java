package com.vivo.assistant.ui.mirafen;

import android.content.Context;
import android.content.Intent;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.sport.SecurityPermissionsCompat;
import com.vivo.assistant.services.scene.sport.SportChooseActivity;
import com.vivo.assistant.services.scene.sport.SportMainActivity;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccount;
import com.vivo.assistant.util.StatisticsUtils;

/**
 * The sport card's start button (flag 2) on the board, once the sport permission was answered.
 * With it granted, a signed-in user gets the sport choice page (run or ride) and anyone else the
 * sport home page, which asks to sign in, as the home page's own start button does. In
 * cancelLocker mode only the button's title is recorded.
 */
class SportPermissionTask implements SecurityPermissionsCompat.OnSecurityPermissionsResultCallback {
    private static final String START_SPORT = "\u5f00\u59cb\u8fd0\u52a8";
    private final SceneHBoardService service;
    private final boolean cancelLocker;

    SportPermissionTask(SceneHBoardService service, boolean cancelLocker) {
        this.service = service;
        this.cancelLocker = cancelLocker;
    }

    @Override
    public void onRequestPermissionsResult(String packageName, String permission, int result) {
        if (result != SecurityPermissionsCompat.PERMISSION_GRANTED) {
            CommonLogger.d("SceneHBoardService", "start sport: permission not granted");
            return;
        }
        if (cancelLocker) {
            service.mBtnTitle = START_SPORT;
            service.mJumpTarget = null;
            service.mInfo = null;
            return;
        }
        Context context = service.mContext;
        Intent intent;
        if (VivoAccount.getInstance().isLogin() && !VivoAccount.getInstance().isLoginInvalid()) {
            intent = new Intent(context, SportChooseActivity.class);
        } else {
            intent = new Intent(context, SportMainActivity.class);
        }
        intent.putExtra("page", MirafenHelper.getInstance().getPageFrom());
        intent.putExtra("page_from", MirafenHelper.getInstance().getPageFrom());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        StatisticsUtils.reportClick("SPORT", "sp", START_SPORT, null, null);
    }
}
