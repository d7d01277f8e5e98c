package com.sp.sdk;

import android.os.IInterface;
import android.os.RemoteException;

import com.sp.sdk.SpSystemStateManager.SystemStateRecord;
import com.sp.sdk.observer.ISpActivityObserver;
import com.sp.sdk.observer.ISpMiscObserver;
import com.sp.sdk.observer.ISpProcessObserver;
import com.sp.sdk.scene.observer.ISpSystemStateObserver;

import java.util.List;

/**
 * The system performance service ("sps_rms"), as the SDK's managers call it: each register call
 * returns true when the service took the observer.
 */
public interface ISpServiceManager extends IInterface {
    boolean registerActivityObserver(String owner, ISpActivityObserver observer) throws RemoteException;

    boolean registerMiscObserver(String owner, ISpMiscObserver observer) throws RemoteException;

    boolean registerProcessObserver(String owner, ISpProcessObserver observer, List processes) throws RemoteException;

    boolean registerSystemStateObserver(String owner, ISpSystemStateObserver observer, List<SystemStateRecord> states)
            throws RemoteException;
}
