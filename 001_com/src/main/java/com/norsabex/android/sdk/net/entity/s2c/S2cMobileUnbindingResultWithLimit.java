package com.norsabex.android.sdk.net.entity.s2c;

/**
 * The answer to doUserUnbind: whether the binding was removed, with the server's current throttle settings.
 */
public class S2cMobileUnbindingResultWithLimit {
    private boolean unbindResult;
    private LimitInfo limitInfo;

    public boolean isUnbindResult() {
        return unbindResult;
    }

    public void setUnbindResult(boolean unbindResult) {
        this.unbindResult = unbindResult;
    }

    public LimitInfo getLimitInfo() {
        return limitInfo;
    }

    public void setLimitInfo(LimitInfo limitInfo) {
        this.limitInfo = limitInfo;
    }
}
