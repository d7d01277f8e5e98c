/*
 * Declares one remote call, getMutexModel, and the binder code that carries it. asInterface
 * returns the local Stub when the binder lives in this process and otherwise wraps it in Proxy.
 * Proxy writes the interface token and sends the transaction; on the serving side, Stub.onTransact
 * checks the token, calls getMutexModel and writes the result. The reply is a presence flag
 * followed by area, enable, position and height, and both sides must keep this order.
 */
package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.vivo.virtualbutton.service.MutexModel;

/**
 * The virtual-button service bound by the car-mode floating windows: it answers where the virtual
 * button sits, so a window can keep clear of it. Binder glue in the usual AIDL shape.
 */
public interface IVirtualButtonService extends IInterface {

    MutexModel getMutexModel() throws RemoteException;

    abstract class Stub extends Binder implements IVirtualButtonService {
        /**
         * Proxy writes this descriptor and enforceInterface checks it, so both sides must use the
         * same string or the call is rejected.
         */
        private static final String DESCRIPTOR = "remote.IVirtualButtonService";
        static final int TRANSACTION_getMutexModel = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVirtualButtonService asInterface(IBinder obj) {
            // A null binder gives null rather than a proxy.
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process the Stub itself is returned, so calls skip parceling.
            if (local instanceof IVirtualButtonService) {
                return (IVirtualButtonService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION asks for the descriptor, so the other side can check what
                // it is bound to.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getMutexModel:
                    data.enforceInterface(DESCRIPTOR);
                    MutexModel model = getMutexModel();
                    reply.writeNoException();
                    // A 1 before the fields marks a model, while a lone 0 stands for null, which
                    // Proxy turns back into null.
                    if (model != null) {
                        reply.writeInt(1);
                        reply.writeInt(model.area);
                        reply.writeInt(model.enable);
                        reply.writeInt(model.position);
                        reply.writeInt(model.height);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IVirtualButtonService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public MutexModel getMutexModel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getMutexModel, data, reply, 0);
                    // readException rethrows any exception the service reported, before any data
                    // is read.
                    reply.readException();
                    if (reply.readInt() == 0) {
                        return null;
                    }
                    MutexModel model = new MutexModel();
                    model.area = reply.readInt();
                    model.enable = reply.readInt();
                    model.position = reply.readInt();
                    model.height = reply.readInt();
                    return model;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
