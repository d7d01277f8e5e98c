/*
 * Works out from a ticket's destination coordinates which country the flight lands in, and
 * classifies the trip, before saving the ticket. The single method reverse-geocodes the end city
 * and maps the result through CountryCodeManager. It may also geocode the start city, then sets
 * isChinaLand to 1, 2 or 3, stores countryCode and saves through FlightTicketDao. A ticket that
 * already has a non-empty code and a positive isChinaLand returns before any geocoding or saving.
 */
package flight5;

import android.location.Address;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import log.AppLog;
import app.travel3.FlightTicketDao;
import com.vivo.assistant.flight.controller.TravelTicketHelper;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import region.CountryCodeManager;
import usecase.AndroidUseCase;

/**
 * Logic for updating the country code of a flight ticket.
 */
public class FlightCountryCodeLogic extends AndroidUseCase {

    private static final String TAG = "FlightModule--FlightCountryCodeLogic";

    /**
     * Updates the country code of the flight ticket if needed.
     * Calculates the country code based on the end city and also determines
     * if the destination is in China.
     */
    public void updateCountryCodeIfNeed(@NonNull FlightTicket mTicket) {
        AppLog.debug(TAG, "updateCountryCodeIfNeed countryCode: "
                                + mTicket.countryCode + " ," + "isChinaLand: " + mTicket.isChinaLand);
        String countryCode = null;
        String rawCode;
        // Both conditions must hold to skip. A ticket with a code but isChinaLand of 0 or less is
        // worked out again and saved again.
        if (!TextUtils.isEmpty(mTicket.countryCode) && mTicket.isChinaLand > 0) {
            AppLog.debug(TAG, "updateCountryCodeIfNeed not need update countryCode");
            return;
        } else if (TravelTicketHelper.areBothValid(mTicket.endCityLatitude, mTicket.endCityLongitude)) {

            // When parsing fails, the coordinates stay at 0.0, and geocoding still runs on (0, 0)
            // rather than stopping.
            double latitude = 0.0;
            double longitude = 0.0;
            try {
                latitude = Double.parseDouble(mTicket.endCityLatitude);
                longitude = Double.parseDouble(mTicket.endCityLongitude);
            } catch (Exception e) {
                AppLog.debug(TAG, e.getMessage());
            }

            Address cityAddress = GeoUtils.getAddressFromLocation(latitude, longitude);
            if (cityAddress != null) {
                String codeTmp = cityAddress.getCountryCode();
                countryCode = CountryCodeManager.getInstance().getIsoCountryCode(codeTmp);
                AppLog.debug(TAG, "updateCountryCodeIfNeed,countryCode = " + countryCode
                        + ",countryName =" + cityAddress.getCountryName() + ",ticket.endCity = " + mTicket.endCity);

                // When the mapped code is blank or the ticket has no end city, isChinaLand is left
                // as it was and countryCode is saved as whatever the mapping returned, possibly
                // null.
                if (countryCode == null || countryCode.trim().length() <= 0 || TextUtils.isEmpty(mTicket.endCity)) {
                    AppLog.debug(TAG, "updateCountryCodeIfNeed  error in else ");
                    rawCode = codeTmp;
                } else {
                    // isChinaLand takes three values here: 1 means the destination is CN/CHN, 2
                    // means abroad, and 3 means CN/CHN with a region code found further down.
                    if ("CN".equals(countryCode) || "CHN".equals(countryCode)) {
                        //终点城市是  中国
                        mTicket.isChinaLand = 1;
                    }else{
                        mTicket.isChinaLand = 2;
                    }

                    // Only a non-empty start city name is checked. Its coordinates are not
                    // validated first, so a parse failure again geocodes (0, 0).
                    if (!TextUtils.isEmpty(mTicket.startCity)){
                        double startLatitude = 0.0;
                        double startLongitude = 0.0;
                        try {
                            startLatitude = Double.parseDouble(mTicket.startCityLatitude);
                            startLongitude = Double.parseDouble(mTicket.startCityLongitude);
                        } catch (Exception e) {
                            AppLog.debug(TAG, e.getMessage());
                        }

                        Address startCityAddress = GeoUtils.getAddressFromLocation(startLatitude, startLongitude);
                        if(startCityAddress!=null){
                            String startCountryCode = startCityAddress.getCountryCode();
                            // An empty start country code counts as domestic. Only a known, non-CN
                            // start country turns a domestic destination into 2.
                            if(TextUtils.isEmpty(startCountryCode) || "CN".equals(startCountryCode) || "CHN".equals(startCountryCode)) {
                                //起点 终点都是国内
                                AppLog.debug(TAG, "updateCountryCodeIfNeed,isChinaLand countryCode = null");
                            }else{
                                mTicket.isChinaLand = 2;
                            }
                        }else{
                            AppLog.debug(TAG, "updateCountryCodeIfNeed,isChinaLand startCityAddress = null");
                        }

                    }else{
                        AppLog.debug(TAG, "updateCountryCodeIfNeed,isChinaLand ticket.startCity = null");
                    }

                    rawCode = codeTmp;
                    // This second check runs after the start-city step and can overwrite it. For a
                    // CN destination with a region code, isChinaLand becomes 3 and countryCode
                    // becomes the region code, even if a foreign start city had just set 2.
                    // Without a region code, the earlier 1 or 2 stands.
                    if ("CN".equals(countryCode) || "CHN".equals(countryCode)) {

                        String regionCode = TravelTicketHelper.getEndCityRegionCode( mTicket.endCity);
                        if(!TextUtils.isEmpty(regionCode)){
                            mTicket.isChinaLand = 3;
                            countryCode = regionCode;
                        }
                    } else {
                        mTicket.isChinaLand = 2;
                    }
                }
            } else {
                // With no address, countryCode stays null and is saved as null, so the early
                // return above cannot match and the next call tries again.
                AppLog.debug(TAG, "createDockActions cityAddress = null");
                rawCode = countryCode;
            }
        } else {
            AppLog.debug(TAG, "updateCountryCodeIfNeed,exception");
            rawCode = countryCode;
        }
        AppLog.debug(TAG, "updateCountryCodeIfNeed countryCode = " + countryCode
                + ",codeTmp = " + rawCode + ",isChinaLand = " + mTicket.isChinaLand);
        // Every path that gets past the early return reaches this point, so the ticket is always
        // saved, even when countryCode is null.
        mTicket.countryCode = countryCode;
        FlightTicketDao.saveCountryCode(mTicket);
    }


}
