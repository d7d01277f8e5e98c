/*
 * Answers the commute place queries by handing each one to the matching LbsUtils helper after a
 * debug log, so the home, office and tolerance checks and the stored addresses and places all come
 * from LbsUtils. queryCurrentPlaceType is built on this class's own isAtHome and isAtOffice. The
 * commute time and type queries carry no data here and return fixed empty values.
 */
package aie.commute;

import com.vivo.assistant.location.model.AieLocation;
import com.vivo.assistant.services.lbs.specplace.model.AiePlace;

import galdetix.AbstractGaldeTixClient;
import log.AppLog;
import app.transit.LbsUtils;

public class AssistantCommuteStrategy extends AbstractGaldeTixClient {

    @Override
    public boolean isAtHome(AieLocation location) {
        AppLog.debug("AssistantCommuteStrategy", "user AssistantCommuteStrategy isAtHome");
        return LbsUtils.isAtHomePlace(location);
    }

    @Override
    public boolean isAtOffice(AieLocation location) {
        AppLog.debug("AssistantCommuteStrategy", "user AssistantCommuteStrategy isAtOffice");
        return LbsUtils.isAtOfficePlace(location);
    }

    @Override
    public boolean isAtSpecPlace(AieLocation location, int specialType, int allowOffsetDistance) {
        AppLog.debug("AssistantCommuteStrategy", "user AssistantCommuteStrategy isAtSpecPlace");
        return LbsUtils.isAtPlaceWithTolerance(location, specialType, allowOffsetDistance);
    }

    @Override
    public int queryCurrentPlaceType(AieLocation location) {
        // Home is tested before office, so a location inside both places yields 0; 1 means office
        // only and -1 means neither.
        if (isAtHome(location)) {
            return 0;
        } else if (isAtOffice(location)) {
            return 1;
        }
        return -1;
    }

    @Override
    public String queryHomeAddress() {
        AppLog.debug("AssistantCommuteStrategy", "user AssistantCommuteStrategy queryHomeAddress");
        return LbsUtils.getHomeAddress();
    }

    @Override
    public AiePlace queryHomePlace() {
        AppLog.debug("AssistantCommuteStrategy", "user AssistantCommuteStrategy queryHomePlace");
        return LbsUtils.getHomePlace();
    }

    @Override
    public String queryOfficeAddress() {
        AppLog.debug("AssistantCommuteStrategy", "user AssistantCommuteStrategy queryOfficePlace");
        return LbsUtils.getOfficeAddress();
    }

    @Override
    public AiePlace queryOfficePlace() {
        AppLog.debug("AssistantCommuteStrategy", "user AssistantCommuteStrategy queryOfficePlace");
        return LbsUtils.getOfficePlace();
    }

    @Override
    public long queryCommuteClosingTime() {
        // 0 stands for no known closing time; the go-to-work time below uses the same value.
        return 0;
    }

    @Override
    public long queryCommuteGoToWorkTime() {
        return 0;
    }

    @Override
    public String queryCommuteType() {
        // A null type tells callers that this strategy keeps no commute type.
        return null;
    }
}
