package com.vivo.assistant.ui.express.zxing.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.common.log.CommonLogger;

/**
 * Closes the scanner after five minutes without a scan, so the camera does not stay on
 * unattended. The wait restarts on every scan and on resume, and stops while the screen is paused.
 */
final class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;

    InactivityTimer(Activity activity) {
        this.activity = activity;
        this.finishTask = () -> {
            CommonLogger.i("InactivityTimer", "finishing scanner after inactivity");
            activity.finish();
        };
    }

    void onActivity() {
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    void onResume() {
        onActivity();
    }

    void onPause() {
        handler.removeCallbacks(finishTask);
    }

    void shutdown() {
        handler.removeCallbacks(finishTask);
    }
}
