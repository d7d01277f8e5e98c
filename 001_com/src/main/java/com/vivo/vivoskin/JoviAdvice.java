/*
 * Binder-style remote interface whose single call registers a listener for results.
 */
package com.vivo.vivoskin;

import android.os.IInterface;
import android.os.RemoteException;

public interface JoviAdvice extends IInterface {
    void listen(JoviAdviceListener listener) throws RemoteException;
}
