package com.vivo.os;

import android.content.Context;

import appcontext.AppContextHolder;

/**
 * The application context for code that has none of its own. The application sets it at start;
 * until then the app-wide holder's context is used.
 */
public final class ContextHolder {
    private static volatile Context sContext;

    private ContextHolder() {
    }

    public static void init(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            sContext = app != null ? app : context;
        }
    }

    public static Context getContext() {
        Context context = sContext;
        return context != null ? context : AppContextHolder.getContext();
    }
}
