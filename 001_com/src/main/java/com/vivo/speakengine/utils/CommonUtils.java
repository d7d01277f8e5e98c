package com.vivo.speakengine.utils;

import android.content.Context;

import com.vivo.assistant.AppFrameApplication;

public class CommonUtils {
    /**
     * The app's name as the launcher shows it, read from the application's label when the class
     * loads; empty when the application is not up yet.
     */
    public static final String appName = loadAppName();

    /** Prefix of a widget combination id in click reports; the combination's set id follows it. */
    public static final String COMBINATION_ID_PREFIX = "combination_";

    private CommonUtils() {
    }

    private static String loadAppName() {
        Context context = AppFrameApplication.getInstance();
        if (context == null) {
            return "";
        }
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }
}
