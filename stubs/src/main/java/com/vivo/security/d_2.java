// Stand-in for the phone maker's security SDK (com.vivo.security, not served): the shrinker-named form of SecurityInit the callers use
// (a = start the SDK).
package com.vivo.security;

import android.content.Context;

public final class d_2 {

    private d_2() {
    }

    public static boolean a(Context context) throws JVQException {
        return SecurityInit.initialize(context);
    }
}
