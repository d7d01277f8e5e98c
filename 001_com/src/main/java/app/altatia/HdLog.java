/*
 * Thin wrappers over android.util.Log that prefix tags with "AltaTia-" and mark each message with
 * the calling thread's name. Info messages over 3584 characters are split into several log calls;
 * debug calls reach an empty method and produce no output.
 */
package app.altatia;

import android.annotation.SuppressLint;
import android.util.Log;

@SuppressLint("SecDev_TechGro_11,SecDev_WebView_10,SecDev_Quality_03_2")
public final class HdLog {
    private static final String TAG = "AltaTia-";

    public static String getThreadName() {
        Thread thread = Thread.currentThread();
        return thread != null ? thread.getName() : "NoneThread";
    }

    // Long messages are split into chunks of 3584 characters
    public static void logInfo(String str, String str2) {
        String threadName = getThreadName();
        // An 8000-character message logs chunks at offsets 0, 3584 and 7168, the last holding 832
        // characters; the offset and thread name go into the tag instead of a message prefix.
        if (str2.length() > 3584) {
            int length = str2.length();
            for (int i = 0; i < length; i += 3584) {
                int i2 = i + 3584;
                if (i2 < length) {
                    Log.i("AltaTia-" + threadName + "_" + str + i, str2.substring(i, i2));
                } else {
                    Log.i("AltaTia-" + threadName + "_" + str + i, str2.substring(i, length));
                }
            }
            return;
        }
        Log.i("AltaTia-" + str, "[" + threadName + "] " + str2);
    }

    public static void logError(String str) {
        // Uses the fixed TAG, unlike the other methods, which append the caller's tag.
        Log.e(TAG, "[" + getThreadName() + "] " + str);
    }

    public static void logWarn(String str, String str2) {
        Log.w("AltaTia-" + str, "[" + getThreadName() + "] " + str2);
    }

    public static void logErrorWithTag(String str, String str2) {
        Log.e("AltaTia-" + str, "[" + getThreadName() + "] " + str2);
    }

    public static void logDebug(String str, String str2) {
    }

    public static void logErrorWithThrowable(String str, String str2, Throwable th) {
        Log.e("AltaTia-" + str, "[" + getThreadName() + "] " + str2, th);
    }

    public static void logD(String str, String str2) {
        logDebug(str, str2);
    }
}
