package com.vivo.assistant.controller.notification;

import android.os.Handler;

import com.vivo.assistant.thread.HandlerThreadFactory;

/**
 * The background thread card work is posted to, so card updates run one after another off the
 * main thread.
 */
public class NotificationWorker {
    private static final String THREAD_NAME = "NotificationWorker";
    private static volatile Handler sHandler;

    public static Handler getHandler() {
        if (sHandler == null) {
            synchronized (NotificationWorker.class) {
                if (sHandler == null) {
                    sHandler = new Handler(HandlerThreadFactory.getHandlerThread(THREAD_NAME).getLooper());
                }
            }
        }
        return sHandler;
    }
}
