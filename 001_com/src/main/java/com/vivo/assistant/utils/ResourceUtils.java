package com.vivo.assistant.utils;

import android.content.Context;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import app.service2.SdkServiceRegistry;

/**
 * Resource shortcuts for the app context: the string and string-array lookups of the base class,
 * plus colours, formatted strings and the status bar height.
 */
public class ResourceUtils extends app.resource.ResourceUtils {

    private static Context appContext() {
        ISdkContext sdkContext = (ISdkContext) SdkServiceRegistry.getService(ISdkContext.class);
        return sdkContext == null ? null : sdkContext.getAppContext();
    }

    /**
     * No context gives 0 (transparent).
     */
    public static int getColor(final int id) {
        Context context = appContext();
        if (context == null) {
            return 0;
        }
        return context.getColor(id);
    }

    /**
     * The string of the id with the arguments put into its format; no context gives "".
     */
    public static String getFormattedString(final int id, Object... args) {
        Context context = appContext();
        if (context == null) {
            return "";
        }
        return context.getString(id, args);
    }

    public static String formatString(final int id, Object... args) {
        return getFormattedString(id, args);
    }

    /**
     * Height of the system status bar in pixels, 0 when the system does not name one.
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
