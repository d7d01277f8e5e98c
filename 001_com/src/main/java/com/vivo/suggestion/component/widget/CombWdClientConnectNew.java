/*
 * Server side of a Binder service that registers and unregisters a CombWdResponse per package and
 * answers typed requests with a Bundle. It uses the same three codes as CombWdClientConnect but
 * its own descriptor, so tokens from the two interfaces are not interchangeable. A subclass of
 * CombWdClientConnectNewStub supplies the methods, and onTransact decodes each call in the
 * caller's write order before dispatching. ParcelHelperNew frames each Bundle with a 1/0 presence
 * marker.
 */
package com.vivo.suggestion.component.widget;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface CombWdClientConnectNew extends IInterface {

    Bundle sendRequest(String type, String pkg, Bundle args);

    void registerCallback(String pkg, CombWdResponse callback);

    void unregisterCallback(String pkg, CombWdResponse callback);


    public abstract class CombWdClientConnectNewStub extends Binder implements CombWdClientConnectNew {
        /**
         * Callers must send these codes. Code 1 registers, 2 unregisters and 3 sends a request.
         */
        static final int TRANSACTION_registerCallback = 1;
        static final int TRANSACTION_unregisterCallback = 2;
        static final int TRANSACTION_sendRequest = 3;

        public CombWdClientConnectNewStub() {
            super();
            // Lets asInterface in the same process find this object under the New descriptor and
            // return it without a proxy.
            this.attachInterface(this, "com.vivo.suggestion.component.widget.ICombWdClientConnectNew");
        }

        public static CombWdClientConnectNew asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.vivo.suggestion.component.widget.ICombWdClientConnectNew");
            if (iin != null && iin instanceof CombWdClientConnectNew) {
                return (CombWdClientConnectNew) iin;
            }
            return new CombWdClientConnectNewProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // enforceInterface throws on a token mismatch. A binder for the other connect
            // interface is therefore rejected here even though the codes match.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.vivo.suggestion.component.widget.ICombWdClientConnectNew");
            }

            switch (code) {
                // For this code the stub writes its descriptor string and runs no method.
                case 1598968902:
                    reply.writeString("com.vivo.suggestion.component.widget.ICombWdClientConnectNew");
                    return true;
                case TRANSACTION_registerCallback: {
                    // The second argument is wrapped as a CombWdResponse, so the registered object
                    // can later be called through respond. A null binder gives a null callback.
                    registerCallback(data.readString(), CombWdResponse.CombWdResponseStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    unregisterCallback(data.readString(), CombWdResponse.CombWdResponseStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendRequest: {
                    // Arguments are read as type, then package, then a Bundle preceded by its
                    // marker. A marker of 0 passes null to sendRequest.
                    Bundle result = sendRequest(data.readString(), data.readString(), (Bundle) ParcelHelperNew.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    // The result goes after the no-exception header. A null Bundle becomes a
                    // single 0 the caller must handle.
                    ParcelHelperNew.writeParcelable(reply, result, 1);
                    return true;
                }
            }
            // Unhandled codes go to Binder's default onTransact.
            return super.onTransact(code, data, reply, flags);
        }

        public static class CombWdClientConnectNewProxy implements CombWdClientConnectNew {

            public IBinder remote;

            public CombWdClientConnectNewProxy(IBinder remote) {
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
            public void registerCallback(String pkg, CombWdResponse callback) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void unregisterCallback(String pkg, CombWdResponse callback) {
                throw new UnsupportedOperationException();
            }
        }

    }

    public static class ParcelHelperNew {

        public static Object readParcelable(Parcel in, Parcelable.Creator creator) {
            return readTypedItem(in, creator);
        }

        /**
         * A 0 marker yields null. Any other value lets the creator read the object that follows,
         * so the marker and object must have been written together.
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
         * Writes 1 plus the object, or only 0 for null, which is the layout readTypedItem expects.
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
