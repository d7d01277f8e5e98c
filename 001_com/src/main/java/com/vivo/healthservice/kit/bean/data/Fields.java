package com.vivo.healthservice.kit.bean.data;

/**
 * The fields of the data types this app writes, and the names of the value formats.
 */
public final class Fields {
    /** Steps taken in a record's time span. */
    public static final Field STEPS_DELTA = new Field("steps", Value.FORMAT_INT);
    /** Height climbed in a record's time span (m). */
    public static final Field CLIMBING_FLOOR_HEIGHT = new Field("height", Value.FORMAT_FLOAT);

    private Fields() {
    }

    /** The name of a value format, for messages. */
    public static String getFormatString(int format) {
        switch (format) {
            case Value.FORMAT_INT:
                return "int";
            case Value.FORMAT_FLOAT:
                return "float";
            case Value.FORMAT_DOUBLE:
                return "double";
            case Value.FORMAT_LONG:
                return "long";
            case Value.FORMAT_STRING:
                return "string";
            case Value.FORMAT_MAP:
                return "map";
            default:
                return "unknown(" + format + ")";
        }
    }
}
