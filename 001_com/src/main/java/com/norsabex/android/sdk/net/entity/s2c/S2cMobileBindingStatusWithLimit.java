package com.norsabex.android.sdk.net.entity.s2c;

/**
 * The answer to queryUserBindStatus: whether the user's mobile number is bound, with the server's current throttle settings.
 */
public class S2cMobileBindingStatusWithLimit {
    private boolean bound;
    private LimitInfo limitInfo;

    public boolean isBound() {
        return bound;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public LimitInfo getLimitInfo() {
        return limitInfo;
    }

    public void setLimitInfo(LimitInfo limitInfo) {
        this.limitInfo = limitInfo;
    }
}
