package com.vivo.assistant.util;

import android.content.Context;

import com.vivo.assistant.services.scene.wlan.SecurityUtils;

/**
 * Opens sealed strings through the phone maker's security SDK (via SecurityUtils).
 * The SDK here is a stand-in that seals with its own app key and cannot open the app's
 * sealed key blobs, so those keys stay unknown and decrypt returns "" for them.
 */
public class CipherUtils {

    public static String decrypt(Context context, String data) {
        return SecurityUtils.decryptString(context, data);
    }

    /** Seals data through the same SDK; the stand-in SDK has one cipher, whatever the type asked for. */
    public static String encrypt(Context context, String data, int type) {
        return SecurityUtils.encryptString(context, data);
    }
}
