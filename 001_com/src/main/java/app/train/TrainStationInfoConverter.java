/*
 * Turns a station name into a city name, first by a fixed match against the station_shenzhen
 * string and then through geocoding. A known center-city position is reverse geocoded in
 * simplified Chinese; otherwise the station text itself is geocoded. The locality, or a city name
 * looked up from the coordinates, is returned with 市 removed, and null is returned at any step
 * that finds nothing. The method is marked for worker threads.
 */
package app.train;

import android.location.Address;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.train.R;

import java.util.Locale;

import app.location.collect.CenterCityManager;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

public class TrainStationInfoConverter {

    @WorkerThread
    public static String stationToCity(final String station) {
        JoviLog.info("TrainModule--TrainStationInfoConverter", "stationToCity station = " + station);
        if (TextUtils.isEmpty(station)) {
            return null;
        }
        String stationName=SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getResources().getString(R.string.station_shenzhen);
        // Matches when either string contains the other, so a station name that includes the
        // resource text, or is part of it, returns the resource text itself.
        if (station.contains(stationName) || stationName.contains(station)) {
            return stationName;
        }
        AiePosition aiePosition = null;
        if(!TextUtils.isEmpty(station)){
            aiePosition = CenterCityManager.findCityPosition(station);
        }
        Address address = null;
        // Without a known position, or when reverse geocoding yields nothing, the raw station text
        // is geocoded instead.
        if (aiePosition != null) {
            address = GeoUtils.reverseGeocode(aiePosition.getLatitude(), aiePosition.getLongitude(), Locale.SIMPLIFIED_CHINESE);
        }
        if (address == null) {
            address = GeoUtils.geocode(station);
        }
        if (address == null) {
            return null;
        }
        JoviLog.debug("TrainModule--TrainStationInfoConverter", "stationToCity,address=" + address.toString());
        String locality = address.getLocality();
        double latitude = address.getLatitude();
        double longitude = address.getLongitude();
        // A null locality falls back to GeoUtils.getCityName, which is called with longitude first
        // and then latitude.
        if (locality == null) {
            locality = GeoUtils.getCityName(longitude, latitude);
        }
        if (TextUtils.isEmpty(locality)) {
            return null;
        }
        // replace removes every 市 in the name, not only a trailing one.
        stationName = locality.replace("市", "");
        JoviLog.info("TrainModule--TrainStationInfoConverter", "stationToCity,locality=" + stationName + ",station=" + station);
        return stationName;
    }
}
