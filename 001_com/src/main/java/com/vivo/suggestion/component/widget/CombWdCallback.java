/*
 * Sends combined-word updates across a Binder link. A caller gets a CombWdCallback from
 * asInterface, and each proxy method writes the interface token, a package name and one payload
 * into a Parcel, then transacts and waits for the reply. The static ParcelWriter helpers put an
 * int marker before every Parcelable (1 present, 0 null) and a size before every list (-1 for
 * null). The receiving side must read the same layout in the same order.
 */
package com.vivo.suggestion.component.widget;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

@SuppressWarnings("all")
public interface CombWdCallback extends IInterface {

    void onCombWdListSyn(String pkg, List<CombWdBean> list) throws RemoteException;

    void onCombWdSyn(String pkg, CombWdBean wd) throws RemoteException;

    void onLvRecStateSyn(String pkg, Bundle data) throws RemoteException;

    abstract class CombWdCallbackStub extends Binder implements CombWdCallback {

        /**
         * Returns null for a null binder. It returns the local object when the binder lives in
         * this process and answers to the descriptor. Otherwise it returns a proxy that marshals
         * each call over the binder.
         */
        public static CombWdCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.vivo.suggestion.component.widget.ICombWdCallback");
            if (iin != null && iin instanceof CombWdCallback) {
                return (CombWdCallback) iin;
            }
            return new CombWdCallbackProxy(obj);
        }

        public static class CombWdCallbackProxy implements CombWdCallback {

            public IBinder remote;

            public CombWdCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onCombWdListSyn(String pkg, List<CombWdBean> list) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, so they go back
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Payload order is token, package, then the list, and the receiver must read
                    // in exactly this order. Code 1 selects this method, and flags 0 make the call
                    // wait for the reply.
                    data.writeInterfaceToken("com.vivo.suggestion.component.widget.ICombWdCallback");
                    data.writeString(pkg);
                    ParcelWriter.writeList(data, list, 0);
                    remote.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply, so a remote
                    // failure surfaces here as an exception.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCombWdSyn(String pkg, CombWdBean wd) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vivo.suggestion.component.widget.ICombWdCallback");
                    data.writeString(pkg);
                    // Writes a 1 followed by the bean's fields, or only a 0 when wd is null. The
                    // call is sent under code 2.
                    ParcelWriter.writeParcelable(data, wd, 0);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onLvRecStateSyn(String pkg, Bundle data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vivo.suggestion.component.widget.ICombWdCallback");
                    _data.writeString(pkg);
                    // The Bundle uses the same marker layout. This method is sent under code 4, so
                    // the receiver must dispatch it on 4.
                    ParcelWriter.writeParcelable(_data, data, 0);
                    remote.transact(4, _data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    _data.recycle();
                }
            }
        }

    }

    public static class ParcelWriter {

        /**
         * Writes the size, then for each element a 1 and its fields, or a 0 for a null element. A
         * null list becomes just -1. For example, the list [a, null] writes 2, 1, a's fields, then
         * 0.
         */
        public static <T extends Parcelable> void writeTypedList(Parcel out, List<T> list, int flags) {
            if (list == null) {
                out.writeInt(-1);
            } else {
                int size = list.size();
                out.writeInt(size);
                for (int i = 0; i < size; i++) {
                    T t = list.get(i);
                    writeTypedItem(out, t, flags);
                }
            }
        }

        /**
         * Raw-typed entry point that forwards to writeTypedList. Every element must be a
         * Parcelable, or the cast in the loop throws ClassCastException at runtime.
         */
        public static void writeList(Parcel out, List entry, int flags) {
            writeTypedList(out, entry, flags);
        }

        public static <T extends Parcelable> void writeTypedItem(Parcel parcel, T entry, int flags) {
            if (entry != null) {
                parcel.writeInt(1);
                entry.writeToParcel(parcel, flags);
            } else {
                parcel.writeInt(0);
            }
        }

        /**
         * Single-object wrapper with the same 1/0 marker layout. It is used for both the bean and
         * the Bundle.
         */
        public static void writeParcelable(Parcel parcel, Parcelable extra, int flags) {
            writeTypedItem(parcel, extra, flags);
        }


    }
}
