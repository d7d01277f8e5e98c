/*
 * A client's Proxy sends registerCallback with its package name, signature and callback binder, or
 * updateIntent with an intent. The Stub on the service side reads the same fields in the same
 * order and calls its abstract methods. The callback crosses as a strong binder and is turned back
 * into an AccountCallback, so the service answers through that interface. Each Proxy method
 * obtains its own data and reply parcels and recycles both in finally, whether or not the call
 * fails.
 */
package aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The account app's bound service: a client registers its callback (package name and signature)
 * and hands over the intent it was bound with. Binder glue in the usual AIDL shape.
 */
public interface AccountService extends IInterface {

    void registerCallback(String packageName, String signature, AccountCallback callback) throws RemoteException;

    void updateIntent(Intent intent) throws RemoteException;

    abstract class Stub extends Binder implements AccountService {
        private static final String DESCRIPTOR = "aidl.AccountService";
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_updateIntent = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AccountService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AccountService) {
                return (AccountService) local;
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
                case TRANSACTION_registerCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder stays null, because AccountCallback.Stub.asInterface returns
                    // null for it, so registerCallback must accept a null callback.
                    registerCallback(data.readString(), data.readString(),
                            AccountCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_updateIntent:
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int marks whether an intent follows: 0 means null, and nonzero
                    // means the intent's parcel comes next. This must match the marker the Proxy
                    // writes in updateIntent.
                    updateIntent(data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements AccountService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void registerCallback(String packageName, String signature, AccountCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(signature);
                    // A null callback is written as a null binder and arrives on the service side
                    // as null.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flags 0 make this a two-way call that waits for the reply, so readException
                    // can pass on a remote failure.
                    mRemote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateIntent(Intent intent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) {
                        // Marker 1, then the intent's own fields; the Stub reads the marker before
                        // it decides whether to unparcel.
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_updateIntent, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
