/*
 * Defines the binder contract between step clients and the step sensor service. It has a stub that
 * unpacks calls on the service side and a proxy that packs them on the client side. A client turns
 * an IBinder into an IStepSensorService with asInterface and gets either the local stub or a
 * proxy. Each proxy method writes the interface token and arguments, sends a transaction code,
 * then reads an exception marker and the result. The stub's onTransact checks the token, reads the
 * arguments in the same order, calls the abstract method the service implements and writes the
 * reply. ParcelHelper writes lists in the counted, null-marked layout that createTypedArrayList
 * reads on the other side, so both sides must keep the same argument order and codes.
 */
package com.vivo.lib.step.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.vivo.lib.step.StepErrorListener;
import com.vivo.lib.step.TodayStepNotNotifiedListener;
import com.vivo.lib.step.bean.SystemStepEvent;
import com.vivo.lib.step.db.entity.StepHourEntity;
import com.vivo.lib.step.db.entity.StepHourEntityListWrap;

import java.util.List;

/**
 * Every method declares RemoteException because on the proxy side each one is a cross-process
 * transaction; on the stub side it is a plain call into the service's implementation.
 */
public interface IStepSensorService extends IInterface {
    /**
     * The proxy sends begin and then end as longs. The list comes back through ParcelHelper, so it
     * is null when the service returned null, because a -1 count is written for a null list.
     */
    List<StepHourEntity> queryStepHourEntityByTime(long beginTime, long endTime) throws RemoteException;

    /**
     * The proxy writes the list in ParcelHelper's layout and the stub rebuilds it with
     * StepHourEntity.CREATOR. The call blocks until the service finishes and rethrows any
     * exception the service reported.
     */
    void saveStepHourEntities(List<StepHourEntity> entities) throws RemoteException;

    /**
     * Takes no arguments beyond the token; the reply int is read as true when it is nonzero.
     */
    boolean registerSensorManager() throws RemoteException;

    /**
     * The listener travels as a strong binder, and the stub wraps it with
     * TodayStepNotNotifiedListenerStub.asInterface so the service can call back into the client's
     * process.
     */
    boolean setNotNotifiedListener(
            String packageName, TodayStepNotNotifiedListener listener)
            throws RemoteException;

    /**
     * Both strings are written and read in declaration order, so swapping them on one side swaps
     * their meaning without any error.
     */
    boolean removeNotNotifiedListener(
            String packageName, String listenerPackageName) throws RemoteException;

    /**
     * The observer is sent as a binder and rebuilt on the service side with
     * IStepObserver.Stub.asInterface.
     */
    boolean setStepEventObserver(String packageName, IStepObserver observer)
            throws RemoteException;

    boolean isServiceEnabled(String appPkg) throws RemoteException;

    /**
     * The callback is rebuilt on the service side with StepErrorListenerStub.asInterface from the
     * binder the proxy writes.
     */
    boolean addSensorCallback(String callbackPackage, StepErrorListener callback)
            throws RemoteException;

    /**
     * Sent one-way: the proxy does not wait and the stub writes no reply, so a failure inside the
     * service never reaches the caller. setStepHourCallback takes the same arguments but blocks
     * and rethrows the service's exception.
     */
    void registerStepHourCallback(
            String callbackPackage,
            long beginTime,
            long endTime,
            IOnStepEventCallback callback) throws RemoteException;

    /**
     * Same argument layout and list reply as queryStepHourEntityByTime, but dispatched through its
     * own transaction code.
     */
    List<StepHourEntity> queryStepHourEntityGroupByDay(long beginTime, long endTime) throws RemoteException;

    /**
     * noDuplicate goes over the wire as 1 or 0 after the two times, and the stub treats any
     * nonzero int as true.
     */
    List<SystemStepEvent> querySystemStepEvents(String packageName, long timeBegin, long timeEnd,
            boolean noDuplicate) throws RemoteException;

    List<SystemStepEvent> querySystemStepEventsByTime(
            String packageName, long beginTime, long endTime) throws RemoteException;

    boolean isActive(String packageName) throws RemoteException;

    /**
     * The blocking counterpart of registerStepHourCallback: the stub writes a no-exception marker,
     * and the proxy waits for it and checks it.
     */
    void setStepHourCallback(String callbackPackage, long beginTime, long endTime,
            IOnStepEventCallback callback) throws RemoteException;

    void saveStepHourEntityGroups(List<StepHourEntityListWrap> groups) throws RemoteException;

    /**
     * One-way like registerStepHourCallback, so the caller returns without learning whether the
     * service stopped anything.
     */
    void stopSensor(String packageName) throws RemoteException;

    int getVersion() throws RemoteException;

    boolean hasPermission(String permission, String packageName) throws RemoteException;

    boolean isSupported() throws RemoteException;

    boolean isRunning() throws RemoteException;

    int getEngineState() throws RemoteException;

    /**
     * Read back with readLong; the other getters without arguments reply with an int.
     */
    long getLastUpdateTime() throws RemoteException;

    int getSensorCount() throws RemoteException;

    int getSensorStatus() throws RemoteException;

    /**
     * The range is sent as start and then end. The step count comes back as an int, while
     * getStepAverage and getStepRate reply with floats.
     */
    int getStepCount(long start, long end) throws RemoteException;

    float getStepAverage(long start, long end) throws RemoteException;

    float getStepRate(long start, long end) throws RemoteException;

    /**
     * Writes lists in the layout Parcel.createTypedArrayList reads: the count, or -1 for null,
     * then each element preceded by 1 and its fields, or by 0 when it is null.
     */
    class ParcelHelper {
        /**
         * Takes a raw List so the stub can pass any returned list. Elements still have to be
         * Parcelable, or the erased cast inside writeParcelableList throws ClassCastException.
         */
        public static void writeList(Parcel p, List list, int flags) {
            writeParcelableList(p, list, flags);
        }

        public static <T extends Parcelable> void writeParcelableList(Parcel p, List<T> list, int flags) {
            // -1 marks a null list, so the reader gets null and not an empty list; an empty list
            // writes only a 0 count.
            if (list == null) {
                p.writeInt(-1);
            } else {
                // Example: the list [a, null] writes 2, then 1 followed by a's fields, then 0.
                int n = list.size();
                p.writeInt(n);
                for (int i = 0; i < n; i++) {
                    T val = list.get(i);
                    writeParcelable(p, val, flags);
                }
            }
        }

        /**
         * The 1 or 0 marker lets null elements make the trip; the reader sees 0 and puts null in
         * the rebuilt list.
         */
        public static <T extends Parcelable> void writeParcelable(Parcel p, T val, int flags) {
            if (val != null) {
                p.writeInt(1);
                val.writeToParcel(p, flags);
            } else {
                p.writeInt(0);
            }
        }

    }

    /**
     * 计步服务Binder实现
     */
    abstract class StepSensorServiceStub extends Binder implements IStepSensorService {

        /**
         * The proxy writes this token first in every call parcel and the stub checks it.
         * asInterface also looks it up to find a local implementation, so both sides must use the
         * same string.
         */
        private static final String DESCRIPTOR = "com.vivo.lib.step.service.IStepSensorServiceBinder";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION. The proxy sends these constants and the
         * stub switches on them, so renumbering one on only one side of a connection would run a
         * different method.
         */
        static final int TRANSACTION_getVersion = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_hasPermission = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_stopSensor = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_isActive = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_setStepEventObserver = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_registerStepHourCallback = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_querySystemStepEvents = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_setNotNotifiedListener = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_removeNotNotifiedListener = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_setStepHourCallback = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_registerSensorManager = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_isRunning = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_isSupported = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_getEngineState = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_getSensorCount = (IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_querySystemStepEventsByTime = (IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_addSensorCallback = (IBinder.FIRST_CALL_TRANSACTION + 16);

        static final int TRANSACTION_isServiceEnabled = (IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_saveStepHourEntityGroups = (IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_saveStepHourEntities = (IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_queryStepHourEntityByTime = (IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_getStepCount = (IBinder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_getStepAverage = (IBinder.FIRST_CALL_TRANSACTION + 22);
        static final int TRANSACTION_getStepRate = (IBinder.FIRST_CALL_TRANSACTION + 23);

        static final int TRANSACTION_queryStepHourEntityGroupByDay = (IBinder.FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_getLastUpdateTime = (IBinder.FIRST_CALL_TRANSACTION + 25);
        static final int TRANSACTION_getSensorStatus = (IBinder.FIRST_CALL_TRANSACTION + 26);

        /**
         * attachInterface registers this object under DESCRIPTOR, which is what lets
         * queryLocalInterface find it when client and service share a process.
         */
        public StepSensorServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null instead of a proxy, so callers must check the result.
         */
        public static IStepSensorService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the same process this returns the stub itself and calls skip parceling; across
            // processes it returns null and the binder gets wrapped in a proxy.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if ((localInterface != null)
                    && (localInterface instanceof IStepSensorService)) {
                return (IStepSensorService) localInterface;
            }
            return new StepSensorServiceProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Call codes must carry this interface's token, and enforceInterface throws
            // SecurityException when they don't. System codes such as INTERFACE_TRANSACTION lie
            // outside this range and skip the check.
            if ((code >= FIRST_CALL_TRANSACTION) && (code <= LAST_CALL_TRANSACTION)) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                // Answers the binder's descriptor query with the token string.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getVersion:
                    int n = getVersion();
                    // The no-exception marker goes before the result because the proxy calls
                    // readException first and only then reads the value.
                    reply.writeNoException();
                    reply.writeInt(n);
                    return true;
                case TRANSACTION_hasPermission:
                    // Reads the permission and then the package name, which is the order the proxy
                    // writes them in.
                    boolean n1 = hasPermission(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(n1 ? 1 : 0);
                    return true;
                // No writeNoException here: the proxy sends this code one-way, so there is no
                // reply for anyone to read.
                case TRANSACTION_stopSensor:
                    stopSensor(data.readString());
                    return true;
                case TRANSACTION_isActive:
                    String string = data.readString();
                    boolean res = isActive(string);
                    reply.writeNoException();
                    reply.writeInt(res ? 1 : 0);
                    return true;
                case TRANSACTION_setStepEventObserver:
                    String packageName1 = data.readString();
                    // readStrongBinder gives the caller's binder; asInterface turns it into a
                    // proxy, or into the object itself when caller and service share a process.
                    IStepObserver iStepObserver = IStepObserver.Stub.asInterface(data.readStrongBinder());
                    boolean addResult = setStepEventObserver(packageName1, iStepObserver);
                    reply.writeNoException();
                    reply.writeInt(addResult ? 1 : 0);
                    return true;
                // Like stopSensor, this code arrives one-way and leaves the reply empty.
                case TRANSACTION_registerStepHourCallback:
                    registerStepHourCallback(data.readString(), data.readLong(), data.readLong(),
                            IOnStepEventCallback.Stub.asInterface(data.readStrongBinder()));
                    return true;
                case TRANSACTION_querySystemStepEvents:
                    // Arguments are read in the proxy's write order: package, begin, end, then the
                    // flag as an int where any nonzero value means true.
                    List<SystemStepEvent> sensorList = querySystemStepEvents(data.readString(), data.readLong(),
                            data.readLong(), data.readInt() != 0);
                    reply.writeNoException();
                    // PARCELABLE_WRITE_RETURN_VALUE tells each element's writeToParcel that it is
                    // written as a return value. The proxy reads the list back with
                    // SystemStepEvent.CREATOR.
                    ParcelHelper.writeList(reply, sensorList, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case TRANSACTION_setNotNotifiedListener:
                    boolean addListenerResult = setNotNotifiedListener(
                            data.readString(),
                            TodayStepNotNotifiedListener.TodayStepNotNotifiedListenerStub.asInterface(
                                    data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(addListenerResult ? 1 : 0);
                    return true;
                case TRANSACTION_removeNotNotifiedListener:
                    boolean removeResult = removeNotNotifiedListener(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(removeResult ? 1 : 0);
                    return true;
                case TRANSACTION_setStepHourCallback:
                    setStepHourCallback(data.readString(), data.readLong(), data.readLong(),
                            IOnStepEventCallback.Stub.asInterface(data.readStrongBinder()));
                    // Unlike registerStepHourCallback, this code is blocking. The proxy reads this
                    // marker, and an exception the service reported would be rethrown in place of
                    // it.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerSensorManager:
                    boolean registerResult = registerSensorManager();
                    reply.writeNoException();
                    reply.writeInt(registerResult ? 1 : 0);
                    return true;
                case TRANSACTION_isRunning:
                    boolean isRunning = isRunning();
                    reply.writeNoException();
                    reply.writeInt(isRunning ? 1 : 0);
                    return true;
                case TRANSACTION_isSupported:
                    boolean isSupported = isSupported();
                    reply.writeNoException();
                    reply.writeInt(isSupported ? 1 : 0);
                    return true;
                case TRANSACTION_getEngineState:
                    int state = getEngineState();
                    reply.writeNoException();
                    reply.writeInt(state);
                    return true;
                case TRANSACTION_getSensorCount:
                    int sum = getSensorCount();
                    reply.writeNoException();
                    reply.writeInt(sum);
                    return true;
                case TRANSACTION_querySystemStepEventsByTime:
                    List<SystemStepEvent> events = querySystemStepEventsByTime(data.readString(), data.readLong(),
                            data.readLong());
                    reply.writeNoException();
                    ParcelHelper.writeList(reply, events, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case TRANSACTION_addSensorCallback:
                    boolean addStepCallbackResult = addSensorCallback(
                            data.readString(),
                            StepErrorListener.StepErrorListenerStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(addStepCallbackResult ? 1 : 0);
                    return true;
                case TRANSACTION_isServiceEnabled:
                    String packageName = data.readString();
                    boolean isServiceEnabledResult = isServiceEnabled(packageName);
                    reply.writeNoException();
                    reply.writeInt(isServiceEnabledResult ? 1 : 0);
                    return true;
                case TRANSACTION_saveStepHourEntityGroups:
                    // createTypedArrayList reads the layout ParcelHelper.writeParcelableList wrote
                    // on the proxy side, and a -1 count hands null to the service.
                    saveStepHourEntityGroups(data.createTypedArrayList(StepHourEntityListWrap.CREATOR));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_saveStepHourEntities:
                    saveStepHourEntities(data.createTypedArrayList(StepHourEntity.CREATOR));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_queryStepHourEntityByTime:
                    List<StepHourEntity> list =
                            queryStepHourEntityByTime(data.readLong(), data.readLong());
                    reply.writeNoException();
                    ParcelHelper.writeList(reply, list, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case TRANSACTION_getStepCount:
                    int stepCount = getStepCount(data.readLong(), data.readLong());
                    reply.writeNoException();
                    reply.writeInt(stepCount);
                    return true;
                case TRANSACTION_getStepAverage:
                    float stepAverage = getStepAverage(data.readLong(), data.readLong());
                    reply.writeNoException();
                    reply.writeFloat(stepAverage);
                    return true;
                case TRANSACTION_getStepRate:
                    float stepRate = getStepRate(data.readLong(), data.readLong());
                    reply.writeNoException();
                    reply.writeFloat(stepRate);
                    return true;
                case TRANSACTION_queryStepHourEntityGroupByDay:
                    List<StepHourEntity> hourEntities =
                            queryStepHourEntityGroupByDay(data.readLong(), data.readLong());
                    reply.writeNoException();
                    ParcelHelper.writeList(reply, hourEntities, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case TRANSACTION_getLastUpdateTime:
                    long lastUpdateTime = getLastUpdateTime();
                    reply.writeNoException();
                    reply.writeLong(lastUpdateTime);
                    return true;
                case TRANSACTION_getSensorStatus:
                    int sensorStatus = getSensorStatus();
                    reply.writeNoException();
                    reply.writeInt(sensorStatus);
                    return true;
                default:
                    break;
            }
            // Any code not matched above, known to the platform or not, falls through to Binder's
            // own handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation around a remote binder: each method packs the token and
         * arguments, runs the matching code and unpacks the reply. The first methods inline
         * obtain, transact and recycle; the rest share obtainData, call, callOneway and the take
         * helpers.
         */
        public static class StepSensorServiceProxy implements IStepSensorService {

            /**
             * Every transaction goes through this binder, and asBinder returns it.
             */
            public IBinder mRemote;

            public StepSensorServiceProxy(IBinder binder) {
                mRemote = binder;
            }

            @Override
            public boolean setStepEventObserver(String packageName, IStepObserver observer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean addResult;
                try {
                    // Token first, because the stub's enforceInterface reads it before any
                    // argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    // writeStrongInterface writes the observer's binder so the service can call it
                    // back, and a null observer writes a null binder.
                    data.writeStrongInterface(observer);
                    // Flag 0 makes the call blocking: transact returns only after the service has
                    // filled the reply.
                    mRemote.transact(TRANSACTION_setStepEventObserver, data, reply, 0);
                    // Rethrows an exception the service wrote, before the result is read.
                    reply.readException();
                    addResult = reply.readInt() != 0;
                } finally {
                    // Both parcels go back to the pool in finally, so an exception from transact
                    // or readException does not leak them.
                    reply.recycle();
                    data.recycle();
                }
                return addResult;
            }

            @Override
            public List<StepHourEntity> queryStepHourEntityGroupByDay(long beginTime, long endTime)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<StepHourEntity> listResult;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(beginTime);
                    data.writeLong(endTime);
                    mRemote.transact(TRANSACTION_queryStepHourEntityGroupByDay, data, reply, 0);
                    reply.readException();
                    // Null when the service returned null, because ParcelHelper then wrote a -1
                    // count.
                    listResult = reply.createTypedArrayList(StepHourEntity.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return listResult;
            }

            @Override
            public boolean setNotNotifiedListener(String packageName, TodayStepNotNotifiedListener listener)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean addResult;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeStrongInterface(listener);
                    mRemote.transact(TRANSACTION_setNotNotifiedListener, data, reply, 0);
                    reply.readException();
                    addResult = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return addResult;
            }

            @Override
            public boolean removeNotNotifiedListener(String packageName,
                    String callbackPackage) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean removeResult;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(callbackPackage);
                    mRemote.transact(TRANSACTION_removeNotNotifiedListener, data, reply, 0);
                    reply.readException();
                    removeResult = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return removeResult;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean registerSensorManager() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean registerResult;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_registerSensorManager, data, reply, 0);
                    reply.readException();
                    registerResult = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return registerResult;
            }

            @Override
            public List<StepHourEntity> queryStepHourEntityByTime(long beginTime,
                    long endTime) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<StepHourEntity> list;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(beginTime);
                    data.writeLong(endTime);
                    mRemote.transact(TRANSACTION_queryStepHourEntityByTime, data, reply, 0);
                    reply.readException();
                    list = reply.createTypedArrayList(StepHourEntity.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return list;
            }

            /**
             * Starts a call: the token goes first, because the stub checks it before reading any
             * argument.
             */
            private static Parcel obtainData() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /**
             * Sends a blocking call and rethrows an exception the service reported. The caller reads
             * the result and recycles the reply; the data parcel is recycled here.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    // The data parcel is recycled on every path, success or failure, so callers
                    // must not touch it after call.
                    data.recycle();
                }
                return reply;
            }

            /**
             * For the calls whose stub writes no reply at all: sent one-way, nothing is read back.
             */
            private void callOneway(int code, Parcel data) throws RemoteException {
                try {
                    // With FLAG_ONEWAY the transaction returns once it is sent and takes a null
                    // reply, so service-side failures never come back here.
                    mRemote.transact(code, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            /**
             * Any nonzero int reads as true. Like the other take helpers, it recycles the reply in
             * finally, even when the read throws.
             */
            private static boolean takeBoolean(Parcel reply) {
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            private static int takeInt(Parcel reply) {
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            private static float takeFloat(Parcel reply) {
                try {
                    return reply.readFloat();
                } finally {
                    reply.recycle();
                }
            }

            /**
             * Gives null when the service returned a null list, since the stub then wrote a -1
             * count.
             */
            private static List<SystemStepEvent> takeEvents(Parcel reply) {
                try {
                    return reply.createTypedArrayList(SystemStepEvent.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void saveStepHourEntities(List<StepHourEntity> entities) throws RemoteException {
                Parcel data = obtainData();
                ParcelHelper.writeParcelableList(data, entities, 0);
                // The stub writes only the no-exception marker for this code, so the reply is
                // recycled as soon as call has checked it.
                call(TRANSACTION_saveStepHourEntities, data).recycle();
            }

            @Override
            public void saveStepHourEntityGroups(List<StepHourEntityListWrap> groups) throws RemoteException {
                Parcel data = obtainData();
                ParcelHelper.writeParcelableList(data, groups, 0);
                call(TRANSACTION_saveStepHourEntityGroups, data).recycle();
            }

            @Override
            public boolean isServiceEnabled(String appPkg) throws RemoteException {
                Parcel data = obtainData();
                data.writeString(appPkg);
                return takeBoolean(call(TRANSACTION_isServiceEnabled, data));
            }

            @Override
            public boolean isActive(String packageName) throws RemoteException {
                Parcel data = obtainData();
                data.writeString(packageName);
                return takeBoolean(call(TRANSACTION_isActive, data));
            }

            @Override
            public boolean addSensorCallback(String callbackPackage, StepErrorListener callback)
                    throws RemoteException {
                Parcel data = obtainData();
                data.writeString(callbackPackage);
                data.writeStrongInterface(callback);
                return takeBoolean(call(TRANSACTION_addSensorCallback, data));
            }

            @Override
            public void registerStepHourCallback(String callbackPackage, long beginTime, long endTime,
                    IOnStepEventCallback callback) throws RemoteException {
                Parcel data = obtainData();
                data.writeString(callbackPackage);
                data.writeLong(beginTime);
                data.writeLong(endTime);
                data.writeStrongInterface(callback);
                // Sent one-way to match the stub, which writes no reply for this code.
                callOneway(TRANSACTION_registerStepHourCallback, data);
            }

            @Override
            public void setStepHourCallback(String callbackPackage, long beginTime, long endTime,
                    IOnStepEventCallback callback) throws RemoteException {
                Parcel data = obtainData();
                data.writeString(callbackPackage);
                data.writeLong(beginTime);
                data.writeLong(endTime);
                data.writeStrongInterface(callback);
                // Blocking, unlike registerStepHourCallback: call waits for the stub's
                // no-exception marker and rethrows a reported exception.
                call(TRANSACTION_setStepHourCallback, data).recycle();
            }

            @Override
            public List<SystemStepEvent> querySystemStepEvents(String packageName, long timeBegin, long timeEnd,
                    boolean noDuplicate) throws RemoteException {
                Parcel data = obtainData();
                data.writeString(packageName);
                data.writeLong(timeBegin);
                data.writeLong(timeEnd);
                // The flag is written as 1 or 0 after the two times, in the order the stub reads
                // them.
                data.writeInt(noDuplicate ? 1 : 0);
                return takeEvents(call(TRANSACTION_querySystemStepEvents, data));
            }

            @Override
            public List<SystemStepEvent> querySystemStepEventsByTime(String packageName, long beginTime,
                    long endTime) throws RemoteException {
                Parcel data = obtainData();
                data.writeString(packageName);
                data.writeLong(beginTime);
                data.writeLong(endTime);
                return takeEvents(call(TRANSACTION_querySystemStepEventsByTime, data));
            }

            @Override
            public void stopSensor(String packageName) throws RemoteException {
                Parcel data = obtainData();
                data.writeString(packageName);
                // One-way, matching the stub, which writes no reply for stopSensor.
                callOneway(TRANSACTION_stopSensor, data);
            }

            @Override
            public boolean hasPermission(String permission, String packageName) throws RemoteException {
                // Permission first, package second: the order the stub reads them in.
                Parcel data = obtainData();
                data.writeString(permission);
                data.writeString(packageName);
                return takeBoolean(call(TRANSACTION_hasPermission, data));
            }

            @Override
            public int getVersion() throws RemoteException {
                // Calls without arguments send only the token that obtainData writes.
                return takeInt(call(TRANSACTION_getVersion, obtainData()));
            }

            @Override
            public boolean isSupported() throws RemoteException {
                return takeBoolean(call(TRANSACTION_isSupported, obtainData()));
            }

            @Override
            public boolean isRunning() throws RemoteException {
                return takeBoolean(call(TRANSACTION_isRunning, obtainData()));
            }

            @Override
            public int getEngineState() throws RemoteException {
                return takeInt(call(TRANSACTION_getEngineState, obtainData()));
            }

            @Override
            public long getLastUpdateTime() throws RemoteException {
                // None of the take helpers reads a long, so this method recycles the reply itself
                // in finally.
                Parcel reply = call(TRANSACTION_getLastUpdateTime, obtainData());
                try {
                    return reply.readLong();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int getSensorCount() throws RemoteException {
                return takeInt(call(TRANSACTION_getSensorCount, obtainData()));
            }

            @Override
            public int getSensorStatus() throws RemoteException {
                return takeInt(call(TRANSACTION_getSensorStatus, obtainData()));
            }

            @Override
            public int getStepCount(long start, long end) throws RemoteException {
                Parcel data = obtainData();
                data.writeLong(start);
                data.writeLong(end);
                return takeInt(call(TRANSACTION_getStepCount, data));
            }

            @Override
            public float getStepAverage(long start, long end) throws RemoteException {
                Parcel data = obtainData();
                data.writeLong(start);
                data.writeLong(end);
                return takeFloat(call(TRANSACTION_getStepAverage, data));
            }

            @Override
            public float getStepRate(long start, long end) throws RemoteException {
                Parcel data = obtainData();
                data.writeLong(start);
                data.writeLong(end);
                return takeFloat(call(TRANSACTION_getStepRate, data));
            }
        }
    }
}
