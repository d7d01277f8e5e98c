package com.vivo.assistant.utils;

import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.services.scene.wlan.SecurityUtils;

/**
 * Opens the sealed data field of the assistant server's responses with the app's security cipher
 * (the one its requests are sealed with).
 */
public class DataUtils {
    private static volatile DataUtils sInstance;

    private DataUtils() {
    }

    public static DataUtils getInstance() {
        if (sInstance == null) {
            synchronized (DataUtils.class) {
                if (sInstance == null) {
                    sInstance = new DataUtils();
                }
            }
        }
        return sInstance;
    }

    /** The plain text of data; "" when data is empty or cannot be opened. */
    public String decodeData(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        return SecurityUtils.decryptString(VivoAssistantApplication.getContext(), data);
    }
}
