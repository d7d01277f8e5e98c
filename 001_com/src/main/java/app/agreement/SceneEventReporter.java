/*
 * Holds three delayed-event reports about scene cards: a generic event with page, tab and status;
 * a tab switch with its time and whether it was done by hand; and a page view with its index. Each
 * method builds a fresh map and posts it through IBuryingPoint.postDelayEvent. There is no null
 * handling, so null arguments are stored as null.
 */
package app.agreement;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.component.utils.R;

import java.util.HashMap;

import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;

public class SceneEventReporter {

    public static void reportSceneEvent(String scLayer, String scCard, String page,
                                         String tab, String btn, String cdStatus) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sc_layer", scLayer);
        params.put("", scCard);
        params.put("page", page);
        params.put("tab", tab);
        params.put("", btn);
        params.put("", "");
        params.put("cd_status", cdStatus);
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("", params);
    }

    /**
     * The raw HashMap takes the string values. currentIndex and time become text by concatenation,
     * so 2 becomes "2". is_hand is read from the yes or no string resource, chosen by isHand.
     */
    public static void reportTabEvent(String scLayer, String scCard, int currentIndex,
                                       String tab, long time, boolean isHand) {
        HashMap params = new HashMap();
        params.put("sc_layer", scLayer);
        params.put("", scCard);
        params.put("", currentIndex + "");
        params.put("tab", tab);
        params.put("time", time + "");
        params.put("is_hand", ResourceUtils.getString(isHand ? R.string.notranslate_yes : R.string.notranslate_no));
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("", params);
    }

    /**
     * Same shape as reportTabEvent, without the tab, time and is_hand entries.
     */
    public static void reportPageEvent(String scLayer, String scCard, int currentIndex, String page) {
        HashMap params = new HashMap();
        params.put("sc_layer", scLayer);
        params.put("", scCard);
        params.put("", currentIndex + "");
        params.put("page", page);
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("", params);
    }
}
