package com.sp.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.sp.sdk.log.SdkLog;
import com.sp.sdk.reflect.ServiceManagerDelegate;

/**
 * Plain stand-in for the binder glue of the system performance service: the service is not on
 * this device and its transaction codes are not known, so only a service published in this
 * process (a subclass of this stub) is found; a remote binder gives no interface.
 */
public abstract class SpServiceStub extends Binder implements ISpServiceManager {
    public static final String DESCRIPTOR = "com.sp.sdk.ISpServiceManager";
    public static final String SERVICE_NAME = "sps_rms";

    public SpServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static ISpServiceManager asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ISpServiceManager) {
            return (ISpServiceManager) local;
        }
        SdkLog.w("no local " + DESCRIPTOR);
        return null;
    }

    /** The published service, or null when it is not there. */
    public static ISpServiceManager getService() {
        return asInterface(ServiceManagerDelegate.getInstance().checkService(SERVICE_NAME));
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
