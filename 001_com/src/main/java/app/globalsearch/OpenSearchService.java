/*
 * Binder interface for the remote search service, under the descriptor string written at the start
 * of each call. OpenSearchServiceStub.asInterface turns a binder into an OpenSearchService: the
 * local object when the binder lives in this process, otherwise an OpenSearchServiceProxy. Each
 * proxy method writes the interface token and its arguments to a Parcel, sends them under a fixed
 * transaction code, and rethrows any exception the remote wrote to the reply. When transact
 * returns false, the call goes to the static defaultImpl if one is set.
 */
package app.globalsearch;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * com.vivo.globalsearch.openinterface.IOpenSearchService
 */
public interface OpenSearchService extends IInterface {
    /**
     * 设置调用方包名
     *
     * @param packageName
     * @throws RemoteException
     */
    void setCallerPackage(String packageName) throws RemoteException;

    /**
     * 发起搜索
     *
     * @param searchType
     * @param keyword
     * @param prefix
     * @throws RemoteException
     */
    void startSearch(int searchType, String keyword, String prefix) throws RemoteException;

    /**
     * 搜索完成监听器注销
     *
     * @param callback
     * @throws RemoteException
     */
    void unregisterCallback(SearchCallback callback) throws RemoteException;

    /**
     * 搜索完成监听器注册
     *
     * @param callback
     * @throws RemoteException
     */
    void registerCallback(SearchCallback callback) throws RemoteException;


    /**
     * 取消搜索
     * @param packageName
     * @throws RemoteException
     */
    void cancelSearch(String packageName) throws RemoteException;

    abstract class OpenSearchServiceStub extends Binder implements OpenSearchService {
        /**
         * A null binder gives null. queryLocalInterface yields an object only for a same-process
         * binder registered under this descriptor; every other case, including an object of
         * another type, gets a proxy that sends calls across processes.
         */
        public static OpenSearchService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.vivo.globalsearch.openinterface.IOpenSearchService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof OpenSearchService)) {
                return new OpenSearchServiceProxy(iBinder);
            }
            return (OpenSearchService) queryLocalInterface;
        }

        /**
         * Shared fallback for every proxy; it stays null unless something assigns
         * OpenSearchServiceProxy.defaultImpl.
         */
        public static OpenSearchService getDefaultImpl() {
            return OpenSearchServiceProxy.defaultImpl;
        }


        public static class OpenSearchServiceProxy implements OpenSearchService {
            public static OpenSearchService defaultImpl;
            /**
             * The binder every transaction is sent to; asBinder returns it.
             */
            public IBinder remote;

            public OpenSearchServiceProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void setCallerPackage(String packageName) throws RemoteException {
                // Both parcels come from a pool and go back in the finally block on every path,
                // exceptions included; neither may be used after that.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // The token comes first and must match the descriptor the remote checks;
                    // packageName follows as the only argument.
                    data.writeInterfaceToken("com.vivo.globalsearch.openinterface.IOpenSearchService");
                    data.writeString(packageName);

                    // Code 17 must match the remote's code for this method; transact returns false
                    // when the remote did not handle the call, which sends it to the fallback.
                    boolean transacted = this.remote.transact(17, data, reply, 0);
                    if (!transacted) {
                        if (OpenSearchServiceStub.getDefaultImpl() != null) {
                            OpenSearchServiceStub.getDefaultImpl().setCallerPackage(packageName);
                            return;
                        }
                        reply.readException();
                        return;
                    }
                    // Rethrows locally any exception the remote recorded while handling the call.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startSearch(int searchType, String keyword, String prefix) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vivo.globalsearch.openinterface.IOpenSearchService");
                    // The remote must read the arguments in this order, int then two Strings; code
                    // 24 selects this method.
                    data.writeInt(searchType);
                    data.writeString(keyword);
                    data.writeString(prefix);

                    boolean transacted = this.remote.transact(24, data, reply, 0);
                    if (!transacted) {
                        if (OpenSearchServiceStub.getDefaultImpl() != null) {
                            OpenSearchServiceStub.getDefaultImpl().startSearch(searchType, keyword, prefix);
                            return;
                        }
                        reply.readException();
                        return;
                    }
                    reply.readException();

                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void unregisterCallback(SearchCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vivo.globalsearch.openinterface.IOpenSearchService");

                    // A null callback is sent as a null binder; otherwise its binder goes across,
                    // so the remote can match it with the one sent under code 1.
                    IBinder iBinder = null;
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    }

                    data.writeStrongBinder(iBinder);

                    boolean transact = this.remote.transact(2, data, reply, 0);
                    if (!transact) {
                        if (getDefaultImpl() != null) {
                            OpenSearchServiceStub.getDefaultImpl().unregisterCallback(callback);
                            return;
                        }
                        reply.readException();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerCallback(SearchCallback callback) throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vivo.globalsearch.openinterface.IOpenSearchService");
                    IBinder iBinder = null;
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    }
                    // Sending the callback's binder lets the remote hold a reference to it and
                    // call back into this process.
                    data.writeStrongBinder(iBinder);

                    boolean transact = this.remote.transact(1, data, reply, 0);
                    if (!transact) {
                        if (getDefaultImpl() != null) {
                            OpenSearchServiceStub.getDefaultImpl().registerCallback(callback);
                            return;
                        }
                        reply.readException();
                        return;
                    }
                    reply.readException();

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cancelSearch(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vivo.globalsearch.openinterface.IOpenSearchService");
                    // The package name is the only argument, sent under code 18.
                    data.writeString(packageName);

                    boolean transacted = this.remote.transact(18, data, reply, 0);
                    if (!transacted) {
                        if (OpenSearchServiceStub.getDefaultImpl() != null) {
                            OpenSearchServiceStub.getDefaultImpl().cancelSearch(packageName);
                            return;
                        }
                        reply.readException();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
