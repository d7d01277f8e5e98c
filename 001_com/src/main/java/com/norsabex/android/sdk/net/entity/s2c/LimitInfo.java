package com.norsabex.android.sdk.net.entity.s2c;

/**
 * The server's request throttle settings: whether limiting is on, the window length in minutes
 * and the largest number of requests one window allows (see ClientLimitHelper).
 */
public class LimitInfo {
    private boolean limitFlag;
    private long timeInterval;
    private long maxInterviewTimes;

    public boolean isLimitFlag() {
        return limitFlag;
    }

    public void setLimitFlag(boolean limitFlag) {
        this.limitFlag = limitFlag;
    }

    public long getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    public long getMaxInterviewTimes() {
        return maxInterviewTimes;
    }

    public void setMaxInterviewTimes(long maxInterviewTimes) {
        this.maxInterviewTimes = maxInterviewTimes;
    }
}
