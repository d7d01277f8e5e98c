// Stand-in for the JCE serialization runtime (com.qq.taf.jce, not served): the field kinds of the stream. Each field is written as a
// varint tag, a kind byte and the value (varints for whole numbers, length-prefixed bytes for
// text, byte arrays and nested structs, a count and the elements for lists).
package com.qq.taf.jce;

final class JceType {
    static final int BOOL = 0;
    static final int INT = 1;
    static final int LONG = 2;
    static final int FLOAT = 3;
    static final int DOUBLE = 4;
    static final int STRING = 5;
    static final int BYTES = 6;
    static final int LIST = 7;
    static final int STRUCT = 8;
    static final int MAP = 9;

    private JceType() {
    }
}
