/*
 * Defines a one-method binder interface and its server-side stub. A caller sends transaction code
 * 1, and the stub answers by calling the implementor's isFunctionEnable and writing the boolean
 * into the reply parcel.
 */
package com.vivo.assistant.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IJoviAssistant extends IInterface {
    public static final String DESCRIPTOR = "com.vivo.assistant.services.IJoviAssistant";

    boolean isFunctionEnable();

    public static abstract class JoviAssistantStub extends Binder implements IJoviAssistant {
        public JoviAssistantStub() {
            attachInterface(this, IJoviAssistant.DESCRIPTOR);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Every code in the user range, 1 through 16777215, must begin with this interface's
            // descriptor token, so enforceInterface rejects parcels written for a different
            // interface before any method runs.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(IJoviAssistant.DESCRIPTOR);
            }
            // Interface descriptor query
            if (code == 1598968902) {
                reply.writeString(IJoviAssistant.DESCRIPTOR);
                return true;
            } else if (code != 1) {
                // Any other code falls back to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            } else {
                // Code 1 is isFunctionEnable: the reply carries a no-exception header, then the
                // boolean as an int, 1 for true and 0 for false.
                boolean _result = isFunctionEnable();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
        }
    }
}
