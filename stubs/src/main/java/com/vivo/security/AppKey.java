// Stand-in for the phone maker's security SDK (com.vivo.security, not served): (helper) the app's key. The SDK's key lives on the phone and its
// server; here it is derived (SHA-256) from the package name, so what is sealed here opens here.
package com.vivo.security;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

final class AppKey {

    static final int ERROR_INVALID_PARAMS = 1;
    static final int ERROR_CRYPTO = 2;
    static final int ERROR_NOT_INITIALIZED = 3;

    private AppKey() {
    }

    static byte[] of(Context context) throws JVQException {
        if (context == null) {
            throw new JVQException("no context", ERROR_INVALID_PARAMS);
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return digest.digest(("app-key:" + context.getPackageName()).getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new JVQException("key derivation failed", ERROR_CRYPTO, e);
        }
    }
}
