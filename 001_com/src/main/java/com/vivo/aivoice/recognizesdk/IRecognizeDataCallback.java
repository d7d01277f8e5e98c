/*
 * Binder interface with a single call, onData, that carries one Bundle, possibly null, from the
 * sending Proxy to the receiving Stub; a leading int marks whether a Bundle follows.
 */
package com.vivo.aivoice.recognizesdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Binder callback carrying one answer of the voice service as a bundle.
 */
public interface IRecognizeDataCallback extends IInterface {
    String DESCRIPTOR = "com.vivo.aivoice.recognizesdk.IRecognizeDataCallback";

    void onData(Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IRecognizeDataCallback {
        /**
         * FIRST_CALL_TRANSACTION is 1, so onData is code 1 on both sides.
         */
        static final int TRANSACTION_onData = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from this process yields its own implementation, any other a Proxy; null yields
         * null.
         */
        public static IRecognizeDataCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IRecognizeDataCallback) {
                return (IRecognizeDataCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onData: {
                    data.enforceInterface(DESCRIPTOR);
                    // A flag of 0 means the sender passed null, so no Bundle bytes follow and null
                    // is handed to onData; 1 means a Bundle was written right after the flag.
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    onData(bundle);
                    // Reached only when onData returns without throwing.
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRecognizeDataCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onData(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The 1 or 0 flag has to come before the Bundle so the Stub knows whether to
                    // read one.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Blocks until the receiver returns, since flag 0 is not one-way.
                    mRemote.transact(TRANSACTION_onData, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycled in finally, so a failed transact still returns both parcels to the
                    // pool.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
