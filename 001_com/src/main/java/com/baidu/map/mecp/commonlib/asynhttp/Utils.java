/*
 * Static precondition checks for this package; the private constructor blocks instantiation.
 */
package com.baidu.map.mecp.commonlib.asynhttp;

class Utils {
    private Utils() {
    }

    public static void asserts(boolean condition, String message) {
        if (condition) {
            return;
        }

        // Thrown as an Error rather than an exception, so ordinary catch (Exception) blocks do not
        // swallow a failed check.
        throw new AssertionError(message);
    }

    public static Object notNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " should not be null!");
        }
        return value;
    }
}
