/*
 * Posts page and button clicks as delayed events through IBuryingPoint. The int overload converts
 * the index with String.valueOf and delegates to the string overload, which stores values
 * unchanged.
 */
package app.agreement;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;

import java.util.HashMap;

import app.service2.SdkServiceRegistry;

public class PageClickReporter {

    /**
     * For example, currentIndex 0 becomes "0" before delegation.
     */
    public static void reportPageClick(String scLayer, String scCard, int currentIndex,
                                        String page, String btn) {
        reportButtonClick(scLayer, scCard, String.valueOf(currentIndex), page, btn);
    }

    /**
     * There is no null handling, so null arguments are stored in the map as null values.
     */
    public static void reportButtonClick(String scLayer, String scCard, String currentIndex,
                                          String page, String btn) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sc_layer", scLayer);
        params.put("", scCard);
        params.put("", currentIndex);
        params.put("page", page);
        params.put("btn", btn);
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("", params);
    }
}
