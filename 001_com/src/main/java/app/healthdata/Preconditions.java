/*
 * Small argument checks that throw on failure instead of returning a status.
 */
package app.healthdata;

import android.text.TextUtils;

import java.util.List;

public final class Preconditions {
    public Preconditions() {
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        // Throws when the expression is true, so callers pass the condition that marks the
        // argument as bad.
        if (expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static boolean isEmptyList(List<?> data) {
        return data == null || data.isEmpty();
    }

    public static void checkNotNull(Object reference, String message) {
        // An empty string counts as null here and raises the same exception.
        if ((reference instanceof String) && TextUtils.isEmpty((String) reference)) {
            throw new NullPointerException(message);
        } else if (reference == null) {
            throw new NullPointerException(message);
        }
    }

}
