/*
 * Lets a service call into a client object that answers respond with a sender, a package and a
 * Bundle, and returns a Bundle. asInterface picks the local object or a proxy. The proxy writes
 * the arguments, transacts synchronously under code 1 and decodes the reply Bundle.
 * ParcelHelperResponse's 1/0 presence markers frame the Bundle in both directions.
 */
package com.vivo.suggestion.component.widget;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface CombWdResponse extends IInterface {

    Bundle respond(String sender, String pkg, Bundle bundle) throws RemoteException;

    public abstract class CombWdResponseStub extends Binder implements CombWdResponse {

        public CombWdResponseStub() {
            super();
        }

        /**
         * Null in gives null out. A same-process object registered under the descriptor is
         * returned directly, and anything else is wrapped in a proxy.
         */
        public static CombWdResponse asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.vivo.suggestion.component.widget.ICombWdResponse");
            if (iin != null && iin instanceof CombWdResponse) {
                return (CombWdResponse) iin;
            }
            return new CombWdResponseProxy(obj);
        }

        public static class CombWdResponseProxy implements CombWdResponse {

            public IBinder remote;

            public CombWdResponseProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public Bundle respond(String sender, String pkg, Bundle bundle) throws RemoteException {
                // Both parcels are recycled in finally, so they are released whether respond
                // returns or throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Write order is token, sender, package, then the Bundle with its marker. The
                    // receiver must read in the same order.
                    data.writeInterfaceToken("com.vivo.suggestion.component.widget.ICombWdResponse");
                    data.writeString(sender);
                    data.writeString(pkg);
                    ParcelHelperResponse.writeParcelable(data, bundle, 0);
                    remote.transact(1, data, reply, 0);
                    // The exception status is read before the result. A remote failure is rethrown
                    // here, and the Bundle is read only when the call succeeded.
                    reply.readException();
                    // Returns null when the reply marker is 0.
                    return (Bundle) ParcelHelperResponse.readParcelable(reply, Bundle.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }

    public static class ParcelHelperResponse {

        public static Object readParcelable(Parcel in, Parcelable.Creator creator) {
            return readTypedItem(in, creator);
        }

        /**
         * One int marker decides the result: 0 returns null, and anything else has the creator
         * decode the following bytes.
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
