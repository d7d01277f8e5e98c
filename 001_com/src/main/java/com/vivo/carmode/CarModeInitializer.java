package com.vivo.carmode;

import android.app.Application;

/**
 * Car mode's start-up step: hands car mode the application context before any of its code asks
 * for it (CarModeApplication.getAppContext). Only the first non-null Application counts.
 */
public class CarModeInitializer {

    public static void init(Application application) {
        if (application == null || CarModeApplication.context != null) {
            return;
        }
        synchronized (CarModeInitializer.class) {
            if (CarModeApplication.context == null) {
                CarModeApplication.context = application.getApplicationContext();
            }
        }
    }
}
