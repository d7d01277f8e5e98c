package com.sp.sdk.scene.observer;

import android.os.IInterface;

/**
 * Told by the system performance service about the system states it was asked to watch.
 * SpObserverReRegisterMgr registers it again after the service restarts.
 */
public interface ISpSystemStateObserver extends IInterface {
}
