/*
 * Defines the calls a client makes on the remote railway service and the Binder plumbing that
 * carries them: registering and unregistering RailwayCallback listeners, sending a string request
 * and getting a string back, reading all data, querying connection, binding and enabled state, and
 * disconnecting. A client passes the service's IBinder to asInterface and calls the object it gets
 * back. Across processes, each call goes through the proxy, which writes the token and arguments,
 * runs a synchronous transact and reads the reply. On the service side, onTransact reads the same
 * items in the same order and calls the subclass's implementation. Callbacks travel as binders, so
 * the service reaches the client through RailwayCallback proxies.
 */
package railway.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for the remote railway service. Codes 1 to 8 must stay paired between onTransact
 * and the proxy: 1 registerCallback, 2 unregisterCallback, 3 sendRequest, 4 queryAllData, 5
 * isConnected, 6 isBoundItOnceBefore, 7 isSydeToEnabled, 8 disconnect. Renumbering only one
 * side sends calls to the wrong method.
 */
public interface RailwayConnect extends IInterface {
    void disconnect() throws RemoteException;

    boolean isBoundItOnceBefore() throws RemoteException;

    boolean isSydeToEnabled() throws RemoteException;

    boolean isConnected() throws RemoteException;

    String queryAllData() throws RemoteException;

    /**
     * The service side receives a RailwayCallback proxy built from the client's binder, or null
     * when the client passed null.
     */
    void registerCallback(RailwayCallback railwayCallback) throws RemoteException;

    /**
     * A null result crosses as null, because writeString and readString both carry null.
     */
    String sendRequest(String str) throws RemoteException;

    /**
     * When the client is in another process, asInterface builds a new proxy on each transaction,
     * so the object passed here is not the same object that registerCallback received for that
     * client and cannot be matched to it by ==.
     */
    void unregisterCallback(RailwayCallback railwayCallback) throws RemoteException;

    public static abstract class RailwayConnectStub extends Binder implements RailwayConnect {
        private static final String DESCRIPTOR = "com.vivo.railwaysdk.IRailwayConnect";

        public RailwayConnectStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local RailwayConnect when the binder lives in this
         * process, and a new RailwayConnectProxy otherwise; local calls are plain method calls,
         * while remote ones make a Parcel round trip.
         */
        public static RailwayConnect asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof RailwayConnect)) {
                return new RailwayConnectProxy(obj);
            }
            return (RailwayConnect) iin;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            RailwayCallback _arg0;
            RailwayCallback _arg02;
            // 1598968902 is IBinder.INTERFACE_TRANSACTION, which is answered with the descriptor
            // in the else branch; every other code goes through the switch.
            if (code != 1598968902) {
                boolean _arg05 = false;
                switch (code) {
                    case 1:
                        data.enforceInterface(DESCRIPTOR);
                        // readStrongBinder yields null when the client wrote a null callback, and
                        // asInterface then passes that null on to registerCallback.
                        _arg0 = RailwayCallback.RailwayCallbackStub.asInterface(data.readStrongBinder());
                        registerCallback(_arg0);
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        _arg02 = RailwayCallback.RailwayCallbackStub.asInterface(data.readStrongBinder());
                        unregisterCallback(_arg02);
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        String _result = sendRequest(data.readString());
                        // writeNoException must come before the result, because the proxy calls
                        // readException first and only then reads the string; swapping them would
                        // make it read the wrong item.
                        reply.writeNoException();
                        reply.writeString(_result);
                        return true;
                    case 4:
                        data.enforceInterface(DESCRIPTOR);
                        String _result2 = queryAllData();
                        reply.writeNoException();
                        reply.writeString(_result2);
                        return true;
                    case 5:
                        data.enforceInterface(DESCRIPTOR);
                        boolean _result3 = isConnected();
                        reply.writeNoException();
                        // Booleans cross as an int, 1 for true and 0 for false, and the proxy
                        // treats any nonzero int as true.
                        reply.writeInt(_result3 ? 1 : 0);
                        return true;
                    case 6:
                        data.enforceInterface(DESCRIPTOR);
                        boolean _result4 = isBoundItOnceBefore();
                        reply.writeNoException();
                        reply.writeInt(_result4 ? 1 : 0);
                        return true;
                    case 7:
                        data.enforceInterface(DESCRIPTOR);
                        _arg05 = isSydeToEnabled();
                        reply.writeNoException();
                        reply.writeInt(_arg05 ? 1 : 0);
                        return true;
                    case 8:
                        data.enforceInterface(DESCRIPTOR);
                        disconnect();
                        reply.writeNoException();
                        return true;
                    default:
                        // Codes outside 1 to 8 go to Binder's default handling, which returns
                        // false for codes it does not know; the proxy then falls back to
                        // sDefaultImpl when one is set.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        public static class RailwayConnectProxy implements RailwayConnect {
            /**
             * This is a process-wide fallback shared by every proxy. It stays null until some code
             * assigns it, and it is consulted only when transact returns false.
             */
            public static RailwayConnect sDefaultImpl;
            /**
             * asBinder returns this binder rather than the proxy, so passing the proxy to another
             * process sends the service's own binder.
             */
            public IBinder remote;

            public RailwayConnectProxy(IBinder remote2) {
                this.remote = remote2;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // railway.ipc.RailwayConnect
            public void registerCallback(RailwayCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(RailwayConnectStub.DESCRIPTOR);
                    // A null callback is sent as a null binder instead of failing here, and the
                    // service side then receives null.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // The calling thread blocks until the service's registerCallback has run and
                    // written its reply.
                    boolean _status = this.remote.transact(1, _data, _reply, 0);
                    if (!_status && RailwayConnectStub.getDefaultImpl() != null) {
                        RailwayConnectStub.getDefaultImpl().registerCallback(callback);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // railway.ipc.RailwayConnect
            public void unregisterCallback(RailwayCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(RailwayConnectStub.DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.remote.transact(2, _data, _reply, 0);
                    if (!_status && RailwayConnectStub.getDefaultImpl() != null) {
                        RailwayConnectStub.getDefaultImpl().unregisterCallback(callback);
                    } else {
                        // readException rethrows, in this process, an exception that the service's
                        // unregisterCallback reported in the reply.
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // railway.ipc.RailwayConnect
            public String sendRequest(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(RailwayConnectStub.DESCRIPTOR);
                    _data.writeString(json);
                    boolean _status = this.remote.transact(3, _data, _reply, 0);
                    // The condition is the inverse of the one in the void methods. The reply is
                    // read unless transact returned false and a fallback exists; in that case the
                    // fallback's result is returned instead.
                    if (_status || RailwayConnectStub.getDefaultImpl() == null) {
                        _reply.readException();
                        // The reply holds exactly what onTransact wrote for code 3: the
                        // no-exception marker, then the result string, read in that order.
                        return _reply.readString();
                    }
                    return RailwayConnectStub.getDefaultImpl().sendRequest(json);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // railway.ipc.RailwayConnect
            public String queryAllData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(RailwayConnectStub.DESCRIPTOR);
                    boolean _status = this.remote.transact(4, _data, _reply, 0);
                    if (_status || RailwayConnectStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return RailwayConnectStub.getDefaultImpl().queryAllData();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // railway.ipc.RailwayConnect
            public boolean isConnected() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Example: the service's isConnected returns true, so onTransact writes 1, readInt
                // gives 1 and _result becomes true; a written 0 leaves the initial false.
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(RailwayConnectStub.DESCRIPTOR);
                    boolean _status = this.remote.transact(5, _data, _reply, 0);
                    if (_status || RailwayConnectStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    }
                    return RailwayConnectStub.getDefaultImpl().isConnected();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // railway.ipc.RailwayConnect
            public boolean isBoundItOnceBefore() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(RailwayConnectStub.DESCRIPTOR);
                    boolean _status = this.remote.transact(6, _data, _reply, 0);
                    if (_status || RailwayConnectStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    }
                    return RailwayConnectStub.getDefaultImpl().isBoundItOnceBefore();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // railway.ipc.RailwayConnect
            public boolean isSydeToEnabled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(RailwayConnectStub.DESCRIPTOR);
                    boolean _status = this.remote.transact(7, _data, _reply, 0);
                    if (_status || RailwayConnectStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    }
                    // Here the answer comes from the fallback in this process, not from the
                    // service.
                    return RailwayConnectStub.getDefaultImpl().isSydeToEnabled();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // railway.ipc.RailwayConnect
            public void disconnect() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(RailwayConnectStub.DESCRIPTOR);
                    // disconnect carries no arguments and no result, so only the interface token
                    // and the exception marker travel.
                    boolean _status = this.remote.transact(8, _data, _reply, 0);
                    if (!_status && RailwayConnectStub.getDefaultImpl() != null) {
                        RailwayConnectStub.getDefaultImpl().disconnect();
                    } else {
                        _reply.readException();
                    }
                } finally {
                    // Both Parcels are recycled in finally, including when readException throws or
                    // the fallback is used, and must not be touched afterwards.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Returns the shared fallback that each proxy method consults when transact returns false.
         */
        public static RailwayConnect getDefaultImpl() {
            return RailwayConnectProxy.sDefaultImpl;
        }
    }
}
