package com.vivo.assistant.utils;

import android.content.Context;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.controller.lbs.TravelTicketManager;

import app.service2.SdkServiceRegistry;

/**
 * Sets up the travel tickets (flight and train reminders) that the hotel and flight cards need,
 * once, on first need.
 */
public class TravelUtils {
    private static volatile boolean sInitialized;

    /** The ticket store runs on the SDK's context; without it there is nothing to set up. */
    public static boolean isSupported() {
        return SdkServiceRegistry.getService(ISdkContext.class) != null;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    /** Starts the departure reminders of the stored tickets. */
    public static synchronized void init(Context context) {
        if (sInitialized || context == null) {
            return;
        }
        TravelTicketManager.getInstance().startRemind();
        sInitialized = true;
    }
}
