/*
 * Reports focus-mode failures as delayed tracking events through the registry's IBuryingPoint
 * service, and maps integer mode types to the names used for those modes.
 */
package app.mode.stats;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;

import app.service2.SdkServiceRegistry;

import java.util.HashMap;

/**
 * 上报专注模式数据相关数据
 */
public class ModeStats {

    public static void reportFocusFailure(String notificationInfo, String notificationFrom, String failureReason) {
        // The current time in milliseconds, passed as text, is the event's timestamp argument.
        String currentTime = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sc_layer", "abstract_type/other");
        params.put("nt_ty", "focus");
        params.put("nt_inf", notificationInfo);
        params.put("cd_ty", "focus");
        params.put("nt_id", "0");
        params.put("nt_from", notificationFrom);
        params.put("fail_reason", failureReason);
        // Every parameter except the three arguments is fixed, so only the notification info, its
        // source and the failure reason differ between reports.
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10032", currentTime, params);
    }

    /**
     * Types 0 through 5 each map to one name, for example 2 gives "sleep_mode"; any other value,
     * negative ones included, returns null, so callers must handle null.
     */
    public static String getModeName(int modeType) {
        switch (modeType) {
            case 0:
                return "zen_mode";
            case 1:
                return "work_mode";
            case 2:
                return "sleep_mode";
            case 3:
                return "personal_mode";
            case 4:
                return "sport_mode";
            case 5:
                return "read_mode";
            default:
                return null;
        }
    }
}
