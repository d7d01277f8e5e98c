package debug;

import android.util.Log;

/**
 * Debug switch of the blur layouts' detailed traces (scroll percentages, cached tags, page items).
 * It starts from the "VBlurDebug" log level and can be changed at run time; the three names are
 * read by different layouts and always hold the same value at start.
 */
public final class DebugConfig {
    private static final String TAG = "VBlurDebug";

    public static volatile boolean debugEnabled = Log.isLoggable(TAG, Log.VERBOSE);

    public static volatile boolean isDebug = debugEnabled;

    public static volatile boolean DEBUG = debugEnabled;

    private DebugConfig() {
    }
}
