package util;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. init is called once
 * when the application starts.
 */
public final class AppContext {
    private static volatile Context sContext;

    private AppContext() {
    }

    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context get() {
        return sContext;
    }

    public static Context getContext() {
        return sContext;
    }
}
