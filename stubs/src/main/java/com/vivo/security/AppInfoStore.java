// Stand-in for the phone maker's security SDK (com.vivo.security, not served): signs request text with the app key (HMAC-SHA256, hex).
package com.vivo.security;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AppInfoStore {

    private AppInfoStore() {
    }

    /** The signature of the text, or null when it cannot be made. */
    public static String sign(Context context, String text) {
        if (text == null) {
            return null;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(AppKey.of(context), "HmacSHA256"));
            byte[] out = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(out.length * 2);
            for (byte b : out) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (JVQException | GeneralSecurityException e) {
            return null;
        }
    }
}
