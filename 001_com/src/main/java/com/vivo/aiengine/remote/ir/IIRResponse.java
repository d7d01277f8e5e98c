/*
 * Defines the Binder callback a client hands to IIRRequest, through which the service delivers
 * JSON strings tagged with a version int and signals that it is ready. Stub is the client-side
 * receiver, whose onTransact reads each call in the order the Proxy writes it, and Proxy is what
 * the service holds to call back. Both methods are sent one-way, so the service never waits on the
 * client and gets no reply or exception from the callback's body.
 */
package com.vivo.aiengine.remote.ir;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IIRResponse extends IInterface {

    void onJsonResult(String data, int version) throws RemoteException;

    void onServiceReady() throws RemoteException;

    abstract class Stub extends Binder implements IIRResponse {
        private static final String DESCRIPTOR = "com.vivo.aiengine.remote.ir.IIRResponse";

        /**
         * These codes must stay in step with the Proxy and with any peer built from the same
         * contract.
         */
        static final int TRANSACTION_onJsonResult = (IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_onServiceReady = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            attachInterface(this, "com.vivo.aiengine.remote.ir.IIRResponse");
        }

        public static IIRResponse asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Same-process holders get the Stub directly; a remote binder is wrapped in a Proxy.
            IInterface iface = obj.queryLocalInterface("com.vivo.aiengine.remote.ir.IIRResponse");
            if (iface != null && iface instanceof IIRResponse) {
                return (IIRResponse) iface;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.vivo.aiengine.remote.ir.IIRResponse");
                    return true;
                }

                case TRANSACTION_onJsonResult: {
                    // The string is read before the int, mirroring the Proxy's write order; no
                    // reply is written because the call is one-way.
                    data.enforceInterface("com.vivo.aiengine.remote.ir.IIRResponse");
                    String result = data.readString();
                    int version = data.readInt();
                    onJsonResult(result, version);
                    return true;
                }

                case TRANSACTION_onServiceReady: {
                    data.enforceInterface("com.vivo.aiengine.remote.ir.IIRResponse");
                    // The call carries no arguments beyond the interface token.
                    onServiceReady();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IIRResponse {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return com.vivo.aiengine.remote.ir.IIRResponse.Stub.DESCRIPTOR;
            }

            @Override
            public void onJsonResult(String data, int version) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vivo.aiengine.remote.ir.IIRResponse");
                    _data.writeString(data);
                    _data.writeInt(version);
                    // One-way: transact returns without waiting for onJsonResult to run and passes
                    // a null reply parcel.
                    mRemote.transact(Stub.TRANSACTION_onJsonResult, _data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally so the pooled parcel is returned even when transact
                    // throws.
                    _data.recycle();
                }
            }

            @Override
            public void onServiceReady() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vivo.aiengine.remote.ir.IIRResponse");
                    mRemote.transact(Stub.TRANSACTION_onServiceReady, _data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
