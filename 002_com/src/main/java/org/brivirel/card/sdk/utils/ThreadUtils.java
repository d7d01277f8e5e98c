/*
 * Runs work on the main thread: directly when already there, otherwise by posting it to a single,
 * lazily created main-looper Handler.
 */
package org.brivirel.card.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    /**
     * volatile lets the double-checked creation in getMainHandler publish a fully built Handler.
     */
    private static volatile Handler mainHandler;

    public static boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnUiThread(Runnable runnable) {
        if (!isInMainThread()) {
            // Posted work runs later, so off the main thread this returns before the runnable has
            // run.
            getMainHandler().post(runnable);
        } else {
            runnable.run();
        }

    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (ThreadUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        return mainHandler;
    }
}
