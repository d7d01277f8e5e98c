/*
 * Binder-style callback interface whose one method delivers a string payload to the listener.
 */
package com.vivo.vivoskin;

import android.os.IInterface;
import android.os.RemoteException;

//提供的监听接口
public interface JoviAdviceListener extends IInterface {
    void getJoviAdviceSuccess(String json) throws RemoteException;
}
