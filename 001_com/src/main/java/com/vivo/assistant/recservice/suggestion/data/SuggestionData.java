/*
 * A plain holder of one recommendation reply, written and read whole as JSON. Its getters and
 * setters only store and return the fields, and toString gives a log line.
 */
package com.vivo.assistant.recservice.suggestion.data;

import androidx.annotation.Keep;

/**
 * The latest recommendation reply for one host package, kept as JSON in the "suggestionos5"
 * preferences (key pkg + "_suggestion_key") so the host's cards can be restored after a restart.
 * data is the reply's ResponseDataV5 JSON.
 */
@Keep
public class SuggestionData {
    private String pkg;
    /**
     * code and msg are the reply's status and message as received; nothing here checks them.
     */
    private int code;
    private String msg;
    private String businessId;
    private String requestPkg;
    private String requestId;
    /**
     * Both times are plain longs stored as given, so any ordering between request and response is
     * up to the caller.
     */
    private long responseTime;
    private long requestTime;
    /**
     * The reply is held as a JSON string rather than a parsed object, so it has to be decoded
     * separately from this holder.
     */
    private String data;

    public String getPkg() {
        return this.pkg;
    }

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getBusinessId() {
        return this.businessId;
    }

    public String getRequestPkg() {
        return this.requestPkg;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public long getResponseTime() {
        return this.responseTime;
    }

    public long getRequestTime() {
        return this.requestTime;
    }

    public String getData() {
        return this.data;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setRequestPkg(String requestPkg) {
        this.requestPkg = requestPkg;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data is left out: it holds the whole reply.
        return "SuggestionData{pkg='" + this.pkg + "', code=" + this.code + ", msg='" + this.msg + "', businessId='"
                + this.businessId + "', requestPkg='" + this.requestPkg + "', requestId='" + this.requestId
                + "', responseTime=" + this.responseTime + ", requestTime=" + this.requestTime + '}';
    }
}
