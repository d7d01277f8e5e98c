/*
 * Declares a binder interface with one call, invoke, which sends a Bundle with an optional
 * InvokeCallback and returns a Bundle. Stub.asInterface chooses the implementation. It returns the
 * same-process object when the binder holds one under the descriptor, and otherwise a Proxy2 that
 * marshals each call into Parcels and transacts it on the remote binder.
 */
package ipc.invoke;

public interface IpcInvoke extends android.os.IInterface {
    /**
     * Stub class corresponding to Binder object (Local call side)
     */
    abstract class Stub extends android.os.Binder implements IpcInvoke {
        /**
         * Descriptor written as the interface token and used for the local lookup; both ends must
         * use the same string.
         */
        private static final String DESC = "com.vivo.vms.IPCInvoke";
        /**
         * Transaction code used for every invoke call.
         */
        static final int TRANSACTION_Binder5 = android.os.IBinder.FIRST_CALL_TRANSACTION;

        /**
         * Returns the local implementation if in-process, otherwise a proxy over the binder
         *
         * @param binder binder
         * @return ipcInvoke
         */
        public static IpcInvoke asInterface(android.os.IBinder binder) {
            if ((binder == null)) {
                return null;
            }
            // A binder in the same process returns its own object here, so calls skip Parcel
            // marshalling entirely.
            android.os.IInterface iInterface = binder.queryLocalInterface(DESC);
            if (((iInterface != null) && (iInterface instanceof IpcInvoke))) {
                return ((IpcInvoke) iInterface);
            }
            return new Proxy2(binder);
        }

        public static IpcInvoke getDefaultImpl() {
            return Proxy2.defaultImpl;
        }

        /**
         * Proxy that forwards calls to the remote binder
         */
        public static class Proxy2 implements IpcInvoke {
            /**
             * Static and shared by every proxy; it is used only when a transact call returns
             * false.
             */
            public static IpcInvoke defaultImpl;
            public android.os.IBinder remote;

            public Proxy2(android.os.IBinder remoteBinder) {
                remote = remoteBinder;
            }

            @Override
            public android.os.Bundle invoke(android.os.Bundle question, InvokeCallback callback) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                android.os.Bundle response;
                try {
                    data.writeInterfaceToken(DESC);
                    // A leading int of 1 or 0 marks whether a Bundle follows, so the receiving
                    // side can tell a null question apart from an empty one.
                    if ((question != null)) {
                        data.writeInt(1);
                        question.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null callback is sent as a null binder.
                    data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    boolean _status = remote.transact(Stub.TRANSACTION_Binder5, data, reply, 0);
                    // A false return from transact means the call was not handled remotely, so the
                    // call is retried on the default implementation when one is set.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().invoke(question, callback);
                    }
                    // Rethrows any exception the remote side wrote into the reply before the
                    // result is read.
                    reply.readException();
                    // Uses the same 1 or 0 flag: 0 yields a null response.
                    if ((0 != reply.readInt())) {
                        response = android.os.Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        response = null;
                    }
                } finally {
                    // Both Parcels are recycled even when marshalling or the transaction throws.
                    reply.recycle();
                    data.recycle();
                }
                return response;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }
        }
    }

    /**
     * Either Bundle may be null across the binder, and RemoteException signals a failed
     * transaction.
     */
    android.os.Bundle invoke(android.os.Bundle bundle, InvokeCallback callback) throws android.os.RemoteException;

}
