/*
 * Binder interface with one call that delivers a string message across processes.
 * RailwayCallbackStub is the receiving side: a subclass implements callbackData, and onTransact
 * unpacks each incoming transaction into that call. RailwayCallbackProxy is the sending side: it
 * wraps a remote IBinder and turns callbackData into a synchronous transaction. asInterface picks
 * between them, returning the local object when the binder lives in this process and a proxy
 * otherwise.
 */
package app.railway.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface IRailwayCallback extends IInterface {
    void callbackData(String msg) throws android.os.RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class RailwayCallbackStub extends Binder implements IRailwayCallback {
        private static final String DESCRIPTOR = "com.dorrelix.trainsdk.IRailwayCallback";
        /**
         * Transaction code for callbackData; the proxy and the stub must agree on it and on the
         * descriptor token.
         */
        static final int TRANSACTION_callbackData = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public RailwayCallbackStub() {
            // Registering under the descriptor lets queryLocalInterface find this object, so
            // same-process callers skip the proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.dorrelix.trainsdk.IRailwayCallback interface,
         * generating a proxy if needed.
         */
        public static IRailwayCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IRailwayCallback))) {
                return ((IRailwayCallback) iin);
            }
            return new RailwayCallbackStub.RailwayCallbackProxy(obj);
        }

        public static IRailwayCallback getDefaultImpl() {
            return RailwayCallbackStub.RailwayCallbackProxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                // Checks the interface token, reads the string the proxy wrote, and reports
                // success with an empty exception header.
                case TRANSACTION_callbackData -> {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.callbackData(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case INTERFACE_TRANSACTION -> {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class RailwayCallbackProxy implements IRailwayCallback {
            /**
             * Fallback used only when transact returns false; it stays null unless assigned.
             */
            public static IRailwayCallback sDefaultImpl;
            public IBinder remote;

            public RailwayCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void callbackData(String msg) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(msg);
                    // Flags 0 make this a two-way call that waits for the reply, and readException
                    // rethrows any exception the remote side reported. Both parcels are recycled
                    // in the finally block, including on the fallback return.
                    boolean _status = remote.transact(TRANSACTION_callbackData, _data, _reply, 0);
                    if (!_status) {
                        if (RailwayCallbackStub.getDefaultImpl() != null) {
                            RailwayCallbackStub.getDefaultImpl().callbackData(msg);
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
