/*
 * Plain mutable holder for a recognition response, filled from a RecResponse by
 * IntentionKitHelper.toResponseWrapper and handed to IntentionCallback.onSuccess. Nothing is
 * validated. code and responseTime stay 0 when never set. data is marked nullable, so callers
 * should check it before reading. @Keep keeps the class from being removed or renamed by code
 * shrinking.
 */
package com.vivo.assistant.datachannel.daltetra;

import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import org.json.JSONObject;

@Keep
public class RecResponseWrapper {
    private String businessId;
    /**
     * Result code copied from the client's response; this class gives its values no meaning.
     */
    private int code;
    private JSONObject data;
    private Bundle extra;
    private String msg;
    /**
     * Request id as reported by the response, copied without comparing it to any sent request.
     */
    private String requestId;
    private String requestPkg;
    /**
     * Epoch-style timestamp taken from the response, not from the local clock.
     */
    private long responseTime;

    public String getBusinessId() {
        return this.businessId;
    }

    public int getCode() {
        return this.code;
    }

    @Nullable
    public JSONObject getData() {
        return this.data;
    }

    public Bundle getExtra() {
        return this.extra;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getRequestPkg() {
        return this.requestPkg;
    }

    public long getResponseTime() {
        return this.responseTime;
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

    public void setExtra(Bundle bundle) {
        this.extra = bundle;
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

    /**
     * Lists every field, with data and extra printed through their own toString.
     */
    @Override
    public String toString() {
        return "RecResponseWrapper{code=" + this.code + ", msg='" + this.msg + "', businessId='" + this.businessId + "', requestPkg='" + this.requestPkg + "', requestId='" + this.requestId + "', responseTime=" + this.responseTime + ", data=" + this.data + ", extra=" + this.extra + "}";
    }
}
