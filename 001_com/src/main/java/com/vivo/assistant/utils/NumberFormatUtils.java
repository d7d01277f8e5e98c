package com.vivo.assistant.utils;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formats numbers for display in the user's locale (its digits, grouping and decimal sign), so
 * numbers in text read the same as the rest of the screen.
 */
public class NumberFormatUtils {

    private static NumberFormat numberFormat(int minFraction, int maxFraction) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        format.setMinimumFractionDigits(minFraction);
        format.setMaximumFractionDigits(maxFraction);
        return format;
    }

    public static String format(int value) {
        return formatInt(value);
    }

    public static String format(long value) {
        return numberFormat(0, 0).format(value);
    }

    /**
     * At most one decimal; a whole number shows none.
     */
    public static String format(double value) {
        return numberFormat(0, 1).format(value);
    }

    public static String formatInt(int value) {
        return numberFormat(0, 0).format(value);
    }

    public static String formatNumber(int value) {
        return formatInt(value);
    }

    public static String formatNumber(long value) {
        return format(value);
    }

    public static String formatNumber(double value) {
        return format(value);
    }

    /**
     * Always one decimal, e.g. 60.0.
     */
    public static String formatDecimal(double value) {
        return numberFormat(1, 1).format(value);
    }

    public static String formatFloat(float value) {
        return formatDecimal(value);
    }

    /**
     * A fraction as a whole percentage, e.g. 0.25 gives 25%.
     */
    public static String formatPercent(float fraction) {
        NumberFormat format = NumberFormat.getPercentInstance(Locale.getDefault());
        format.setMaximumFractionDigits(0);
        return format.format(fraction);
    }
}
