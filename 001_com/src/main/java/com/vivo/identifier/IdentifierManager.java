package com.vivo.identifier;

import android.content.Context;

/**
 * Device identifiers (OAID, VAID, AAID) for this app. They come from the identifier store of the
 * event-tracking SDK, which holds those the host has set; null when an identifier is not available.
 */
public class IdentifierManager {

    private IdentifierManager() {
    }

    private static com.vivo.vcodeimpl.identifier.IdentifierManager store() {
        return com.vivo.vcodeimpl.identifier.IdentifierManager.getInstance();
    }

    /** Whether any of the identifiers is available on this device. */
    public static boolean isSupported(Context context) {
        return getOAID(context) != null || getVAID(context) != null || getAAID(context) != null;
    }

    public static String getOAID(Context context) {
        return store().getOaid();
    }

    public static String getVAID(Context context) {
        return store().getVaid();
    }

    public static String getAAID(Context context) {
        return store().getAaid();
    }
}
