/*
 * Answers device questions from the reported device type string, the build's maker name, the
 * configuration and the display metrics. Each type check compares the one reported string with a
 * fixed constant, so at most one of isPad, isFold and isFlip holds, and isCommonPhone is true only
 * when none does. Screen sizes come from the window manager's real metrics, or from resource
 * metrics when no window manager or display is at hand.
 */
package com.torviria.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.FtDeviceInfo;
import android.view.WindowManager;

/**
 * Device facts: type (phone, pad, fold, flip), maker, screen size.
 */
public class VDeviceUtils {

    private static final String TYPE_PAD = "tablet";
    private static final String TYPE_FOLD = "foldable";
    private static final String TYPE_FLIP = "flip";

    private VDeviceUtils() {
    }

    public static String getDeviceType() {
        return FtDeviceInfo.getDeviceType();
    }

    public static boolean isPad() {
        return TYPE_PAD.equals(getDeviceType());
    }

    public static boolean isFold() {
        return TYPE_FOLD.equals(getDeviceType());
    }

    public static boolean isFlip() {
        return TYPE_FLIP.equals(getDeviceType());
    }

    /** A flip device, or a fold device whose screen is now folded to the small width. */
    public static boolean isFlipFold(Context context) {
        if (isFlip()) {
            return true;
        }
        // A smallest width under 600 dp counts as folded: 412 dp gives true and 673 dp gives
        // false. A fold device with a null context gives false.
        return isFold() && context != null
                && context.getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    public static boolean isCommonPhone() {
        return !isPad() && !isFold() && !isFlip();
    }

    public static boolean isVivoPhone() {
        String maker = Build.MANUFACTURER;
        if (TextUtils.isEmpty(maker)) {
            return false;
        }
        // Lower-casing first lets both checks match the maker name in any letter case.
        maker = maker.toLowerCase();
        return maker.contains("bbk") || maker.startsWith("vivo");
    }

    public static boolean isAarOverSeas() {
        return VReflectionUtils.isOverSeas();
    }

    /** True when the merged version is an overseas OS version rather than a ROM version. */
    public static boolean isAarOverSeasMergeRom(float mergedRomVersion) {
        // For example, 4.5 with the overseas flag set gives true, while 13.0 gives false whatever
        // the flag is.
        return isAarOverSeas() && mergedRomVersion < 10.0f;
    }

    /** Devices whose display driver has no frame memory ("ram-less" panel), as the display property says. */
    public static boolean isRamLessScreen() {
        // Defaults to false, so a device without the property is reported as not having such a
        // screen.
        return VSystemPropertiesUtils.getBoolean("persist.vivo.display.ramless", false);
    }

    public static boolean isInMultiWindowMode(Activity activity) {
        return activity != null && activity.isInMultiWindowMode();
    }

    public static int getScreenWidth(Context context) {
        return getRealMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getRealMetrics(context).heightPixels;
    }

    private static DisplayMetrics getRealMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null && wm.getDefaultDisplay() != null) {
            // getRealMetrics gives the full display size, with no system decorations taken off,
            // unlike the resource metrics used as the fallback.
            wm.getDefaultDisplay().getRealMetrics(metrics);
            return metrics;
        }
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        // setTo copies the fields into the new object, so callers can't change the resources' own
        // metrics through the result.
        metrics.setTo(res.getDisplayMetrics());
        return metrics;
    }
}
