package com.autonavi.adiu.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * One background thread for the ADIU work (storage reads, the id request), run in post order.
 */
public final class ThreadExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "adiu-executor");
            thread.setDaemon(true);
            return thread;
        }
    });

    private ThreadExecutor() {
    }

    public static void post(Runnable runnable) {
        if (runnable != null) {
            EXECUTOR.execute(runnable);
        }
    }
}
