/*
 * Lets the task service push responses for a registered request into the client over Binder, one
 * onReceive call per response. It is built like the one-shot callback. The Stub receives and the
 * Proxy sends, and both handle the interface token, a presence flag and the TaskResponse in the
 * same order under code TRANSACTION_onReceive. The client's Stub is the object passed to
 * registerObserver.
 */
package com.vivo.ai.gptagent.taskmanager.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Binder observer of a registered request: every response the service pushes for it.
 */
public interface ITaskManagerObserver extends IInterface {
    String DESCRIPTOR = "com.vivo.ai.gptagent.taskmanager.aidl.ITaskManagerObserver";

    void onReceive(TaskResponse response) throws RemoteException;

    abstract class Stub extends Binder implements ITaskManagerObserver {
        /**
         * Equal to FIRST_CALL_TRANSACTION, which is 1; sender and receiver must use the same code.
         */
        static final int TRANSACTION_onReceive = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Within one process the observer is called directly, without a Parcel; across processes
         * the Proxy parcels each response.
         */
        public static ITaskManagerObserver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ITaskManagerObserver) {
                return (ITaskManagerObserver) iin;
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
                case TRANSACTION_onReceive: {
                    // Throws when the token in the Parcel is not DESCRIPTOR, so a call meant for
                    // another interface is refused.
                    data.enforceInterface(DESCRIPTOR);
                    // Presence flag 0 yields a null response, which the implementation must
                    // accept.
                    TaskResponse response = data.readInt() != 0 ? TaskResponse.CREATOR.createFromParcel(data) : null;
                    onReceive(response);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ITaskManagerObserver {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onReceive(TaskResponse response) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (response != null) {
                        data.writeInt(1);
                        response.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Blocking call: the thread calling this waits until the observer's onReceive
                    // returns or fails.
                    mRemote.transact(TRANSACTION_onReceive, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
