package com.torviria.core.utils;

import android.content.Context;
import android.os.FtBuild;

/**
 * ROM and OS version checks of the widget library. The domestic ROM counts 13, 14, 15, 16 ...;
 * the overseas OS counts 5.0, 6.0 ... The merged version is the OS version on overseas devices
 * that report one and the ROM version everywhere else.
 */
public class VRomVersionUtils {

    private static final String TAG = "VRomVersionUtils";
    /** Overseas OS versions stay below this value; ROM versions are above it. */
    private static final float OS_VERSION_LIMIT = 10.0f;

    private static float sRomVersion = -1f;
    private static float sOsVersion = -1f;

    private VRomVersionUtils() {
    }

    /** The ROM version of the device, 0 when the device reports none. */
    public static float getCurrentRomVersion() {
        if (sRomVersion < 0) {
            sRomVersion = FtBuild.getRomVersion();
        }
        return sRomVersion;
    }

    /** The name of the OS the device runs, empty when it reports none. */
    public static String getCurrentOsName() {
        return VSystemPropertiesUtils.get("ro.vivo.os.name", "");
    }

    /** The OS version as a number, parsed from the os version property ("6.0" gives 6.0). */
    public static float getCurrentOsVersion() {
        if (sOsVersion < 0) {
            sOsVersion = parseVersion(VSystemPropertiesUtils.get("ro.vivo.os.version", ""));
        }
        return sOsVersion;
    }

    public static float getMergedRomVersion(Context context) {
        float osVersion = getCurrentOsVersion();
        float merged = isOverSeas() && osVersion > 0 && osVersion < OS_VERSION_LIMIT ? osVersion : getCurrentRomVersion();
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d(TAG, "getMergedRomVersion: " + merged);
        }
        return merged;
    }

    public static boolean isOverSeas() {
        return VReflectionUtils.isOverSeas();
    }

    public static boolean isAarOverSeas() {
        return VDeviceUtils.isAarOverSeas();
    }

    /** OS 4 is the ROM 14 line. */
    public static boolean isOS4_0(float version) {
        return version >= 14.0f && version < 15.0f;
    }

    public static boolean isDomesticStyle15(Context context) {
        return !isOverSeas() && getMergedRomVersion(context) >= 15.0f;
    }

    public static boolean isDomesticStyle16(Context context) {
        return !isOverSeas() && getMergedRomVersion(context) >= 16.0f;
    }

    public static boolean isGreaterThanRom14_0(Context context) {
        return getCurrentRomVersion() >= 14.0f;
    }

    public static boolean isGreaterThanVos5_0(Context context) {
        return isGreaterThanVos(context, 5.0f);
    }

    public static boolean isGreaterThanVos6_0(Context context) {
        return isGreaterThanVos(context, 6.0f);
    }

    private static boolean isGreaterThanVos(Context context, float version) {
        float merged = getMergedRomVersion(context);
        return isOverSeas() && merged < OS_VERSION_LIMIT && merged >= version;
    }

    static float parseVersion(String value) {
        if (value == null) {
            return 0f;
        }
        StringBuilder number = new StringBuilder();
        boolean dot = false;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (Character.isDigit(c)) {
                number.append(c);
            } else if (c == '.' && number.length() > 0 && !dot) {
                number.append(c);
                dot = true;
            } else if (number.length() > 0) {
                break;
            }
        }
        if (number.length() == 0) {
            return 0f;
        }
        try {
            return Float.parseFloat(number.toString());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
