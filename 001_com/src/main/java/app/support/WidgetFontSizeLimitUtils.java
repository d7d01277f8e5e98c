/*
 * Caps widget text sizes when the system font scale is above a chosen level. getFontLevel maps the
 * configuration's fontScale to a 1-based index into a lazily cached table of seven scales.
 * applyFontSizeLimit uses that index to rescale each mapped text view of a RemoteViews back down
 * to the limit level's scale.
 */
package app.support;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import java.util.Map;

import app.log3.JoviLog;

public class WidgetFontSizeLimitUtils {
    public static float[] fontLevels;

    public static void logDebug(String tag, String msg) {
        JoviLog.debug(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        JoviLog.error(tag, msg);
    }

    /**
     * Returns index+1 of the first table entry the scale is below, with 0.001 slack for float
     * error; fontScale 1.0 fails 0.8 and 0.9, then 1.0 < 1.001 gives level 3, and 1.88 gives 7.
     */
    public static int getFontLevel(Context context) {
        float xs = context.getResources().getConfiguration().fontScale;
        float[] levels = getFontLevels();
        for (int fontLevel = 0; fontLevel < levels.length; fontLevel++) {
            if (xs < levels[fontLevel] + 0.001f) {
                return fontLevel + 1;
            }
        }
        return 3;
    }

    public static float[] getFontLevels() {
        if (fontLevels != null) {
            return fontLevels;
        }
        return fontLevels = new float[]{0.8f, 0.9f, 1.0f, 1.12f, 1.25f, 1.54f, 1.88f};
    }

    public static boolean applyFontSizeLimit(Context context, RemoteViews views, Map<Integer, Float> map, int fontLimitLevel) {
        try {
            int currentFontLevel = getFontLevel(context);
            float[] fontLevels = getFontLevels();
            logDebug("ParkWidget_WidgetFontSizeLimitUtils",
                    "currentFontLevel=" + currentFontLevel + "sysFontLevel.length=" + fontLevels.length);
            // Only shrinks: nothing changes unless a positive limit is set, the current level is
            // above it and within the table, and a map is given; an empty map still returns true.
            if (fontLimitLevel > 0 && currentFontLevel > fontLimitLevel
                    && currentFontLevel <= fontLevels.length && map != null) {
                for (int viewId : map.keySet()) {
                    float currentSize = map.getOrDefault(viewId, 0.0f).floatValue();
                    // Undoes the current scale and applies the limit's, so size 20 at fontScale
                    // 1.25 with limit level 3 becomes 20 / 1.25 * 1.0 = 16.
                    float limitSize = (currentSize / context.getResources().getConfiguration().fontScale) * fontLevels[fontLimitLevel - 1];
                    logDebug("ParkWidget_WidgetFontSizeLimitUtils",
                            "need limit font size, current sys level=" + currentFontLevel + ", limit level=" + fontLimitLevel
                                    + ", current size=" + currentSize + ", limit size=" + limitSize
                                    + "  fontScale:" + context.getResources().getConfiguration().fontScale);
                    float densityDpi = (float) context.getResources().getDisplayMetrics().densityDpi;
                    int defalutDensityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
                    // A display density above the device's stable density shrinks the size
                    // further: 480 dpi over 440 gives about 1.09, so 16 becomes about 14.7; a
                    // ratio of 1 or less leaves it as is.
                    float densityScale = densityDpi / ((float) defalutDensityDpi);
                    limitSize = densityScale > 1.0f ? limitSize / densityScale : limitSize;
                    JoviLog.debug("ParkWidget_WidgetFontSizeLimitUtils", "densityDpi:" + context.getResources().getDisplayMetrics().densityDpi
                            + "defalut:" + defalutDensityDpi + " densityScale" + densityScale + "final fontLimitSize:" + limitSize);
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is applied as raw pixels.
                    views.setTextViewTextSize(viewId, 0, limitSize);
                }
                return true;
            }
        } catch (Exception e) {
            logInfo("ParkWidget_WidgetFontSizeLimitUtils", "resetFontSizeIfNeeded error=" + e.getMessage());
        }
        return false;
    }
}
