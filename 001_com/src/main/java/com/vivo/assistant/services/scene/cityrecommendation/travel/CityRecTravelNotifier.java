/*
 * Turns travel-ticket changes into city recommendation cards. toDealWithTravelTicketIntent reads a
 * ticket and a database status from an Intent and wraps the ticket in an insert, update or delete
 * recommendation object. That object's type then decides whether travelInsertCreate builds a card
 * or the ticket's card is deleted. Card building resolves the ticket's city and deletes the card
 * for removed cities, and for the home or company city when Mirafen is installed. Otherwise it
 * hands a position and a near flag to CityRecDataUtil.requestTravelInfoIfNeeded.
 * toCreateCardByTicket reaches the same request more directly, using a city the caller has already
 * resolved.
 */
package com.vivo.assistant.services.scene.cityrecommendation.travel;

import android.content.Intent;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.services.scene.cityrecommendation.CityRecDataUtil;
import com.vivo.assistant.services.scene.cityrecommendation.card.CityRecCardBuilder;
import com.vivo.assistant.services.scene.cityrecommendation.location.CityAndProvince;
import com.vivo.assistant.services.scene.cityrecommendation.location.CityRecLocationNotifier;
import com.vivo.assistant.services.scene.cityrecommendation.location.TicketCityLocation;
import com.vivo.assistant.services.scene.cityrecommendation.model.CityTravelInfo;

import app.transit.LbsUtils;

import java.io.Serializable;
import java.util.Locale;

import app.log3.JoviLog;

import veldevia.MirafenUtils;

public class CityRecTravelNotifier {
    private static final String TAG = "CityModule-CityRecTravelNotifier";

    /**
     * Builds the request directly when the caller already has the ticket's city. Both end-city
     * coordinates must be present and numeric, or the method returns. The parsed values are used
     * only when cityAndProvince is null, because a non-null city overrides them with its own lon
     * and lat. isNear is true only when both cities are given and their names match.
     */
    public static void toCreateCardByTicket(CityTravelInfo cityTravelInfo, CityAndProvince cityAndProvince, CityAndProvince realLocation) {
        double lon = 0.0d;
        double lat = 0.0d;
        JoviLog.debug(TAG, "create card =" + cityTravelInfo.ticketId);
        if (TextUtils.isEmpty(cityTravelInfo.endCityLongitude) || TextUtils.isEmpty(cityTravelInfo.endCityLatitude)) {
            return;
        }
        try {
            lon = Double.parseDouble(cityTravelInfo.endCityLongitude);
            lat = Double.parseDouble(cityTravelInfo.endCityLatitude);
        } catch (Exception ex) {
            JoviLog.getStackTraceString(ex);
            return;
        }
        boolean isNear = false;
        if (cityAndProvince != null) {
            if (realLocation != null && TextUtils.equals(cityAndProvince.getmCity(), realLocation.getmCity())) {
                isNear = true;
            }
            lon = cityAndProvince.getLon();
            lat = cityAndProvince.getLat();
        }
        // AiePosition takes latitude first, so lat and lon are passed in that order.
        CityRecDataUtil.requestTravelInfoIfNeeded(cityTravelInfo, cityAndProvince, new AiePosition(lat, lon), isNear);
    }

    /**
     * Status comes from the travel_database_status_change extra and is -1 when that extra is
     * absent. If reading the extras throws, status falls back to 0 while serializable stays null.
     */
    public static void toDealWithTravelTicketIntent(Intent intent, CityAndProvince cityAndProvince) {
        JoviLog.debug(TAG, "toDealWithTravelTicketIntent");
        Serializable serializable = null;
        int status = 0;
        try {
            serializable = intent.getSerializableExtra("key_travel_ticket");
            status = intent.getIntExtra("travel_database_status_change", -1);
        } catch (Exception e) {
            JoviLog.error(TAG, e.getMessage());
            status = 0;
        }
        CityTravelInfo cityTravelInfo = CityRecDataUtil.getCityTravelInfo(serializable);
        JoviLog.debug(TAG, "status =" + status);
        if (cityTravelInfo == null) {
            JoviLog.debug(TAG, "CityTravelInfo == null");
            return;
        }
        // A missing status extra stops here, after the null-ticket check has passed.
        if (status == -1) {
            return;
        }
        TravelTickCityRecommend travelTickCityRecommend;
        // Status 0 maps to insert and 1 to update; 2 and any other value map to delete.
        switch (status) {
            case 0:
                travelTickCityRecommend = new InsertTravelTicketCityRecommend(cityTravelInfo);
                break;
            case 1:
                travelTickCityRecommend = new UpdateTravelTicketCityRecommend(cityTravelInfo);
                break;
            case 2:
                travelTickCityRecommend = new DeleteTravelTicketCityRecommend(cityTravelInfo);
                break;
            default:
                travelTickCityRecommend = new DeleteTravelTicketCityRecommend(cityTravelInfo);
                break;
        }
        JoviLog.debug(TAG, "type =" + travelTickCityRecommend.getTravelTickCityRecommendType());
        // The ticket was checked non-null, so insert and update objects resolve through getType to
        // 0 or 2, and delete always gives 2. For example, an update for a ticket with travelStatus
        // 11 gives 2 and deletes the card, while a plain update gives 0 and builds the card just
        // like an insert.
        switch (travelTickCityRecommend.getTravelTickCityRecommendType()) {
            case 0:
                JoviLog.debug(TAG, "create card =" + cityTravelInfo.ticketId);
                travelInsertCreate(cityTravelInfo, cityAndProvince);
                return;
            case 2:
                JoviLog.debug(TAG, "get travel db delete change. delete card " + cityTravelInfo.ticketId);
                CityRecCardBuilder.getInstance().deleteCityCard(cityTravelInfo, cityTravelInfo.ticketId, true);
                return;
            default:
                JoviLog.debug(TAG, "get travel db default change. delete card " + cityTravelInfo.ticketId);
                CityRecCardBuilder.getInstance().deleteCityCard(cityTravelInfo, cityTravelInfo.ticketId, true);
                return;
        }
    }

    /**
     * realLocation is the device's current city passed in by the caller, while cityAndProvince
     * below is the city resolved from the ticket itself.
     */
    private static void travelInsertCreate(CityTravelInfo cityTravelInfo, CityAndProvince realLocation) {
        CityAndProvince cityAndProvince = TicketCityLocation.getCityAndProvince(cityTravelInfo);
        if (cityAndProvince == null) {
            JoviLog.debug(TAG, "cityAndProvince is null, return!");
            return;
        }
        if (cityAndProvince.ismCityRemoved()) {
            JoviLog.debug(TAG, "cityAndProvince.ismCityRemoved() = " + cityAndProvince.ismCityRemoved() + " , delete this city card");
            // A removed city deletes the card with false as the last argument, where the
            // status-driven deletes pass true.
            CityRecCardBuilder.getInstance().deleteCityCard(cityTravelInfo, cityTravelInfo.ticketId, false);
            return;
        }
        if (!(TextUtils.isEmpty(cityTravelInfo.endCityLongitude) || TextUtils.isEmpty(cityTravelInfo.endCityLatitude))) {
            // Only checks that the end city coordinates are numeric
            try {
                Double.parseDouble(cityTravelInfo.endCityLongitude);
                Double.parseDouble(cityTravelInfo.endCityLatitude);
            } catch (Exception ex) {
                JoviLog.getStackTraceString(ex);
                return;
            }
            boolean isNear = false;
            // With Mirafen installed, a destination equal to the company or home city gets no
            // recommendation, and its card is deleted.
            if (MirafenUtils.isMirafenInstalled(VivoAssistantApplication.appContext) && (TextUtils.equals(cityAndProvince.getmCity(), LbsUtils.getCompanyCity(Locale.SIMPLIFIED_CHINESE)) || TextUtils.equals(cityAndProvince.getmCity(), LbsUtils.getHomeCity(Locale.SIMPLIFIED_CHINESE)))) {
                JoviLog.debug(TAG, "deleteCityCard:cityAndProvince = " + cityAndProvince);
                CityRecCardBuilder.getInstance().deleteCityCard(cityTravelInfo, cityTravelInfo.ticketId, false);
                return;
            }
            if (realLocation != null) {
                JoviLog.debug(TAG, "cityAndProvince.getmCity() = " + cityAndProvince.getmCity() + " mCityAndProvince.getmCity() = " + realLocation.getmCity());
                // isNear stays false when realLocation is null.
                isNear = TextUtils.equals(cityAndProvince.getmCity(), realLocation.getmCity());
                JoviLog.debug(TAG, "isNear = " + isNear);
            }
            double loc_long = cityAndProvince.getLon();
            double loc_lat = cityAndProvince.getLat();
            // When the ticket city is the current city, the separate location card is deleted
            // before the travel request is made.
            if (isNear) {
                CityRecLocationNotifier.deleteLocationCard();
            }
            JoviLog.debugPrivate(TAG, "loc_long =" + loc_long + " loc_lat =" + loc_lat);
            AiePosition aiePosition = null;
            // isNear is false whenever realLocation is null, so this branch picks the ticket
            // city's coordinates unless the user is already in that city. In that case the real
            // location's coordinates are used: a ticket city equal to the current city yields the
            // device's position.
            if (realLocation == null || !isNear) {
                JoviLog.debug(TAG, "AiePosition(loc_lat, loc_long) ");
                aiePosition = new AiePosition(loc_lat, loc_long);
            } else {
                JoviLog.debugPrivate(TAG, "mCityAndProvince.getLat() =" + realLocation.getLat() + " mCityAndProvince.getLon() =" + realLocation.getLon());
                aiePosition = new AiePosition(realLocation.getLat(), realLocation.getLon());
            }
            CityRecDataUtil.requestTravelInfoIfNeeded(cityTravelInfo, cityAndProvince, aiePosition, isNear);
            return;
        }
        // Reached only when either end-city coordinate string is empty.
        JoviLog.debug(TAG, "create card fail no location ");
    }
}
