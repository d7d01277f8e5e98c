/*
 * Defines the client-side Binder contract for a remote sport service. Through it a caller can
 * query and control the current sport, read today's data, migrate step records and register three
 * kinds of callbacks. SportServiceStub.asInterface turns an IBinder into this interface. It
 * returns the local object when the service lives in this process, otherwise a SportServiceProxy.
 * Each proxy method writes the interface token and its arguments into a Parcel, sends a fixed
 * transaction code with synchronous transact, rethrows any remote exception via readException, and
 * then reads the result. Parcels are recycled in finally blocks, so they are returned even when
 * the call throws.
 */
package app.sport.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.vivo.health.sport.compat.bean.SportState;
import com.vivo.health.sport.compat.bean.SportType;
import com.vivo.health.sport.compat.bean.StepMigrateBean;
import com.vivo.health.sport.compat.bean.TodaySportAIDLBean;

import java.util.List;

/**
 * Interfaces[interface of ISportService]
 */
public interface ISportService extends IInterface {

    /**
     * register listener
     *
     * @param sportEventListener see ISportEventListener
     * @throws RemoteException RemoteException
     */
    void registerSportEventListener(ISportEventListener sportEventListener)
            throws RemoteException;

    /**
     * isSportRunning
     *
     * @return true or false
     * @throws RemoteException RemoteException
     */
    boolean isSportRunning() throws RemoteException;

    /**
     * set current sport mode
     *
     * @param sportType see SportType
     * @throws RemoteException RemoteException
     */
    void setSportType(SportType sportType) throws RemoteException;

    /**
     * get current sport data
     *
     * @return sport data code
     * @throws RemoteException RemoteException
     */
    int getSportDataCode() throws RemoteException;

    /**
     * get today sports data
     *
     * @return TodaySportAIDLBean
     * @throws RemoteException RemoteException
     */
    TodaySportAIDLBean getTodaySportData() throws RemoteException;

    /**
     * Function pauseSportAction
     *
     * @throws RemoteException RemoteException
     */
    void pauseSportAction() throws RemoteException;

    /**
     * Function resumeSportAction
     *
     * @throws RemoteException RemoteException
     */
    void resumeSportAction() throws RemoteException;

    /**
     * get sport status
     *
     * @return sport status
     * @throws RemoteException
     */
    int getSportStatus() throws RemoteException;

    /**
     * 迁移步数数据
     *
     * @param stepMigrateBeans stepMigrateBeans
     * @throws RemoteException RemoteException
     */
    void migrateSteps(List<StepMigrateBean> stepMigrateBeans) throws RemoteException;

    /**
     * register step listener
     *
     * @param iStepGetter see IStepGetter
     * @throws RemoteException RemoteException
     */
    void registerStepGetter(IStepGetter iStepGetter) throws RemoteException;

    /**
     * Function getSportState
     *
     * @return SportState
     * @throws RemoteException RemoteException
     */
    SportState getSportState() throws RemoteException;

    /**
     * Function getCurrentSportType
     *
     * @return SportType
     * @throws RemoteException RemoteException
     */
    SportType getCurrentSportType() throws RemoteException;

    /**
     * Function updateSportSettings
     *
     * @param firstPaceEnable  firstPaceEnable
     * @param firstPerMileTime firstPerMileTime
     * @param distanceCode     distanceCode
     */
    void updateSportSettings(boolean firstPaceEnable, boolean firstPerMileTime, String distanceCode)
            throws RemoteException;

    /**
     * register listener
     *
     * @param todayListener see ITodayListener
     * @throws RemoteException RemoteException
     */
    void registerTodayListener(String packageName, ITodayListener todayListener)
            throws RemoteException;

    /**
     * SportServiceStub
     */
    public static abstract class SportServiceStub extends Binder implements ISportService {

        /**
         * Cast an IBinder object into an ISportService interface,
         * generating a proxy if needed.
         *
         * @param obj see IBinder
         * @return Returns an ISportService
         */
        public static ISportService asInterface(IBinder obj) {
            // A null binder, for example before the service is connected, yields null rather than
            // a proxy.
            if ((obj == null)) {
                return null;
            }
            // If the service object was registered in this process under the service descriptor,
            // it is used directly without marshalling.
            IInterface iface = obj.queryLocalInterface("com.vivo.health.sport.compat.ISportServiceBinder");
            if (((iface != null) && (iface instanceof ISportService))) {
                return (ISportService) iface;
            }
            // A new proxy is made on every call. No proxy is cached.
            return new SportServiceProxy(obj);
        }

        /**
         * Marshals each interface method into a transaction on the remote binder. The codes are
         * not in declaration order and must match the service side exactly.
         */
        public static class SportServiceProxy implements ISportService {
            /**
             * The binder every call is sent through. asBinder returns it too.
             */
            public IBinder remote;

            /**
             * SportServiceProxy
             *
             * @param remote see IBinder
             */
            public SportServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * asBinder
             *
             * @return Returns an IBinder
             */
            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * register listener
             *
             * @param sportEventListener : see ISportEventListener
             * @throws RemoteException
             */
            @Override
            public void registerSportEventListener(
                    ISportEventListener sportEventListener) throws RemoteException {
                // Both parcels come from the shared pool and must be recycled, which the finally
                // block does on every path.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The service compares this token with its descriptor, so every method writes
                    // it before any arguments.
                    _data.writeInterfaceToken("com.vivo.health.sport.compat.ISportServiceBinder");
                    // Sends the listener's binder so the service can call back into this process.
                    // A null listener is sent as a null binder.
                    IBinder _arg0 =
                            ((sportEventListener != null) ? sportEventListener.asBinder() : null);
                    _data.writeStrongBinder(_arg0);
                    // Code 10. Flag 0 makes the call synchronous, so the caller blocks until the
                    // service replies.
                    this.remote.transact(10, _data, _reply, 0);
                    // Rethrows an exception the service wrote into the reply. Otherwise it
                    // consumes the no-exception marker before any result is read.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * sport is running or not
             *
             * @return true or false
             * @throws RemoteException
             */
            @Override
            public boolean isSportRunning() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vivo.health.sport.compat.ISportServiceBinder");
                    // Code 1. The reply carries an int, where any nonzero value means true.
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    return ((0 != _reply.readInt()) ? true : false);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * set current sport mode
             *
             * @param sportType : see SportType
             * @throws RemoteException
             */
            @Override
            public void setSportType(SportType sportType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vivo.health.sport.compat.ISportServiceBinder");
                    // The nullable Parcelable convention: write 1 followed by the object, or only
                    // 0 for null. The service reads the flag first.
                    if ((null != sportType)) {
                        _data.writeInt(1);
                        sportType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 4.
                    this.remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * get current sport data
             *
             * @return sport data code
             * @throws RemoteException
             */
            @Override
            public int getSportDataCode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vivo.health.sport.compat.ISportServiceBinder");
                    // Code 2. The reply is a single int.
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * get today sports data
             *
             * @return TodaySportAIDLBean
             * @throws RemoteException
             */
            @Override
            public TodaySportAIDLBean getTodaySportData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vivo.health.sport.compat.ISportServiceBinder");
                    // Code 3.
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    TodaySportAIDLBean _result = null;
                    // The reply uses the same presence flag: 0 gives a null result, nonzero means
                    // a TodaySportAIDLBean follows.
                    if ((0 != _reply.readInt())) {
                        _result = TodaySportAIDLBean.CREATOR
                                .createFromParcel(_reply);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * pause sports
             *
             * @throws RemoteException
             */
            @Override
            public void pauseSportAction() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vivo.health.sport.compat.ISportServiceBinder");
                    // Code 5. No arguments and no result.
                    this.remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * resume sports
             *
             * @throws RemoteException
             */
            @Override
            public void resumeSportAction() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vivo.health.sport.compat.ISportServiceBinder");
                    // Code 6. No arguments and no result.
                    this.remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * get sport status
             *
             * @return sport status
             * @throws RemoteException
             */
            @Override
            public int getSportStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vivo.health.sport.compat.ISportServiceBinder");
                    // Code 13. The reply is a single int.
                    this.remote.transact(13, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * 迁移步数数据
             *
             * @param stepMigrateBeans
             * @throws RemoteException
             */
            @Override
            public void migrateSteps(List<StepMigrateBean> stepMigrateBeans)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vivo.health.sport.compat.ISportServiceBinder");
                    // Writes the list as a typed Parcelable list, so the service must read it back
                    // with the StepMigrateBean creator.
                    _data.writeTypedList(stepMigrateBeans);
                    // Code 11.
                    this.remote.transact(11, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * register step listener
             *
             * @param iStepGetter :see IStepGetter
             * @throws RemoteException
             */
            @Override
            public void registerStepGetter(IStepGetter iStepGetter) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vivo.health.sport.compat.ISportServiceBinder");
                    // As with the event listener, the step getter is sent as a binder the service
                    // can call back, and null becomes a null binder.
                    IBinder _arg0 = ((iStepGetter != null) ? iStepGetter.asBinder() : null);
                    _data.writeStrongBinder(_arg0);
                    // Code 12.
                    this.remote.transact(12, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Function getSportState
             *
             * @return SportState
             * @throws RemoteException
             */
            @Override
            public SportState getSportState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vivo.health.sport.compat.ISportServiceBinder");
                    // Code 9. A 0 flag in the reply yields null.
                    this.remote.transact(9, _data, _reply, 0);
                    _reply.readException();
                    SportState _result = null;
                    if ((0 != _reply.readInt())) {
                        _result = SportState.CREATOR.createFromParcel(_reply);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Function getCurrentSportType
             *
             * @return SportType
             * @throws RemoteException
             */
            @Override
            public SportType getCurrentSportType() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vivo.health.sport.compat.ISportServiceBinder");
                    // Code 8. The result is read with the same presence-flag convention.
                    this.remote.transact(8, _data, _reply, 0);
                    _reply.readException();
                    SportType _result = null;
                    if ((0 != _reply.readInt())) {
                        _result = SportType.CREATOR.createFromParcel(_reply);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Function updateSportSettings
             *
             * @param firstPaceEnable  firstPaceEnable
             * @param firstPerMileTime firstPerMileTime
             * @param distanceCode     distanceCode
             */
            @Override
            public void updateSportSettings(boolean firstPaceEnable,
                    boolean firstPerMileTime,
                    String distanceCode)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vivo.health.sport.compat.ISportServiceBinder");
                    // Booleans go over as ints, 1 or 0, in this order, followed by the distance
                    // code string. The service must read them in the same sequence.
                    _data.writeInt(firstPaceEnable ? 1 : 0);
                    _data.writeInt(firstPerMileTime ? 1 : 0);
                    _data.writeString(distanceCode);
                    // Code 7.
                    this.remote.transact(7, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * register listener
             *
             * @param todayListener see ITodayListener
             * @throws RemoteException RemoteException
             */
            @Override
            public void registerTodayListener(String packageName, ITodayListener todayListener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vivo.health.sport.compat.ISportServiceBinder");
                    // The package name is written before the listener binder, and the service must
                    // read them in that order.
                    _data.writeString(packageName);
                    IBinder _arg0 =
                            ((todayListener != null) ? todayListener.asBinder() : null);
                    _data.writeStrongBinder(_arg0);
                    // Code 15.
                    this.remote.transact(15, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
