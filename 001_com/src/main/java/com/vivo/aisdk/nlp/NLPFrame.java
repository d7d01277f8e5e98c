/*
 * Answers the two SMS parse requests without any service: both go through request, which posts a
 * timed result to a handler. The bound flag is static, so every NLPFrame and NLPRouter share it,
 * and clearTasks on any frame clears it for all of them.
 */
package com.vivo.aisdk.nlp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.aisdk.AISdkApiCallback;
import com.vivo.aisdk.model.ApiStat;
import com.vivo.aisdk.router.IFrame;

/**
 * Stands in for the phone's NLP service, which this build does not have. Bind state is kept as
 * callers drive it; every parse is answered on the caller's handler with RESULT_UNAVAILABLE, so
 * the caller falls back to its own handling.
 */
public class NLPFrame implements IFrame {
    private static final String TAG = "NLPFrame";

    public static final int RESULT_PARAMS_ERROR = 400;
    public static final int RESULT_UNAVAILABLE = 503;

    public static final int TYPE_PARSE_SMS = 3001;
    public static final int TYPE_PARSE_SMS_SCENE = 3002;

    private static volatile boolean sBound;

    public static void bindService() {
        sBound = true;
        Log.d(TAG, "bindService");
    }

    public static void unbindService() {
        sBound = false;
        Log.d(TAG, "unbindService");
    }

    public static boolean isBound() {
        return sBound;
    }

    public void parseSms(Bundle bundle, AISdkApiCallback callback, long timeout, Handler handler) {
        request(TYPE_PARSE_SMS, bundle, callback, handler);
    }

    public void parseSmsScene(Bundle bundle, AISdkApiCallback callback, long timeout, Handler handler) {
        request(TYPE_PARSE_SMS_SCENE, bundle, callback, handler);
    }

    /**
     * With no callback nothing is posted. The api name of the stat is the type number as text,
     * e.g. "3001" for TYPE_PARSE_SMS.
     */
    private void request(final int type, Bundle bundle, final AISdkApiCallback callback, Handler handler) {
        if (callback == null) {
            return;
        }
        final ApiStat stat = new ApiStat(String.valueOf(type), System.currentTimeMillis());
        // A null bundle gives 400 and any other bundle 503; no result reports success.
        final int code = bundle == null ? RESULT_PARAMS_ERROR : RESULT_UNAVAILABLE;
        // Without a handler the result is delivered on the main thread.
        Handler target = handler != null ? handler : new Handler(Looper.getMainLooper());
        target.post(new Runnable() {
            @Override
            public void run() {
                // Stamped when the runnable runs, so the cost includes the time the result waited
                // in the queue.
                stat.setResponseTime(System.currentTimeMillis());
                callback.onAiResult(code, null, type, stat);
            }
        });
    }

    @Override
    public void clearTasks() {
        unbindService();
    }
}
