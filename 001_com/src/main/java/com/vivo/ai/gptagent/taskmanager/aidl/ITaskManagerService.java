/*
 * Defines the four calls a client makes on the task service over Binder and the code that carries
 * them. The calls are send with no answer channel, sendRequest with a one-shot callback, and
 * registerObserver and unregisterObserver for pushed responses. A client gets a Proxy from
 * Stub.asInterface on the service binder. Each Proxy method writes the interface token, a presence
 * flag with the TaskRequest and, where given, the callback or observer binder, then makes a
 * blocking transact. The service subclasses Stub, whose onTransact reads the same fields in the
 * same order and calls its own method.
 */
package com.vivo.ai.gptagent.taskmanager.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Binder face of the GPT agent's task service.
 */
public interface ITaskManagerService extends IInterface {
    String DESCRIPTOR = "com.vivo.ai.gptagent.taskmanager.aidl.ITaskManagerService";

    void send(TaskRequest request) throws RemoteException;

    void sendRequest(TaskRequest request, ITaskManagerCallback callback) throws RemoteException;

    void registerObserver(TaskRequest request, ITaskManagerObserver observer) throws RemoteException;

    void unregisterObserver(TaskRequest request) throws RemoteException;

    abstract class Stub extends Binder implements ITaskManagerService {
        /**
         * Codes count up from FIRST_CALL_TRANSACTION (1): send is 1, sendRequest 2,
         * registerObserver 3, unregisterObserver 4. Changing the order on one side only would make
         * calls land on the wrong method.
         */
        static final int TRANSACTION_send = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_sendRequest = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_registerObserver = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_unregisterObserver = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Called on the service binder. A same-process service is returned as itself, and any
         * other binder is wrapped in a Proxy.
         */
        public static ITaskManagerService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ITaskManagerService) {
                return (ITaskManagerService) iin;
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
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_send: {
                    data.enforceInterface(DESCRIPTOR);
                    // Presence flag 0 means a null request reached the service; each case passes
                    // null on rather than failing.
                    TaskRequest request = data.readInt() != 0 ? TaskRequest.CREATOR.createFromParcel(data) : null;
                    send(request);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    TaskRequest request = data.readInt() != 0 ? TaskRequest.CREATOR.createFromParcel(data) : null;
                    // Turns the client's binder back into a callback; a null binder gives a null
                    // callback, which sendRequest must accept.
                    ITaskManagerCallback callback = ITaskManagerCallback.Stub.asInterface(data.readStrongBinder());
                    sendRequest(request, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerObserver: {
                    data.enforceInterface(DESCRIPTOR);
                    TaskRequest request = data.readInt() != 0 ? TaskRequest.CREATOR.createFromParcel(data) : null;
                    // The observer arrives as a Proxy to the client's stub, so each onReceive the
                    // service makes on it is a transaction back to the client.
                    ITaskManagerObserver observer = ITaskManagerObserver.Stub.asInterface(data.readStrongBinder());
                    registerObserver(request, observer);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterObserver: {
                    data.enforceInterface(DESCRIPTOR);
                    TaskRequest request = data.readInt() != 0 ? TaskRequest.CREATOR.createFromParcel(data) : null;
                    // Unlike registerObserver, no binder is written or read here; the request is
                    // the only argument.
                    unregisterObserver(request);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder's default handling, which returns false for them.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ITaskManagerService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void send(TaskRequest request) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_send, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void sendRequest(TaskRequest request, ITaskManagerCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The client's callback object is written as a strong binder; null writes a
                    // null binder, matching the read in onTransact.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // The reply carries only a possible exception; the answer to the request comes
                    // through the callback, not through reply.
                    mRemote.transact(TRANSACTION_sendRequest, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerObserver(TaskRequest request, ITaskManagerObserver observer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerObserver, data, reply, 0);
                    // An exception written by the service's registerObserver is rethrown here to
                    // the client.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterObserver(TaskRequest request) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_unregisterObserver, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycled in finally so the pooled parcels go back even when the service is
                    // gone and transact throws a RemoteException.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
