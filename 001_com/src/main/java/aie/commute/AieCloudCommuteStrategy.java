/*
 * Commute strategy whose only working query is queryCommuteType: it reads the current hour in the
 * device's default time zone and returns a string stored under the "aie_commute" shared
 * preferences for that time band. Every other query returns a fixed false, 0 or null without
 * touching location or storage.
 */
package aie.commute;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.location.model.AieLocation;
import com.vivo.assistant.services.lbs.specplace.model.AiePlace;
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.SharePrefsUtilsKt;

import java.util.Calendar;
import java.util.TimeZone;

import app.log3.JoviLog;

import app.service2.SdkServiceRegistry;

import galdetix.AbstractGaldeTixClient;

/**
 * 通勤云端策略
 */

public class AieCloudCommuteStrategy extends AbstractGaldeTixClient {

    private static final String TAG = "AieCloudCommuteStrategy";

    @Override
    public boolean isAtHome(AieLocation location) {
        return false;
    }

    @Override
    public boolean isAtOffice(AieLocation location) {
        return false;
    }

    @Override
    public int queryCurrentPlaceType(AieLocation aieLocation) {
        return 0;
    }

    @Override
    public String queryHomeAddress() {
        return null;
    }

    @Override
    public String queryOfficeAddress() {
        return null;
    }

    @Override
    public boolean isAtSpecPlace(AieLocation location, int longitude, int latitude) {
        return false;
    }

    @Override
    public AiePlace queryHomePlace() {
        return null;
    }

    @Override
    public AiePlace queryOfficePlace() {
        return null;
    }

    @Override
    public long queryCommuteGoToWorkTime() {
        return 0;
    }

    @Override
    public long queryCommuteClosingTime() {
        return 0;
    }

    @Override
    public String queryCommuteType() {
        // Hour bands map to five keys: 6–9 First, 10–12 Second, 13–16 Third, 17–19 Fourth and
        // 20–23 Fifth. For example, at 14:30 the hour is 14, so the Third key is read.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        JoviLog.debug(TAG, "queryCommuteType: hour = " + hour);
        if (hour >= 6 && hour < 10) {
            // An absent key yields the "" default, so callers get an empty string rather than
            // null. The result is cast to String, so the stored value must be a string.
            return (String) SharePrefsUtilsKt.getDefSharedPrefValue("aie_commute", SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "aieCloudDataCommuteFirstTimeFrame", "");
        } else if (hour >= 10 && hour < 13) {
            return (String) SharePrefsUtilsKt.getDefSharedPrefValue("aie_commute", SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "aieCloudDataCommuteSecondTimeFrame", "");
        } else if (hour >= 13 && hour < 17) {
            return (String) SharePrefsUtilsKt.getDefSharedPrefValue("aie_commute", SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "aieCloudDataCommuteThirdTimeFrame", "");
        } else if (hour >= 17 && hour < 20) {
            return (String) SharePrefsUtilsKt.getDefSharedPrefValue("aie_commute", SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "aieCloudDataCommuteFourthTimeFrame", "");
        } else if (hour >= 20 && hour < 24) {
            return (String) SharePrefsUtilsKt.getDefSharedPrefValue("aie_commute", SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "aieCloudDataCommuteFifthTimeFrame", "");
        }
        // Reached only for hours 0–5, which belong to no band. Callers therefore get null here,
        // unlike the "" returned for a missing preference.
        return null;
    }
}
