/*
 * Wraps collection, array and int-array access so that a null container counts as empty and an
 * index out of range gives null or a caller default instead of throwing. Each method checks its
 * input, then hands over to the standard Collection, List or array operation.
 */
package com.torviria.core.utils;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe and index-safe collection helpers.
 */
public class VCollectionUtils {

    private VCollectionUtils() {
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static <T> int size(T[] array) {
        return array == null ? 0 : array.length;
    }

    public static int size(int[] array) {
        return array == null ? 0 : array.length;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The item at the index, or null when the list is null or the index is out of range. */
    public static <T> T getItem(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * Same bounds rule as the list form: for an array of length 3, indexes 0 to 2 give elements,
     * while -1 and 3 give null.
     */
    public static <T> T getItem(T[] array, int index) {
        if (array == null || index < 0 || index >= array.length) {
            return null;
        }
        return array[index];
    }

    /**
     * An int can't be null, so the caller picks the value returned for a null array or a bad
     * index.
     */
    public static int getItem(int[] array, int index, int defaultValue) {
        if (array == null || index < 0 || index >= array.length) {
            return defaultValue;
        }
        return array[index];
    }

    /**
     * False both for a null collection and for an item that was not there, so the result alone
     * can't tell the two apart.
     */
    public static boolean removeItem(Collection<?> collection, Object item) {
        return collection != null && collection.remove(item);
    }

    public static void clear(Collection<?> collection) {
        if (collection != null) {
            collection.clear();
        }
    }

    /** Replaces the content of the target with the source's items. */
    public static <T> void clearAndAddAll(Collection<T> target, Collection<? extends T> source) {
        if (target == null) {
            return;
        }
        // The target is cleared before the source is checked, so a null source leaves the target
        // empty rather than unchanged.
        target.clear();
        if (source != null) {
            target.addAll(source);
        }
    }
}
