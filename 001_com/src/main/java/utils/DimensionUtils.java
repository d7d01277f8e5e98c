/*
 * Converts sizes between units, including custom units that scale against a 720 by 1280 design
 * canvas. The width and height ratios are computed from the display on first use and kept in
 * static fields for the rest of the process.
 */
package utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DimensionUtils {
    private static final float DESIGN_HEIGHT = 1280.0f;
    private static final float DESIGN_WIDTH = 720.0f;
    public static volatile Float cachedHeightScale;
    public static volatile Float cachedWidthScale;

    // Units 1 and 2 go to TypedValue; 6-10 are custom conversions.
    public static float applyUnit(Context context, int i, float f, DisplayMetrics displayMetrics) {
        // Units 3 to 5 and any unlisted value give 0. Units 6 and 7 turn pixels back into dp and
        // sp. Units 8 and 10 scale by the height or width ratio and then convert as dp. Unit 9
        // applies the height ratio without any density.
        switch (i) {
            case 1:
            case 2:
                break;
            case 3:
            case 4:
            case 5:
            default:
                return 0.0f;
            case 6:
                return f / displayMetrics.density;
            case 7:
                return f / displayMetrics.scaledDensity;
            case 8:
                return TypedValue.applyDimension(1, getHeightScale(context) * f, displayMetrics);
            case 9:
                return getHeightScale(context) * f;
            case 10:
                return TypedValue.applyDimension(1, getWidthScale(context) * f, displayMetrics);
        }
        return TypedValue.applyDimension(i, f, displayMetrics);
    }

    public static int dpToPx(Context context, float f) {
        // The cast truncates: 1.5 dp at density 3 is 4.5 px, returned as 4.
        return (int) applyUnit(context, 1, f, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(Context context, float f) {
        return (int) applyUnit(context, 2, f, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getWidthScale(Context context) {
        if (cachedWidthScale == null) {
            // Example: 1080 px wide at density 3 gives 2160 / 2160 = 1.0.
            cachedWidthScale = Float.valueOf((getScreenWidth(context) * 2.0f) / (getDensity(context) * DESIGN_WIDTH));
        }
        return cachedWidthScale.floatValue();
    }

    public static float getHeightScale(Context context) {
        if (cachedHeightScale == null) {
            // Example: 2340 px high at density 3 gives 4680 / 3840 = 1.21875. The value is set
            // once, so later display changes do not update it.
            cachedHeightScale = Float.valueOf((getScreenHeight(context) * 2.0f) / (getDensity(context) * DESIGN_HEIGHT));
        }
        return cachedHeightScale.floatValue();
    }
}
