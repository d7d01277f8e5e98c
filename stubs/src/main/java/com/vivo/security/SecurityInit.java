// Stand-in for the phone maker's security SDK (com.vivo.security, not served): starts the SDK for an app.
package com.vivo.security;

import android.content.Context;

public final class SecurityInit {

    private static volatile boolean initialized;

    private SecurityInit() {
    }

    public static boolean initialize(Context context) throws JVQException {
        AppKey.of(context);
        initialized = true;
        return true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
