/*
 * Client side of a Binder interface with one call, sendData, which ships a channel name, an
 * optional Bundle and an optional callback binder to a remote service. asInterface returns a
 * same-process object when the binder has one registered under the descriptor string, and
 * otherwise wraps the binder in DataManagerProxy. The proxy writes the arguments into a Parcel and
 * sends transaction code 1. If transact reports the code was not handled and a static defaultImpl
 * is set, the call is forwarded to it instead.
 */
package calviza;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDataManager extends IInterface {


    abstract class DataManagerStub extends Binder implements IDataManager {

        public static IDataManager asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.vivo.healthservice.ipc.IDataManager");
            // The condition reduces to non-null and an IDataManager instance; any other result,
            // including null from a binder in another process, leads to a new proxy.
            if (!(queryLocalInterface == null || !(queryLocalInterface instanceof IDataManager))) {
                return (IDataManager) queryLocalInterface;
            }
            return new DataManagerProxy(iBinder);
        }

        public static IDataManager getDefaultImpl() {
            return DataManagerProxy.defaultImpl;
        }

        public static class DataManagerProxy implements IDataManager {
            public IBinder remote;

            /**
             * Shared by every proxy and not assigned in this class; while it stays null, an
             * unhandled transaction just reads the reply.
             */
            public static IDataManager defaultImpl;

            public DataManagerProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void sendData(String dataChannel, Bundle bundle, IRemoteCallback remoteCallback) throws RemoteException {
                IBinder iBinder = null;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.vivo.healthservice.ipc.IDataManager");
                    obtain.writeString(dataChannel);
                    // A presence flag goes before the Bundle, 1 followed by its contents or 0
                    // alone for null, so the reader knows whether to unparcel one.
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (remoteCallback != null) {
                        iBinder = remoteCallback.asBinder();
                    }
                    // A null callback is written as a null binder rather than skipped, keeping the
                    // parcel layout fixed.
                    obtain.writeStrongBinder(iBinder);
                    boolean transact = this.remote.transact(1, obtain, obtain2, 0);
                    // readException rethrows any exception the service wrote into the reply, so
                    // remote failures surface here.
                    if (transact || DataManagerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        DataManagerStub.getDefaultImpl().sendData(dataChannel, bundle, remoteCallback);
                    }
                } finally {
                    // Both pooled parcels go back in finally even when transact or readException
                    // throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

        }

    }


    void sendData(String str, Bundle bundle, IRemoteCallback iRemoteCallback) throws RemoteException;
}
