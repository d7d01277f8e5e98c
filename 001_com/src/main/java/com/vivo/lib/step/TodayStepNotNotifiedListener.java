/*
 * Binder interface for listeners that report a not-notified event for today's steps and expose an
 * id. asInterface returns a local implementation when the binder is in this process and otherwise
 * wraps it in TodayStepNotNotifiedListenerProxy. The proxy marshals each call into a Parcel under
 * DESCRIPTOR and sends it with a blocking transact. It rethrows any remote exception and recycles
 * both parcels.
 */
package com.vivo.lib.step;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TodayStepNotNotifiedListener extends IInterface {
    String getId() throws RemoteException;

    // 通知
    void onNotNotified(String id, int engine, long time) throws RemoteException;

    abstract class TodayStepNotNotifiedListenerStub extends Binder implements TodayStepNotNotifiedListener {
        private static final String DESCRIPTOR = "com.vivo.lib.step.ITodayStepNotNotifiedListener";
        /**
         * These are the transaction codes the proxy sends: onNotNotified uses 1 and getId uses 3,
         * so a receiver must dispatch on these values.
         */
        private static final int TRANSACTION_onNotNotified = 1;
        private static final int TRANSACTION_getId = 3;

        public static TodayStepNotNotifiedListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // Looks up a local object registered under DESCRIPTOR. A hit in this process skips
                // marshalling.
                IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
                if (iInterface != null && iInterface instanceof TodayStepNotNotifiedListener) {
                    return (TodayStepNotNotifiedListener) iInterface;
                } else {
                    return new TodayStepNotNotifiedListenerProxy(obj);
                }
            }
        }

        public static class TodayStepNotNotifiedListenerProxy implements TodayStepNotNotifiedListener {
            public IBinder remote;

            public TodayStepNotNotifiedListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent, because getId takes no arguments.
                    remote.transact(TRANSACTION_getId, data, reply, 0);
                    reply.readException();
                    // The string is read after readException, so a remote exception surfaces
                    // before any string is read.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onNotNotified(String id, int engine, long time) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes a string, an int and then a long, so the receiver must read id,
                    // engine and time in this order.
                    data.writeString(id);
                    data.writeInt(engine);
                    data.writeLong(time);
                    remote.transact(TRANSACTION_onNotNotified, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
