package com.calrorix.algorithm.dict.dictcontainer.staticdict.reducedtriedict.triefile;

import java.nio.charset.Charset;

/**
 * Layout of an "rtrie" dictionary file: a 32-byte header, then the entries as UTF-8 text, one a
 * line, "key" or "key\tvalue". Numbers are big-endian.
 * Header: bytes 0-4 "rtrie"; 8 entries carry values flag; 12 shortest key; 16 longest key; 20
 * number of entries; 24 timestamp (8 bytes).
 */
public class ReducedTrieFile {
    public static final String HEADER_TYPE = "rtrie";
    public static final int HEADER_SIZE = 32;
    public static final int HAS_VALUE_OFFSET = 8;
    public static final int KEY_MIN_LEN_OFFSET = 12;
    public static final int KEY_MAX_LEN_OFFSET = 16;
    public static final int COUNT_OFFSET = 20;
    public static final int TIME_STAMP_OFFSET = 24;

    public static boolean isValidHeaderType(byte[] data) {
        if (data == null || data.length < HEADER_SIZE) {
            return false;
        }
        return HEADER_TYPE.equals(new String(data, 0, HEADER_TYPE.length(), Charset.forName("US-ASCII")));
    }

    public static int readInt(byte[] data, int offset) {
        return ((data[offset] & 0xff) << 24) | ((data[offset + 1] & 0xff) << 16)
                | ((data[offset + 2] & 0xff) << 8) | (data[offset + 3] & 0xff);
    }
}
