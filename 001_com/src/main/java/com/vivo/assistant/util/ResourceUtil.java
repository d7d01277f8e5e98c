package com.vivo.assistant.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Resource lookups that tolerate a null context or a missing id.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    /** The string for the id; empty when the context is null or the id does not exist. */
    public static String getString(Context context, int resId) {
        if (context == null) {
            return "";
        }
        try {
            return context.getString(resId);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    public static String getString(Context context, int resId, Object... formatArgs) {
        if (context == null) {
            return "";
        }
        try {
            return context.getString(resId, formatArgs);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
