package com.vivo.assistant.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler of the race settings screen: the sorted league lists arrive here and are
 * shown by the screen.
 */
class ActivityHandler extends Handler {
    private final RaceActivity activity;

    ActivityHandler(RaceActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.loadMessage(msg);
    }
}
