/*
 * Answers place queries from the places held by LbsInfoManager, where getCurrentPlace(0) is home
 * and getCurrentPlace(1) is office. isAtHome and isAtOffice first pass the incoming location
 * through copyLocation, then test the copy against the place's own radius. The address queries
 * first confirm that a place exists and then read the address text from the default shared
 * preferences. The tolerance check goes to LbsUtils with the raw location, and the commute time
 * and type queries carry no data here.
 */
package aie.commute;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.location.model.AieLocation;
import com.vivo.assistant.services.lbs.specplace.model.AiePlace;

import galdetix.AbstractGaldeTixClient;
import log.AppLog;
import app.service.LbsInfoManager;
import app.transit.AppUtils;
import app.transit.LbsUtils;

public class UserCommuteStrategy extends AbstractGaldeTixClient {

    @Override
    public boolean isAtHome(AieLocation location) {
        AppLog.debug("UserCommuteStrategy", "user UserCommuteStrategy is at home");
        // The distance test uses the copy, whose coordinate type copyLocation may have reset to 0;
        // a null copy ends the check with false.
        AieLocation positionCopy = copyLocation(location);
        if (positionCopy == null){
            AppLog.error("UserCommuteStrategy", "isAtHome: positionCopy is null");
            return false;
        }
        AiePlace homePlace = LbsInfoManager.getInstance().getCurrentPlace(0);
        if (null != homePlace) {
            // The place's own radius is the limit, with no extra tolerance added.
            return LbsUtils.isWithinDistance(positionCopy, homePlace, homePlace.radius);
        } else {
            AppLog.debug("UserCommuteStrategy", "homePlace is  null.");
        }
        return false;
    }

    @Override
    public boolean isAtOffice(AieLocation location) {
        AppLog.debug("UserCommuteStrategy", "user UserCommuteStrategy is at Office");
        AieLocation positionCopy = copyLocation(location);
        if (positionCopy == null){
            AppLog.error("UserCommuteStrategy", "isAtOffice: positionCopy is null");
            return false;
        }
        // Same copy-then-compare steps as isAtHome, against the office place.
        AiePlace officePlace = LbsInfoManager.getInstance().getCurrentPlace(1);
        if (null != officePlace) {
            return LbsUtils.isWithinDistance(positionCopy, officePlace, officePlace.radius);
        } else {
            AppLog.debug("UserCommuteStrategy", "officePlace is  null.");
        }
        return false;
    }

    @Override
    public boolean isAtSpecPlace(AieLocation location, int specialType, int allowOffsetDistance) {
        AppLog.debug("UserCommuteStrategy", "user UserCommuteStrategy isAtSpecPlace");
        // Unlike isAtHome and isAtOffice, the location is passed on without copyLocation, and the
        // place type and tolerance go straight to LbsUtils.
        return LbsUtils.isAtPlaceWithTolerance(location, specialType, allowOffsetDistance);
    }

    @Override
    @Deprecated
    public int queryCurrentPlaceType(AieLocation location) {
        // Home is checked first, so a location in both places gives 0; office alone gives 1 and
        // neither gives -1.
        if (isAtHome(location)) {
            return 0;
        } else if (isAtOffice(location)) {
            return 1;
        }
        return -1;
    }

    @Override
    public String queryHomeAddress() {
        AppLog.debug("UserCommuteStrategy", "user UserCommuteStrategy queryHomeAddress");
        String homeAddress = null;
        AiePlace aiePlace = queryHomePlace();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(VivoAssistantApplication.getAppFrameApplication().getApplicationContext());
        // The stored text is returned only while LbsUtils reports a non-empty home place;
        // otherwise null comes back even if "home_string" holds a value.
        if (LbsUtils.isEmptyPlace(aiePlace)) {
            AppLog.debug("UserCommuteStrategy", "HomeAddress is null");
            return null;
        }
        homeAddress = sharedPreferences.getString("home_string", null);
        AppLog.debug("UserCommuteStrategy", "HomeAddress：" + homeAddress);
        return homeAddress;
    }

    @Override
    public String queryOfficeAddress() {
        AppLog.debug("UserCommuteStrategy", "user UserCommuteStrategy queryOfficeAddress");
        String officeAddress = null;
        AiePlace aiePlace = queryOfficePlace();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(VivoAssistantApplication.getAppFrameApplication().getApplicationContext());
        // Same rule for the office, using the "company_string" entry.
        if (LbsUtils.isEmptyPlace(aiePlace)) {
            AppLog.debug("UserCommuteStrategy", "OfficeAddress is null");
            return null;
        }
        officeAddress = sharedPreferences.getString("company_string", null);
        AppLog.debug("UserCommuteStrategy", "OfficeAddress：" + officeAddress);
        return officeAddress;
    }

    @Override
    public AiePlace queryHomePlace() {
        AppLog.debug("UserCommuteStrategy", "user UserCommuteStrategy queryHomePlace");
        return LbsInfoManager.getInstance().getCurrentPlace(0);
    }

    @Override
    public AiePlace queryOfficePlace() {
        AppLog.debug("UserCommuteStrategy", "user UserCommuteStrategy queryOfficePlace");
        return LbsInfoManager.getInstance().getCurrentPlace(1);
    }

    @Override
    public long queryCommuteClosingTime() {
        // The 0 here and the null type below mean this strategy keeps no commute times or type.
        return 0;
    }

    @Override
    public long queryCommuteGoToWorkTime() {
        return 0;
    }

    @Override
    public String queryCommuteType() {
        return null;
    }

    // Copies the location; unless its coordinate type is 1, the copy gets coordinate type 0.
    public final AieLocation copyLocation(AieLocation base) {
        // Returns null when deepCopy does. The type test reads base, and any type other than 1 is
        // set to 0 on the returned object only.
        AieLocation copy = AppUtils.deepCopy(base);
        if (copy != null) {
            if (base.getCoorType() != 1) {
                AppUtils.setCoorType(copy, 0);
            }
        }
        return copy;
    }
}
