/*
 * Sends analytics events for the offline entertainment feature. Every method fills a new HashMap
 * with fixed keys, wraps it in a SingleEvent with a fixed event id and a null third argument, and
 * passes it to StatisticsUtils.reportSingleEvent.
 */
package com.vivo.assistant.services.scene.offlineentertainment;

import android.text.TextUtils;

import com.vivo.analytics.single.SingleEvent;
import com.vivo.assistant.ui.mirafen.MiraFenManager;
import com.vivo.assistant.util.StatisticsUtils;

import java.util.HashMap;

public class OfflineEntertainmentDataReportUtil {

    /**
     * Each report sends one event stamped with the current time in milliseconds. Event ids and
     * keys are fixed per method. Apart from reportMiraFenTipsClick, values go into the map even
     * when null or empty.
     */
    public static void reportWindowSend(String str, String str2, String str3) {
        HashMap hashMap = new HashMap();
        hashMap.put("cd_ty", str);
        hashMap.put("openid", str2);
        hashMap.put("window", str3);
        StatisticsUtils.reportSingleEvent(new SingleEvent("00118|053", System.currentTimeMillis() + "", null, hashMap));
    }


    public static void reportWindowClick(String str, String str2, String str3, String str4) {
        // Arguments map in a different order than in reportWindowSend: here the second is the
        // window and the third is the openid.
        HashMap hashMap = new HashMap();
        hashMap.put("cd_ty", str);
        hashMap.put("window", str2);
        hashMap.put("openid", str3);
        hashMap.put("btn", str4);
        StatisticsUtils.reportSingleEvent(new SingleEvent("00119|053", System.currentTimeMillis() + "", null, hashMap));
    }


    public static void reportSettingClick(String str, String str2, String str3) {
        HashMap hashMap = new HashMap();
        hashMap.put("page", str);
        hashMap.put("btn", str2);
        hashMap.put("info", str3);
        StatisticsUtils.reportSingleEvent(new SingleEvent("00151|053", System.currentTimeMillis() + "", null, hashMap));
    }

    public static void reportH5From(String str, String str2) {
        // The guide activity calls this with "offamu" as se_ty and the page it was opened from as
        // from.
        HashMap hashMap = new HashMap();
        hashMap.put("se_ty", str);
        hashMap.put("from", str2);
        StatisticsUtils.reportSingleEvent(new SingleEvent("00157|053", System.currentTimeMillis() + "", null, hashMap));
    }

    public static void reportH5Click(String str, String str2) {
        // Uses the same se_ty as reportH5From. The guide activity passes the fixed label of the
        // button pressed.
        HashMap hashMap = new HashMap();
        hashMap.put("se_ty", str);
        hashMap.put("btn", str2);
        StatisticsUtils.reportSingleEvent(new SingleEvent("00158|053", System.currentTimeMillis() + "", null, hashMap));
    }

    public static void reportSwitchState(String str) {
        HashMap hashMap = new HashMap();
        hashMap.put("cd_sw", str);
        StatisticsUtils.reportSingleEvent(new SingleEvent("00019|053", System.currentTimeMillis() + "", null, hashMap));
    }

    public static void reportMiraFenTipsClick(String str, String str2, String str3, String str4) {
        // Example: arguments ("a", "", null, "b") give a map with only cd_ty, btn and hb_ver.
        HashMap hashMap = new HashMap();
        if (!TextUtils.isEmpty(str)) {
            hashMap.put("cd_ty", str);
        }
        if (!TextUtils.isEmpty(str2)) {
            hashMap.put("jp_to", str2);
        }
        if (!TextUtils.isEmpty(str3)) {
            hashMap.put("info", str3);
        }
        if (!TextUtils.isEmpty(str4)) {
            hashMap.put("btn", str4);
        }
        // hb_ver is added in every case, read from MiraFenManager at call time. String.valueOf
        // below yields the same timestamp text as the concatenation used elsewhere.
        hashMap.put("hb_ver", MiraFenManager.getInstance().getMiraFenVersion());
        StatisticsUtils.reportSingleEvent(new SingleEvent("00051|053", String.valueOf(System.currentTimeMillis()), null, hashMap));
    }
}
