package com.vivo.aisdk.model;

/**
 * Timing of one SDK call: when it was asked, when it was answered and by which api.
 */
public class ApiStat {
    private String apiName;
    private long requestTime;
    private long responseTime;

    public ApiStat() {
    }

    public ApiStat(String apiName, long requestTime) {
        this.apiName = apiName;
        this.requestTime = requestTime;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    /** Time between request and response, or -1 while unanswered. */
    public long getCostTime() {
        return responseTime > 0 ? responseTime - requestTime : -1;
    }

    @Override
    public String toString() {
        return "ApiStat{apiName=" + apiName + ", requestTime=" + requestTime
                + ", responseTime=" + responseTime + "}";
    }
}
