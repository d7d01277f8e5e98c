/*
 * Declares the binder callback a search service uses to report results back, with five result
 * methods, and an abstract Binder adapter that turns each incoming transaction into a call of the
 * matching method. A subclass of the adapter implements the five methods, and the adapter answers
 * the framework's descriptor query itself.
 */
package app.globalsearch;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * com.vivo.globalsearch.openinterface.ISearchCallback
 * 搜索结果回调, registered on OpenSearchService and called back by the search service.
 */
public interface SearchCallback extends IInterface {
    String DESCRIPTOR = "com.vivo.globalsearch.openinterface.ISearchCallback";

    void onRequestResponse(boolean success, String triggerPackageName, int type, String targetPackageName, int errorCode) throws RemoteException;

    void onSearchComplete(boolean success, String triggerPackageName, String targetPackageName, String result, int errorCode) throws RemoteException;

    void onSearchCompleteWithTarget(boolean success, String keyword, String triggerPackageName, String targetPackageName, String result, int errorCode) throws RemoteException;

    void onSearchServerComplete(boolean success, String keyword, String triggerPackageName, String resType, String result, int errorCode) throws RemoteException;

    void onSearchCompleteByType(boolean success, String keyword, String triggerPackageName, int searchType, String result, int errorCode) throws RemoteException;

    /**
     * Binder side of the callback: unpacks each transaction and calls the matching method. The
     * transaction codes follow the order of the methods above, starting at 1.
     */
    abstract class SearchCallbackAdapter extends Binder implements SearchCallback {
        public SearchCallbackAdapter() {
            // Registering under DESCRIPTOR lets queryLocalInterface hand this same object to a
            // caller in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the framework's descriptor query; answering with DESCRIPTOR
            // lets the caller confirm it reached this interface.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1..5 are left to Binder's default handling, so no argument is read for
            // them.
            if (code < 1 || code > 5) {
                return super.onTransact(code, data, reply, flags);
            }
            // enforceInterface reads the caller's interface token and throws SecurityException if
            // it is not DESCRIPTOR, so it must run before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            // Every method's first argument is the success flag written as an int, so it is read
            // once here; the remaining reads must follow each method's parameter order exactly,
            // because a Parcel is read in sequence.
            boolean success = data.readInt() != 0;
            switch (code) {
                case 1:
                    onRequestResponse(success, data.readString(), data.readInt(), data.readString(), data.readInt());
                    break;
                case 2:
                    onSearchComplete(success, data.readString(), data.readString(), data.readString(), data.readInt());
                    break;
                case 3:
                    onSearchCompleteWithTarget(success, data.readString(), data.readString(), data.readString(), data.readString(), data.readInt());
                    break;
                case 4:
                    onSearchServerComplete(success, data.readString(), data.readString(), data.readString(), data.readString(), data.readInt());
                    break;
                // After the range check only code 5 can reach default, so it maps to
                // onSearchCompleteByType.
                default:
                    onSearchCompleteByType(success, data.readString(), data.readString(), data.readInt(), data.readString(), data.readInt());
                    break;
            }
            // writeNoException tells the caller the call returned normally; without a reply parcel
            // there is nothing to write.
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
    }
}
