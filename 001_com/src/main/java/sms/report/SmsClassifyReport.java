/*
 * Sends one delayed analytics event describing how an SMS was classified, then passes the same
 * entity on to SmsResultReporter's report of the original message.
 */
package sms.report;

import android.text.TextUtils;

import com.vivo.assistant.services.info.sms.parse.parser.SmsResultReporter;
import com.vivo.assistant.vbs.beans.sms.SmsInfoEntity;

import java.util.HashMap;

import app.agreement.DataReporter;

public class SmsClassifyReport {
    /**
     * entity must be non-null; each null or empty field is sent as "" so every key is present, and
     * sw_status is "1" or "0" from switchOn. The event key is 053|10004, with the current epoch
     * milliseconds as a string in the second argument.
     */
    public static void reportClassify(SmsInfoEntity entity, String aisVersion, boolean switchOn) {
        HashMap<String, String> params = new HashMap<>();
        params.put("big_scene", TextUtils.isEmpty(entity.classify_big_type) ? "" : entity.classify_big_type);
        params.put("small_scene", TextUtils.isEmpty(entity.classify_small_type) ? "" : entity.classify_small_type);
        params.put("ais_version", TextUtils.isEmpty(aisVersion) ? "" : aisVersion);
        params.put("phone_num", TextUtils.isEmpty(entity.getAddress()) ? "" : entity.getAddress());
        params.put("signature", TextUtils.isEmpty(entity.sign) ? "" : entity.sign);
        params.put("vendor", !TextUtils.isEmpty(entity.getBusinressName()) ? entity.getBusinressName() : "");
        params.put("sw_status", switchOn ? "1" : "0");
        DataReporter.singleDelayEvent("053|10004", String.valueOf(System.currentTimeMillis()), null, params);
        SmsResultReporter.reportExcelOriginal(entity);
    }
}
