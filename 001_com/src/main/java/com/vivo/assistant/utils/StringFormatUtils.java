package com.vivo.assistant.utils;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Turns numbers into display text in the user's locale (its digits), e.g. for picker options and
 * usage values.
 */
public class StringFormatUtils {

    public static String numberToString(int value) {
        return NumberFormat.getIntegerInstance(Locale.getDefault()).format(value);
    }

    public static String numberToString(long value) {
        return NumberFormat.getIntegerInstance(Locale.getDefault()).format(value);
    }

    /**
     * A fraction as a whole percent, e.g. 0.5f gives "50%".
     */
    public static String percentToString(float fraction) {
        NumberFormat format = NumberFormat.getPercentInstance(Locale.getDefault());
        format.setMaximumFractionDigits(0);
        return format.format(fraction);
    }
}
