/*
 * Carries one recommendation request: business id, request id, timestamp, caller package, a JSON
 * payload, an optional IntentWrapper and a response mode, plus a Bundle, a result callback and
 * retry settings. toJson builds the wire form. On its first call it fills in a missing request id
 * and time and stores them, so later calls report the same values. extra, resultReceiver,
 * needRetry and retryLimit are never written to the JSON.
 */
package com.vivo.intentionkit.action.rec.entity;

import android.os.Bundle;
import android.util.Log;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.recommend.BundleCallback;
import app.recommend.KeyUtils;

public class RecRequest{

    private String businessId;

    private String requestId;

    private long requestTime;

    private String requestPkg;

    private JSONObject data;

    private Bundle extra;

    /**
     * Not serialized. ReceiveContentProvider finds the pending request by business id and hands
     * the reply Bundle to this callback; if it is null, that call fails and reports code 500.
     */
    private BundleCallback resultReceiver;

    //是否重试
    private boolean needRetry = true;

    //重试次数
    private int retryLimit = 5;

    private IntentWrapper intentWrapper;

    private int responseMode = 1;

    public RecRequest(String businessId) {
        this.businessId = businessId;
    }

    public RecRequest() {
    }

    public String getBusinessId() {
        return businessId;
    }

    public JSONObject getData() {
        return data;
    }

    public Bundle getExtra() {
        return extra;
    }

    public IntentWrapper getIntentWrapper() {
        return intentWrapper;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestPkg() {
        return requestPkg;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public int getResponseMode() {
        return responseMode;
    }

    public BundleCallback getResultReceiver() {
        return resultReceiver;
    }

    public int getRetryLimit() {
        return retryLimit;
    }

    public boolean needRetry(){
        return needRetry;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setExtra(Bundle extra) {
        this.extra = extra;
    }

    public void setIntentWrapper(IntentWrapper intentWrapper) {
        this.intentWrapper = intentWrapper;
    }

    public void setNeedRetry(boolean needRetry) {
        this.needRetry = needRetry;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRequestPkg(String requestPkg) {
        this.requestPkg = requestPkg;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setResponseMode(int responseMode) {
        this.responseMode = responseMode;
    }

    public void setResultReceiver(BundleCallback resultReceiver) {
        this.resultReceiver = resultReceiver;
    }

    public void setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
    }

    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("businessId", businessId);
            // A random UUID is assigned once and kept on the object, so repeated toJson calls send
            // the same requestId.
            if (this.requestId == null) {
                this.requestId = UUID.randomUUID().toString();
            }
            json.put("requestId", requestId);
            // Zero means unset: the wall-clock time of the first toJson call is stored and reused
            // afterwards.
            if (this.requestTime == 0) {
                this.requestTime = System.currentTimeMillis();
            }
            json.put("requestTime", requestTime);
            // JSONObject.put with a null value removes the key, so a null requestPkg or data is
            // simply absent from the output.
            json.put("requestPkg", requestPkg);
            json.put("data", data);
            if (this.intentWrapper != null) {
                // The wrapper is nested as a JSON string; if its conversion failed it returns
                // null, which leaves the key out.
                json.put("intentWrapper", this.intentWrapper.toPendingIntentStr());
            }
            json.put("responseMode", responseMode);
        } catch (JSONException e) {
            // On error the partly filled object is still returned instead of null.
            Log.e(KeyUtils.prefixKey("RecRequest"), "recRequest to json error." + e.getMessage());
        }
        return json;
    }

}
