/*
 * Carries strings from another process into this one over Binder. The stub accepts transaction 1,
 * checks the interface token, reads one string and passes it to callbackData, which a subclass
 * implements. The proxy does the reverse: it packs a string into a Parcel and sends it through a
 * remote binder. asInterface chooses between them, using an object in the same process directly
 * and wrapping any other binder in a proxy.
 */
package railway.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RailwayCallback extends IInterface {
    void callbackData(String json) throws RemoteException;

    public static abstract class RailwayCallbackStub extends Binder implements RailwayCallback {
        private static final String DESCRIPTOR = "com.vivo.railwaysdk.IRailwayCallback";

        public RailwayCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RailwayCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface finds the object only when the binder lives in this process, so
            // same-process callers skip parceling entirely.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof RailwayCallback)) {
                return new RailwayCallbackProxy(obj);
            }
            return (RailwayCallback) iin;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String _arg0;
            switch (code) {
                case 1:
                    // enforceInterface rejects a Parcel whose token differs from DESCRIPTOR, which
                    // the proxy writes as its first item; the rest must then be read in the order
                    // the proxy wrote it.
                    data.enforceInterface(DESCRIPTOR);
                    _arg0 = data.readString();
                    callbackData(_arg0);
                    reply.writeNoException();
                    return true;
                // This value is IBinder.INTERFACE_TRANSACTION; the reply carries the descriptor so
                // the other side can ask which interface this binder implements.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class RailwayCallbackProxy implements RailwayCallback {
            public static RailwayCallback sDefaultImpl;
            public IBinder remote;

            public RailwayCallbackProxy(IBinder remote2) {
                this.remote = remote2;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // railway.ipc.RailwayCallback
            public void callbackData(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(RailwayCallbackStub.DESCRIPTOR);
                    _data.writeString(json);
                    // Flags 0 makes the call synchronous: the sender waits until callbackData has
                    // run in the receiving process.
                    boolean _status = this.remote.transact(1, _data, _reply, 0);
                    // sDefaultImpl is used only when transact returns false, as when the receiver
                    // does not handle code 1; otherwise readException rethrows any exception the
                    // receiver reported.
                    if (!_status && RailwayCallbackStub.getDefaultImpl() != null) {
                        RailwayCallbackStub.getDefaultImpl().callbackData(json);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static RailwayCallback getDefaultImpl() {
            return RailwayCallbackProxy.sDefaultImpl;
        }
    }
}
