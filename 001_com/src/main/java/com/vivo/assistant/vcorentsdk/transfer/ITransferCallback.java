/*
 * Defines a binder callback that delivers an int code and an optional Response from one process to
 * another. Callers get an ITransferCallback through Stub.asInterface, which returns the local
 * object when the binder lives in the same process and otherwise wraps it in a Proxy.
 * Proxy.onResult flattens the arguments into a Parcel and calls transact with code 1. On the
 * receiving side, Stub.onTransact reads them back in the same order and calls the implementation's
 * onResult.
 */
package com.vivo.assistant.vcorentsdk.transfer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.vivo.vipc.databus.request.Response;

public interface ITransferCallback extends IInterface {
    /**
     * Receives a result code and a Response, which may be null. The remote variant can throw
     * RemoteException when the binder call fails.
     */
    void onResult(int i, Response response) throws RemoteException;

    public abstract class Stub extends Binder implements ITransferCallback {
        public Stub() {
            // Registers this object under the interface descriptor, so that queryLocalInterface in
            // asInterface can find it in the same process.
            attachInterface(this, "com.vivo.assistant.vcorentsdk.transfer.ITransferCallback");
        }

        /**
         * A null binder gives null. A binder whose local interface matches is returned directly,
         * with no marshalling. Any other binder is wrapped in a Proxy that sends the calls through
         * transact.
         */
        public static ITransferCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.vivo.assistant.vcorentsdk.transfer.ITransferCallback");
            if (iin == null || !(iin instanceof ITransferCallback)) {
                return new Proxy(obj);
            }
            return (ITransferCallback) iin;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION asks for the descriptor, so the stub answers with the same
                // string the proxy writes as its token.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.vivo.assistant.vcorentsdk.transfer.ITransferCallback");
                    return true;
                // Code 1 is onResult, read in the order the proxy writes it.
                case 1:
                    data.enforceInterface("com.vivo.assistant.vcorentsdk.transfer.ITransferCallback");
                    int _code = data.readInt();
                    // A leading int of 0 means no Response was sent and gives null. Any other
                    // value means a Response follows, which is then read through its CREATOR.
                    Response _response = data.readInt() != 0 ? Response.CREATOR.createFromParcel(data) : null;
                    onResult(_code, _response);
                    // Writing no exception lets the proxy's readException return normally.
                    reply.writeNoException();
                    return true;
            }
            // Unknown codes fall through to Binder, which handles its own built-in transactions.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ITransferCallback {
            /**
             * An optional fallback that is used only when transact returns false.
             */
            public static ITransferCallback sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onResult(int code, Response response) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vivo.assistant.vcorentsdk.transfer.ITransferCallback");
                    _data.writeInt(code);
                    // A presence flag comes first (1 followed by the Response, or 0 alone), so
                    // that the stub can rebuild a null Response as null.
                    if (response != null) {
                        _data.writeInt(1);
                        response.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(1, _data, _reply, 0);
                    // transact returns false when the receiver does not handle the code. In that
                    // case the call goes to the registered default implementation, if one exists,
                    // and returns without reading a reply.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onResult(code, response);
                        return;
                    }
                    // Rethrows any exception that the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both Parcels go back to the pool on every path, including when an exception
                    // is thrown.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static ITransferCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    public class DefaultImpl implements ITransferCallback {
        @Override
        public void onResult(int code, Response response) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
