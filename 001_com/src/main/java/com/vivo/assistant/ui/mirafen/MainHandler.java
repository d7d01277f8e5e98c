package com.vivo.assistant.ui.mirafen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.common.log.CommonLogger;

/**
 * The service's main-thread handler: card clicks that open screens or touch views are posted here
 * as tasks and run on the UI thread.
 */
class MainHandler extends Handler {
    private final Context context;
    private final SceneHBoardService service;

    MainHandler(Context context, SceneHBoardService service, Looper looper) {
        super(looper);
        this.context = context;
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message sent here carries its task; one without is only logged.
        CommonLogger.d("SceneHBoardService", "main message without task: " + msg.what);
    }
}
