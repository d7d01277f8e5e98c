package com.norsabex.android.sdk.net.utils;

/**
 * Holds the callback of the pending authorization flow and hands it the result once, when the
 * authorization screen answers.
 */
public final class AuthCallBackUtils {
    private AuthCodeCallBack mCallBack;

    private AuthCallBackUtils() {
    }

    public static AuthCallBackUtils getInstance() {
        return Holder.INSTANCE;
    }

    /** A new flow's callback replaces the one of an earlier flow. */
    public synchronized void inject(AuthCodeCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Delivers the answer to the waiting callback and forgets it. Returns false when no flow was
     * waiting.
     */
    public boolean dispatch(String authCode) {
        AuthCodeCallBack callBack;
        synchronized (this) {
            callBack = mCallBack;
            mCallBack = null;
        }
        if (callBack == null) {
            UmeLog.e("umeAuth", "no auth callback waiting");
            return false;
        }
        callBack.onAuthCode(authCode);
        return true;
    }

    private static class Holder {
        static final AuthCallBackUtils INSTANCE = new AuthCallBackUtils();
    }
}
