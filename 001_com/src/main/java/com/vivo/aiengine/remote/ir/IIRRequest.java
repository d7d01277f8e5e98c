/*
 * Defines a Binder IPC contract through which a client sends requests to a service: each carries a
 * uuid and either a string or a file-descriptor slice, plus an IIRResponse callback binder. Stub
 * is the service side. Its asInterface gives callers either the local object or a Proxy, and its
 * onTransact unpacks each call in the same field order the Proxy writes it. callbackRequest and
 * fdCallback block until an int result comes back, while attach, detach and oneWayRequest are sent
 * one-way and return at once with no reply. Transaction codes and the descriptor token must match
 * on both sides.
 */
package com.vivo.aiengine.remote.ir;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface IIRRequest extends IInterface {

    int callbackRequest(String uuid, String data, IIRResponse listener,
            int callingVersion) throws RemoteException;

    int fdCallback(ParcelFileDescriptor fd, int dataStartPos, int dataLength,
            String uuid, IIRResponse listener, int callingVersion)
            throws RemoteException;

    void oneWayRequest(String uuid, String data) throws RemoteException;

    void attach(IIRResponse listener) throws RemoteException;

    void detach(IIRResponse listener) throws RemoteException;

    abstract class Stub extends Binder implements IIRRequest {
        private static final String DESCRIPTOR = "com.vivo.aiengine.remote.ir.IIRRequest";

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and are how Proxy and Stub agree on the
         * method; renumbering one side without the other routes calls to the wrong method.
         */
        static final int TRANSACTION_attach = (IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_detach = (IBinder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_callbackRequest = (IBinder.FIRST_CALL_TRANSACTION + 2);

        static final int TRANSACTION_fdCallback = (IBinder.FIRST_CALL_TRANSACTION + 3);

        static final int TRANSACTION_oneWayRequest = (IBinder.FIRST_CALL_TRANSACTION + 4);

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface finds it for
            // same-process callers.
            attachInterface(this, "com.vivo.aiengine.remote.ir.IIRRequest");
        }

        public static IIRRequest asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Within one process queryLocalInterface returns the Stub itself, so calls go direct
            // without parceling; otherwise a Proxy wraps the remote binder.
            IInterface iface = obj.queryLocalInterface("com.vivo.aiengine.remote.ir.IIRRequest");
            if (iface != null && iface instanceof IIRRequest) {
                return (IIRRequest) iface;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            int res;
            switch (code) {
                // Answers the descriptor query the framework uses to identify the interface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.vivo.aiengine.remote.ir.IIRRequest");
                    return true;
                }

                case TRANSACTION_attach: {
                    // enforceInterface checks the token written by writeInterfaceToken and throws
                    // if it differs, which leaves the read position at the first argument.
                    data.enforceInterface("com.vivo.aiengine.remote.ir.IIRRequest");
                    // A remote listener arrives as a binder and is wrapped in an IIRResponse
                    // proxy; a null binder gives a null listener.
                    IIRResponse listener = IIRResponse.Stub.asInterface(data.readStrongBinder());
                    // No reply is written because the Proxy sends this call one-way.
                    attach(listener);
                    return true;
                }

                case TRANSACTION_detach: {
                    data.enforceInterface("com.vivo.aiengine.remote.ir.IIRRequest");
                    IIRResponse listener = IIRResponse.Stub.asInterface(data.readStrongBinder());
                    detach(listener);
                    return true;
                }

                case TRANSACTION_callbackRequest: {
                    data.enforceInterface("com.vivo.aiengine.remote.ir.IIRRequest");
                    String uuid = data.readString();
                    String dataStr = data.readString();
                    IIRResponse listener = IIRResponse.Stub.asInterface(data.readStrongBinder());
                    int num = data.readInt();
                    res = callbackRequest(uuid, dataStr, listener, num);
                    // writeNoException must come before the result so that the Proxy's
                    // readException finds the status header before its readInt.
                    reply.writeNoException();
                    reply.writeInt(res);
                    return true;
                }

                case TRANSACTION_fdCallback: {
                    data.enforceInterface("com.vivo.aiengine.remote.ir.IIRRequest");
                    ParcelFileDescriptor fd;
                    // A leading int says whether a descriptor follows: 0 means null, and any other
                    // value means the descriptor is rebuilt from the parcel, matching the Proxy's
                    // 0/1 write.
                    if (0 != data.readInt()) {
                        fd = ParcelFileDescriptor.CREATOR.createFromParcel(data);
                    } else {
                        fd = null;
                    }
                    int pos = data.readInt();
                    int length = data.readInt();
                    String uuid = data.readString();
                    IIRResponse listener = IIRResponse.Stub.asInterface(data.readStrongBinder());
                    int num = data.readInt();
                    res = fdCallback(fd, pos, length, uuid, listener, num);
                    reply.writeNoException();
                    reply.writeInt(res);
                    return true;
                }

                case TRANSACTION_oneWayRequest: {
                    data.enforceInterface("com.vivo.aiengine.remote.ir.IIRRequest");
                    String uuid = data.readString();
                    String dataStr = data.readString();
                    oneWayRequest(uuid, dataStr);
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IIRRequest {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.vivo.aiengine.remote.ir.IIRRequest";
            }

            @Override
            public int callbackRequest(String uuid, String dataStr, IIRResponse listener,
                    int num) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken("com.vivo.aiengine.remote.ir.IIRRequest");
                    data.writeString(uuid);
                    data.writeString(dataStr);
                    // A null listener is sent as a null binder, which the Stub turns back into
                    // null.
                    data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    data.writeInt(num);
                    mRemote.transact(Stub.TRANSACTION_callbackRequest, data, reply, 0);
                    // Rethrows on this side any exception the service reported, before the int
                    // result is read.
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    // Both parcels go back to the pool in finally, even if transact throws.
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public int fdCallback(ParcelFileDescriptor fd, int pos, int length, String uuid,
                    IIRResponse listener, int num) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken("com.vivo.aiengine.remote.ir.IIRRequest");
                    // The 0/1 presence flag lets the Stub tell a null descriptor from a written
                    // one. The descriptor then comes before position, length, uuid, listener and
                    // the int, which is the order the Stub reads them.
                    if (fd == null) {
                        data.writeInt(0);
                    } else {
                        data.writeInt(1);
                        fd.writeToParcel(data, 0);
                    }

                    data.writeInt(pos);
                    data.writeInt(length);
                    data.writeString(uuid);
                    data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    data.writeInt(num);
                    mRemote.transact(Stub.TRANSACTION_fdCallback, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void attach(IIRResponse listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vivo.aiengine.remote.ir.IIRRequest");
                    data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    // FLAG_ONEWAY returns without waiting and with no reply parcel, so exceptions
                    // thrown by the service's attach never reach the caller.
                    mRemote.transact(Stub.TRANSACTION_attach, data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void detach(IIRResponse listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vivo.aiengine.remote.ir.IIRRequest");
                    data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_detach, data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void oneWayRequest(String uuid, String datastr) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vivo.aiengine.remote.ir.IIRRequest");
                    data.writeString(uuid);
                    data.writeString(datastr);
                    // One-way like attach, so nothing reports back whether the request was
                    // handled.
                    mRemote.transact(Stub.TRANSACTION_oneWayRequest, data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
