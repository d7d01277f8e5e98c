/*
 * Holds a recommendation reply: status code, message, business, request and caller-package ids,
 * response time, JSON data and a Bundle of extras. toResponse parses a JSON reply and attaches a
 * separately supplied Bundle. toJson writes the same fields back, except extra.
 */
package com.vivo.intentionkit.action.rec.entity;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.recommend.KeyUtils;

public class RecResponse {

    private int code;

    private String msg;

    private String businessId;

    private String requestId;

    private String requestPkg;

    private JSONObject data;

    private Bundle extra;

    private long responseTime;

    public RecResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public RecResponse() {}

    /**
     * code and responseTime are required: getInt and getLong throw JSONException when the key is
     * missing or not convertible to a number, and the exception reaches the caller. The optString
     * fields become an empty string, not null, when absent. data is null when missing or not an
     * object.
     */
    public static RecResponse toResponse(JSONObject json, Bundle bundle) throws JSONException {
        RecResponse res = new RecResponse();
        res.setCode(json.getInt("code"));
        res.setMsg(json.optString("msg"));
        res.setBusinessId(json.optString("businessId"));
        res.setRequestId(json.optString("requestId"));
        res.setRequestPkg(json.optString("requestPkg"));
        res.setResponseTime(json.getLong("responseTime"));
        res.setData(json.optJSONObject("data"));
        res.setExtra(bundle);
        return res;
    }

    public String getBusinessId() {
        return businessId;
    }

    public int getCode() {
        return code;
    }

    public JSONObject getData() {
        return data;
    }

    public Bundle getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestPkg() {
        return requestPkg;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setExtra(Bundle extra) {
        this.extra = extra;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRequestPkg(String requestPkg) {
        this.requestPkg = requestPkg;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            json.put("requestId", requestId);
            json.put("businessId", businessId);
            json.put("requestPkg", requestPkg);
            json.put("responseTime", responseTime);
            // A null msg, id or data drops that key, so toResponse would read the string fields
            // back as empty strings; code and responseTime are always present.
            json.put("data", data);
        } catch (JSONException e) {
            Log.e(KeyUtils.prefixKey("RecResponse"), "recResponse to json error." + e.getMessage());
        }
        return json;
    }
}
