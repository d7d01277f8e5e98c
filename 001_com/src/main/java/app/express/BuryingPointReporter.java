/*
 * Builds string maps of analytics fields and passes them to two reporting channels: page clicks go
 * through a delayed event sender stamped with the current time, and jumps go through the
 * registered burying-point service.
 */
package app.express;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;

import app.calendar2.ComponentUtils;
import app.express4.ExpressDataReport;
import app.service2.SdkServiceRegistry;

import java.util.HashMap;

public class BuryingPointReporter {
    public static void reportPageClick(String page, String btn, String safeUrl) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("btn", btn);
        // The info key is always present; a null or empty URL is stored as an empty string.
        if (!ComponentUtils.isEmptyText(safeUrl)) {
            map.put("info", safeUrl);
        } else {
            map.put("info", "");
        }
        ExpressDataReport.sendDelayedEvent("00151|053",
                String.valueOf(System.currentTimeMillis()), null, map);
    }

    // 跳转手机号数量
    public static void reportJumpMobile(String action, String categray, int mobile_num) {
        HashMap<String, String> params = new HashMap<>();
        params.put("src", action);
        params.put("st_p_v", categray);
        // The count is packed into a single string, e.g. 3 becomes mobile_num=3.
        params.put("info", "mobile_num=" + mobile_num);
        SdkServiceRegistry.getService(IBuryingPoint.class).reportJump("002|002|28|053", params);
    }
}
