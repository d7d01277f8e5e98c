package com.vivo.assistant.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler of the bind screen: a message carrying a code read from the SMS inbox fills
 * the code field, once, while the phone number is complete.
 */
class UiHandler extends Handler {
    private final ExpressBindImplActivity activity;

    UiHandler(ExpressBindImplActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof String && activity.isPhoneNumValid()) {
            activity.mCheckCode.setText((String) msg.obj);
            activity.mNeedReadSms = false;
        }
    }
}
