/*
 * Binder interface through which step events are pushed to a callback, using a hand-written wire
 * format. Proxy2 marshals each call into a Parcel under the descriptor token and sends it with
 * transaction code 1 for onStepEventsUpdated and 2 for onStepEventFinished. It then rethrows any
 * remote exception from the reply. ParcelUtils2 defines the list layout both sides must agree on,
 * and Stub.asInterface chooses between a same-process object and a Proxy2.
 */
package com.vivo.lib.step.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.vivo.lib.step.db.entity.StepEventEntity;

import java.util.List;

public interface IOnStepEventCallback extends IInterface {
    /**
     * 返回是否消费成功
     */
    boolean onStepEventsUpdated(List<StepEventEntity> finishedStepEvents, boolean isEnd) throws RemoteException;

    void onStepEventFinished(String eventId) throws RemoteException;

    public static class ParcelUtils2 {
        public static void writeList(Parcel parcel, List list, int flags) {
            ParcelUtils2.writeParcelableList(parcel, list, flags);
        }

        /**
         * 将可序列化的列表数据序列化
         */
        public static <T extends Parcelable> void writeParcelableList(Parcel parcel, List<T> list, int flags) {
            // A list is written as its size followed by each element, and a null list as size -1.
            // For two events, the parcel holds 2, then 1 plus the first event, then 1 plus the
            // second.
            if (list == null) {
                parcel.writeInt(-1);
            } else {
                int count = list.size();
                parcel.writeInt(count);
                for (int index = 0; index < count; ++index) {
                    writeParcelable(parcel, list.get(index), flags);
                }
            }
        }

        public static <T extends Parcelable> void writeParcelable(Parcel parcel, T parcelable, int flags) {
            // Each element carries a 1/0 presence flag, so a null entry still takes a slot and the
            // reader stays aligned.
            if (null != parcelable) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, flags);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    abstract class Stub extends Binder implements IOnStepEventCallback {

        public static IOnStepEventCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            String DESCRIPTOR = "com.vivo.lib.step.service.IOnStepEventCallback";
            // queryLocalInterface finds an object registered under the descriptor in this process,
            // and that object is used directly. Otherwise, or if the object has another type,
            // calls go through Proxy2 and the parcel format.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IOnStepEventCallback)) {
                return new Proxy2(iBinder);
            }
            return (IOnStepEventCallback) queryLocalInterface;
        }

        public static class Proxy2 implements IOnStepEventCallback {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public boolean onStepEventsUpdated(List<StepEventEntity> finishedStepEvents,
                                               boolean hasPending) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result = false;
                try {
                    obtain.writeInterfaceToken("com.vivo.lib.step.service.IOnStepEventCallback");
                    ParcelUtils2.writeList(obtain, finishedStepEvents, 0);
                    // The boolean follows the list as an int 1 or 0, and the receiver must read
                    // the fields in exactly this order.
                    obtain.writeInt(hasPending ? 1 : 0);
                    this.remote.transact(1, obtain, obtain2,
                            0);
                    obtain2.readException();
                    // The reply carries the exception header first, then an int where any non-zero
                    // value counts as consumed.
                    if (0 != obtain2.readInt()) {
                        result = true;
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override
            public void onStepEventFinished(String eventId) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.vivo.lib.step.service.IOnStepEventCallback");
                    obtain.writeString(eventId);
                    this.remote.transact(2, obtain, obtain2,
                            0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
