/*
 * Holds two delayed-event reports. One records a "regeo" API call with a fixed provider and API
 * name plus a time string formatted from the current milliseconds. The other records a core switch
 * value together with a new-version flag.
 */
package app.agreement;

import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.component.utils.VersionSupportUtils;

import java.util.HashMap;

import app.log3.TimeUtils;
import app.service2.SdkServiceRegistry;

public class RegeoEventReporter {

    public static void reportRegeo(String service) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cp_name", "gaode");
        params.put("api_name", "regeo");
        params.put("service", service);
        params.put("time", TimeUtils.formatHourMinute(System.currentTimeMillis()));
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("", params);
    }

    public static void reportCoreSwitch(String coreSw) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("core_sw", TextUtils.isEmpty(coreSw) ? "" : coreSw);
        // is_new is "1" when VersionSupportUtils.isNewVersion() returns true and "0" otherwise. A
        // null or empty coreSw is sent as empty text.
        params.put("is_new", VersionSupportUtils.isNewVersion() ? "1" : "0");
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("", params);
    }
}
