package jvm.type;

/**
 * A Java field or method type. This class can be used to make it easier to manipulate type and
 * method descriptors.
 */
public class JavaType {

    /**
     * The sort of the void type.
     */
    public static final int VOID = 0;

    /**
     * The sort of the boolean type.
     */
    public static final int BOOLEAN = 1;

    /**
     * The sort of the char type.
     */
    public static final int CHAR = 2;

    /**
     * The sort of the byte type.
     */
    public static final int BYTE = 3;

    /**
     * The sort of the short type.
     */
    public static final int SHORT = 4;

    /**
     * The sort of the int type.
     */
    public static final int INT = 5;

    /**
     * The sort of the float type.
     */
    public static final int FLOAT = 6;

    /**
     * The sort of the long type.
     */
    public static final int LONG = 7;

    /**
     * The sort of the double type.
     */
    public static final int DOUBLE = 8;

    /**
     * The sort of array reference types.
     */
    public static final int ARRAY = 9;

    /**
     * The sort of object reference types.
     */
    public static final int OBJECT = 10;

    /**
     * The sort of method types.
     */
    public static final int METHOD = 11;

    /**
     * The descriptor of the void type.
     */
    private static final String VOID_DESCRIPTOR = "V";

    /**
     * The descriptor of the boolean type.
     */
    private static final String BOOLEAN_DESCRIPTOR = "Z";

    /**
     * The descriptor of the char type.
     */
    private static final String CHAR_DESCRIPTOR = "C";

    /**
     * The descriptor of the byte type.
     */
    private static final String BYTE_DESCRIPTOR = "B";

    /**
     * The descriptor of the short type.
     */
    private static final String SHORT_DESCRIPTOR = "S";

    /**
     * The descriptor of the int type.
     */
    private static final String INT_DESCRIPTOR = "I";

    /**
     * The descriptor of the float type.
     */
    private static final String FLOAT_DESCRIPTOR = "F";

    /**
     * The descriptor of the long type.
     */
    private static final String LONG_DESCRIPTOR = "J";

    /**
     * The descriptor of the double type.
     */
    private static final String DOUBLE_DESCRIPTOR = "D";

    /**
     * The void type.
     */
    public static final JavaType VOID_TYPE = new JavaType(VOID, null,
            (VOID_DESCRIPTOR.charAt(0) << 24) | (5 << 16), 1);

    /**
     * The boolean type.
     */
    public static final JavaType BOOLEAN_TYPE = new JavaType(BOOLEAN, null,
            (BOOLEAN_DESCRIPTOR.charAt(0) << 24) | (5 << 8) | 1, 1);

    /**
     * The char type.
     */
    public static final JavaType CHAR_TYPE = new JavaType(CHAR, null,
            (CHAR_DESCRIPTOR.charAt(0) << 24) | (6 << 8) | 1, 1);

    /**
     * The byte type.
     */
    public static final JavaType BYTE_TYPE = new JavaType(BYTE, null,
            (BYTE_DESCRIPTOR.charAt(0) << 24) | (5 << 8) | 1, 1);

    /**
     * The short type.
     */
    public static final JavaType SHORT_TYPE = new JavaType(SHORT, null,
            (SHORT_DESCRIPTOR.charAt(0) << 24) | (7 << 8) | 1, 1);

    /**
     * The int type.
     */
    public static final JavaType INT_TYPE = new JavaType(INT, null,
            (INT_DESCRIPTOR.charAt(0) << 24) | 1, 1);

    /**
     * The float type.
     */
    public static final JavaType FLOAT_TYPE = new JavaType(FLOAT, null,
            (FLOAT_DESCRIPTOR.charAt(0) << 24) | (2 << 16) | (2 << 8) | 1, 1);

    /**
     * The long type.
     */
    public static final JavaType LONG_TYPE = new JavaType(LONG, null,
            (LONG_DESCRIPTOR.charAt(0) << 24) | (1 << 16) | (1 << 8) | 2, 1);

    /**
     * The double type.
     */
    public static final JavaType DOUBLE_TYPE = new JavaType(DOUBLE, null,
            (DOUBLE_DESCRIPTOR.charAt(0) << 24) | (3 << 16) | (3 << 8) | 2, 1);

    /**
     * The sort of this Java type.
     */
    public final int sort;

    /**
     * A buffer containing the descriptor of this Java type. This field is only used for
     * non-primitive types.
     */
    public final char[] buffer;

    /**
     * The offset of the descriptor of this Java type in {@link #buffer}, or, for primitive types,
     * a packed value whose highest byte is the descriptor character.
     */
    public final int offset;

    /**
     * The length of the descriptor of this Java type.
     */
    public final int length;

    /**
     * Constructs a Java type.
     *
     * @param sort the sort of the type to be constructed.
     * @param buffer a buffer containing the descriptor, or null for primitive types.
     * @param offset the offset of the descriptor in the buffer.
     * @param length the length of the descriptor.
     */
    public JavaType(final int sort, final char[] buffer, final int offset, final int length) {
        // Fields are final, so a type never changes after construction. Primitive instances pass a
        // null buffer and pack their descriptor character into the top byte of offset.
        this.sort = sort;
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Returns the Java type corresponding to the given type descriptor.
     *
     * @param typeDescriptor a field or method type descriptor.
     * @return the Java type corresponding to the given type descriptor.
     */
    public static JavaType getType(final String typeDescriptor) {
        // An empty descriptor throws ArrayIndexOutOfBoundsException on buf[0]. A malformed array
        // or object descriptor with no closing ';' runs past the end of the array.
        final char[] buf = typeDescriptor.toCharArray();
        int len;
        switch (buf[0]) {
            case 'V':
                return VOID_TYPE;
            case 'Z':
                return BOOLEAN_TYPE;
            case 'C':
                return CHAR_TYPE;
            case 'B':
                return BYTE_TYPE;
            case 'S':
                return SHORT_TYPE;
            case 'I':
                return INT_TYPE;
            case 'F':
                return FLOAT_TYPE;
            case 'J':
                return LONG_TYPE;
            case 'D':
                return DOUBLE_TYPE;
            case '[':
                // Counts the leading '[' dimensions. For "[[I", len stops at 2 on 'I', and the
                // length becomes 3.
                len = 1;
                while (buf[len] == '[') {
                    ++len;
                }
                // For an object element type, the range extends to the closing ';'. For
                // "[Ljava/lang/String;", the ';' sits at index 18, so the length is 19, the whole
                // string.
                if (buf[len] == 'L') {
                    ++len;
                    while (buf[len] != ';') {
                        ++len;
                    }
                }
                return new JavaType(ARRAY, buf, 0, len + 1);
            case 'L':
                len = 1;
                while (buf[len] != ';') {
                    ++len;
                }
                // The stored range excludes the leading 'L' and the trailing ';'.
                // "Ljava/lang/String;" has its ';' at 17, giving offset 1 and length 16, which is
                // "java/lang/String".
                return new JavaType(OBJECT, buf, 1, len - 1);
            default:
                // Any first character not matched above, not only '(', is treated as a method
                // descriptor covering the whole string.
                return new JavaType(METHOD, buf, 0, buf.length);
        }
    }

    /**
     * Returns the type descriptor corresponding to this Java type.
     *
     * @return the type descriptor corresponding to this Java type.
     */
    public String getDescriptor() {
        // Same text as toString: primitives give their character, and OBJECT is wrapped in 'L'
        // and ';'.
        return toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JavaType)) {
            return false;
        }
        JavaType t = (JavaType) o;
        if (sort != t.sort) {
            return false;
        }
        // Primitive types are shared constants, so sort alone decides equality. Reference and
        // method types compare their descriptor characters, which can sit at different offsets in
        // different buffers.
        if (sort >= ARRAY) {
            if (length != t.length) {
                return false;
            }
            for (int i = offset, j = t.offset, end = i + length; i < end; i++, j++) {
                if (buffer[i] != t.buffer[j]) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Must agree with equals: primitives hash on sort only, and other types also mix in each
        // descriptor character.
        int hc = 13 * sort;
        if (sort >= ARRAY) {
            for (int i = offset, end = i + length; i < end; i++) {
                hc = 17 * (hc + buffer[i]);
            }
        }
        return hc;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        // A null buffer marks a primitive. The character is the top byte of offset, so INT_TYPE,
        // packed as ('I' << 24) | 1, prints "I".
        if (buffer == null) {
            buf.append((char) ((offset & 0xFF000000) >>> 24));
        } else if (sort == OBJECT) {
            buf.append('L');
            buf.append(buffer, offset, length);
            buf.append(';');
        } else {
            buf.append(buffer, offset, length);
        }
        return buf.toString();
    }
}
