/*
 * Sends one delayed analytics event with an SMS's classification and the result a parser produced,
 * then hands the entity and parser name to SmsResultReporter's report of parsed messages.
 */
package sms.report;

import android.text.TextUtils;

import com.vivo.assistant.services.info.sms.parse.parser.SmsResultReporter;
import com.vivo.assistant.vbs.beans.sms.SmsInfoEntity;

import java.util.HashMap;

import app.agreement.DataReporter;

public class SmsParserReport {
    /**
     * entity must be non-null; null or empty strings are sent as "" so the key set stays fixed.
     * Uses event 053|10006 with the current epoch milliseconds as a string.
     */
    public static void reportParserResult(SmsInfoEntity entity, String mainType, String detailType, String parserName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("big_scene", TextUtils.isEmpty(entity.classify_big_type) ? "" : entity.classify_big_type);
        params.put("small_scene", TextUtils.isEmpty(entity.classify_small_type) ? "" : entity.classify_small_type);
        params.put("main_type", TextUtils.isEmpty(mainType) ? "" : mainType);
        params.put("detail_type", TextUtils.isEmpty(detailType) ? "" : detailType);
        params.put("parser_name", TextUtils.isEmpty(parserName) ? "" : parserName);
        params.put("vendor", !TextUtils.isEmpty(entity.getBusinressName()) ? entity.getBusinressName() : "");
        DataReporter.singleDelayEvent("053|10006", String.valueOf(System.currentTimeMillis()), null, params);
        SmsResultReporter.reportExcelParsed(entity, parserName);
    }
}
