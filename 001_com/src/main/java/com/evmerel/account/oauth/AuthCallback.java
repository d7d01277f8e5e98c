package com.evmerel.account.oauth;

/**
 * Told when an authorization ends: onComplete first, then onResult with the outcome.
 */
public interface AuthCallback {

    void onComplete();

    void onResult(AuthResult result);
}
