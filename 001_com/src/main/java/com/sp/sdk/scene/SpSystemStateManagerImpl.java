package com.sp.sdk.scene;

import android.os.RemoteException;

import com.sp.sdk.ISpServiceManager;
import com.sp.sdk.SpServiceStub;
import com.sp.sdk.SpSystemStateManager;
import com.sp.sdk.log.SdkLog;
import com.sp.sdk.scene.observer.ISpSystemStateObserver;

import java.util.ArrayList;

/**
 * System-state calls of the system performance service (see SpServiceStub for what stands in for
 * the service).
 */
public class SpSystemStateManagerImpl implements SpSystemStateManager {
    public SpSystemStateManagerImpl() {
    }

    /**
     * Registers the observer for the states again; false when the service is not there or refused,
     * so the caller retries.
     */
    public static boolean reRegisterSystemStateObserver(String owner, ISpSystemStateObserver observer,
                                                        ArrayList<SystemStateRecord> states) {
        ISpServiceManager service = SpServiceStub.getService();
        if (service == null) {
            return false;
        }
        try {
            return service.registerSystemStateObserver(owner, observer, states);
        } catch (RemoteException e) {
            SdkLog.e("reRegisterSystemStateObserver failed", e);
            return false;
        }
    }
}
