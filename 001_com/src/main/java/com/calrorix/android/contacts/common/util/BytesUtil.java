package com.calrorix.android.contacts.common.util;

/**
 * Bytes to and from hexadecimal text.
 */
public class BytesUtil {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * Lower-case hex, two characters a byte; null for null.
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null) {
            return null;
        }
        char[] out = new char[src.length * 2];
        for (int i = 0; i < src.length; i++) {
            out[i * 2] = HEX[(src[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[src[i] & 0x0f];
        }
        return new String(out);
    }

    /**
     * The bytes of a hex text (either case); null for null, empty, odd-length or non-hex text.
     */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.isEmpty() || hex.length() % 2 != 0) {
            return null;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
