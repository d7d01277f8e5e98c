// Stand-in for the phone maker's security SDK (com.vivo.security, not served): the shrinker-named form of SecurityCipher the callers use
// (b = seal a URL).
package com.vivo.security;

import android.content.Context;

public class c_2 extends SecurityCipher {

    public c_2(Context context) throws JVQException {
        super(context);
    }

    public String b(String url) throws JVQException {
        return encryptUrl(url);
    }
}
