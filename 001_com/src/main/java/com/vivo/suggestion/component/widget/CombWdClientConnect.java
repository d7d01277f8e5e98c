/*
 * Server side of a Binder service that lets a client register and unregister a CombWdCallback per
 * package, and send typed requests that return a Bundle. A subclass of CombWdClientConnectStub
 * implements the three methods. onTransact checks the token, decodes arguments in the caller's
 * write order, calls the method and writes the reply. ParcelHelper supplies the 1/0 presence
 * marker that precedes each Bundle in both directions.
 */
package com.vivo.suggestion.component.widget;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface CombWdClientConnect extends IInterface {

    Bundle sendRequest(String type, String pkg, Bundle args);

    void registerCallback(String pkg, CombWdCallback callback);

    void unregisterCallback(String pkg, CombWdCallback callback);


    public abstract class CombWdClientConnectStub extends Binder implements CombWdClientConnect {
        /**
         * Callers must send these codes. Renumbering one breaks every client that still sends the
         * old number.
         */
        static final int TRANSACTION_registerCallback = 1;
        static final int TRANSACTION_unregisterCallback = 2;
        static final int TRANSACTION_sendRequest = 3;

        public CombWdClientConnectStub() {
            super();
            // Registers this object under the descriptor, so asInterface called in the same
            // process returns it directly instead of wrapping it in a proxy.
            this.attachInterface(this, "com.vivo.suggestion.component.widget.ICombWdClientConnect");
        }

        public static CombWdClientConnect asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.vivo.suggestion.component.widget.ICombWdClientConnect");
            if (iin != null && iin instanceof CombWdClientConnect) {
                return (CombWdClientConnect) iin;
            }
            return new CombWdClientConnectProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only ordinary call codes carry the interface token. System codes outside this range,
            // such as the descriptor query below, arrive without one. enforceInterface throws when
            // the token differs, so a call for another interface is rejected before any argument
            // is read.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.vivo.suggestion.component.widget.ICombWdClientConnect");
            }

            switch (code) {
                // For this code the stub replies with its descriptor string and runs no method.
                case 1598968902:
                    reply.writeString("com.vivo.suggestion.component.widget.ICombWdClientConnect");
                    return true;
                case TRANSACTION_registerCallback: {
                    // Reads the package string, then a strong binder wrapped as a CombWdCallback.
                    // A null binder yields a null callback, which is passed on as is.
                    registerCallback(data.readString(), CombWdCallback.CombWdCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    unregisterCallback(data.readString(), CombWdCallback.CombWdCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendRequest: {
                    // Arguments are read as type, then package, then a marker-prefixed Bundle. The
                    // Bundle decodes to null when its marker is 0.
                    Bundle result = sendRequest(data.readString(), data.readString(), (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    // The no-exception header must come before the result, because the caller
                    // reads the exception status first. A null result is written as a single 0.
                    ParcelHelper.writeParcelable(reply, result, 1);
                    return true;
                }
            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class CombWdClientConnectProxy implements CombWdClientConnect {

            public IBinder remote;

            public CombWdClientConnectProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            // Calls through this proxy are not supported
            @Override
            public Bundle sendRequest(String type, String pkg, Bundle args) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void registerCallback(String pkg, CombWdCallback callback) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void unregisterCallback(String pkg, CombWdCallback callback) {
                throw new UnsupportedOperationException();
            }
        }

    }

    public static class ParcelHelper {

        public static Object readParcelable(Parcel in, Parcelable.Creator creator) {
            return readTypedItem(in, creator);
        }

        /**
         * Reads the int marker. A 0 returns null after consuming one int. Any nonzero value makes
         * the creator build the object from the bytes that follow.
         */
        public static <T> T readTypedItem(Parcel parcel, Parcelable.Creator<T> creator) {
            int has = parcel.readInt();
            T t = null;
            if (has != 0) {
                t = creator.createFromParcel(parcel);
            }
            return t;
        }

        public static void writeParcelable(Parcel dest, Parcelable t, int flags) {
            writeTypedItem(dest, t, flags);
        }

        /**
         * Writer counterpart of readTypedItem: a 1 followed by the object's fields, or a lone 0
         * for null.
         */
        public static <T extends Parcelable> void writeTypedItem(Parcel parcel, T entry, int flags) {
            if (entry != null) {
                parcel.writeInt(1);
                entry.writeToParcel(parcel, flags);
            } else {
                parcel.writeInt(0);
            }
        }

    }

}
