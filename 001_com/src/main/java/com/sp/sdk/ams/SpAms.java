/*
 * Singleton that registers activity and misc observers with the system performance service,
 * fetched through SpServiceStub.getService on every call. Each method turns a missing service or a
 * logged RemoteException into false, so callers get a single failure signal to retry on.
 */
package com.sp.sdk.ams;

import android.os.RemoteException;

import com.sp.sdk.ISpServiceManager;
import com.sp.sdk.SpServiceStub;
import com.sp.sdk.log.SdkLog;
import com.sp.sdk.observer.ISpActivityObserver;
import com.sp.sdk.observer.ISpMiscObserver;

/**
 * Activity-side calls of the system performance service: registers activity and misc observers.
 */
public final class SpAms {
    private static final SpAms INSTANCE = new SpAms();

    private SpAms() {
    }

    public static SpAms getInstance() {
        return INSTANCE;
    }

    /** false when the service is not there or refused the observer, so the caller retries. */
    public boolean reRegisterActivityObserver(String owner, ISpActivityObserver observer) {
        // Looked up again on each call rather than cached, so a service published after a restart
        // is found by the next attempt.
        ISpServiceManager service = SpServiceStub.getService();
        if (service == null) {
            return false;
        }
        try {
            return service.registerActivityObserver(owner, observer);
        } catch (RemoteException e) {
            SdkLog.e("reRegisterActivityObserver failed", e);
            return false;
        }
    }

    public boolean reRegisterMiscObserver(String owner, ISpMiscObserver observer) {
        ISpServiceManager service = SpServiceStub.getService();
        if (service == null) {
            return false;
        }
        try {
            return service.registerMiscObserver(owner, observer);
        } catch (RemoteException e) {
            SdkLog.e("reRegisterMiscObserver failed", e);
            return false;
        }
    }
}
