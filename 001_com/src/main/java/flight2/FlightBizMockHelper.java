/*
 * Holds one shared helper that says whether travel mock data may be used and loads mock
 * flight-change JSON into the flight data store. updateFlightChangeInfo passes whatever flightId
 * holds as the key to FlightDataManager.updateSceneInfo, so flightId stays null until a caller
 * assigns it. The JSON is stored only when its retcode is 0 and it parses into a non-null
 * FlightSceneInfo, and flight times are prepared on it first.
 */
package flight2;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.vbs.beans.scene.flight.FlightSceneInfo;

import app.calendar2.ComponentUtils;

import app.log3.JoviLog;

import org.json.JSONObject;

import app.card6.FlightDataPrepareHelper;

import app.service2.SdkServiceRegistry;

import app.sysprop.SystemPropertyUtils;

import flight4.FlightDataManager;

public class FlightBizMockHelper {
    private static final String TAG = "FlightModule--FlightBizMockHelper";
    public String flightId;

    public FlightBizMockHelper() {
    }

    // lazily initialised singleton holder
    public static class SingletonHolder {
        /**
         * The JVM creates this instance on first access to SingletonHolder, and only once, so
         * getInstance always returns the same object.
         */
        public static final FlightBizMockHelper INSTANCE = new FlightBizMockHelper();

        public static FlightBizMockHelper getINSTANCE() {
            return INSTANCE;
        }
    }

    public static FlightBizMockHelper getInstance() {
        return SingletonHolder.getINSTANCE();
    }

    /**
     * Both checks must pass: the app context must be debuggable and the travel mock system
     * property check must be true.
     */
    public boolean isTravelMockEnable() {
        boolean enabled;
        if (ComponentUtils.isDebuggable(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())
                && SystemPropertyUtils.isTravelMockEnabled()) {
            enabled = true;
        } else {
            enabled = false;
        }
        JoviLog.debug(TAG, "isTravelMockEnable,result = " + enabled);
        return enabled;
    }

    public void updateFlightChangeInfo(String data) {
        JoviLog.debug(TAG, "updateFlightChangeInfo: " + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optInt returns 0 when retcode is absent or not numeric, so a payload with no retcode
            // is handled the same as one with retcode 0.
            if (jsonObject.optInt("retcode") == 0) {
                FlightSceneInfo flightSceneInfo = GsonTool.fromJson(jsonObject.toString(), FlightSceneInfo.class);
                if (flightSceneInfo == null) {
                    JoviLog.info(TAG, "updateFlightChangeInfo flightSceneInfo is null ,so return");
                    return;
                }
                // Times are prepared before logging and storing, so the stored scene info includes
                // them.
                FlightDataPrepareHelper.prepareFlightTimes(flightSceneInfo);
                JoviLog.info(TAG, "updateFlightChangeInfo flightSceneInfo=>" + flightSceneInfo.toString());
                FlightDataManager.getInstance().updateSceneInfo(this.flightId, flightSceneInfo);
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "updateFlightChangeInfo Exception:", e);
        }
    }
}
