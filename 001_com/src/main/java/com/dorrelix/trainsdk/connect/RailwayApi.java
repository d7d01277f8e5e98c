/*
 * Declares the client-side calls to the remote railway service; every method may fail with
 * RemoteException from the binder.
 */
package com.dorrelix.trainsdk.connect;

import android.os.RemoteException;

/***
 * 联通Assistant服务端
 */
public interface RailwayApi {
    boolean isRailwayEnabled() throws RemoteException;

    void unbindRailway() throws RemoteException;

    boolean isRailwayBound() throws RemoteException;

    String queryAllData() throws RemoteException;

    String sendRequest(String request) throws RemoteException;
}
