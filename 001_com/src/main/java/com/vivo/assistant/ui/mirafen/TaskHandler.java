package com.vivo.assistant.ui.mirafen;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.common.log.CommonLogger;

/**
 * The service's background thread: scene services post their work here, and message 3 (the screen
 * went off while the board was shown) leaves the board.
 */
class TaskHandler extends Handler {
    private final SceneHBoardService service;

    TaskHandler(SceneHBoardService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MirafenHandler.MSG_MOVE_OUT) {
            service.mHboardStatus = 2;
            service.moveOutMirafen();
        } else {
            CommonLogger.d("SceneHBoardService", "task message " + msg.what);
        }
    }
}
