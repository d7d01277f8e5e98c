package com.vivo.assistant.polymeric;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * The travel screen's handler on the main thread. It holds the screen weakly, so delayed messages
 * do not keep a finished screen alive; a message for a collected screen is dropped.
 */
class PolymericHandler extends Handler {
    private final WeakReference<PolymericActivity> activityRef;

    PolymericHandler(PolymericActivity activity) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        PolymericActivity activity = activityRef.get();
        if (activity != null) {
            activity.loadMessage(msg);
        }
    }
}
