package com.vivo.push;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.push.util.ContextDelegate;

/**
 * Client of the phone's push service (stands in for the push client that talks to the system push
 * service; that service is not reachable from here). initialize records the app; turnOnPush
 * answers, on the main thread, that push cannot be turned on: NOT_INITIALIZED before initialize,
 * SERVICE_MISSING when the phone has no push service, SERVICE_UNREACHABLE otherwise.
 */
public class PushManager {
    private static final String TAG = "PushManager";
    private static final String PUSH_SERVICE_PACKAGE = "com.vivo.pushservice";
    public static final int NOT_INITIALIZED = 1002;
    public static final int SERVICE_MISSING = 101;
    public static final int SERVICE_UNREACHABLE = 1003;

    private static volatile PushManager sInstance;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean initialized;

    private PushManager(Context context) {
        Context app = context.getApplicationContext();
        this.context = ContextDelegate.getContext(app != null ? app : context);
    }

    public static PushManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PushManager.class) {
                if (sInstance == null) {
                    sInstance = new PushManager(context);
                }
            }
        }
        return sInstance;
    }

    public void initialize() {
        initialized = true;
        Log.d(TAG, "initialize " + context.getPackageName());
    }

    public void turnOnPush(final IPushActionListener listener) {
        final int state;
        if (!initialized) {
            state = NOT_INITIALIZED;
        } else if (!isPushServiceInstalled()) {
            state = SERVICE_MISSING;
        } else {
            state = SERVICE_UNREACHABLE;
        }
        Log.d(TAG, "turnOnPush state=" + state);
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStateChanged(state);
                }
            });
        }
    }

    private boolean isPushServiceInstalled() {
        try {
            context.getPackageManager().getPackageInfo(PUSH_SERVICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
