/*
 * Builds a string map of scene, card and click fields and hands it to the registry's IBuryingPoint
 * service as a delayed event. reportLegacy fills the seven trailing fields with empty strings and
 * delegates to reportDelayEvent. Both routes therefore end in the same single postDelayEvent call.
 */
package app.agreement;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;

import java.util.HashMap;

import app.service2.SdkServiceRegistry;

public class BuryingPointReporter {
    
    /**
     * Each argument is stored unchanged, nulls included, because HashMap accepts null values. No
     * empty-string substitution happens here, so callers such as FormattedEventReporter normalize
     * their arguments first.
     */
    public static void reportDelayEvent(String scLayer, String scCard, String page,
                                         String btn, String info, String pageNo,
                                         String reqCode, String extra, String thirdpart,
                                         String reqInfo, String status, String actionName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sc_layer", scLayer);
        params.put("", scCard);
        params.put("btn", page);
        params.put("info", btn);
        params.put("", info);
        params.put("", pageNo);
        params.put("", reqCode);
        params.put("", extra);
        params.put("", thirdpart);
        params.put("tab", reqInfo);
        params.put("cd_status", status);
        params.put("", actionName);
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("", params);
    }

    @Deprecated
    public static void reportLegacy(String scLayer, String scCard, String page,
                                     String btn, String info) {
        reportDelayEvent(scLayer, scCard, page, btn, info, "", "", "", "", "", "", "");
    }
}
