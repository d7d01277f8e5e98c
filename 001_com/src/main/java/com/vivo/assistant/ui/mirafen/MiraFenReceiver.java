package com.vivo.assistant.ui.mirafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.ui.mirafen.MiraFenDataService.MiraFenHandler;

/**
 * The data service's receiver: the board asking to enter the assistant's main page (at the card
 * of the given type and key), and the board app being updated, after which its version and
 * support flags are read again and it gets fresh cards.
 */
class MiraFenReceiver extends BroadcastReceiver {
    private static final String MIRAFEN_ENTER_AI = "com.vivo.assistant.action.MIRAFEN_ENTER_AI";
    private static final String MIRAFEN_PACKAGE = "com.vivo.mirafen";
    private final MiraFenDataService service;

    MiraFenReceiver(MiraFenDataService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        CommonLogger.d("AIMiraFenService", "onReceive " + action);
        if (MIRAFEN_ENTER_AI.equals(action)) {
            service.enterAI(intent.getStringExtra("type_key"), intent.getStringExtra("key"));
        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            Uri data = intent.getData();
            if (data == null || !MIRAFEN_PACKAGE.equals(data.getSchemeSpecificPart())) {
                return;
            }
            service.updateMiraFenAppInfo();
            if (!service.mSupportClassLoader && service.mHandler != null) {
                service.mHandler.sendEmptyMessage(MiraFenHandler.MSG_GET_DATA);
            }
        }
    }
}
