/*
 * Both ends of a one-method Binder callback that carries an optional Bundle. A holder of the
 * callback's binder calls onResult through RemoteCallbackProxy, which writes a presence flag and
 * the Bundle and sends transaction 1. In the receiving process RemoteCallbackStub.onTransact reads
 * the same layout back and calls the subclass's onResult. Because the stub attaches itself under
 * the descriptor in its constructor, asInterface on a same-process stub returns it directly and
 * the call skips parceling.
 */
package calviza;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteCallback extends IInterface {

    void onResult(Bundle bundle) throws RemoteException;

    abstract class RemoteCallbackStub extends Binder implements IRemoteCallback {
        public RemoteCallbackStub() {
            // Registering here is what lets queryLocalInterface find this object, so asInterface
            // returns the stub itself instead of a proxy.
            attachInterface(this, "com.vivo.healthservice.ipc.RemoteCallback");
        }

        public static IRemoteCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.vivo.healthservice.ipc.RemoteCallback");
            if (queryLocalInterface != null && (queryLocalInterface instanceof IRemoteCallback)) {
                return (IRemoteCallback) queryLocalInterface;
            }
            return new RemoteCallbackProxy(iBinder);
        }

        public static IRemoteCallback getDefaultImpl() {
            return RemoteCallbackProxy.defaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // This code is answered by writing the descriptor string into the reply, with no
            // interface check and no call to onResult.
            if (i == 1598968902) {
                parcel2.writeString("com.vivo.healthservice.ipc.RemoteCallback");
                return true;
            }
            switch (i) {
                case 1:
                    // Rejects a parcel whose token is not this descriptor before any argument is
                    // read.
                    parcel.enforceInterface("com.vivo.healthservice.ipc.RemoteCallback");
                    // Reads the flag the proxy wrote: nonzero means a Bundle follows, 0 means
                    // onResult receives null.
                    onResult(parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null);
                    // Written only after onResult returns normally, so the caller's readException
                    // finds no error.
                    parcel2.writeNoException();
                    return true;
                default:
                    // Any other code goes to Binder's default handling.
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        public static class RemoteCallbackProxy implements IRemoteCallback {
            public IBinder remote;

            public static IRemoteCallback defaultImpl;

            public RemoteCallbackProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onResult(Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.vivo.healthservice.ipc.RemoteCallback");
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Uses code 1, the only code onTransact dispatches to onResult.
                    boolean transact = this.remote.transact(1, obtain, obtain2, 0);
                    if (transact || RemoteCallbackStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        RemoteCallbackStub.getDefaultImpl().onResult(bundle);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }

            }
        }

    }


}
