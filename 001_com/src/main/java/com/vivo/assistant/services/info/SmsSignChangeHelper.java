/*
 * Builds a table of text replacements from the online config entry "ted_sms_sign_replace", whose
 * value is a JSON object of string pairs, and applies one matching pair to message text.
 * replaceSign rebuilds the table on every call through getSignReplaceMap, so a config change is
 * picked up on the next call.
 */
package com.vivo.assistant.services.info;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.busapi.operation.model.ConfigModel;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.services.scene.tips.util.OnlineTipsParse;

import java.util.HashMap;
import java.util.Map;

import app.log3.JoviLog;

public class SmsSignChangeHelper {
    /**
     * Returns an empty map when no online config is loaded or the key is absent; otherwise returns
     * whatever Gson parses from the value, which is why replaceSign checks the result for null.
     */
    public static HashMap<String, String> getSignReplaceMap() {
        HashMap<String, String> signReplaceMap = new HashMap<>();
        ArrayMap<String, ConfigModel> configMap = OnlineTipsParse.getInstance().getOnlineResponse();
        if (configMap == null || configMap.isEmpty()) {
            return signReplaceMap;
        }
        ConfigModel signConfig = configMap.get("ted_sms_sign_replace");
        if (signConfig != null) {
            JoviLog.debug("SignChangeHelper", "signConfig.getValue() :" + signConfig.getValue());
            signReplaceMap = (HashMap) GsonTool.fromJsonType(signConfig.getValue(), new TypeToken<HashMap<String, String>>() {
            }.getType());
        } else {
            JoviLog.debug("SignChangeHelper", "Config missing,signConfig:" + signConfig);
        }
        return signReplaceMap;
    }

    /** Replaces the first configured signature found in the content. */
    public static String replaceSign(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        HashMap<String, String> sign_replaces = getSignReplaceMap();
        if (sign_replaces == null) {
            return content;
        }
        // Stops at the first key found. HashMap key order is not fixed, so if two keys both occur,
        // which one is replaced is not defined. Every occurrence of the chosen key is replaced,
        // e.g. {"A":"B"} turns "A x A" into "B x B".
        for (Map.Entry<String, String> entry : sign_replaces.entrySet()) {
            if (content.contains(entry.getKey())) {
                return content.replace(entry.getKey(), entry.getValue());
            }
        }
        return content;
    }
}
