/*
 * Sends one delayed analytics event, 053|10005, pairing scene and type strings with the current
 * epoch milliseconds; each null or empty argument is sent as "" so all four keys are always
 * present.
 */
package sms.report;

import android.text.TextUtils;

import java.util.HashMap;

import app.agreement.DataReporter;

public class SmsSceneTypeReport {
    public static void reportSceneTypes(String bigScene, String smallScene, String mainType, String detailType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("big_scene", TextUtils.isEmpty(bigScene) ? "" : bigScene);
        params.put("small_scene", TextUtils.isEmpty(smallScene) ? "" : smallScene);
        params.put("main_type", TextUtils.isEmpty(mainType) ? "" : mainType);
        params.put("detail_type", TextUtils.isEmpty(detailType) ? "" : detailType);
        DataReporter.singleDelayEvent("053|10005", String.valueOf(System.currentTimeMillis()), null, params);
    }
}
