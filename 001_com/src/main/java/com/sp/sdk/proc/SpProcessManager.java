package com.sp.sdk.proc;

import android.os.RemoteException;

import com.sp.sdk.ISpServiceManager;
import com.sp.sdk.SpServiceStub;
import com.sp.sdk.log.SdkLog;
import com.sp.sdk.observer.ISpProcessObserver;

import java.util.List;

/**
 * Process-side calls of the system performance service: registers process observers.
 */
public final class SpProcessManager {
    private static final SpProcessManager INSTANCE = new SpProcessManager();

    private SpProcessManager() {
    }

    public static SpProcessManager getInstance() {
        return INSTANCE;
    }

    /**
     * processes lists what the observer watches; false when the service is not there or refused,
     * so the caller retries.
     */
    public boolean reRegisterProcessObserver(String owner, ISpProcessObserver observer, List processes) {
        ISpServiceManager service = SpServiceStub.getService();
        if (service == null) {
            return false;
        }
        try {
            return service.registerProcessObserver(owner, observer, processes);
        } catch (RemoteException e) {
            SdkLog.e("reRegisterProcessObserver failed", e);
            return false;
        }
    }
}
