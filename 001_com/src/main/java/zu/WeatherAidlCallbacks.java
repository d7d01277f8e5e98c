package zu;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback through which the weather app's data service answers a WeatherAidlService call:
 * the weather data (JSON text), a failure text, or the provider's extras (e.g. the city id it
 * resolved).
 */
public interface WeatherAidlCallbacks extends IInterface {
    String DESCRIPTOR = "zu.WeatherAidlCallbacks";
    int TRANSACTION_ON_REQUEST_SUCCESS = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_ON_REQUEST_FAIL = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_ON_QUERY_WEATHER_PROVIDER = IBinder.FIRST_CALL_TRANSACTION + 2;

    void onRequestSuccess(String msg) throws RemoteException;

    void onRequestFail(String msg) throws RemoteException;

    void onQueryWeatherProvider(Bundle data) throws RemoteException;

    /**
     * The receiving side, in this process: the calls the service makes come in through onTransact.
     */
    abstract class ResultListener extends Binder implements WeatherAidlCallbacks {

        public ResultListener() {
            attachInterface(this, DESCRIPTOR);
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
                case TRANSACTION_ON_REQUEST_SUCCESS:
                    data.enforceInterface(DESCRIPTOR);
                    onRequestSuccess(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_ON_REQUEST_FAIL:
                    data.enforceInterface(DESCRIPTOR);
                    onRequestFail(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_ON_QUERY_WEATHER_PROVIDER:
                    data.enforceInterface(DESCRIPTOR);
                    // Presence flag: 1 then the Bundle, or 0 for null.
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    onQueryWeatherProvider(bundle);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
