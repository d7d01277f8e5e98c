package com.evmerel.account.oauth.constant;

/**
 * Status codes of an authorization result.
 */
public final class AuthStatus {
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_ABORTED = 2;

    private AuthStatus() {
    }
}
