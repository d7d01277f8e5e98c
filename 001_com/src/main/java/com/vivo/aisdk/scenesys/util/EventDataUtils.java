package com.vivo.aisdk.scenesys.util;

import android.os.Bundle;

import com.vivo.aisdk.scenesys.base.SceneSysConstant;

import org.json.JSONException;
import org.json.JSONObject;

public class EventDataUtils {

    /**
     * A fence event needs the fence position and radius; the other events take any data or none.
     */
    public static boolean isValidEventData(int eventId, Bundle bundle) {
        if (eventId <= 0) {
            return false;
        }
        if (eventId == SceneSysConstant.EventId.FENCE_ENTER || eventId == SceneSysConstant.EventId.FENCE_EXIT) {
            return bundle != null
                    && bundle.containsKey(SceneSysConstant.HomeAndOfficeKey.LAT)
                    && bundle.containsKey(SceneSysConstant.HomeAndOfficeKey.LNG)
                    && bundle.containsKey(SceneSysConstant.HomeAndOfficeKey.RADIUS);
        }
        return true;
    }

    /** The bundle's entries as JSON text; null for a null or empty bundle. */
    public static String bundleToJson(Bundle bundle) {
        if (bundle == null || bundle.isEmpty()) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            for (String key : bundle.keySet()) {
                json.put(key, JSONObject.wrap(bundle.get(key)));
            }
        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }
}
