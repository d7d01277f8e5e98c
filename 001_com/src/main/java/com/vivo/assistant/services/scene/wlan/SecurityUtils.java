/*
 * Wraps SecurityInit and SecurityCipher for URL and string encryption and decryption. initSecurity
 * runs the library setup, and the three encrypt/decrypt helpers share one cached SecurityCipher
 * built from the application context. Library exceptions are logged under the tag and turned into
 * false or an empty string instead of being thrown.
 */
package com.vivo.assistant.services.scene.wlan;

import android.content.Context;

import com.vivo.common.log.CommonLogger;
import com.vivo.security.JVQException;
import com.vivo.security.SecurityCipher;
import com.vivo.security.SecurityInit;

public class SecurityUtils {
    private static final String TAG = "Updater/SecurityUtils";
    private static SecurityCipher sSecurityCipher;

    /**
     * Returns false both when initialize reports failure and when it throws; only the second case
     * logs an error code.
     */
    public static boolean initSecurity(Context context) {
        boolean result = false;
        try {
            result = SecurityInit.initialize(context.getApplicationContext());
        } catch (JVQException e) {
            CommonLogger.e(TAG, "errorCode =" + e.getErrorCode());
        }
        return result;
    }

    /**
     * Built on first use and then reused; if the constructor throws, the field stays null and the
     * next call tries again.
     */
    private static SecurityCipher getsSecurityCipher(Context context) throws JVQException {
        if (sSecurityCipher == null) {
            sSecurityCipher = new SecurityCipher(context.getApplicationContext());
        }
        return sSecurityCipher;
    }

    public static String encryptUrl(Context context, String url) {
        String result = "";
        try {
            // On failure the caller gets "", which it cannot tell apart from a real empty result.
            return getsSecurityCipher(context).encryptUrl(url);
        } catch (JVQException e) {
            CommonLogger.e(TAG, "encrypt failed", e);
            return result;
        }
    }

    public static String decryptString(Context context, String data) {
        String result = "";
        try {
            return getsSecurityCipher(context).decryptString(data);
        } catch (JVQException e) {
            CommonLogger.e(TAG, "decrypt failed", e);
            return result;
        }
    }

    public static String encryptString(Context context, String data) {
        String result = "";
        try {
            return getsSecurityCipher(context).encryptString(data);
        } catch (JVQException e) {
            CommonLogger.e(TAG, "encrypt failed", e);
            return result;
        }
    }
}
