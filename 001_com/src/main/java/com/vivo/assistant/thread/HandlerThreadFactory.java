package com.vivo.assistant.thread;

import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out started HandlerThreads by name. getHandlerThread shares one thread per name until it
 * is quit or released; makeHandlerThread always starts a new one.
 */
public final class HandlerThreadFactory {
    private static final Map<String, HandlerThread> THREADS = new HashMap<>();

    private HandlerThreadFactory() {
    }

    public static synchronized HandlerThread getHandlerThread(String name) {
        HandlerThread thread = THREADS.get(name);
        if (thread == null || !thread.isAlive()) {
            thread = makeHandlerThread(name);
            THREADS.put(name, thread);
        }
        return thread;
    }

    public static HandlerThread makeHandlerThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }

    /** Stops the named thread once the messages already queued have run. */
    public static synchronized void quitHandlerThread(String name) {
        HandlerThread thread = THREADS.remove(name);
        if (thread != null) {
            thread.quitSafely();
        }
    }

    public static void releaseHandlerThread(String name) {
        quitHandlerThread(name);
    }
}
