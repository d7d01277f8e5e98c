package com.norsabex.android.sdk.net.entity.s2c;

/**
 * The answer to userBind: whether the binding was made, with the server's current throttle settings.
 */
public class S2cUserBindWithLimit {
    private boolean bindResult;
    private LimitInfo limitInfo;

    public boolean isBindResult() {
        return bindResult;
    }

    public void setBindResult(boolean bindResult) {
        this.bindResult = bindResult;
    }

    public LimitInfo getLimitInfo() {
        return limitInfo;
    }

    public void setLimitInfo(LimitInfo limitInfo) {
        this.limitInfo = limitInfo;
    }
}
