/*
 * Gives the boxed default value of a type: null for reference types, false, '\0', or zero boxed in
 * the matching numeric wrapper.
 */
package app.util3;

public class TypeUtil {
    public static Object getDefaultValue(Class<?> type) {
        if (type == null) {
            return null;
        }

        if (!type.isPrimitive()) {
            return null;
        }

        if (boolean.class == type) {
            return false;
        }

        if (char.class == type) {
            return '\0';
        }

        // Reached by the six numeric types and by void, which is also primitive and comes back as
        // null.
        return toPrimitiveNumber(type, (byte) 0);
    }

    /**
     * Widens the byte to the given primitive and boxes it, e.g. (long.class, 5) gives Long 5;
     * boolean, char and void give null, and null or non-primitive types are logged.
     */
    public static Number toPrimitiveNumber(Class<?> type, byte value) {
        if (type == null || !type.isPrimitive()) {
            Logger.error("TypeUtil", "getNumberByPrimeType error " + type);
            return null;
        }

        if (byte.class == type) {
            return value;
        }

        if (short.class == type) {
            return (short) value;
        }

        if (int.class == type) {
            return (int) value;
        }

        if (long.class == type) {
            return (long) value;
        }

        if (float.class == type) {
            return (float) value;
        }

        if (double.class == type) {
            return (double) value;
        }

        return null;
    }
}
