/*
 * Turns a double into a whole-number string using one shared DecimalFormat. The format is created
 * lazily, and calls to it are serialized on FORMAT_LOCK because DecimalFormat is not synchronized.
 */
package app.sport.ipc;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * DecimalFormatUtils
 */
public class DecimalFormatUtils {
    public static DecimalFormat mDecimalFormat;
    public static final Object FORMAT_LOCK = new Object();
    public static final Object VALUE_LOCK = new Object();

    /**
     * formatDouble
     *
     * @param value double
     * @return String
     */
    public static String formatDouble(double value) {
        // Returned as is if formatting throws ArithmeticException.
        String content = "0";
        try {
            // Every format call holds FORMAT_LOCK. getDecimalFormat takes the same lock again,
            // which Java allows because monitors are reentrant.
            synchronized (FORMAT_LOCK) {
                DecimalFormat decimalFormat = getDecimalFormat();
                content = decimalFormat.format(value);
            }
        } catch (ArithmeticException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     *
     * @return DecimalFormat
     */
    public static DecimalFormat getDecimalFormat() {
        if (mDecimalFormat != null) {
            return mDecimalFormat;
        }
        synchronized (FORMAT_LOCK) {
            if (mDecimalFormat == null) {
                // The pattern shows no fraction digits and no grouping. With HALF_UP, 2.5 gives
                // "3", 1234.4 gives "1234" and -2.5 gives "-3".
                mDecimalFormat = new DecimalFormat("####");
                mDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);// 进行四舍五入模式
            }
            return mDecimalFormat;
        }
    }
}
