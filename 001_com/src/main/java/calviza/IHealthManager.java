/*
 * Client side of a Binder interface with two calls. getCallbackBinder, sent as transaction 4,
 * returns a binder from the remote service, and updateBundle, sent as transaction 9, pushes one
 * optional Bundle to it. asInterface picks a same-process implementation registered under the
 * descriptor string or else wraps the binder in HealthManagerProxy. Each proxy call writes the
 * descriptor token first and then its arguments. On an unhandled transaction it falls back to the
 * static defaultImpl when one is set.
 */
package calviza;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHealthManager extends IInterface {

    abstract class HealthManagerStub extends Binder implements IHealthManager {

        public static IHealthManager asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.vivo.healthservice.ipc.IHealthManager");
            // A null result or an object of another type means the binder is remote, so it is
            // wrapped in a new proxy.
            if (queryLocalInterface != null && (queryLocalInterface instanceof IHealthManager)) {
                return (IHealthManager) queryLocalInterface;
            }
            return new HealthManagerProxy(iBinder);
        }

        public static IHealthManager getDefaultImpl() {
            return HealthManagerProxy.defaultImpl;
        }

        public static class HealthManagerProxy implements IHealthManager {
            public IBinder remote;

            /**
             * Static and shared by all proxies; it is only consulted after transact returns false.
             */
            public static IHealthManager defaultImpl;

            public HealthManagerProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public IBinder getCallbackBinder() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.vivo.healthservice.ipc.IHealthManager");
                    boolean transact = this.remote.transact(4, obtain, obtain2, 0);
                    if (transact || HealthManagerStub.getDefaultImpl() == null) {
                        // The reply must be read in the order the service wrote it, exception
                        // status first and then the binder; a null binder in the reply comes back
                        // as null.
                        obtain2.readException();
                        return obtain2.readStrongBinder();
                    }
                    // Reached only when transact returns false and defaultImpl is non-null; the
                    // fallback's binder is returned unchanged.
                    return HealthManagerStub.getDefaultImpl().getCallbackBinder();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void updateBundle(Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.vivo.healthservice.ipc.IHealthManager");
                    // Same flag-then-Bundle layout as the other interfaces, so a null Bundle
                    // travels as a single 0.
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    boolean transact = this.remote.transact(9, obtain, obtain2, 0);
                    if (transact || HealthManagerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        HealthManagerStub.getDefaultImpl().updateBundle(bundle);
                    }
                } finally {
                    // Parcels are recycled in finally on every path, including the early return
                    // inside try.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

    }


    IBinder getCallbackBinder() throws RemoteException;

    void updateBundle(Bundle bundle) throws RemoteException;

}
