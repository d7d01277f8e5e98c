/*
 * Encodes a set of device feature flags as a decimal number in which each digit, counted from the
 * right, holds up to three flag bits (1, 2, 4), and decodes such numbers back. Each constant names
 * a digit position and a bit within that digit. getSupportValue and getNormalSupportValue build
 * the number through genBitValue, while contains and comprise read the flags back out of a number.
 */
package com.vivo.iot.sdk.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import vivo.util.VLog;

public enum FeatureSupportEnum {
    PLUGIN_SUPPORT (1, 1, "plugin support"),
    CLOUD_SUPPORT(1, 2, "cloud support"),
    CONTRL_PAGE_USE_RPK(3, 1, "control use rpk"),
    CONTRL_PAGE_USE_PLUGIN(3, 2, "control use plugin"),
    CONNECT_PAGE_USE_RPK(5, 1, "config use rpk"),
    CONNECT_PAGE_USE_PLUGIN(5, 2, "config use plugin"),
    CONNECT_PAGE_USE_NATIVE(5, 4, "config use native");
    ;

    private static final String TAG = "FeatureSupportEnum";

    /**
     * Digit index counted from the least significant digit, starting at 1; positions 2 and 4 have
     * no constants, so those digits are always 0 in generated values.
     */
    int position;
    private int bit;
    private String enumName;

    FeatureSupportEnum(int pos, int bit, String enumName) {
        this.position = pos;
        this.bit = bit;
        this.enumName = enumName;
    }

    public int getBit() {
        return bit;
    }

    public static boolean contains(int supportValue, FeatureSupportEnum fse) {
        String strValue = supportValue + "";
        char[] vals = strValue.toCharArray();
        if (vals.length < fse.position) {
            return false;
        }
        // Integer.valueOf(char) boxes the character code, whose low three bits equal the digit for
        // 0 to 7, so the mask tests that digit's bit. A number with fewer digits than the position
        // reports false; for example, 3 has no position-3 digit.
        return (Integer.valueOf(vals[vals.length - fse.position]) & fse.getBit()) > 0;
    }

    private static List<FeatureSupportEnum> comprise(int supportValue) {
        List<FeatureSupportEnum> enums = new ArrayList<>();
        for (FeatureSupportEnum value : FeatureSupportEnum.values()) {
            if (contains(supportValue, value)) {
                enums.add(value);
            }
        }
        return enums;
    }

    private static int genBitValue(List<String> features) {
        if (features == null || features.size() == 0) {
            // With no features the default is plugin plus cloud, 1 ^ 2 = 3; null or empty input to
            // getSupportValue ends here.
            return CLOUD_SUPPORT.getBit() ^ PLUGIN_SUPPORT.getBit();
        }

        // 按降序排
        List<FeatureSupportEnum> enums = Arrays.asList(FeatureSupportEnum.values());
        Collections.sort(enums, new Comparator<FeatureSupportEnum>() {
            @Override
            public int compare(FeatureSupportEnum o1, FeatureSupportEnum o2) {
                if (o2.position - o1.position != 0) {
                    return o2.position - o1.position;
                }
                return o2.getBit() - o1.getBit();
            }
        });

        // The list is sorted by position and then by bit, both descending, so the first entry has
        // position 5 and sets the array length. Index 5 - position puts position 1 last, as the
        // rightmost digit.
        FeatureSupportEnum maxPositionEnum = enums.get(0);
        int[] supportValue = new int[maxPositionEnum.position];
        for (FeatureSupportEnum fse: enums) {
            if (features.contains(fse.name())) {
                int val = supportValue[maxPositionEnum.position - fse.position];
                if (val <= 0) {
                    supportValue[maxPositionEnum.position - fse.position] = fse.getBit();
                    continue;
                }

                int tmp = Integer.parseInt(val + "");
                if (!contains(tmp, fse)) {
                    // Each constant occurs once in the sorted list, so a bit is XORed into its
                    // digit at most once and the XOR acts as an OR; for example, plugin and cloud
                    // give 1 ^ 2 = 3 in the last digit.
                    supportValue[maxPositionEnum.position - fse.position] = tmp ^ fse.getBit();
                }
            }
        }

        StringBuilder supportStr = new StringBuilder();
        for (int sv: supportValue) {
            supportStr.append(sv);
        }

        // The digits are joined left to right and parsed, so a leading zero is dropped: plugin
        // alone gives "00001", which returns 1, and the normal set gives "10103", which returns
        // 10103.
        return Integer.parseInt(supportStr.toString());
    }

    public static int getSupportValue(List<FeatureSupportEnum> enums) {
        List<String> features = new ArrayList<>();
        if (enums != null && enums.size() > 0) {
            for (FeatureSupportEnum fse: enums) {
                features.add(fse.name());
            }
        }
        return genBitValue(features);
    }

    public static int getSupportValue(FeatureSupportEnum... enums) {
        List<String> features = new ArrayList<>();
        if (enums != null && enums.length > 0) {
            for (FeatureSupportEnum fse: enums) {
                features.add(fse.name());
            }
        }
        return genBitValue(features);
    }

    public static int getNormalSupportValue() {
        List<FeatureSupportEnum> enums = new ArrayList<>();
        enums.add(PLUGIN_SUPPORT);
        enums.add(CLOUD_SUPPORT);
        enums.add(CONNECT_PAGE_USE_RPK);
        enums.add(CONTRL_PAGE_USE_RPK);
        return getSupportValue(enums);
    }



    public static void test() {
        List<FeatureSupportEnum> enums = comprise(10103);
        for (FeatureSupportEnum v : enums) {
            VLog.v(TAG, "[test] 10303, enums:" + v.toString());
        }

        List<String> names = new ArrayList<String>(enums.size());
        for (FeatureSupportEnum e : enums) {
            names.add(e.name());
        }

        int bitValue = genBitValue(names);
        VLog.v(TAG, "[test] bitValue1:" + bitValue);

        bitValue = genBitValue(null);
        VLog.v(TAG, "[test] bitValue2:" + bitValue);

        enums.clear();
        enums.add(PLUGIN_SUPPORT);
        enums.add(CLOUD_SUPPORT);
        enums.add(CONNECT_PAGE_USE_RPK);
        enums.add(CONTRL_PAGE_USE_RPK);
        bitValue = getSupportValue(enums);
        VLog.v(TAG, "[test] bitValue3:" + bitValue);
    }
}
