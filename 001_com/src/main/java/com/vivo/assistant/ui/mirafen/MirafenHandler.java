package com.vivo.assistant.ui.mirafen;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.common.log.CommonLogger;

/**
 * Handles what the board sends over the service's Messenger, on the service's handler thread:
 * 1 asks for the card data (arg1 1 when the board has just been entered), 2 is a click on a card
 * button, 3 says the board was left. 4 is the service's own delayed retry of the last data reply.
 */
class MirafenHandler extends Handler {
    static final int MSG_GET_DATA = 1;
    static final int MSG_BUTTON_CLICK = 2;
    static final int MSG_MOVE_OUT = 3;
    static final int MSG_RETRY_REPLY = 4;
    private final SceneHBoardService service;
    /** Copy of the last data request, answered again when a reply had to wait. */
    private Message lastRequest;

    MirafenHandler(SceneHBoardService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_GET_DATA:
                if (msg.getData() != null && msg.getData().getString("card_apk_ver") != null) {
                    service.mCardApkVersion = msg.getData().getString("card_apk_ver");
                }
                if (msg.arg1 == 1) {
                    service.mHboardStatus = 1;
                    service.moveInMirafen();
                }
                if (lastRequest != null) {
                    lastRequest.recycle();
                }
                lastRequest = Message.obtain(msg);
                service.replyMessage(msg, MSG_GET_DATA);
                break;
            case MSG_BUTTON_CLICK:
                if (msg.replyTo != null) {
                    service.mHbMessenger = msg.replyTo;
                }
                service.handleButtonClick(msg);
                break;
            case MSG_MOVE_OUT:
                service.mHboardStatus = 2;
                service.moveOutMirafen();
                break;
            case MSG_RETRY_REPLY:
                if (lastRequest != null) {
                    service.replyMessage(lastRequest, MSG_GET_DATA);
                }
                break;
            default:
                CommonLogger.d("SceneHBoardService", "unknown board message " + msg.what);
                break;
        }
    }
}
