/*
 * Packs IoT capability flags into one decimal number in which each constant owns a bit (1, 2 or 4)
 * inside one decimal digit, counted from the right. getSupportValue and getNormalSupportValue turn
 * a set of constants into that number through genBitValue, which fills one array slot per digit
 * and joins the slots. contains reads a flag back by picking the digit and masking it. A digit
 * holds at most 1|2|4 = 7, so each slot prints as a single character and the five-digit result
 * fits an int.
 */
package com.vivo.assistant.controller.iot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum IoTFeatureSupportEnum {
    PLUGIN_SUPPORT(1, 1, "plugin support"),
    CLOUD_SUPPORT(1, 2, "cloud support"),
    CONTRL_PAGE_USE_RPK(3, 1, "control use rpk"),
    CONTRL_PAGE_USE_PLUGIN(3, 2, "control use plugin"),
    CONNECT_PAGE_USE_RPK(5, 1, "config use rpk"),
    CONNECT_PAGE_USE_PLUGIN(5, 2, "config use plugin"),
    CONNECT_PAGE_USE_NATIVE(5, 4, "config use native");
    
    private static final String TAG = "FeatureSupportEnum";
    /**
     * 1-based position of the owning digit, counted from the right; 1 is the units digit.
     */
    int charAt;
    /**
     * Mask tested and set within that digit.
     */
    private int bit;
    private String enumName;

    private IoTFeatureSupportEnum(int charAt, int value, String enumName) {
        this.charAt = charAt;
        this.bit = value;
        this.enumName = enumName;
    }

    public int getBit() {
        return this.bit;
    }

    /**
     * Takes the digit at position charAt from the right and ANDs its char code with the bit; ASCII
     * '0'..'9' carry the digit value in their low four bits, so masks 1, 2 and 4 give the same
     * answer as on the digit. Example: 10103 with CLOUD_SUPPORT reads '3', 51 & 2 = 2, true. A
     * number with fewer digits than charAt reports false.
     */
    public static boolean contains(int sumValue, IoTFeatureSupportEnum uniValue) {
        boolean supported = false;
        char[] tempChars = ("" + sumValue).toCharArray();
        if (tempChars.length >= uniValue.charAt) {
            if ((Integer.valueOf(tempChars[tempChars.length - uniValue.charAt]).intValue() & uniValue.bit) > 0) {
                supported = true;
            }
            return supported;
        }
        return false;
    }

    /**
     * Reverse of genBitValue: every constant that contains reports for sumValue, in declaration
     * order.
     */
    private static List<IoTFeatureSupportEnum> comprise(int sumValue) {
        List<IoTFeatureSupportEnum> list = new ArrayList();
        for (IoTFeatureSupportEnum supportEnum : values()) {
            if (contains(sumValue, supportEnum)) {
                list.add(supportEnum);
            }
        }
        return list;
    }

    private static int genBitValue(List<String> list) {
        if (list == null || list.size() == 0) {
            // Null or empty input still yields 1 ^ 2 = 3, the plugin and cloud flags.
            return PLUGIN_SUPPORT.getBit() ^ CLOUD_SUPPORT.getBit();
        }
        List<IoTFeatureSupportEnum> sortedValues = Arrays.asList(values());
        Collections.sort(sortedValues, new SupportOrderComparator());
        // the first entry after sorting decides how many digits the result has
        IoTFeatureSupportEnum highestOrderEnum = sortedValues.get(0);
        // Slot index is highestOrderEnum.charAt - charAt, so position 5 lands in slot 0 (leftmost)
        // and position 1 in the last slot; this needs the first sorted entry to have the largest
        // charAt, or the index goes negative.
        int[] results = new int[highestOrderEnum.charAt];
        for (IoTFeatureSupportEnum supportEnum : sortedValues) {
            // Matching is by name and the loop runs over the constants, so a duplicate in list
            // sets its bit only once.
            if (list.contains(supportEnum.name())) {
                int oldValue = results[highestOrderEnum.charAt - supportEnum.charAt];
                // A slot that already holds another bit of the same digit gets the new bit XORed
                // in; the contains guard makes XOR act as OR, e.g. CLOUD_SUPPORT after
                // PLUGIN_SUPPORT turns 1 into 3.
                if (oldValue > 0) {
                    int basis = Integer.parseInt("" + oldValue);
                    if (!contains(basis, supportEnum)) {
                        results[highestOrderEnum.charAt - supportEnum.charAt] = basis ^ supportEnum.getBit();
                    }
                } else {
                    results[highestOrderEnum.charAt - supportEnum.charAt] = supportEnum.getBit();
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int value : results) {
            sb.append(value);
        }
        // Unset slots print as 0 and parseInt drops leading zeros: PLUGIN_SUPPORT alone gives
        // "00001", which is 1.
        return Integer.parseInt(sb.toString());
    }

    public static int getSupportValue(List<IoTFeatureSupportEnum> list) {
        List<String> listStr = new ArrayList();
        if (list != null && list.size() > 0) {
            for (IoTFeatureSupportEnum supportEnum : list) {
                listStr.add(supportEnum.name());
            }
        }
        return genBitValue(listStr);
    }

    public static int getSupportValue(IoTFeatureSupportEnum... list) {
        List<String> listStr = new ArrayList();
        if (list != null && list.length > 0) {
            int length = list.length;
            for (int i = 0; i < length; i++) {
                listStr.add(list[i].name());
            }
        }
        return genBitValue(listStr);
    }

    /**
     * Positions 5, 3 and 1 get 1, 1 and 1|2, so the result is 10103.
     */
    public static int getNormalSupportValue() {
        List<IoTFeatureSupportEnum> list = new ArrayList();
        list.add(PLUGIN_SUPPORT);
        list.add(CLOUD_SUPPORT);
        list.add(CONNECT_PAGE_USE_RPK);
        list.add(CONTRL_PAGE_USE_RPK);
        return getSupportValue(list);
    }
}
