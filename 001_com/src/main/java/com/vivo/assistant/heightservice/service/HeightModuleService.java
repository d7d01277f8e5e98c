/*
 * Module entry point for the height feature. startModuleWork creates and starts one
 * HeightServiceManager when the floor sensor is present. Status callbacks are forwarded to that
 * manager while it exists, and stopModuleWork stops it and drops it.
 */
package com.vivo.assistant.heightservice.service;

import android.content.Context;

import com.vivo.assistant.busapi.heightservice.IHeightModuleService;

import app.util3.Logger;

public class HeightModuleService implements IHeightModuleService {
    public static final String HEIGHT_PACKAGE_NAME = "com.vivo.assistant.heightservice";
    private static final String TAG = "HeightModuleService";
    /**
     * Null until startModuleWork finds the sensor, and null again after stopModuleWork; callbacks
     * that arrive while it is null are ignored.
     */
    HeightServiceManager mHeightServiceManager;

    public HeightModuleService(Context context) {
    }

    @Override
    public void onMelriLixStatusChange(boolean enable) {
        if (this.mHeightServiceManager != null) {
            this.mHeightServiceManager.handleMelriLixStatus(enable);
        }
    }

    @Override
    public void onSportStatusChange(String intent) {
        if (this.mHeightServiceManager != null) {
            this.mHeightServiceManager.handleSportStatus(intent);
        }
    }

    @Override
    public String packageName() {
        return HEIGHT_PACKAGE_NAME;
    }

    @Override
    public boolean startModuleWork(Context ctx) {
        Logger.debug(TAG, "startModuleWork");
        if (HeightServiceManager.isHeightSensorAvailable(ctx)) {
            // Repeated start calls reuse the existing manager instead of creating a second handler
            // thread.
            if (this.mHeightServiceManager == null) {
                this.mHeightServiceManager = new HeightServiceManager();
                this.mHeightServiceManager.start();
            }
            // Returns false whether or not the manager was started.
            return false;
        }
        return false;
    }

    @Override
    public boolean stopModuleWork(Context ctx) {
        Logger.debug(TAG, "stopModuleWork");
        if (HeightServiceManager.isHeightSensorAvailable(ctx) && this.mHeightServiceManager != null) {
            this.mHeightServiceManager.stop();
            this.mHeightServiceManager = null;
        }
        return false;
    }
}
