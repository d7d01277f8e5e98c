/*
 * Holds a travel number and a query URL and converts them to and from JSON. A list becomes a JSON
 * array string, one object per item. fromJson rebuilds a single item from one object's text. Two
 * items are equal when their travel numbers match, whatever their URLs.
 */
package com.calrorix.android.core;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TravelInfoItem {
    public String travelNo;
    public String queryUrl;

    private static final String TRAVEL_NO_KEY = "travelNo";
    private static final String QUERY_URL_KEY = "queryUrl";
    private static final String TAG = "TravelInfoItem";

    /**
     * 把 TravelInfoItem 对象转成 JSONObject
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // With Android's org.json, putting a null value removes the key. An item with a null
            // field is therefore written without that key, and fromJson cannot read it back.
            jsonObject.put(TRAVEL_NO_KEY, travelNo);
            jsonObject.put(QUERY_URL_KEY, queryUrl);
            return jsonObject;
        } catch (JSONException e) {
            // A JSON error yields null rather than an exception.
            return null;
        }
    }

    /**
     * 把 List<TravelInfoItem> 转成 JSONArray 在转成 String
     */
    public static String toJSONArrayString(List<TravelInfoItem> travelInfoItems) {
        // Null and empty lists both give null, not "[]".
        if (travelInfoItems == null || travelInfoItems.size() == 0) {
            return null;
        }

        JSONArray jsonArray = new JSONArray();
        for (TravelInfoItem travelInfo : travelInfoItems) {
            // Each element becomes one array entry in list order.
            jsonArray.put(travelInfo.toJSONObject());
        }

        return jsonArray.toString();
    }

    /**
     * 把 String 转成 TravelInfoItem
     */
    public static TravelInfoItem fromJson(String item) {
        try {
            JSONObject jsonObject = new JSONObject(item);
            TravelInfoItem travelInfoItem = new TravelInfoItem();
            // getString throws when a key is missing, so both keys are required, and a missing key
            // makes the whole call return null.
            travelInfoItem.travelNo = jsonObject.getString(TRAVEL_NO_KEY);
            travelInfoItem.queryUrl = jsonObject.getString(QUERY_URL_KEY);
            return travelInfoItem;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("travelNo=").append(travelNo).append("  ");
        builder.append("url=").append(queryUrl).append("  ");

        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TravelInfoItem)) {
            return false;
        }

        TravelInfoItem item = (TravelInfoItem) obj;
        // TextUtils.equals treats two nulls as equal. queryUrl plays no part in equality.
        return TextUtils.equals(travelNo, item.travelNo);
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, since equal items share it. Hashed
        // collections then rely on equals alone.
        return 17;
    }
}
