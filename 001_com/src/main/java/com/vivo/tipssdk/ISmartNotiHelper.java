/*
 * Defines a Binder contract of three calls, each returning a boolean: on the service side the Stub
 * unpacks each transaction and calls the implementation, and on the caller side the Proxy packs
 * the arguments into a Parcel and sends them through the remote binder. Both sides must agree on
 * the descriptor token, the transaction codes and the argument order (title string, content
 * string, then int), because a Parcel is read back in exactly the order it was written. Each
 * result travels as an int after the exception header: 1 for true, 0 for false.
 */
package com.vivo.tipssdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the Tips app's smart-notification service: shows a smart notification, and
 * tells whether the save-continue condition holds and whether the AI-engine notification is shown.
 */
public interface ISmartNotiHelper extends IInterface {
    /**
     * Interface token written first into every request and checked by enforceInterface on receipt,
     * so a request carrying another token is rejected instead of being misread.
     */
    String DESCRIPTOR = "com.vivo.tipssdk.ISmartNotiHelper";

    boolean smartNotiExcute(String title, String content, int type) throws RemoteException;

    boolean isSaveContinue() throws RemoteException;

    boolean isShowAieNoti() throws RemoteException;

    /** Service side; asInterface turns a binder from the service into a caller. */
    abstract class Stub extends Binder implements ISmartNotiHelper {
        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION, and Proxy and Stub read the same
         * constants; renumbering one entry changes which method a code reaches.
         */
        static final int TRANSACTION_SMART_NOTI_EXCUTE = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_IS_SAVE_CONTINUE = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_IS_SHOW_AIE_NOTI = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object as the local implementation, so queryLocalInterface can hand
            // it straight to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ISmartNotiHelper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the same process the binder is this Stub and is returned with no marshalling;
            // across processes a Proxy wraps the binder instead.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISmartNotiHelper) {
                return (ISmartNotiHelper) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's request for the interface name with the descriptor.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_SMART_NOTI_EXCUTE: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads in the order the Proxy wrote: title, content, then type.
                    boolean result = smartNotiExcute(data.readString(), data.readString(), data.readInt());
                    // The exception header must precede the result, because the Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_IS_SAVE_CONTINUE: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isSaveContinue();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_IS_SHOW_AIE_NOTI: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isShowAieNoti();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    // Any other code goes to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements ISmartNotiHelper {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Shared by all three calls: a null type means no arguments are written, so only
             * smartNotiExcute sends title, content and type after the token. The int reply maps
             * back to a boolean, any nonzero value being true, and both Parcels are recycled in
             * finally even when transact or readException throws.
             */
            private boolean callBoolean(int code, String title, String content, Integer type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (type != null) {
                        data.writeString(title);
                        data.writeString(content);
                        data.writeInt(type);
                    }
                    remote.transact(code, data, reply, 0);
                    // Rethrows here any exception the service wrote into the reply in place of a
                    // result.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean smartNotiExcute(String title, String content, int type) throws RemoteException {
                return callBoolean(TRANSACTION_SMART_NOTI_EXCUTE, title, content, type);
            }

            @Override
            public boolean isSaveContinue() throws RemoteException {
                return callBoolean(TRANSACTION_IS_SAVE_CONTINUE, null, null, null);
            }

            @Override
            public boolean isShowAieNoti() throws RemoteException {
                return callBoolean(TRANSACTION_IS_SHOW_AIE_NOTI, null, null, null);
            }
        }
    }
}
