/*
 * Validates travel data requests from an outside caller. Both validators apply the same checks in
 * the same order and stop at the first failure, logging the reason. The param must be present and
 * the caller must equal one fixed package name. The business key must be a travel key, and the
 * begin time must be before the end time.
 */
package travel.checker;

import android.text.TextUtils;

import com.vivo.assistant.datachannel.vintent.TravelDataRequestParam;
import com.vivo.assistant.datachannel.vintent.TravelRequestParam;

import java.util.Locale;

import app.log3.JoviLog;

/**
 * @Description data检查类
 */
public class TravelTakeOutChecker {

    /**
     * Compares exactly against the lower-case keys train, flight and hotel, so an upper-case
     * "FLIGHT" is rejected; TextUtils.equals also makes null give false.
     */
    public static boolean isTravelBusinessKey(String businessKey) {
        return TextUtils.equals(businessKey, "TRAIN".toLowerCase(Locale.ROOT))
            || TextUtils.equals(businessKey, "FLIGHT".toLowerCase(Locale.ROOT))
            || TextUtils.equals(businessKey, "HOTEL".toLowerCase(Locale.ROOT));
    }

    public static boolean isValidTravelDataRequest(String from, TravelDataRequestParam param) {
        if (param == null) {
            JoviLog.debug("TravelTakeOutChecker", "param is null");
            return false;
        } else if (TextUtils.isEmpty(from)) {
            JoviLog.debug("TravelTakeOutChecker", "from is null");
            return false;
        } else if (!TextUtils.equals(from, "com.vivo.ai.copilot")) {
            JoviLog.debug("TravelTakeOutChecker", "from is not match :" + from);
            return false;
        } else if (TextUtils.isEmpty(param.getBusinessKey())) {
            JoviLog.debug("TravelTakeOutChecker", "businessKey is null");
            return false;
        } else if (!isTravelBusinessKey(param.getBusinessKey())) {
            JoviLog.debug("TravelTakeOutChecker", "businessKey is not match :" + param.getBusinessKey());
            return false;
        } else if (param.getBeginTime() >= param.getEndTime()) {
            JoviLog.debug("TravelTakeOutChecker", "time is illegal");
            return false;
        }
        return true;
    }

    /**
     * Same checks as isValidTravelDataRequest, applied to the other request param type.
     */
    public static boolean isValidTravelRequest(String from, TravelRequestParam param) {
        if (param == null) {
            JoviLog.debug("TravelTakeOutChecker", "param is null");
            return false;
        } else if (TextUtils.isEmpty(from)) {
            JoviLog.debug("TravelTakeOutChecker", "from is null");
            return false;
        } else if (!TextUtils.equals(from, "com.vivo.ai.copilot")) {
            JoviLog.debug("TravelTakeOutChecker", "from is not match :" + from);
            return false;
        } else if (TextUtils.isEmpty(param.getBusinessKey())) {
            JoviLog.debug("TravelTakeOutChecker", "businessKey is null");
            return false;
        } else if (!isTravelBusinessKey(param.getBusinessKey())) {
            JoviLog.debug("TravelTakeOutChecker", "businessKey is not match :" + param.getBusinessKey());
            return false;
        } else if (param.getBeginTime() >= param.getEndTime()) {
            JoviLog.debug("TravelTakeOutChecker", "time is illegal");
            return false;
        }
        return true;
    }
}
