/*
 * A caller holds a Proxy that writes the interface token and then each argument into a parcel and
 * sends it under the method's transaction code. In the receiving process, the Stub checks the
 * token, reads the arguments back in the same order and calls the matching abstract method. The
 * write order in each Proxy method must stay in step with the read order in onTransact, and both
 * ends must use the same three codes. When the binder lives in this process, asInterface returns
 * the object itself, so no parcel is made.
 */
package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback the account service calls back on: account info, password check results and account
 * changes. Binder glue in the usual AIDL shape (descriptor, Stub, Proxy).
 */
public interface AccountCallback extends IInterface {

    void onAccountInfoResult(String s, String s2, String s3, boolean b) throws RemoteException;

    void onAccountVerifyResult(int i, String s, String s2) throws RemoteException;

    void onAccountsChange(int i, String s, String s2) throws RemoteException;

    abstract class Stub extends Binder implements AccountCallback {
        private static final String DESCRIPTOR = "aidl.AccountCallback";
        /**
         * The codes are FIRST_CALL_TRANSACTION plus 0, 1 and 2. Renumbering or reordering them
         * breaks the link to any peer that still uses the old numbers.
         */
        static final int TRANSACTION_onAccountInfoResult = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onAccountVerifyResult = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onAccountsChange = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registering under the descriptor lets queryLocalInterface find this object, which is
            // how asInterface returns it directly within the process.
            attachInterface(this, DESCRIPTOR);
        }

        public static AccountCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // A local object of this type is returned as is; any other binder, including a remote
            // one, is wrapped in a Proxy that marshals each call.
            if (local instanceof AccountCallback) {
                return (AccountCallback) local;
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
                case INTERFACE_TRANSACTION:
                    // INTERFACE_TRANSACTION is answered with the descriptor, so a caller can check
                    // which interface the binder serves.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onAccountInfoResult:
                    // enforceInterface rejects a parcel whose interface token does not match the
                    // descriptor before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // Fields are read in the order the Proxy writes them; the boolean arrives as
                    // an int, and any nonzero value means true.
                    onAccountInfoResult(data.readString(), data.readString(), data.readString(), data.readInt() != 0);
                    // This marks a normal return, which the Proxy's readException consumes.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onAccountVerifyResult:
                    data.enforceInterface(DESCRIPTOR);
                    onAccountVerifyResult(data.readInt(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onAccountsChange:
                    data.enforceInterface(DESCRIPTOR);
                    onAccountsChange(data.readInt(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    // Codes not handled here go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements AccountCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Each method obtains the data parcel but hands it over to this helper, which recycles
             * it. Callers must not touch it afterwards. Both parcels are recycled in finally, even
             * when transact or readException throws.
             */
            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    // readException rethrows an exception that the other side reported through the
                    // reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onAccountInfoResult(String s, String s2, String s3, boolean b) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(s);
                data.writeString(s2);
                data.writeString(s3);
                // The boolean is sent as 1 or 0, matching the nonzero test in onTransact.
                data.writeInt(b ? 1 : 0);
                call(TRANSACTION_onAccountInfoResult, data);
            }

            @Override
            public void onAccountVerifyResult(int i, String s, String s2) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(i);
                data.writeString(s);
                data.writeString(s2);
                call(TRANSACTION_onAccountVerifyResult, data);
            }

            @Override
            public void onAccountsChange(int i, String s, String s2) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(i);
                data.writeString(s);
                data.writeString(s2);
                call(TRANSACTION_onAccountsChange, data);
            }
        }
    }
}
