package com.vivo.assistant.utils;

/**
 * Request and display parameters taken from the device settings.
 */
public class ParamUtils {

    /**
     * The current language with its country, e.g. "zh_CN" or "sw_KE".
     */
    public static String getCurrentLauguage() {
        return ActivityUtils.getCurrentLanguage();
    }
}
