/*
 * Defines the call codes and argument layout of a remote weather service and the client side that
 * turns calls into binder transactions. asInterface hands back the object itself when the binder
 * lives in this process, else wraps the binder in Proxy. Each Proxy method writes the interface
 * token, then its arguments in a fixed order, and transact appends the callback binder last, sends
 * the call and recycles both parcels. The receiving side must read the same codes and the same
 * order, so reordering writes or renumbering constants breaks the exchange. The reply is only
 * checked for an exception; results come back through the callback.
 */
package zu;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the weather app's data service (AtomizationAidlService) that the weather
 * code binds: weather by city id, by city name or by position. Each call returns at once; the
 * answer comes later through the WeatherAidlCallbacks given.
 */
public interface WeatherAidlService extends IInterface {
    String DESCRIPTOR = "zu.WeatherAidlService";
    /**
     * Codes count up from FIRST_CALL_TRANSACTION by one each, and the receiving side dispatches on
     * these exact values.
     */
    int TRANSACTION_ADD_LOCATION = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_REQUEST_WEATHER_BY_CITY_ID_CONSIS = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_REQUEST_WEATHER_BY_CITY = IBinder.FIRST_CALL_TRANSACTION + 2;
    int TRANSACTION_UNSUBSCRIBE_WEATHER_BY_CITY_ID = IBinder.FIRST_CALL_TRANSACTION + 3;
    int TRANSACTION_REQUEST_WEATHER_BY_CITY_NAME = IBinder.FIRST_CALL_TRANSACTION + 4;

    void addLocation(String cityName, String cityNameEn, double latitude, double longitude,
                     WeatherAidlCallbacks callback) throws RemoteException;

    void requestWeatherByCityIdConsis(Bundle args, WeatherAidlCallbacks callback) throws RemoteException;

    void requestWeatherByCity(String cityFrom, String cityName, WeatherAidlCallbacks callback) throws RemoteException;

    void unsubscribeWeatherByCityId(String cityFrom, String cityId, WeatherAidlCallbacks callback) throws RemoteException;

    void requestWeatherByCityName(Bundle args, WeatherAidlCallbacks callback) throws RemoteException;

    /**
     * Holds asInterface, the way to get a WeatherAidlService from an IBinder.
     */
    abstract class WeatherAidlStub extends Binder implements WeatherAidlService {

        /** The service behind the binder: the local object in this process, else a proxy. */
        public static WeatherAidlService asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns the object attached under DESCRIPTOR only for a binder
            // in this process; a remote binder gives null and falls through to Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof WeatherAidlService) {
                return (WeatherAidlService) iin;
            }
            return new Proxy(obj);
        }
    }

    /** Writes each call into a parcel and sends it to the remote service. */
    class Proxy implements WeatherAidlService {
        /**
         * Every call of this proxy transacts on this binder.
         */
        private final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            // Returns the remote binder, not the proxy, so callers pass or compare the service's
            // own binder.
            return remote;
        }

        @Override
        public void addLocation(String cityName, String cityNameEn, double latitude, double longitude,
                                WeatherAidlCallbacks callback) throws RemoteException {
            Parcel data = Parcel.obtain();
            // The token goes first because the receiving side checks it with enforceInterface
            // before it reads any argument.
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(cityName);
            data.writeString(cityNameEn);
            // Both doubles follow both strings; the service reads name, English name, latitude and
            // longitude in this order.
            data.writeDouble(latitude);
            data.writeDouble(longitude);
            transact(TRANSACTION_ADD_LOCATION, data, callback);
        }

        @Override
        public void requestWeatherByCityIdConsis(Bundle args, WeatherAidlCallbacks callback) throws RemoteException {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            // A null Bundle is still written, as a 0 flag, so the argument positions after it stay
            // fixed.
            writeBundle(data, args);
            transact(TRANSACTION_REQUEST_WEATHER_BY_CITY_ID_CONSIS, data, callback);
        }

        @Override
        public void requestWeatherByCity(String cityFrom, String cityName, WeatherAidlCallbacks callback) throws RemoteException {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            // cityFrom goes before cityName, and the service reads the two strings in this order.
            data.writeString(cityFrom);
            data.writeString(cityName);
            transact(TRANSACTION_REQUEST_WEATHER_BY_CITY, data, callback);
        }

        @Override
        public void unsubscribeWeatherByCityId(String cityFrom, String cityId, WeatherAidlCallbacks callback) throws RemoteException {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(cityFrom);
            data.writeString(cityId);
            transact(TRANSACTION_UNSUBSCRIBE_WEATHER_BY_CITY_ID, data, callback);
        }

        @Override
        public void requestWeatherByCityName(Bundle args, WeatherAidlCallbacks callback) throws RemoteException {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            writeBundle(data, args);
            transact(TRANSACTION_REQUEST_WEATHER_BY_CITY_NAME, data, callback);
        }

        /** Presence flag: 1 then the Bundle, or 0 for null. */
        private static void writeBundle(Parcel data, Bundle args) {
            if (args != null) {
                data.writeInt(1);
                args.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
        }

        /** Adds the callback binder, makes the call and rethrows what the service reports. */
        private void transact(int code, Parcel data, WeatherAidlCallbacks callback) throws RemoteException {
            Parcel reply = Parcel.obtain();
            try {
                // The callback binder is written after the call's arguments; a null callback goes
                // over as a null binder.
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                // Flag 0 makes a two-way call: this thread waits until the service has handled the
                // call and filled reply.
                remote.transact(code, data, reply, 0);
                // Rethrows in this thread an exception the service wrote into the reply; with none
                // written it returns normally.
                reply.readException();
            } finally {
                // Both parcels go back to the pool in finally, including when transact throws, so
                // neither may be used after this call.
                reply.recycle();
                data.recycle();
            }
        }
    }
}
