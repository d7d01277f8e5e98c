/*
 * Defines the single binder entry through which a caller starts a skill call in the process that
 * serves it. The caller passes a method name, a text argument, an optional Bundle of extras and a
 * callback binder. The server's call may return a request handle, which travels back in the reply.
 * The provider extends Stub and implements call, and clients get a Proxy from asInterface, as
 * GPTLinkManager does with the binder it receives on connection.
 */
package com.vivo.ai.gptlinksdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder face of a skill provider: one call entry taking the method, its description (arg), the
 * parameters and the callback; an asynchronous skill answers with its request handle.
 */
public interface IGptLinkService extends IInterface {
    String DESCRIPTOR = "com.vivo.ai.gptlinksdk.IGptLinkService";

    IGptLinkRequest call(String method, String arg, Bundle extras, IGptLinkCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IGptLinkService {
        /**
         * There is only one transaction, so the first call code selects call.
         */
        static final int TRANSACTION_call = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IGptLinkService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IGptLinkService) {
                return (IGptLinkService) iin;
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
                case TRANSACTION_call: {
                    data.enforceInterface(DESCRIPTOR);
                    String method = data.readString();
                    String arg = data.readString();
                    Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    // The callback arrives as a binder and is wrapped by IGptLinkCallback's
                    // asInterface. The service then answers through a Proxy when the caller is in
                    // another process, or directly when it is local.
                    IGptLinkCallback callback = IGptLinkCallback.Stub.asInterface(data.readStrongBinder());
                    IGptLinkRequest result = call(method, arg, extras, callback);
                    // The exception header must come before the handle, because the Proxy calls
                    // readException before readStrongBinder.
                    reply.writeNoException();
                    // A null result, such as from a skill that gives no handle, goes back as a
                    // null binder.
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IGptLinkService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public IGptLinkRequest call(String method, String arg, Bundle extras, IGptLinkCallback callback)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(method);
                    data.writeString(arg);
                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The callback is passed as a binder object, so the service can call back into
                    // this process later.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_call, data, reply, 0);
                    reply.readException();
                    // Turns the returned binder into a request handle, which is null when the
                    // service returned none.
                    return IGptLinkRequest.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
