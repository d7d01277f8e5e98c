/*
 * Binder interface for adding and removing geofences by JSON string, with both calls returning an
 * int. The stub decodes incoming transactions 1 and 2 and calls the implementation, while Proxy2
 * encodes the same calls for a remote binder. asInterface picks the local object when caller and
 * service share a process and a proxy otherwise. A default implementation, set at most once,
 * handles calls when a transaction is not taken by the remote side.
 */
package com.vivo.assistant.services.lbs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IGeofenceManager extends IInterface {
    int addFenceCenter(String str) throws RemoteException;

    int removeFenceCenter(String str) throws RemoteException;

    /**
     * Codes 1 and 2 must match on both sides: Proxy2 writes them and onTransact switches on them.
     */
    public static abstract class IGeofenceManagerStub extends Binder implements IGeofenceManager {
        static final int TRANSACTION_addFenceCenter = 1;
        static final int TRANSACTION_removeFenceCenter = 2;

        public IGeofenceManagerStub() {
            // Registering the descriptor is what lets queryLocalInterface return this object, so
            // callers in the same process skip parceling.
            attachInterface(this, "com.vivo.assistant.services.lbs.IGeofenceManager");
        }

        private static class Proxy2 implements IGeofenceManager {
            /**
             * Shared by all proxies; written only through setDefaultImpl.
             */
            public static IGeofenceManager sDefaultImpl;
            private IBinder mRemote;

            Proxy2(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public int addFenceCenter(String jsonString) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vivo.assistant.services.lbs.IGeofenceManager");
                    _data.writeString(jsonString);
                    // The reply is read when the remote handled the code or when there is no
                    // fallback; only an unhandled transaction with a default set goes to the local
                    // default implementation.
                    if (this.mRemote.transact(1, _data, _reply, 0) || IGeofenceManagerStub.getDefaultImpl() == null) {
                        // Rethrows any exception that the remote side wrote into the reply before
                        // the int result is read.
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return IGeofenceManagerStub.getDefaultImpl().addFenceCenter(jsonString);
                } finally {
                    // Both parcels come from a pool and are returned to it on every path,
                    // including exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int removeFenceCenter(String jsonString) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vivo.assistant.services.lbs.IGeofenceManager");
                    _data.writeString(jsonString);
                    if (this.mRemote.transact(2, _data, _reply, 0) || IGeofenceManagerStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return IGeofenceManagerStub.getDefaultImpl().removeFenceCenter(jsonString);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static IGeofenceManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A null or foreign local interface means the binder belongs to another process, so it
            // is wrapped in a proxy.
            IInterface iin = obj.queryLocalInterface("com.vivo.assistant.services.lbs.IGeofenceManager");
            if (iin == null || !(iin instanceof IGeofenceManager)) {
                return new Proxy2(obj);
            }
            return (IGeofenceManager) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int _result;
            switch (code) {
                case 1:
                    // Rejects parcels whose interface token differs from the descriptor before the
                    // argument string is read.
                    data.enforceInterface("com.vivo.assistant.services.lbs.IGeofenceManager");
                    _result = addFenceCenter(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case 2:
                    data.enforceInterface("com.vivo.assistant.services.lbs.IGeofenceManager");
                    _result = removeFenceCenter(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                // Same value as IBinder.INTERFACE_TRANSACTION; it answers descriptor queries with
                // the interface name.
                case 1598968902:
                    reply.writeString("com.vivo.assistant.services.lbs.IGeofenceManager");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * A second non-null set throws, while passing null returns false and leaves the field
         * unset.
         */
        public static boolean setDefaultImpl(IGeofenceManager impl) {
            if (Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy2.sDefaultImpl = impl;
                return true;
            }
        }

        public static IGeofenceManager getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }
    }
}
