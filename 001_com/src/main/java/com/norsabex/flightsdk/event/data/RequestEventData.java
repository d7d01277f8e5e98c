package com.norsabex.flightsdk.event.data;

import androidx.annotation.Keep;

/**
 * A request event: what is asked for, its parameter, who asks (the account's open id) and how
 * long the answer may be delayed.
 */
@Keep
public class RequestEventData extends EventData {
    private String requestType;
    private String requestParam;
    private String delayTime;
    private String requestId;

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getRequestParam() {
        return requestParam;
    }

    public void setRequestParam(String requestParam) {
        this.requestParam = requestParam;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
