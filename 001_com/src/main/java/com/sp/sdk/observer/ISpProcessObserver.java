package com.sp.sdk.observer;

import android.os.IInterface;

/**
 * Told by the system performance service about the processes it was asked to watch.
 * SpObserverReRegisterMgr registers it again after the service restarts.
 */
public interface ISpProcessObserver extends IInterface {
}
