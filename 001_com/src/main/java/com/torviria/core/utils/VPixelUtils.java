/*
 * Converts between dp, sp and pixels with a context's display metrics, or with the system
 * resources' metrics when the context is null. The dp conversions round to whole numbers, while
 * the sp conversions stay floats.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Unit conversion between dp, sp and pixels. Without a context the system display metrics are used.
 */
public class VPixelUtils {

    private VPixelUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context == null ? Resources.getSystem().getDisplayMetrics() : context.getResources().getDisplayMetrics();
    }

    public static int dp2Px(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(null)));
    }

    public static int dp2Px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)));
    }

    public static int px2dp(float px) {
        // Divides by density, then rounds: 45 px at density 3.0 gives 15 dp.
        return Math.round(px / metrics(null).density);
    }

    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }

    public static float px2sp(Context context, float px) {
        DisplayMetrics dm = metrics(context);
        // scaledDensity includes the font scale. When it is not positive, density is used in its
        // place, so the result is sp computed as plain dp.
        float scaledDensity = dm.scaledDensity > 0 ? dm.scaledDensity : dm.density;
        return px / scaledDensity;
    }
}
