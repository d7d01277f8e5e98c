/*
 * Gives the serving process a one-way path back to the caller. The calling side wraps a Listener
 * in a CallbackBinder, and writeToParcel sends only that binder. On the other side, CREATOR
 * rebuilds an IpcCallback around the received proxy. send then transacts a response as a one-way
 * call, and CallbackBinder's onTransact checks the descriptor, parses the IpcResponse and hands it
 * to the listener in the calling process.
 */
package com.vivo.aiarch.easyipc.core.wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.vivo.aiarch.easyipc.core.entity.IpcResponse;
import com.vivo.aiarch.easyipc.log.IpcLogger;

/**
 * A way back to the caller: made in the calling process around a listener, sent along, and used
 * by the other process to deliver responses later (one-way).
 */
public class IpcCallback implements Parcelable {
    private static final String DESCRIPTOR = "com.vivo.aiarch.easyipc.IpcCallback";
    /**
     * The only transaction code CallbackBinder handles; any other code goes to Binder's default
     * handling.
     */
    private static final int TRANSACTION_RESPONSE = IBinder.FIRST_CALL_TRANSACTION;

    public interface Listener {
        void onResponse(IpcResponse response);
    }

    /**
     * In the process that created the callback this is the local CallbackBinder; after crossing
     * processes it is a proxy to it. It may be null if the parcel carried no binder.
     */
    private final IBinder binder;

    public IpcCallback(@NonNull Listener listener) {
        this.binder = new CallbackBinder(listener);
    }

    private IpcCallback(IBinder binder) {
        this.binder = binder;
    }

    /**
     * @return false when the calling process is gone
     */
    public boolean send(IpcResponse response) {
        // Returns false without transacting when the receiving process has died. A gone caller is
        // therefore reported as false instead of thrown.
        if (binder == null || !binder.isBinderAlive()) {
            return false;
        }
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            response.writeToParcel(data, 0);
            // With FLAG_ONEWAY there is no reply and no waiting. True only means the transaction
            // was dispatched, not that the listener handled it.
            return binder.transact(TRANSACTION_RESPONSE, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            IpcLogger.logError("IpcCallback send failed", e);
            return false;
        } finally {
            data.recycle();
        }
    }

    private static final class CallbackBinder extends Binder {
        private final Listener listener;

        CallbackBinder(Listener listener) {
            this.listener = listener;
        }

        @Override
        protected boolean onTransact(int code, @NonNull Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_RESPONSE) {
                // Throws on a token that does not match DESCRIPTOR, so only parcels written by
                // send reach the listener.
                data.enforceInterface(DESCRIPTOR);
                // When the response comes from another process, this runs on a binder thread of
                // the receiving process.
                listener.onResponse(IpcResponse.CREATOR.createFromParcel(data));
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(binder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IpcCallback> CREATOR = new Creator<IpcCallback>() {
        @Override
        public IpcCallback createFromParcel(Parcel in) {
            return new IpcCallback(in.readStrongBinder());
        }

        @Override
        public IpcCallback[] newArray(int size) {
            return new IpcCallback[size];
        }
    };
}
