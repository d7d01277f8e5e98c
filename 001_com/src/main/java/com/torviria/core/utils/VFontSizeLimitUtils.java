package com.torviria.core.utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Caps text sizes at a font-size level of the system setting. The levels 1 to 7 stand for the
 * font scales of FONT_SCALES; a text sized for a larger scale than its limit level is shrunk to the
 * size it has at the limit.
 */
public class VFontSizeLimitUtils {

    public static final int FONT_LEVEL_1 = 1;
    public static final int FONT_LEVEL_7 = 7;
    /** Font scale of each level (index = level - 1). */
    private static final float[] FONT_SCALES = {0.8f, 0.9f, 1.0f, 1.1f, 1.25f, 1.45f, 1.7f};

    /** Size before the cap and size set, per text view, so that repeated calls do not shrink twice. */
    private static final Map<TextView, float[]> sCappedSizes = new WeakHashMap<>();

    private VFontSizeLimitUtils() {
    }

    private static float currentScale(Context context) {
        return context == null ? 1f : context.getResources().getConfiguration().fontScale;
    }

    /** The level whose scale is nearest the current font scale. */
    public static int getCurFontLevel(Context context) {
        float scale = currentScale(context);
        int level = FONT_LEVEL_1;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < FONT_SCALES.length; i++) {
            float diff = Math.abs(FONT_SCALES[i] - scale);
            if (diff < best) {
                best = diff;
                level = i + 1;
            }
        }
        return level;
    }

    /** The font scale of the level. */
    public static float getCurrentLimitScale(Context context, int level) {
        int index = Math.max(FONT_LEVEL_1, Math.min(FONT_LEVEL_7, level)) - 1;
        return FONT_SCALES[index];
    }

    /** The text size (px) capped at the level; sizes at or under it come back unchanged. */
    public static float getFontSizeIfNeeded(Context context, float size, int level) {
        float scale = currentScale(context);
        float limit = getCurrentLimitScale(context, level);
        if (level <= 0 || scale <= limit) {
            return size;
        }
        return size * limit / scale;
    }

    public static float resetFontsizeIfneeded(Context context, float size, int level) {
        return getFontSizeIfNeeded(context, size, level);
    }

    /** Caps the text view's size at the level. */
    public static void resetFontsizeIfneeded(Context context, TextView textView, int level) {
        if (textView == null) {
            return;
        }
        float current = textView.getTextSize();
        float original = current;
        synchronized (sCappedSizes) {
            float[] capped = sCappedSizes.get(textView);
            // The size still is the one set here: the cap is worked out from the size before it.
            if (capped != null && capped[1] == current) {
                original = capped[0];
            }
            float size = getFontSizeIfNeeded(context, original, level);
            sCappedSizes.put(textView, new float[]{original, size});
            if (size != current) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }
}
