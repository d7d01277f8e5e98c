package com.calrorix.android.smscard;

/**
 * Reads the formatted card type: eight hex digits, main type, FF, detail type, FF.
 */
public class CardBaseUtils {

    /**
     * Main type, e.g. 6 for "06FF3DFF"; -1 for a missing or malformed type.
     */
    public static int getMainLevelType(String formattedType) {
        return parseHex(formattedType, 0);
    }

    /**
     * Detail type, e.g. 0x3D for "06FF3DFF"; -1 for a missing or malformed type.
     */
    public static int getDetailType(String formattedType) {
        return parseHex(formattedType, 4);
    }

    private static int parseHex(String formattedType, int start) {
        if (formattedType == null || formattedType.length() < start + 2) {
            return -1;
        }
        try {
            return Integer.parseInt(formattedType.substring(start, start + 2), 16);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
