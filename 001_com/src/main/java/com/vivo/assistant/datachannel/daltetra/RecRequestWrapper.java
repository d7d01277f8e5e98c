/*
 * Plain mutable holder for the fields of a recognition request. The IntentionKitHelper factories
 * fill it, and toRecRequest copies it field by field into a RecRequest. Nothing is validated, so
 * any reference field may be null and requestTime stays 0 until set. @Keep keeps the class and its
 * members from being removed or renamed by code shrinking.
 */
package com.vivo.assistant.datachannel.daltetra;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.vivo.intentionkit.action.rec.entity.IntentWrapper;

import org.json.JSONObject;

@Keep
public class RecRequestWrapper {
    private String businessId;
    private JSONObject data;
    /**
     * Bundle handed on to the RecRequest by toRecRequest.
     */
    private Bundle extra;
    private IntentWrapper intentWrapper;
    /**
     * Random UUID string from createRequest and createAssistantRequest, or the caller's own id
     * from createRequestWithId.
     */
    private String requestId;
    private String requestPkg;
    /**
     * Epoch milliseconds at which the factory built the request.
     */
    private long requestTime;

    public String getBusinessId() {
        return this.businessId;
    }

    public JSONObject getData() {
        return this.data;
    }

    public Bundle getExtra() {
        return this.extra;
    }

    public IntentWrapper getIntentWrapper() {
        return this.intentWrapper;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getRequestPkg() {
        return this.requestPkg;
    }

    public long getRequestTime() {
        return this.requestTime;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setExtra(Bundle bundle) {
        this.extra = bundle;
    }

    public void setIntentWrapper(IntentWrapper intentWrapper) {
        this.intentWrapper = intentWrapper;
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

    /**
     * Prints every field, including the whole JSON data and Bundle, so the output can be long.
     */
    @Override
    public String toString() {
        return "RecRequestWrapper{businessId='" + this.businessId + "', requestId='" + this.requestId + "', requestTime=" + this.requestTime + ", requestPkg='" + this.requestPkg + "', extra=" + this.extra + ", data=" + this.data + ", intentWrapper=" + this.intentWrapper + "}";
    }
}
