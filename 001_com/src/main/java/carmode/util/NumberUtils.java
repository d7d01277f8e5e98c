/*
 * Parses text as an int, logging and returning defRetVal for null, non-numeric or out-of-range
 * input such as "4x".
 */
package carmode.util;

import app.log3.JoviLog;

public class NumberUtils {
    public static final String logTag = CarModeTags.prefixTag("NumberUtils");

    public static int toInt(String text, int defRetVal) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            JoviLog.error(logTag, "toInt Exception = " + e);
        }
        return defRetVal;
    }
}
