/*
 * Converts sizes between dp, sp and pixels using a context's display metrics, sending each
 * conversion through toPixels, where the unit code picks the formula. Two screen scale factors are
 * measured against a 720 by 1280 pixel reference at density 2. Each is computed once and kept in a
 * static field for the rest of the process. Font-size limiting and the density override are passed
 * on to DensityUtils2.
 */
package app.log3;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.TextView;

public class DensityUtils {

    public static volatile Float heightScale = null;
    public static volatile Float widthScale = null;

    // Units 1 and 2 are TypedValue's dip and sp; 6-10 are custom: px back to dp/sp and screen-scaled sizes.
    @SuppressWarnings("SameParameterValue")
    public static float toPixels(Context contextOrNull, int unit, float size, DisplayMetrics displayMetrics) {
        switch (unit) {
            case 1:
            case 2:
                return TypedValue.applyDimension(unit, size, displayMetrics);
            case 6:
                // Unit 6 divides by density, turning pixels back into dp; for example, 90 px at
                // density 3 gives 30.
                return size / displayMetrics.density;
            case 7:
                // Unit 7 divides by scaledDensity, so the result also follows the user's font
                // size.
                return size / displayMetrics.scaledDensity;
            case 8:
                // Units 8 and 10 multiply the dp value by the screen ratio before converting it to
                // pixels. Unit 9 only applies the ratio.
                return TypedValue.applyDimension(1, size * getHeightScale(contextOrNull), displayMetrics);
            case 9:
                return size * getHeightScale(contextOrNull);
            case 10:
                return TypedValue.applyDimension(1, size * getWidthScale(contextOrNull), displayMetrics);
            default:
                // Any other unit code gives 0 instead of throwing.
                return 0f;
        }
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The cast truncates toward zero, so 10.7 px becomes 10. dp2px(int) rounds instead.
        return (int) toPixels(context, 1, dp, displayMetrics);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getHeightScale(Context context) {
        if (heightScale == null) {
            // The first caller's context fixes this value for the process. Worked example: 2400 px
            // tall at density 3 gives 2400*2/(3*1280) = 1.25.
            heightScale = (float)getScreenHeight(context) * 2.0f / (getDensity(context) * 1280.0f);
        }
        return heightScale;
    }

    public static float getWidthScale(Context context) {
        if (widthScale == null) {
            // Worked example: 1080 px wide at density 3 gives 1080*2/(3*720) = 1.0. Later calls
            // reuse this value whatever context they pass.
            widthScale = (float)getScreenWidth(context) * 2.0f / (getDensity(context) * 720.0f);
        }
        return widthScale;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int spToPx(Context context, float sp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) toPixels(context, 2, sp, displayMetrics);
    }

    public static int spToPxRaw(Context context, float sp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) toPixels(context, 2, (float) sp, displayMetrics);
    }

    /** Tag of a text view that keeps its size when setFontSizeLevel limits the others. */
    public static final String TAG_DISABLE_FOLLOW_FONT_SIZE = DensityUtils2.forbidFontChangeTag;

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** Pixels to sp, following the user's font size. */
    public static float pxToSp(Context context, float px) {
        // Dividing by scaledDensity undoes both the screen density and the user's font scale.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** dp to pixels on the system display, for code without a context. */
    public static int dp2px(int dp) {
        // Uses the system display metrics, which ignore any density set on a context, and rounds
        // to the nearest pixel instead of truncating.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static boolean limitFontSize(Context context, TextView textView, int fontLevel) {
        return DensityUtils2.limitFontSize(context, textView, fontLevel);
    }

    public static void setFontSizeLevel(ViewGroup viewGroup, int fontLevel) {
        DensityUtils2.setFontSizeLevel(viewGroup, fontLevel);
    }

    public static void applyDensityOverride(ContextThemeWrapper context) {
        DensityUtils2.applyDensityOverride(context);
    }
}
