package com.torviria.widget.sheet;

import android.content.Context;
import android.os.Build;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;

/**
 * Which look the sheets take on this system: the domestic ROM styles (14, 15), the overseas OS
 * style, or the plain style of other makers' systems; and whether blur can be used.
 */
public final class RomChecker {

    private RomChecker() {
    }

    /** A system of another maker: none of the ROM styles apply. */
    public static boolean isOtherRom() {
        return !VDeviceUtils.isVivoPhone();
    }

    /** The domestic ROM style, from ROM 14 on. */
    public static boolean isRomStyle(Context context) {
        return !isOtherRom() && !VReflectionUtils.isOverSeas() && VRomVersionUtils.getMergedRomVersion(context) >= 14.0f;
    }

    /** The domestic ROM 15 style. */
    public static boolean isRom15Style(Context context) {
        return isRomStyle(context) && VRomVersionUtils.getMergedRomVersion(context) >= 15.0f;
    }

    /** The overseas OS style of the ROM 15 generation. */
    public static boolean isFos15Style(Context context) {
        return !isOtherRom() && VReflectionUtils.isOverSeas() && VRomVersionUtils.getCurrentRomVersion() >= 15.0f;
    }

    /** The style of the ROMs before 15. */
    public static boolean isLegacyStyle() {
        return VRomVersionUtils.getCurrentRomVersion() < 15.0f;
    }

    /** The exit icon of the ROMs before 15. */
    public static boolean useLegacyExitIcon() {
        return isLegacyStyle();
    }

    /** Blur is turned off for the app's views. */
    public static boolean isBlurDisabled() {
        return !VBlurUtils.getGlobalViewBlurEnabled();
    }

    /** The system cannot blur. */
    public static boolean isBlurUnsupported() {
        return !VBlurUtils.isSystemSupportBlur();
    }

    /** On other systems: corners follow the system's corner style (Android 12 and later). */
    public static boolean isFilletFollowStyle(Context context) {
        return VThemeIconUtils.getFollowSystemFillet() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /** On other systems: large corners on wide screens (pads, unfolded foldables). */
    public static boolean isLargeCornerStyle(Context context) {
        return VDeviceUtils.isPad() || (context != null
                && context.getResources().getConfiguration().smallestScreenWidthDp >= 600);
    }
}
