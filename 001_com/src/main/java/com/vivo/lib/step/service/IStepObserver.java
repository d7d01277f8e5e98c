/*
 * Binder interface that delivers real-time step events to a subscriber and tells it when an event
 * finishes. A subscriber extends Stub and implements the two methods. Stub registers itself under
 * DESCRIPTOR, and onTransact unpacks incoming calls and writes replies. Proxy2 is the caller's
 * side and packs the same calls. ParcelHelper supplies the nullable Parcelable format both ends
 * use, so the write in Proxy2 and the read in onTransact must stay in step.
 */
package com.vivo.lib.step.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.vivo.lib.step.bean.SystemStepEvent;

public interface IStepObserver extends IInterface {
    /**
     * 订阅端实时事件接收并消费
     */
    boolean onTriggerRealTimeStepEvent(SystemStepEvent event) throws RemoteException;

    void onFinish(String eventId) throws RemoteException;

    abstract class Stub extends Binder implements IStepObserver {
        private static final String DESCRIPTOR = "com.vivo.lib.step.service.IStepObserver";
        /**
         * FIRST_CALL_TRANSACTION is 1, so these codes are 1 and 2, which line up with the literal
         * cases in onTransact.
         */
        static final int TRANSACTION_onTriggerRealTimeStepEvent = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onFinish = TRANSACTION_onTriggerRealTimeStepEvent + 1;

        public Stub() {
            // attachInterface lets asInterface return this object directly when it is used in the
            // same process, so in-process callers skip parcelling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IStepObserver asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(com.vivo.lib.step.service.IStepObserver.Stub.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IStepObserver)) {
                return new Proxy2(iBinder);
            }
            return (IStepObserver) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int transaction_code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Codes from FIRST_CALL_TRANSACTION up to the upper bound must start with the
            // DESCRIPTOR token; otherwise enforceInterface throws and the call is rejected.
            if (transaction_code >= FIRST_CALL_TRANSACTION && transaction_code <= 16777215) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (transaction_code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else {
                switch (transaction_code) {
                    case 1:
                        // The event is read together with its presence flag, so a null event sent
                        // by the proxy reaches the implementation as null. The boolean result goes
                        // back as an int after the no-exception header.
                        boolean on = onTriggerRealTimeStepEvent((SystemStepEvent) ParcelHelper.readParcelable(data, SystemStepEvent.CREATOR));
                        reply.writeNoException();
                        reply.writeInt(on ? 1 : 0);
                        return true;
                    case 2:
                        onFinish(data.readString());
                        reply.writeNoException();
                        return true;
                    default:
                        return super.onTransact(transaction_code, data, reply, flags);
                }
            }
        }

        public static class Proxy2 implements IStepObserver {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public boolean onTriggerRealTimeStepEvent(SystemStepEvent systemStepEvent) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(com.vivo.lib.step.service.IStepObserver.Stub.DESCRIPTOR);
                    // The flag and event are written through ParcelHelper so that readParcelable
                    // in onTransact sees the same layout. The reply is then read in the order
                    // onTransact wrote it: exception header first, then the result int.
                    ParcelHelper.writeParcelable(obtain, systemStepEvent, 0);
                    this.remote.transact(TRANSACTION_onTriggerRealTimeStepEvent, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onFinish(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(com.vivo.lib.step.service.IStepObserver.Stub.DESCRIPTOR);
                    obtain.writeString(str);
                    this.remote.transact(TRANSACTION_onFinish, obtain, obtain2, 0);
                    // onFinish returns nothing, but readException still rethrows any exception the
                    // remote side reported.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }

    class ParcelHelper {
        public static void writeParcelable(Parcel dest, Parcelable val, int flags) {
            writeNullableParcelable(dest, val, flags);
        }

        public static Object readParcelable(Parcel dest, Parcelable.Creator creator) {
            return readCreatedParcelable(dest, creator);
        }

        /**
         * Reads the 1/0 flag written by writeNullableParcelable and calls the creator only when
         * the flag is non-zero; otherwise it returns null.
         */
        public static <T> T readCreatedParcelable(Parcel source, Parcelable.Creator<T> creator) {
            return 0 != source.readInt() ? creator.createFromParcel(source) : null;
        }

        public static <T extends Parcelable> void writeNullableParcelable(Parcel out, T val, int flags) {
            if (null != val) {
                out.writeInt(1);
                val.writeToParcel(out, flags);
            } else {
                out.writeInt(0);
            }
        }
    }
}
