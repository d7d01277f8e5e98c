/*
 * Carries the results of a skill call back across processes as a binder interface. The side that
 * receives results extends Stub and overrides onResult and destroy. asInterface hands the other
 * side that same object when both live in one process, or else a Proxy that writes each call into
 * a Parcel and sends it under a transaction code. Stub.onTransact reads the arguments in the order
 * the Proxy writes them, so the two must change together.
 */
package com.vivo.ai.gptlinksdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback of a skill call: results (possibly several, the last with isCompleted) and the
 * end of the call.
 */
public interface IGptLinkCallback extends IInterface {
    String DESCRIPTOR = "com.vivo.ai.gptlinksdk.IGptLinkCallback";

    void onResult(IGptLinkRequest request, boolean isCompleted, Bundle info) throws RemoteException;

    void destroy() throws RemoteException;

    abstract class Stub extends Binder implements IGptLinkCallback {
        /**
         * Both ends match transactions by number, so reordering these codes or inserting one
         * between them breaks peers built against the old order.
         */
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_destroy = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it and
            // asInterface skips the Proxy in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IGptLinkCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null local interface means the binder lives in this process, and calls then go
            // straight to the object without parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IGptLinkCallback) {
                return (IGptLinkCallback) iin;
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
                case TRANSACTION_onResult: {
                    // Checks the token the Proxy wrote first and rejects a transaction meant for
                    // another interface.
                    data.enforceInterface(DESCRIPTOR);
                    IGptLinkRequest request = IGptLinkRequest.Stub.asInterface(data.readStrongBinder());
                    boolean isCompleted = data.readInt() != 0;
                    // The int before the bundle tells whether a bundle follows: 0 stands for a
                    // null info and matches the Proxy's writeInt(0).
                    Bundle info = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    onResult(request, isCompleted, info);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_destroy:
                    data.enforceInterface(DESCRIPTOR);
                    destroy();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IGptLinkCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onResult(IGptLinkRequest request, boolean isCompleted, Bundle info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null request is written as a null binder, and Stub.asInterface turns it
                    // back into null on the far side.
                    data.writeStrongBinder(request != null ? request.asBinder() : null);
                    data.writeInt(isCompleted ? 1 : 0);
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onResult, data, reply, 0);
                    // Rethrows on this thread an exception that the remote onResult reported
                    // through the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void destroy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_destroy, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
