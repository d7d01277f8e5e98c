/*
 * Client-side operations on the bound railway service: unbinding, bound-state and enabled checks,
 * fetching all data and sending a JSON request, each able to throw RemoteException.
 */
package com.vivo.railwaysdk.connect;

import android.os.RemoteException;

public interface RailwayClientApi {

    void unbindRailway()throws RemoteException;

    boolean isRailwayBound()throws RemoteException;

    boolean isBoundItOnceBefore()throws RemoteException;

    boolean isSydeToEnabled()throws RemoteException;

    String queryAllData()throws RemoteException;

    String sendRequest(String data)throws RemoteException;
}
