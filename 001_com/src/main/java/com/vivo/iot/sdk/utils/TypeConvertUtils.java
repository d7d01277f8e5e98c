package com.vivo.iot.sdk.utils;

/**
 * Conversions of scanned bytes.
 */
public final class TypeConvertUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private TypeConvertUtils() {
    }

    /** The bytes as upper-case hex, two digits each ({0x1a, 0x02} gives "1A02"); null for null. */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            out[i * 2] = HEX[v >>> 4];
            out[i * 2 + 1] = HEX[v & 0x0F];
        }
        return new String(out);
    }
}
