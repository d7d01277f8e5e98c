/*
 * Binder interface through which the voice service reports back to the app. The sending side calls
 * a Proxy, which writes each call into a Parcel and transacts it. The receiving app subclasses
 * Stub, whose onTransact unpacks the Parcel and runs the matching method. Both sides must agree on
 * DESCRIPTOR, the transaction codes and the order in which arguments are written and read. Every
 * call is a two-way transaction, so the caller waits for the reply and gets any exception the
 * receiver reports.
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
 * Binder callback of the voice service: init result, recognized speech, its meaning, status changes and the service going away.
 */
public interface IRecognizeCallback extends IInterface {
    /**
     * Interface token written before every call and checked by enforceInterface; asInterface also
     * uses it to look up a local implementation.
     */
    String DESCRIPTOR = "com.vivo.aivoice.recognizesdk.IRecognizeCallback";

    void onInit(int result) throws RemoteException;

    void onAsrResult(String asr) throws RemoteException;

    void onNluResult(String nlu) throws RemoteException;

    void onStatusChanged(int status) throws RemoteException;

    void onServiceDisconnected() throws RemoteException;

    abstract class Stub extends Binder implements IRecognizeCallback {
        /**
         * FIRST_CALL_TRANSACTION is 1, so onInit has code 1 and onServiceDisconnected code 5.
         * Reordering these breaks any peer built with different numbers.
         */
        static final int TRANSACTION_onInit = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onAsrResult = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onNluResult = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onStatusChanged = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onServiceDisconnected = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            // Registers this object as the local implementation, so queryLocalInterface on it
            // returns it directly.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the object itself when the binder lives in this process and a Proxy otherwise; a
         * null binder gives null.
         */
        public static IRecognizeCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IRecognizeCallback) {
                return (IRecognizeCallback) iin;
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
                // Answers the framework's descriptor query without checking a token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onInit: {
                    // A parcel whose token is not DESCRIPTOR is rejected with a SecurityException
                    // before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    int result = data.readInt();
                    onInit(result);
                    // Written only after onInit returns, telling the Proxy's readException that
                    // there is nothing to rethrow.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAsrResult: {
                    data.enforceInterface(DESCRIPTOR);
                    String asr = data.readString();
                    onAsrResult(asr);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onNluResult: {
                    data.enforceInterface(DESCRIPTOR);
                    String nlu = data.readString();
                    onNluResult(nlu);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStatusChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    int status = data.readInt();
                    onStatusChanged(status);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onServiceDisconnected: {
                    data.enforceInterface(DESCRIPTOR);
                    onServiceDisconnected();
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder, which handles its own system codes and returns
                    // false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRecognizeCallback {
            /**
             * The remote binder that every call is forwarded to.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onInit(int result) throws RemoteException {
                // Both parcels come from the pool and go back in the finally block, even when
                // transact throws RemoteException.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(result);
                    // Flag 0 makes this a blocking call that returns once the receiver's
                    // onTransact has filled the reply.
                    mRemote.transact(TRANSACTION_onInit, data, reply, 0);
                    // Rethrows an exception that the receiving side wrote into the reply;
                    // otherwise it just reads the no-exception marker.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onAsrResult(String asr) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null asr is written as null and read back as null by readString on the
                    // other side.
                    data.writeString(asr);
                    mRemote.transact(TRANSACTION_onAsrResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onNluResult(String nlu) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(nlu);
                    mRemote.transact(TRANSACTION_onNluResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onStatusChanged(int status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout as onInit: the token, then one int, read in that order by the
                    // Stub.
                    data.writeInt(status);
                    mRemote.transact(TRANSACTION_onStatusChanged, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onServiceDisconnected() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent; the Stub reads no arguments for this code.
                    mRemote.transact(TRANSACTION_onServiceDisconnected, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
