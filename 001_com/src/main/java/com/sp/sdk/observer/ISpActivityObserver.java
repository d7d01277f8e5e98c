package com.sp.sdk.observer;

import android.os.IInterface;

/**
 * Told by the system performance service about activity changes. SpObserverReRegisterMgr registers
 * it again after the service restarts.
 */
public interface ISpActivityObserver extends IInterface {
}
