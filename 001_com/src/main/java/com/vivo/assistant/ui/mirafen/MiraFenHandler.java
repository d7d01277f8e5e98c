package com.vivo.assistant.ui.mirafen;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.common.log.Logger2;

/**
 * Handles, on the data service's thread, what the mirafen board sends over the service's
 * Messenger and the service's own messages: 2 the board asks for the cards (its replyTo, when
 * set, becomes the messenger the cards go to), 3 to 6 the board's state (resumed, paused, slid
 * into view, slid out of view; the service posts 4 itself when the screen goes off), 10 send the
 * current cards, 20 the assistant's page has been opened from the board and sending goes on.
 */
class MiraFenHandler extends Handler {
    static final int MSG_GET_DATA = 2;
    static final int MSG_STATE_RESUME = 3;
    static final int MSG_STATE_PAUSE = 4;
    static final int MSG_STATE_VISIBLE = 5;
    static final int MSG_STATE_INVISIBLE = 6;
    static final int MSG_SEND_CARDS = 10;
    static final int MSG_AI_ENTERED = 20;
    private final MiraFenDataService service;

    MiraFenHandler(MiraFenDataService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        Logger2.d("AIMiraFenService", "handleMessage " + msg.what);
        switch (msg.what) {
            case MSG_GET_DATA:
                if (msg.replyTo != null) {
                    service.mClientMessenger = msg.replyTo;
                }
                service.updateCardData();
                service.sendCardInfo(service.mClientMessenger);
                break;
            case MSG_STATE_RESUME:
            case MSG_STATE_VISIBLE:
                // Back on the board: cards are sent again and sport and race are polled.
                service.mEnteredAi = false;
                service.mTaskEnabled = true;
                service.sendStateBroadcast(msg.what);
                service.checkAndRefresh();
                break;
            case MSG_STATE_PAUSE:
            case MSG_STATE_INVISIBLE:
                service.mTaskEnabled = false;
                removeCallbacks(service.mCheckTask);
                service.sendStateBroadcast(msg.what);
                break;
            case MSG_SEND_CARDS:
                service.sendCardInfo(service.mClientMessenger);
                break;
            case MSG_AI_ENTERED:
                service.mEnteredAi = false;
                service.sendCardInfo(service.mClientMessenger);
                break;
            default:
                Logger2.d("AIMiraFenService", "unknown board message " + msg.what);
                break;
        }
    }
}
