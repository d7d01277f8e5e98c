/*
 * Thin static wrappers that forward a tag and message to VLog at debug, error or warning level.
 */
package logging;

import vivo.util.VLog;

public class LogHelper {

    public static void debug(String TAG, String showMsg) {
        VLog.d(TAG, showMsg);
    }

    public static void error(String TAG, String showMsg) {
        VLog.e(TAG, showMsg);
    }

    public static void warn(String TAG, String showMsg) {
        VLog.w(TAG, showMsg);
    }

}
