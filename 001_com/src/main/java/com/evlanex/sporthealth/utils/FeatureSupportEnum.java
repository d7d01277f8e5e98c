/*
 * Packs a set of feature flags into one decimal int and reads them back. Each constant names a
 * decimal digit, counted from the right starting at 1, and a bit value of 1, 2 or 4 inside that
 * digit, so one digit carries up to three flags. getSupportValue and getNormalSupportValue turn
 * constants into names and pass them to genBitValue, which builds the digits. contains tests one
 * flag against a code. Decoding does not depend on leading zeros, because digits are counted from
 * the right.
 */
package com.evlanex.sporthealth.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * FeatureSupportEnum: 各功能按十进制位与位值编码
 */
public enum FeatureSupportEnum {
    PLUGIN_SUPPORT(1, 0x01, "plugin support"),
    CLOUD_SUPPORT(1, 0x02, "cloud support"),
    SHARE_SUPPORT(1, 0x04, "share support"),
    CONTRL_PAGE_USE_RPK(3, 0x01, "control use rpk"),
    CONTRL_PAGE_USE_PLUGIN(3, 0x02, "control use plugin"),
    CONNECT_PAGE_USE_RPK(5, 0x01, "config use rpk"),
    CONNECT_PAGE_USE_PLUGIN(5, 0x02, "config use plugin"),
    CONNECT_PAGE_USE_NATIVE(5, 0x04, "config use native"),
    HEALTH_SPROTS_SUPPORT(2, 0x01, "support sport device");

    private static final String TAG = "FeatureSupportEnum";

    /**
     * 1-based decimal digit position, counted from the rightmost digit; 5 is the highest used, so
     * generated codes have at most five digits.
     */
    private int charAt;
    private int bit;
    /**
     * Readable label; none of the shown methods read it.
     */
    private String enumName;

    FeatureSupportEnum(int charAt, int bit, String enumName) {
        this.charAt = charAt;
        this.bit = bit;
        this.enumName = enumName;
    }

    /**
     * enum list contains in d
     */
    private static List<FeatureSupportEnum> comprise(int d) {
        // Collects every constant whose flag is set in d, in declaration order; for example, 10103
        // yields PLUGIN_SUPPORT, CLOUD_SUPPORT, CONTRL_PAGE_USE_RPK and CONNECT_PAGE_USE_RPK.
        List<FeatureSupportEnum> fs = new ArrayList<>();
        for (FeatureSupportEnum feature : values()) {
            if (contains(d, feature)) {
                fs.add(feature);
            }
        }
        return fs;
    }

    /**
     * check enum in d2code
     */
    public static boolean contains(int d2code, FeatureSupportEnum featureSupportEnum) {
        int bit = featureSupportEnum.bit;
        // ASCII digits '0' to '9' carry the digit value in their low four bits, so masking the
        // char with 1, 2 or 4 tests the digit itself; for 10103, charAt 3 reads chars[2] = '1',
        // which matches CONTRL_PAGE_USE_RPK. A code with fewer digits than charAt gives false.
        char[] chars = ("" + d2code).toCharArray();
        return (chars.length >= featureSupportEnum.charAt)
                && ((chars[chars.length - featureSupportEnum.charAt] & (bit)) > 0);
    }

    /**
     * generate d2code bit value
     */
    private static int genBitValue(List<String> enumNames) {
        if (enumNames == null || enumNames.size() == 0) {
            // No names gives 1 ^ 2 = 3, meaning plugin and cloud support only.
            return PLUGIN_SUPPORT.getBit() ^ CLOUD_SUPPORT.getBit();
        }
        // values() returns a fresh array, and the fixed-size list view over it can be sorted in
        // place.
        List<FeatureSupportEnum> supportEnums = Arrays.asList(FeatureSupportEnum.values());
        // 按位置与位值降序.
        Collections.sort(supportEnums, new Comparator<FeatureSupportEnum>() {
            @Override
            public int compare(FeatureSupportEnum o, FeatureSupportEnum t1) {
                if (t1.charAt - o.charAt == 0) {
                    return t1.getBit() - o.getBit();
                }
                return t1.charAt - o.charAt;
            }
        });
        // 位置最高的
        FeatureSupportEnum minChooseSupportEnum = supportEnums.get(0);
        // 创建对应需求的数组
        int[] shiftBits = new int[minChooseSupportEnum.charAt];
        // After sorting, the first element has the largest charAt (5), so shiftBits has one slot
        // per digit with index 0 leftmost; a constant's slot is 5 - charAt.
        for (FeatureSupportEnum each : supportEnums) {
            if (enumNames.contains(each.name())) {
                // A digit already set gets the new bit XORed in. For charAt above 1, the one-digit
                // value is shorter than charAt, so contains is false and the bit is always added;
                // for charAt 1, a bit already present is left alone.
                if (shiftBits[minChooseSupportEnum.charAt - each.charAt] > 0) {// 存在进行修改
                    int d3CodeValue =
                        shiftBits[minChooseSupportEnum.charAt - each.charAt];
                    int muchenOfLeft = Integer.parseInt(d3CodeValue + "");
                    if (!contains(muchenOfLeft, each)) {
                        shiftBits[minChooseSupportEnum.charAt - each.charAt] = muchenOfLeft ^ (each.getBit());
                    }
                } else {
                    shiftBits[minChooseSupportEnum.charAt - each.charAt] = (each.getBit());
                }
            }
        }
        // Slots are joined left to right; the default set fills {1,0,1,0,3} and parses to 10103. A
        // zero leftmost slot is dropped by parseInt, which contains tolerates.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < shiftBits.length; i++) {
            sb.append(shiftBits[i]);
        }
        return Integer.parseInt(sb.toString());
    }

    /**
     * normal normal value, 默认插件云联动、设备连接默认开启rpk路由
     */
    public static int getNormalSupportValue() {
        // Traced through genBitValue, this set gives 10103.
        List<FeatureSupportEnum> enums = new ArrayList<>();
        enums.add(PLUGIN_SUPPORT);
        enums.add(CLOUD_SUPPORT);
        enums.add(CONNECT_PAGE_USE_RPK);
        enums.add(CONTRL_PAGE_USE_RPK);
        return getSupportValue(enums);
    }

    /**
     * make d2 code
     *
     * @return int d2code
     */
    public static int getSupportValue(List<FeatureSupportEnum> featureSupports) {
        List<String> enumNames = new ArrayList<>();
        // A null or empty list leaves enumNames empty, so genBitValue returns its default 3 rather
        // than 0.
        if (featureSupports != null && featureSupports.size() > 0) {
            for (FeatureSupportEnum featureSupportEnum : featureSupports) {
                enumNames.add(featureSupportEnum.name());
            }
        }
        return genBitValue(enumNames);
    }

    /**
     * bit
     */
    public int getBit() {
        return bit;
    }

    /**
     * make d2 code
     *
     * @return int d2code
     */
    public static int getSupportValue(FeatureSupportEnum... featureSupports) {
        List<String> enumNames = new ArrayList<>();
        // Same as the list overload: null or no arguments gives 3.
        if (featureSupports != null && featureSupports.length > 0) {
            for (FeatureSupportEnum featureSupportEnum : featureSupports) {
                enumNames.add(featureSupportEnum.name());
            }
        }
        return genBitValue(enumNames);
    }
}
