package com.torviria.core.utils;

import android.text.TextUtils;

/**
 * String and boxing helpers that accept null.
 */
public class VStringUtils {

    private VStringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /** Equal, where two nulls count as equal. */
    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Equal and not null. */
    public static boolean equalNoNull(Object a, Object b) {
        return a != null && a.equals(b);
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    /** The int value of an Integer (or other number), else the default. */
    public static int safeUnboxInteger(Object value, int defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return defaultValue;
    }

    public static String getObjectSimpleName(Object object) {
        return object == null ? "null" : object.getClass().getSimpleName();
    }

    /** The simple class name and identity hash, as Object.toString gives with the short name. */
    public static String getObjectSimpleToString(Object object) {
        if (object == null) {
            return "null";
        }
        return object.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(object));
    }
}
