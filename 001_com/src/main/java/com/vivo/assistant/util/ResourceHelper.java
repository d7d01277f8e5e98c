package com.vivo.assistant.util;

import android.content.Context;

/**
 * Keeps the application context that localized strings are read from.
 */
public class ResourceHelper {
    private static final ResourceHelper sInstance = new ResourceHelper();
    private Context mContext;

    private ResourceHelper() {
    }

    public static ResourceHelper getInstance() {
        return sInstance;
    }

    /** A null context leaves the one set before. */
    public synchronized void setContext(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** The string of resId, or null while no context is set. */
    public synchronized String getString(int resId) {
        return mContext == null ? null : mContext.getString(resId);
    }
}
