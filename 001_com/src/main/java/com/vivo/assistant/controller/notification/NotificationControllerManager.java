/*
 * Lazily creates one NotificationHandler per scene type and caches it in a map for the life of the
 * singleton, so later calls for the same type get the same handler. The imported sport-package
 * NotificationController shadows this package's class of that name, so "SPORT" builds the sport
 * one.
 */
package com.vivo.assistant.controller.notification;

import android.content.Context;

import com.vivo.assistant.services.scene.commute.CommutingNotificationController;
import com.vivo.assistant.services.scene.sport.NotificationController;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one ongoing-notification handler per scene type ("SPORT", "COMMUTE"), created on
 * first use with the application context.
 */
public class NotificationControllerManager {
    private static volatile NotificationControllerManager sInstance;
    private final Map<String, NotificationHandler> mHandlers = new HashMap<>();

    private NotificationControllerManager() {
    }

    public static NotificationControllerManager getInstance() {
        if (sInstance == null) {
            synchronized (NotificationControllerManager.class) {
                if (sInstance == null) {
                    sInstance = new NotificationControllerManager();
                }
            }
        }
        return sInstance;
    }

    /** Null for a null context or an unknown type. */
    public synchronized NotificationHandler getNotificationHandler(Context context, String type) {
        NotificationHandler handler = mHandlers.get(type);
        // A cached handler is returned even for a null context; with nothing cached, a null
        // context or type gives null.
        if (handler != null || context == null || type == null) {
            return handler;
        }
        // Falls back to the given context when it has no application context.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        switch (type) {
            case "SPORT":
                handler = new NotificationController(appContext);
                break;
            case "COMMUTE":
                handler = new CommutingNotificationController(appContext);
                break;
            default:
                // Unknown types are not cached, so each later call for them returns null again.
                return null;
        }
        mHandlers.put(type, handler);
        return handler;
    }
}
