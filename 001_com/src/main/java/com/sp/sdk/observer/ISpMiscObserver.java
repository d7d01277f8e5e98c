package com.sp.sdk.observer;

import android.os.IInterface;

/**
 * Told by the system performance service about its other events. SpObserverReRegisterMgr registers
 * it again after the service restarts.
 */
public interface ISpMiscObserver extends IInterface {
}
