/*
 * Pulls single fields out of a click payload given as JSON text, and a trace id out of a widget
 * bean's unique id. Each payload reader logs any error and returns its default, 0 or an empty
 * string, so a missing field looks the same as bad input.
 */
package com.vivo.assistant.recservice.suggestion.utils;

import com.vivo.suggestion.component.widget.CombWdBean;

import app.log3.JoviLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CombWdUtils {
    private static final String TAG = "CombWdUtils";

    /**
     * bizExtra holds JSON stored as a string, so it is parsed a second time, and subClickType is
     * read from that inner object.
     */
    public static int getSubClickType(String clickData){
        int type = 0;
        try {
            JSONObject json = new JSONObject(clickData);
            if(json.has("bizExtra")){
                String bizExtra = json.getString("bizExtra");
                JSONObject jsonValues = new JSONObject(bizExtra);
                if(jsonValues.has("subClickType")){
                    type = jsonValues.getInt("subClickType");
                    JoviLog.debug(TAG, "subClickType = " + type);
                }
            }
        } catch (JSONException e) {
            JoviLog.error(TAG, "clickData not json e:" + e.getMessage());
        } catch (Exception e) {
            JoviLog.error(TAG, "getSubClickType error e:" + e.getMessage());
        }
        return type;
    }

    public static String getSubData(String clickData){
        String subData = "";
        try {
            JSONObject json = new JSONObject(clickData);
            if(json.has("bizExtra")){
                String bizExtra = json.getString("bizExtra");
                JSONObject jsonValues = new JSONObject(bizExtra);
                if(jsonValues.has("subData")){
                    subData = jsonValues.getString("subData");
                    JoviLog.debug(TAG, "subData = " + subData);
                }
            }
        } catch (JSONException e) {
            JoviLog.error(TAG, "clickData not json e:" + e.getMessage());
        } catch (Exception e) {
            JoviLog.error(TAG, "getSubData error e:" + e.getMessage());
        }
        return subData;
    }

    /**
     * Unlike the bizExtra readers, this reads cardSize from the top level of the payload.
     */
    public static int getCardSizeData(String clickData){
        int cardSize = 0;
        try {
            JSONObject json = new JSONObject(clickData);
            if(json.has("cardSize")){
                cardSize = json.getInt("cardSize");
            }
        } catch (JSONException e) {
            JoviLog.error(TAG, "clickData not json e:" + e.getMessage());
        } catch (Exception e) {
            JoviLog.error(TAG, "getSubData error e:" + e.getMessage());
        }
        return cardSize;
    }

    /**
     * Splits uniqueId on a literal vertical bar and returns the last segment, or "" when fewer
     * than two segments remain. So "a|b|c" gives "c", "abc" gives "", and "a|b|" gives "b",
     * because split drops trailing empty segments.
     */
    public static String getTraceId(CombWdBean wdBean) {
        String traceId = "";
        if(wdBean == null) {
            return traceId;
        }
        String[] keys = wdBean.getUniqueId().split("\\|");
        if (keys.length > 1) {
            traceId =  keys[keys.length - 1];
        }
        return traceId;
    }
}
