package com.norsabex.android.sdk.net.utils;

/**
 * Told the outcome of an authorization flow started by AuthUtils.startUmeAuth.
 */
public interface AuthCodeCallBack {
    /** authCode is the code the authorization screen returned, null or empty when none was given. */
    void onAuthCode(String authCode);
}
