/*
 * Turns a travel ticket's end city into a CityAndProvince using geocoding, and tells whether a
 * saved home or office place is unset. getCityAndProvince prefers the stored coordinates when
 * present and falls back to geocoding the city name when they are missing or "0". Both paths
 * finish with a reverse geocode in simplified Chinese and return null when it fails.
 */
package com.vivo.assistant.services.scene.cityrecommendation.location;

import android.location.Address;
import android.text.TextUtils;

import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.services.lbs.specplace.model.AiePlace;
import com.vivo.assistant.services.scene.cityrecommendation.model.CityTravelInfo;

import app.location.collect.CenterCityManager;

import java.util.Locale;

import app.log3.JoviLog;

public class TicketCityLocation {
    private static final String TAG = "TicketCityLocation-CityModule";
    public static final String CITY = "市";

    private TicketCityLocation() {
    }

    /**
     * Returns null for a null ticket or when any geocode step yields null. An empty end city gives
     * an instance flagged as removed rather than null.
     */
    public static CityAndProvince getCityAndProvince(CityTravelInfo cityTravelInfo) {
        JoviLog.debug(TAG, "getCityAndProvince");
        if (cityTravelInfo == null) {
            return null;
        }
        if (TextUtils.isEmpty(cityTravelInfo.endCity)) {
            CityAndProvince cityAndProvince =new CityAndProvince(null,null);
            cityAndProvince.setmCityRemoved(true);
            return cityAndProvince;
        }
        Address address;
        // Only an empty string or the exact text "0" counts as missing, so "0.0" goes to the else
        // branch.
        if (TextUtils.isEmpty(cityTravelInfo.endCityLongitude) || TextUtils.isEmpty(cityTravelInfo.endCityLatitude)
                || TextUtils.equals(cityTravelInfo.endCityLongitude, "0") || TextUtils.equals(cityTravelInfo.endCityLatitude, "0")) {
            address = GeoUtils.getAddressFromName(cityTravelInfo.endCity);
            if (address != null) {
                // Writes the geocoded coordinates back into the passed ticket, so later calls with
                // it take the other branch.
                cityTravelInfo.endCityLongitude = Double.toString(address.getLongitude());
                cityTravelInfo.endCityLatitude = Double.toString(address.getLatitude());
                Address locationAddress = GeoUtils.getAddressFromLocation(address.getLatitude(), address.getLongitude(), Locale.SIMPLIFIED_CHINESE);
                if (locationAddress != null) {
                    return new CityAndProvince(locationAddress);
                }
            }
        } else {
            // The known position for the city name is tried first; the ticket's own coordinates
            // are used only when that gives no address.
            AiePosition position = CenterCityManager.findCityPosition(cityTravelInfo.endCity);
            Address locationAddress = null;
            if (position != null) {
                locationAddress = GeoUtils.getAddressFromLocation(position.getLatitude(), position.getLongitude(), Locale.SIMPLIFIED_CHINESE);
            }
            if (locationAddress == null) {
                // Double.parseDouble throws NumberFormatException on non-numeric text; that is not
                // caught here.
                locationAddress = GeoUtils.getAddressFromLocation(Double.parseDouble(cityTravelInfo.endCityLatitude), Double.parseDouble(cityTravelInfo.endCityLongitude), Locale.SIMPLIFIED_CHINESE);
            }
            if (locationAddress != null) {
                return new CityAndProvince(locationAddress);
            }
        }
        return null;
    }

    /**
     * Null, or longitude exactly -200.0 together with latitude exactly -100.0 (neither a valid
     * coordinate), counts as empty. A place with only one of these values counts as set.
     */
    public static boolean isEmptyPlace(AiePlace aiePlace) {
        if (aiePlace == null) {
            return true;
        }
        if (aiePlace.getLongitude() == -200.0 && aiePlace.getLatitude() == -100.0) {
            return true;
        }
        return false;
    }

}
