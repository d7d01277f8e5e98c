package com.calrorix.algorithm.dict.dictcontainer.staticdict.bsdict.util;

/**
 * Reading numbers out of a dictionary file (big-endian) and the key hash the records are sorted by.
 */
public class BSKeyValueDictUtil {

    /**
     * The len-byte (1 to 4) big-endian number at offset.
     */
    public static int getIntValueFromByteArray(byte[] data, int offset, int len) {
        int value = 0;
        for (int i = 0; i < len; i++) {
            value = (value << 8) | (data[offset + i] & 0xff);
        }
        return value;
    }

    /**
     * The 8-byte big-endian number at offset.
     */
    public static long byteToLong(byte[] data, int offset) {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (data[offset + i] & 0xffL);
        }
        return value;
    }

    /**
     * The hash a key is filed under: String.hashCode of the key.
     */
    public static int getHashcode(String key) {
        return key == null ? 0 : key.hashCode();
    }
}
