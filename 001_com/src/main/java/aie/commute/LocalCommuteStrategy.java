/*
 * Answers commute queries from locally saved data. Each place check or lookup first reads the home
 * or company coordinates held by CommuteSaver; if either coordinate is zero, it falls back to a
 * JSON record in the "aie_commute" shared preferences, parsed into CommuteResponse. isAtHome,
 * isAtOffice and isAtSpecPlace all go through checkAtHome and checkAtOffice, which differ only in
 * the extra distance added to the saved radius. Commute times are stored hour-and-minute records
 * turned into today's timestamps. The commute type is picked by the home-from-office flag of
 * CommuterTrafficUtil, while addresses come from LbsUtils.
 */
package aie.commute;

import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.location.model.AieLocation;
import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.services.aiecommute.model.CommuteTimeResponse;
import com.vivo.assistant.services.lbs.specplace.model.AiePlace;
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.SharePrefsUtilsKt;

import galdetix.AbstractGaldeTixClient;
import ai.commute.CommuteSaver;
import app.commute.CommuteResponse;
import log.AppLog;
import app.service2.SdkServiceRegistry;
import app.transit.LbsUtils;
import app.transit2.CommuterTrafficUtil;

import java.util.Calendar;

public class LocalCommuteStrategy extends AbstractGaldeTixClient {
    @Override
    public boolean isAtHome(AieLocation myLocation) {
        // A tolerance of 0 means the saved radius is used exactly as stored.
        return checkAtHome(myLocation, 0);
    }

    @Override
    public boolean isAtOffice(AieLocation myLocation) {
        return checkAtOffice(myLocation, 0);
    }

    @Override
    public boolean isAtSpecPlace(AieLocation myLocation, int type, int allowErrorDis) {
        // type follows the place codes of queryCurrentPlaceType. 0 checks home and 1 checks
        // office, each with the radius widened by allowErrorDis; any other code is logged and
        // gives false.
        switch (type) {
            case 0:
                return checkAtHome(myLocation, allowErrorDis);
            case 1:
                return checkAtOffice(myLocation, allowErrorDis);
            default:
                AppLog.debug("AieLocalCommuteStrategy", "type isn't match,please check,0：在家 1：在公司");
                break;
        }
        return false;
    }

    @Override
    public int queryCurrentPlaceType(AieLocation myLocation) {
        // Home wins when both checks pass. Each check may parse the persisted JSON again, so one
        // call can read shared preferences twice.
        if (isAtHome(myLocation)) {
            return 0;
        } else if (isAtOffice(myLocation)) {
            return 1;
        }
        return -1;
    }

    // Uses the office position held in memory, else the persisted one; the radius is widened by allowErrorDis.
    public final boolean checkAtOffice(AieLocation myLocation, int allowErrorDis) {
        AppLog.debug("AieLocalCommuteStrategy", "user AieLocalCommuteStrategy is at office");
        // The in-memory values take priority; the persisted JSON is read only when the branch
        // below is skipped.
        double latitude = CommuteSaver.getInstance().getCompanyLatitude();
        double longitude = CommuteSaver.getInstance().getCompanyLongitude();
        double radius = CommuteSaver.getInstance().getCompanyRange();
        // An exact 0 on either axis counts as no saved position, so a point lying on the equator
        // or the prime meridian falls through to the persisted record.
        if (Math.abs(latitude - 0) != 0 && Math.abs(longitude - 0) != 0) {
            AppLog.debug("AieLocalCommuteStrategy", "the memory has data ,example: radius:" + radius + " coorType:0");
            AieLocation nearPlace = new AiePosition(latitude, longitude);
            nearPlace.setCoorType(0);
            // The reference point is tagged with coordinate type 0, and the radius is widened by
            // the tolerance. For example, a saved range of 200 with allowErrorDis 50 tests a
            // distance of 250.
            return LbsUtils.isWithinDistance(myLocation, nearPlace, radius + allowErrorDis);
        }
        // The empty default means a missing record reaches the parser as an empty string; a null
        // result or a parse exception both end in false.
        String officeData = (String) SharePrefsUtilsKt.getDefSharedPrefValue("aie_commute", SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "aie_local_company_info_new", "");
        try {
            CommuteResponse commuteResponse = GsonTool.fromJson(officeData, CommuteResponse.class);
            if (commuteResponse == null) {
                AppLog.debug("AieLocalCommuteStrategy", "commuteResponse is null in isAtOffice");
                return false;
            }
            // The same zero rule applies to the persisted coordinates, so a record with a zero
            // axis gives false rather than an error.
            if (Math.abs(commuteResponse.getLatitude() - 0) != 0 && Math.abs(commuteResponse.getLongitude() - 0) != 0) {
                AppLog.debug("AieLocalCommuteStrategy", "the persistence has data ,example: radius:" + commuteResponse.getRadius() + " coorType:" + commuteResponse.getCoorType());
                AieLocation nearPlace = new AiePosition(commuteResponse.getLatitude(), commuteResponse.getLongitude());
                // The stored coordinate type is only logged; the point is compared as type 0, the
                // same as the in-memory one.
                nearPlace.setCoorType(0);
                return LbsUtils.isWithinDistance(myLocation, nearPlace, commuteResponse.getRadius() + allowErrorDis);
            }
        } catch (Exception e) {
            // Any failure while parsing or comparing is logged and turns into false instead of
            // reaching the caller.
            AppLog.error("AieLocalCommuteStrategy", "json parse has error in isAtOffice()");
        }
        return false;
    }

    // Uses the home position held in memory, else the persisted one; the radius is widened by allowErrorDis.
    public final boolean checkAtHome(AieLocation myLocation, int allowErrorDis) {
        AppLog.debug("AieLocalCommuteStrategy", "user AieLocalCommuteStrategy is at home");
        // Mirrors checkAtOffice with the home getters and the "aie_local_home_info_new" record, so
        // a change to one check should be matched in the other.
        double latitude = CommuteSaver.getInstance().getHomeLatitude();
        double longitude = CommuteSaver.getInstance().getHomeLongitude();
        double radius = CommuteSaver.getInstance().getHomeRange();
        if (Math.abs(latitude - 0) != 0 && Math.abs(longitude - 0) != 0) {
            AppLog.debug("AieLocalCommuteStrategy", "the memory has data ,example: radius:" + radius + " coorType:0");
            AieLocation nearPlace = new AiePosition(latitude, longitude);
            nearPlace.setCoorType(0);
            return LbsUtils.isWithinDistance(myLocation, nearPlace, radius + allowErrorDis);
        }
        String homeData = (String) SharePrefsUtilsKt.getDefSharedPrefValue("aie_commute", SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "aie_local_home_info_new", "");
        try {
            CommuteResponse commuteResponse = GsonTool.fromJson(homeData, CommuteResponse.class);
            if (commuteResponse == null) {
                AppLog.debug("AieLocalCommuteStrategy", "commuteResponse is null in isAtHome");
                return false;
            }
            // As in the office check, a zero axis in the persisted record leads to false.
            if (Math.abs(commuteResponse.getLatitude() - 0) != 0 && Math.abs(commuteResponse.getLongitude() - 0) != 0) {
                AppLog.debug("AieLocalCommuteStrategy", "the persistence has data ,example: radius:" + commuteResponse.getRadius() + " coorType:" + commuteResponse.getCoorType());
                AieLocation nearPlace = new AiePosition(commuteResponse.getLatitude(), commuteResponse.getLongitude());
                nearPlace.setCoorType(0);
                return LbsUtils.isWithinDistance(myLocation, nearPlace, commuteResponse.getRadius() + allowErrorDis);
            }
        } catch (Exception e) {
            AppLog.error("AieLocalCommuteStrategy", "json parse has error in isAtHome()");
        }
        return false;
    }

    @Override
    public String queryHomeAddress() {
        AppLog.debug("AieLocalCommuteStrategy", "user AieLocalCommuteStrategy queryHomeAddress");
        String home = LbsUtils.getHomeAddress();
        // An empty string from LbsUtils is turned into null, so callers see null for both a
        // missing and an empty address.
        if (!TextUtils.isEmpty(home)) {
            return home;
        }
        return null;
    }

    @Override
    public String queryOfficeAddress() {
        AppLog.debug("AieLocalCommuteStrategy", "user AieLocalCommuteStrategy queryOfficeAddress");
        String company = LbsUtils.getOfficeAddress();
        // Same empty-to-null rule as queryHomeAddress.
        if (!TextUtils.isEmpty(company)) {
            return company;
        }
        return null;
    }

    @Override
    public AiePlace queryHomePlace() {
        AppLog.debug("AieLocalCommuteStrategy", "user AieLocalCommuteStrategy queryHomePlace");
        // Builds the home place from the same two sources, in the same order, as checkAtHome, but
        // returns it instead of testing a distance. Only latitude, longitude and a place code are
        // passed in.
        double latitude = CommuteSaver.getInstance().getHomeLatitude();
        double longitude = CommuteSaver.getInstance().getHomeLongitude();
        AiePlace homePlace;
        if (Math.abs(latitude - 0) != 0 && Math.abs(longitude - 0) != 0) {
            AppLog.debug("AieLocalCommuteStrategy", "the memory has data,example:coorType" + 0);
            // The third argument 0 is the home code, matching queryCurrentPlaceType;
            // queryOfficePlace passes 1.
            homePlace = new AiePlace(latitude, longitude, 0);
            homePlace.setCoorType(0);
            homePlace.userSetType = 0;
            AppLog.debug("AieLocalCommuteStrategy", "queryHomePlace homePlace" + homePlace);
            return homePlace;
        }
        String homeData = (String) SharePrefsUtilsKt.getDefSharedPrefValue("aie_commute", SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "aie_local_home_info_new", "");
        AppLog.debug("AieLocalCommuteStrategy", "homeData " + homeData);
        try {
            CommuteResponse commuteResponse = GsonTool.fromJson(homeData, CommuteResponse.class);
            // A null parse result gives null; a record with a zero axis or a parse exception also
            // ends in null below.
            if (commuteResponse == null) {
                AppLog.debug("AieLocalCommuteStrategy", "commuteResponse is null in queryHomePlace");
                return null;
            }
            AppLog.debug("AieLocalCommuteStrategy", "homeData commuteResponse" + commuteResponse);
            double latitude2 = Math.abs(commuteResponse.getLatitude() - 0);
            double longitude2 = Math.abs(commuteResponse.getLongitude() - 0);
            if (latitude2 != 0 && longitude2 != 0) {
                AppLog.debug("AieLocalCommuteStrategy", "the persistence has data");
                homePlace = new AiePlace(commuteResponse.getLatitude(), commuteResponse.getLongitude(), 0);
                homePlace.setCoorType(0);
                homePlace.userSetType = 0;
                AppLog.debug("AieLocalCommuteStrategy", "queryHomePlace homePlace" + homePlace);
                return homePlace;
            }
        } catch (Exception e) {
            AppLog.error("AieLocalCommuteStrategy", "json parse has error in queryHomePlace()");
        }
        return null;
    }

    @Override
    public AiePlace queryOfficePlace() {
        AppLog.debug("AieLocalCommuteStrategy", "user AieLocalCommuteStrategy queryOfficePlace");
        // Office counterpart of queryHomePlace: it reads the company values and
        // "aie_local_company_info_new" and tags the place with code 1.
        double latitude = CommuteSaver.getInstance().getCompanyLatitude();
        double longitude = CommuteSaver.getInstance().getCompanyLongitude();
        AiePlace officePlace;
        if (Math.abs(latitude - 0) != 0 && Math.abs(longitude - 0) != 0) {
            AppLog.debug("AieLocalCommuteStrategy", "the memory has data ,example:coorType" + 0);
            officePlace = new AiePlace(latitude, longitude, 1);
            officePlace.setCoorType(0);
            officePlace.userSetType = 0;
            AppLog.debug("AieLocalCommuteStrategy", "queryOfficePlace officePlace" + officePlace);
            return officePlace;
        }
        String officeData = (String) SharePrefsUtilsKt.getDefSharedPrefValue("aie_commute", SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "aie_local_company_info_new", "");
        try {
            CommuteResponse commuteResponse = GsonTool.fromJson(officeData, CommuteResponse.class);
            if (commuteResponse == null) {
                AppLog.debug("AieLocalCommuteStrategy", "commuteResponse is null in queryOfficePlace");
                return null;
            }
            AppLog.debug("AieLocalCommuteStrategy", "officeData commuteResponse" + commuteResponse);
            double latitude2 = Math.abs(commuteResponse.getLatitude() - 0);
            double longitude2 = Math.abs(commuteResponse.getLongitude() - 0);
            if (latitude2 != 0 && longitude2 != 0) {
                AppLog.debug("AieLocalCommuteStrategy", "the persistence has data");
                officePlace = new AiePlace(commuteResponse.getLatitude(), commuteResponse.getLongitude(), 1);
                officePlace.setCoorType(0);
                officePlace.userSetType = 0;
                AppLog.debug("AieLocalCommuteStrategy", "queryOfficePlace officePlace" + officePlace);
                return officePlace;
            }
        } catch (Exception e) {
            AppLog.error("AieLocalCommuteStrategy", "json parse has error in queryOfficePlace()");
        }
        return null;
    }

    @Override
    public long queryCommuteClosingTime() {
        AppLog.debug("AieLocalCommuteStrategy", "queryCommuteClosingTime");
        // The closing time is kept as a JSON hour-and-minute record; an empty or missing string
        // returns 0 without parsing.
        String json = (String) SharePrefsUtilsKt.getDefSharedPrefValue("aie_commute", SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "aie_local_closing_work_info", "");
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        try {
            CommuteTimeResponse commuteTimeResponse = GsonTool.fromJson(json, CommuteTimeResponse.class);
            if (commuteTimeResponse != null) {
                AppLog.debug("AieLocalCommuteStrategy", "queryCommuteClosingTime commuteTimeResponse" + commuteTimeResponse.toString());
                // The timestamp is today's date with the stored hour and minute, while seconds and
                // milliseconds keep their current values. For example, hour 18 and minute 30 read
                // at 09:15:42 give today at 18:30:42.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, commuteTimeResponse.getHour());
                calendar.set(Calendar.MINUTE, commuteTimeResponse.getMinute());
                return calendar.getTimeInMillis();
            }
        } catch (Exception e) {
            AppLog.debug("AieLocalCommuteStrategy", "queryCommuteClosingTime parse json has error");
        }
        // 0 covers a null or unparsable record as well as a missing one.
        return 0;
    }


    @Override
    public long queryCommuteGoToWorkTime() {
        AppLog.debug("AieLocalCommuteStrategy", "queryCommuteGoToWorkTime");
        // Same conversion as queryCommuteClosingTime, using the go-to-work record.
        String json = (String) SharePrefsUtilsKt.getDefSharedPrefValue("aie_commute", SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "aie_local_go_to_work_info", "");
        if (TextUtils.isEmpty(json))
            return 0;

        try {
            CommuteTimeResponse commuteTimeResponse = GsonTool.fromJson(json, CommuteTimeResponse.class);
            if (commuteTimeResponse != null) {
                AppLog.debug("AieLocalCommuteStrategy", "queryCommuteGoToWorkTime commuteTimeResponse" + commuteTimeResponse.toString());
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, commuteTimeResponse.getHour());
                calendar.set(Calendar.MINUTE, commuteTimeResponse.getMinute());
                return calendar.getTimeInMillis();
            }
        } catch (Exception e) {
            AppLog.debug("AieLocalCommuteStrategy", "queryCommuteGoToWorkTime parse json has error");
        }
        return 0;
    }

    @Override
    public String queryCommuteType() {
        AppLog.debug("AieLocalCommuteStrategy", "queryCommuteType:getHomeFromOfficeFlag" + CommuterTrafficUtil.getInstance().isHomeFromOffice());
        // The flag picks the return-trip key when isHomeFromOffice is true and the to-work key
        // otherwise, with -1 as the lookup default.
        Object i = SharePrefsUtilsKt.getDefSharedPrefValue("aie_commute", SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), CommuterTrafficUtil.getInstance().isHomeFromOffice() ? "aie_local_back_type_info" : "aie_local_work_type_info", -1);
        // String.valueOf turns any result into text, so a null value becomes the string "null"
        // rather than null.
        return String.valueOf(i);
    }

}
