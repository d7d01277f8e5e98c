/*
 * Wraps ParseManager.parseMsg to build a card result map. It checks context, sender number and
 * body, adds a default parse timeout, runs the parse, copies a caller-supplied SMS date-time into
 * the result, and post-processes the map with DexUtil.handerValueMap. Each return holds a boolean
 * under "Result". It is false when the parse returns null, reports status -1, or post-processing
 * yields null, and true otherwise alongside the parsed fields.
 */
package cn.com.xy.sms.util;

import android.content.Context;

import cn.com.xy.sms.sdk.dex.DexUtil;
import cn.com.xy.sms.sdk.util.DuoquUtils;

import java.util.HashMap;
import java.util.Map;

public class ParseCardManager {

    static final String CARD_SERVICE_ID = "yunyingshang_s_0001";
    static final String CARD_TYPE = "1003";
    static final String CARD_TAG = "xiaoyuan";
    public static String SMS_DATE_TIME = "sms_date_time";

    /**
     * @param phoneNumber   coming_sender
     * @param smsContent    coming_msg
     */
    public static Map<String, Object> parseMsgForCard(Context context,
            String phoneNumber, String smsCenter, String smsContent,
            Map<String, String> params) throws Exception {

        if (context == null)
            throw new Exception(" Context is null.");
        if (phoneNumber == null)
            throw new Exception(" phoneNumber is null.");
        if (smsContent == null)
            throw new Exception(" smsContent is null.");

        // A null params is replaced so the timeout default below has somewhere to be stored.
        if (params == null) {
            params = new HashMap<String, String>();
        }

        //处理一下解析超时时间
        if (!params.containsKey("PARSE_TIME_OUT")) {
            // A timeout already supplied by the caller is kept; otherwise the string "15000" is
            // stored.
            params.put("PARSE_TIME_OUT",
                    String.valueOf(15000));
        }
        Map<String, Object> parseResult = ParseManager.parseMsg(context,
                phoneNumber, smsCenter, smsContent, 0L, params);

        if (parseResult == null || getParseStatu(parseResult) == -1) {
            Map<String, Object> result = new HashMap<String, Object>();
            result.put("Result", false);
            return result;
        }
        // The caller's date-time value is copied into the parse result before post-processing, so
        // it is part of the map handed to handerValueMap.
        if (params != null && params.containsKey(ParseCardManager.SMS_DATE_TIME)) {
            parseResult.put(ParseCardManager.SMS_DATE_TIME, params.get(ParseCardManager.SMS_DATE_TIME));
        }
        parseResult = DexUtil.handerValueMap(parseResult);
        if (parseResult != null) {
            parseResult.put("Result", true);
            return parseResult;
        } else {
            Map<String, Object> result = new HashMap<String, Object>();
            result.put("Result", false);
            DuoquUtils.getSdkDoAction().logInfo("XIAOYUAN", "parseMsgForCard handerValueMap end false", null);
            return result;
        }
    }

    /**
     * 返回解析状态
     *
     * @return -1失败 0成功
     */
    public static int getParseStatu(Map<String, Object> map) {
        if (map != null) {
            // Only a stored -1 means failure: a missing key or any other value, for example 3,
            // gives 0.
            Integer statu = (Integer) map.get("parseStatu");
            if (statu != null && statu == -1) {
                return -1;
            }
        }
        return 0;
    }

}
