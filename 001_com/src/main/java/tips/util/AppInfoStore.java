/*
 * Static helpers around Intent reads and activity starts. Each catches any Exception, logs its
 * message at info level under one tag, and returns the caller's default or false.
 * startActivityCompat falls back to startActivitySafely when the context is not an activity.
 */
package tips.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.util3.Logger;

/**
 * Safe reads of a page's intent and safe starts of pages: a bad parcel or a missing page is
 * logged and answered with the default or false, never thrown.
 */
public final class AppInfoStore {
    private static final String TAG = "AppInfoStore";

    private AppInfoStore() {
    }

    /**
     * A missing key or a null value also gives defaultValue, so a key that was never put returns
     * the default rather than null.
     */
    public static String getStringExtra(Intent intent, String key, String defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            String value = intent.getStringExtra(key);
            return value == null ? defaultValue : value;
        } catch (Exception e) {
            Logger.info(TAG, "getStringExtra " + key + " failed: " + e.getMessage());
            return defaultValue;
        }
    }

    /**
     * The default is passed to the Intent for a missing key, and it is returned again when reading
     * the extras throws.
     */
    public static int getIntExtra(Intent intent, String key, int defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            return intent.getIntExtra(key, defaultValue);
        } catch (Exception e) {
            Logger.info(TAG, "getIntExtra " + key + " failed: " + e.getMessage());
            return defaultValue;
        }
    }

    /** Starts a page from an activity, for a result when requestCode is positive. */
    public static boolean startActivityCompat(Context context, Intent intent, int requestCode) {
        // A non-activity context cannot start for a result, so requestCode is ignored there and
        // the start goes through startActivitySafely.
        if (!(context instanceof Activity)) {
            return startActivitySafely(context, intent);
        }
        try {
            // A zero or negative code means a plain start with no result expected.
            if (requestCode > 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            Logger.info(TAG, "startActivityCompat failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * A null context or intent returns false without trying; a start that throws also returns
     * false.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.info(TAG, "startActivitySafely failed: " + e.getMessage());
            return false;
        }
    }
}
