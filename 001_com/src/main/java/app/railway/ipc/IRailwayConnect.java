/*
 * Binder interface for a remote connection. Callers register and unregister IRailwayCallback
 * listeners, send string requests, query all data as one string, ask whether the remote side is
 * enabled or ready, and disconnect. RailwayConnectStub receives transactions and dispatches them
 * by code to the methods a subclass implements. RailwayConnectProxy wraps a remote IBinder and
 * turns each method into a synchronous transaction. Both sides must write and read values in the
 * same order: first the interface token, then the arguments, and in the reply an exception header
 * followed by any result.
 */
package app.railway.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRailwayConnect extends IInterface {
    void registerCallback(IRailwayCallback callback) throws android.os.RemoteException;

    /**
     * Unlike the other methods, unregisterCallback declares no RemoteException, so its proxy must
     * convert remote failures into an unchecked exception.
     */
    void unregisterCallback(IRailwayCallback callback);

    String sendRequest(String msg) throws android.os.RemoteException;

    String queryAllData() throws android.os.RemoteException;

    boolean isEnabled() throws android.os.RemoteException;

    boolean isReady() throws android.os.RemoteException;

    void disconnect() throws android.os.RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class RailwayConnectStub extends Binder implements IRailwayConnect {
        private static final String DESCRIPTOR = "com.dorrelix.trainsdk.IRailwayConnect";
        /**
         * Codes are the offsets 0 to 6 from FIRST_CALL_TRANSACTION, in method order. Renumbering
         * or reordering them breaks calls against any peer that uses different numbers.
         */
        static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_sendRequest = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_queryAllData = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_isEnabled = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_isReady = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_disconnect = (IBinder.FIRST_CALL_TRANSACTION + 6);

        /**
         * Construct the stub at attach it to the interface.
         */
        public RailwayConnectStub() {
            // Attaching under the descriptor makes queryLocalInterface return this object, so
            // asInterface in the same process skips the proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.dorrelix.trainsdk.IRailwayConnect interface,
         * generating a proxy if needed.
         */
        public static IRailwayConnect asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns non-null only for a binder attached in this process. A
            // foreign binder gets a new proxy on every call.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IRailwayConnect))) {
                return ((IRailwayConnect) iin);
            }
            return new RailwayConnectStub.RailwayConnectProxy(obj);
        }

        public static IRailwayConnect getDefaultImpl() {
            return RailwayConnectStub.RailwayConnectProxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, which is what writeStrongBinder sends when a local
            // object is passed.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                // The callback arrives as a strong binder and is converted back with
                // RailwayCallbackStub.asInterface. A null binder therefore reaches
                // registerCallback as null, and a remote one as a proxy.
                case TRANSACTION_registerCallback -> {
                    data.enforceInterface(DESCRIPTOR);
                    IRailwayCallback _arg0;
                    _arg0 = IRailwayCallback.RailwayCallbackStub.asInterface(data.readStrongBinder());
                    this.registerCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Uses the same conversion. A remote callback arrives wrapped in a new proxy
                // object on each transaction, with asBinder returning the received binder.
                case TRANSACTION_unregisterCallback -> {
                    data.enforceInterface(DESCRIPTOR);
                    IRailwayCallback _arg0;
                    _arg0 = IRailwayCallback.RailwayCallbackStub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Writes the exception header before the result string, the order in which the
                // proxy reads them.
                case TRANSACTION_sendRequest -> {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    String _result = this.sendRequest(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_queryAllData -> {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.queryAllData();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_isEnabled -> {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isEnabled();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false; the proxy treats any
                    // nonzero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isReady -> {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isReady();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                // disconnect returns nothing, so the reply holds only the exception header.
                case TRANSACTION_disconnect -> {
                    data.enforceInterface(DESCRIPTOR);
                    this.disconnect();
                    reply.writeNoException();
                    return true;
                }
                // Answers with the descriptor so a peer can check which interface this binder
                // implements; unknown codes go to Binder's own handling below.
                case INTERFACE_TRANSACTION -> {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Sending side: it holds the remote binder and returns it from asBinder, so writing this
         * proxy into another parcel passes on the original remote object.
         */
        public static class RailwayConnectProxy implements IRailwayConnect {
            /**
             * Fallback consulted only when transact returns false. It stays null unless some code
             * assigns it, and the stub's getDefaultImpl returns it.
             */
            public static IRailwayConnect sDefaultImpl;
            public IBinder remote;

            public RailwayConnectProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerCallback(IRailwayCallback callback) throws android.os.RemoteException {
                // Each proxy call obtains request and reply parcels and recycles both in the
                // finally block: on the normal path, on the fallback return, and when
                // readException rethrows a remote exception.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is written as a null binder, which the stub turns back into
                    // a null callback.
                    _data.writeStrongBinder(((callback != null)) ? (callback.asBinder()) : (null));
                    // Flags 0 make the call synchronous: the thread waits until the remote
                    // registerCallback has returned.
                    boolean _status = remote.transact(TRANSACTION_registerCallback, _data, _reply, 0);
                    if (!_status) {
                        if (RailwayConnectStub.getDefaultImpl() != null) {
                            RailwayConnectStub.getDefaultImpl().registerCallback(callback);
                            return;
                        }
                    }
                    // readException rethrows any exception the remote side recorded in the reply
                    // header.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterCallback(IRailwayCallback callback) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((callback != null)) ? (callback.asBinder()) : (null));
                    // A RemoteException from transact or readException leaves this method as an
                    // unchecked RuntimeException with the original as its cause.
                    boolean _status = remote.transact(TRANSACTION_unregisterCallback, _data, _reply, 0);
                    if (!_status) {
                        if (RailwayConnectStub.getDefaultImpl() != null) {
                            RailwayConnectStub.getDefaultImpl().unregisterCallback(callback);
                            return;
                        }
                    }
                    _reply.readException();
                } catch (RemoteException e) {
                    // this interface method declares no RemoteException
                    throw new RuntimeException(e);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String sendRequest(String msg) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(msg);
                    // The request string follows the token. The reply's result string is read only
                    // after readException has confirmed there was no remote exception.
                    boolean _status = remote.transact(TRANSACTION_sendRequest, _data, _reply, 0);
                    if (!_status) {
                        if (RailwayConnectStub.getDefaultImpl() != null) {
                            // With a default implementation set, a failed transact returns that
                            // implementation's answer instead of reading the reply.
                            return RailwayConnectStub.getDefaultImpl().sendRequest(msg);
                        }
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String queryAllData() throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // queryAllData sends only the token; the whole result comes back as one
                    // string.
                    boolean _status = remote.transact(TRANSACTION_queryAllData, _data, _reply, 0);
                    if (!_status) {
                        if (RailwayConnectStub.getDefaultImpl() != null) {
                            return RailwayConnectStub.getDefaultImpl().queryAllData();
                        }
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isEnabled() throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(TRANSACTION_isEnabled, _data, _reply, 0);
                    if (!_status) {
                        if (RailwayConnectStub.getDefaultImpl() != null) {
                            return RailwayConnectStub.getDefaultImpl().isEnabled();
                        }
                    }
                    _reply.readException();
                    // Any nonzero int counts as true, matching the stub's 1 or 0.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isReady() throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(TRANSACTION_isReady, _data, _reply, 0);
                    if (!_status) {
                        if (RailwayConnectStub.getDefaultImpl() != null) {
                            return RailwayConnectStub.getDefaultImpl().isReady();
                        }
                    }
                    _reply.readException();
                    // Same int encoding as isEnabled.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void disconnect() throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // disconnect carries no arguments and no result, so only the exception header
                    // is read back.
                    boolean _status = remote.transact(TRANSACTION_disconnect, _data, _reply, 0);
                    if (!_status) {
                        if (RailwayConnectStub.getDefaultImpl() != null) {
                            RailwayConnectStub.getDefaultImpl().disconnect();
                            return;
                        }
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
