/*
 * Defines a Binder callback that receives today's sport data as a TodaySportAIDLBean.
 * TodayListenerStub handles transaction 1. It checks the interface token, reads a presence flag,
 * unparcels the bean when the flag is nonzero or passes null otherwise, and hands it to
 * onTodayData, which a subclass implements. ISportService.registerTodayListener sends this stub's
 * binder to the service.
 */
package app.sport.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.vivo.health.sport.compat.bean.TodaySportAIDLBean;

/**
 * Interfaces[interface of today sport data change listener]
 */
public interface ITodayListener extends IInterface {

    /**
     * onTodayData
     *
     * @param todaySportAIDLBean see TodaySportAIDLBean
     */
    void onTodayData(TodaySportAIDLBean todaySportAIDLBean);

    /**
     * TodayListenerStub
     */
    abstract class TodayListenerStub extends Binder implements ITodayListener {
        /**
         * Construct the stub at attach it to the interface.
         * ITodayListener
         */
        public TodayListenerStub() {
            // The same descriptor must be used here and in onTransact, or enforceInterface rejects
            // incoming calls.
            this.attachInterface(this, "com.vivo.health.sport.compat.ITodayAIDLListener");
        }

        /**
         * @return Returns an IBinder
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.vivo.health.sport.compat.ITodayAIDLListener");
                    return true;
                case 1:
                    // Throws SecurityException when the caller's token differs, before the bean is
                    // read.
                    data.enforceInterface("com.vivo.health.sport.compat.ITodayAIDLListener");
                    TodaySportAIDLBean _arg0 = null;
                    // A 0 flag delivers null to onTodayData. Nonzero means the bean's fields
                    // follow in the parcel.
                    if ((0 != data.readInt())) {
                        _arg0 =
                                (TodaySportAIDLBean) TodaySportAIDLBean.CREATOR.createFromParcel(data);
                    }
                    this.onTodayData(_arg0);
                    // Written after onTodayData returns, so a synchronous caller waits for the
                    // handler to finish.
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
