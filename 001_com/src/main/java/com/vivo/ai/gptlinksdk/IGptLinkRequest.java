/*
 * Lets the caller of a skill steer the running call from another process. It can cancel the call
 * with a reason, or inform it of more data with a flag that tells whether that data is the last.
 * As with the callback interface, the party that owns the call extends Stub. The other side gets a
 * Proxy from asInterface unless both share a process. The Proxy writes the interface token and
 * then the arguments under a transaction code, and onTransact reads them back in the same order.
 */
package com.vivo.ai.gptlinksdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder handle of a running skill call: the caller can cancel it or pass it more data.
 */
public interface IGptLinkRequest extends IInterface {
    String DESCRIPTOR = "com.vivo.ai.gptlinksdk.IGptLinkRequest";

    void cancel(String reason) throws RemoteException;

    void inform(boolean isCompleted, Bundle info) throws RemoteException;

    abstract class Stub extends Binder implements IGptLinkRequest {
        static final int TRANSACTION_cancel = IBinder.FIRST_CALL_TRANSACTION;
        /**
         * cancel is the first call transaction and inform is the next, and both sides must agree
         * on these numbers.
         */
        static final int TRANSACTION_inform = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IGptLinkRequest asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process this returns the Stub itself, so cancel and inform run as direct
            // calls.
            if (iin instanceof IGptLinkRequest) {
                return (IGptLinkRequest) iin;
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
                case TRANSACTION_cancel:
                    data.enforceInterface(DESCRIPTOR);
                    // The reason may be null, since writeString and readString carry null through
                    // unchanged.
                    cancel(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_inform: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean isCompleted = data.readInt() != 0;
                    // A leading 0 means no bundle follows and info becomes null; otherwise the
                    // bundle is read right after the flag.
                    Bundle info = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    inform(isCompleted, info);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IGptLinkRequest {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void cancel(String reason) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(reason);
                    mRemote.transact(TRANSACTION_cancel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void inform(boolean isCompleted, Bundle info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The flag goes before the bundle because onTransact reads isCompleted first.
                    data.writeInt(isCompleted ? 1 : 0);
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_inform, data, reply, 0);
                    // Rethrows here any exception that the remote inform wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
