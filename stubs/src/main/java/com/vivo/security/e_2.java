// Stand-in for the phone maker's security SDK (com.vivo.security, not served): the shrinker-named form of AppInfoStore the callers use
// (d = sign a text).
package com.vivo.security;

import android.content.Context;

public final class e_2 {

    private e_2() {
    }

    public static String d(Context context, String text) {
        return AppInfoStore.sign(context, text);
    }
}
