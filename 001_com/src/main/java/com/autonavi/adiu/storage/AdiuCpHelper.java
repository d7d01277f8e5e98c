package com.autonavi.adiu.storage;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.autonavi.adiu.util.SecurityUtil;

/**
 * Writes the identifier straight into the shared stores (system settings and the file) under
 * the hashed key, without touching the model's cache.
 */
public final class AdiuCpHelper {

    private AdiuCpHelper() {
    }

    public static void setAdiu(Context context, String key, String adiu) {
        if (context == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(adiu)) {
            return;
        }
        String cipherAdiu = SecurityUtil.encryptAES(adiu);
        if (TextUtils.isEmpty(cipherAdiu)) {
            return;
        }
        try {
            Settings.System.putString(context.getContentResolver(), key, cipherAdiu);
        } catch (Exception ignore) {
            // WRITE_SETTINGS may be missing; the file still holds it.
        }
        FileStorageModel.writeAdiuFile(context.getApplicationContext(), key, cipherAdiu);
    }
}
