/*
 * Defines a Binder IPC callback through which one process reports text-to-speech playback events
 * to another: start, buffering progress, pause, resume and completion with an int error code. On
 * the receiving side, Stub.onTransact checks the interface token, reads any int argument and
 * dispatches to the abstract methods a subclass implements. On the calling side, Proxy writes each
 * call into a Parcel, sends it synchronously with transact and rethrows any exception the remote
 * side reported. Both ends must agree on the descriptor string and the transaction codes, because
 * together they fix the wire format.
 */
package com.vivo.aivoice.recognizesdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITtsStatusCallback extends IInterface{
    void onSpeakBegin() throws RemoteException;

    void onBufferProgress(int progress) throws RemoteException;

    void onSpeakPaused() throws RemoteException;

    void onSpeakResumed() throws RemoteException;

    void onCompleted(int error) throws RemoteException;

    abstract class Stub extends Binder implements ITtsStatusCallback {
        /**
         * Proxy writes this as the interface token and onTransact checks it with enforceInterface.
         * It is also the key for queryLocalInterface, so changing it breaks calls with peers built
         * against the old value.
         */
        private static final String DESCRIPTOR = "com.vivo.aivoice.recognizesdk.ITtsStatusCallback";
        /**
         * The codes start at 1, the value of IBinder.FIRST_CALL_TRANSACTION. Both ends must use
         * the same numbers, so renumbering changes the protocol.
         */
        static final int TRANSACTION_onSpeakBegin = 1;
        static final int TRANSACTION_onBufferProgress = 2;
        static final int TRANSACTION_onSpeakPaused = 3;
        static final int TRANSACTION_onSpeakResumed = 4;
        static final int TRANSACTION_onCompleted = 5;


        public Stub(){
            // Registers this object as the local implementation, so asInterface in the same
            // process finds it through queryLocalInterface and skips marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ITtsStatusCallback asInterface(IBinder binder){
            if (binder == null) {
                return null;
            }
            // A binder from the same process returns the Stub itself, so calls become direct
            // method calls. A remote binder returns null here and gets wrapped in a Proxy.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ITtsStatusCallback){
                return (ITtsStatusCallback)iInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers descriptor queries from the framework without invoking any callback.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSpeakBegin:
                    // enforceInterface throws SecurityException when the token does not match
                    // DESCRIPTOR, so a parcel meant for another interface is rejected before
                    // anything is read.
                    data.enforceInterface(DESCRIPTOR);
                    onSpeakBegin();
                    // Marks success in the reply so that Proxy's readException returns normally.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onBufferProgress:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must follow the order Proxy writes: the token first, then the int.
                    int progress = data.readInt();
                    onBufferProgress(progress);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onSpeakPaused:
                    data.enforceInterface(DESCRIPTOR);
                    onSpeakPaused();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onSpeakResumed:
                    data.enforceInterface(DESCRIPTOR);
                    onSpeakResumed();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onCompleted:
                    data.enforceInterface(DESCRIPTOR);
                    int error = data.readInt();
                    onCompleted(error);
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling, which covers system
                    // transactions such as ping and dump.
                    return super.onTransact(code, data, reply, flags);

            }
        }

        public static class Proxy implements ITtsStatusCallback {
            private IBinder mRemote;
            /**
             * Every call on this proxy goes through this remote binder.
             */
            public Proxy(IBinder remote){
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
            @Override
            public void onSpeakBegin() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the call synchronous: the calling thread blocks until the
                    // remote onTransact returns.
                    mRemote.transact(TRANSACTION_onSpeakBegin, data, reply, 0);
                    // Rethrows an exception written by the remote side; otherwise the method
                    // returns normally.
                    reply.readException();
                }finally {
                    // The parcels come from a pool. Recycling them in finally returns them even
                    // when transact throws RemoteException, for example when the remote process
                    // has died.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onBufferProgress(int progress) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The progress int is written after the token, matching the readInt in
                    // onTransact.
                    data.writeInt(progress);
                    mRemote.transact(TRANSACTION_onBufferProgress, data, reply, 0);
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSpeakPaused() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onSpeakPaused, data, reply, 0);
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onSpeakResumed() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onSpeakResumed, data, reply, 0);
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCompleted(int error) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The error code is passed through unchanged; this interface gives it no
                    // meaning.
                    data.writeInt(error);
                    mRemote.transact(TRANSACTION_onCompleted, data, reply, 0);
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
     }
}
