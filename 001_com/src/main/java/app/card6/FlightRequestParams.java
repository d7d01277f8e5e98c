/*
 * Builds the query map for a flight-info request from the flight date, the flight number and the
 * app version code from ComponentUtils.getVersionCode.
 */
package app.card6;

import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import java.util.HashMap;
import java.util.Map;

import app.calendar2.ComponentUtils;
import log.AppLog;
import app.service2.SdkServiceRegistry;

public class FlightRequestParams {
    public static Map<String, String> getRequestParams(String flightDate, String flightNo) {
        HashMap<String, String> hashMap = new HashMap<String, String>(16);
        try {
            // The version is looked up before the inputs are checked, so a failure here returns
            // null even for valid inputs; the catch turns any exception into null.
            int versionCode = ComponentUtils.getVersionCode(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "com.vivo.assistant");
            // Both inputs must be non-empty, otherwise callers get null rather than an empty map
            // and must check for it; appVersion holds the version code as a decimal string.
            if (!TextUtils.isEmpty(flightDate) && !TextUtils.isEmpty(flightNo)) {
                hashMap.put("flightDate", flightDate);
                hashMap.put("flightNo", flightNo);
                hashMap.put("appVersion", versionCode + "");
                AppLog.debug("FlightModule--FlightNetRequestParamsHelper", "getRequestParamsForFlightInfos,params = " + hashMap);
                return hashMap;
            }
            AppLog.debug("FlightModule--FlightNetRequestParamsHelper", "getRequestParamsForFlightInfos,flightDate or flightNo is empty,return null");
            return null;
        } catch (Exception exception) {
            AppLog.errorWithThrowable("FlightModule--FlightNetRequestParamsHelper", "getRequestParamsForFlightInfos, Exception:", exception);
            return null;
        }
    }
}
