/*
 * Binder interface that carries step-error reports across processes. A receiver subclasses
 * StepErrorListenerStub and implements onStepError. A sender turns a received IBinder into a
 * StepErrorListener with asInterface, which returns the stub itself in-process and a
 * StepErrorListenerProxy otherwise. The proxy writes the token and four arguments into a Parcel,
 * and the stub's onTransact reads them back in the same order.
 */
package com.vivo.lib.step;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface StepErrorListener extends IInterface {
    void onStepError(int engine, int error, int subError, long period) throws RemoteException;

    abstract class StepErrorListenerStub extends Binder implements StepErrorListener {

        /**
         * The proxy writes this descriptor as the interface token and onTransact checks it, so
         * both sides must use the same string.
         */
        private static final String TAG_CLASS = "com.vivo.lib.step.IStepErrorListener";

        static final int TRANSACTION_onStepError = 1;

        public StepErrorListenerStub() {
            attachInterface(this, TAG_CLASS);
        }

        public static StepErrorListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // A non-null local interface means the binder lives in this process, so calls go
                // to it directly without marshalling.
                IInterface iInterface = obj.queryLocalInterface(TAG_CLASS);
                if (iInterface != null && iInterface instanceof StepErrorListener) {
                    return (StepErrorListener) iInterface;
                } else {
                    return new StepErrorListenerProxy(obj);
                }
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes from 1 through 16777215 have their interface token checked. A mismatched
            // token makes enforceInterface throw.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(TAG_CLASS);
            }
            switch (code) {
                // For this code the stub replies with its descriptor and does not read the data
                // parcel.
                case 1598968902: {
                    reply.writeString(TAG_CLASS);
                    return true;
                }

                case TRANSACTION_onStepError: {
                    // Reads three ints and then a long, the same order in which the proxy writes
                    // engine, error, subError and period.
                    this.onStepError(data.readInt(), data.readInt(), data.readInt(),data.readLong());
                    reply.writeNoException();
                    return true;
                }

                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class StepErrorListenerProxy implements StepErrorListener {
            public IBinder remote;

            public StepErrorListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            public void onStepError(int engine, int error, int subError, long period) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TAG_CLASS);
                    data.writeInt(engine);
                    data.writeInt(error);
                    data.writeInt(subError);
                    data.writeLong(period);
                    // Flags of 0 make this a blocking two-way call that waits for the stub's
                    // reply.
                    remote.transact(TRANSACTION_onStepError, data, reply, 0);
                    // Rethrows an exception recorded in the reply by the remote side. On success
                    // it consumes the marker written by writeNoException.
                    reply.readException();
                } finally {
                    // Both parcels come from a pool and are recycled in finally, even when
                    // transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
