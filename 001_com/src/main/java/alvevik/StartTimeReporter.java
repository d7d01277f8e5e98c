/*
 * Posts one delayed notification event for a film start-time reminder through the IBuryingPoint
 * service, stamped with the current millis. The status text comes from a string resource, and a
 * null or empty vendor is sent as an empty nt_from.
 */
package alvevik;

import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.film.R;

import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;

import java.util.HashMap;

public class StartTimeReporter {
   public static void reportStartTimeNotify(int id,String vendor) {
       String currentTime = String.valueOf(System.currentTimeMillis());
       HashMap<String, String> data = new HashMap<String, String>();
       data.put("sc_layer", "tofu/fm");
       data.put("nt_ty", "");
       data.put("is_ad", "0");
       data.put("nt_inf","status="+ ResourceUtils.getString(R.string.notranslate_film_before_start_time));
       data.put("cd_ty", "fm");
       data.put("nt_from", TextUtils.isEmpty(vendor) ? "" : vendor);
       data.put("nt_id", String.valueOf(id));
       SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00042|053", currentTime, data);
    }
}
