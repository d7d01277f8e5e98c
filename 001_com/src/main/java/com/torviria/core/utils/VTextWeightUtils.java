package com.torviria.core.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Font weights of the widgets. Weights up to 100 are on the system font's scale, where the font
 * weight is ten times the value (55 gives 550, 70 gives 700); larger values are font weights.
 */
public class VTextWeightUtils {

    private static final Map<String, Typeface> sTypefaceCache = new HashMap<>();

    private VTextWeightUtils() {
    }

    private static int toFontWeight(int weight) {
        int fontWeight = weight <= 100 ? weight * 10 : weight;
        return Math.max(1, Math.min(1000, fontWeight));
    }

    private static Typeface create(String family, int weight) {
        int fontWeight = toFontWeight(weight);
        String key = family + "#" + fontWeight;
        synchronized (sTypefaceCache) {
            Typeface typeface = sTypefaceCache.get(key);
            if (typeface == null) {
                Typeface base = family == null ? Typeface.DEFAULT : Typeface.create(family, Typeface.NORMAL);
                typeface = Typeface.create(base, fontWeight, false);
                sTypefaceCache.put(key, typeface);
            }
            return typeface;
        }
    }

    /** The system font at the weight. */
    public static Typeface getHanYiTypeface(int weight) {
        return create(null, weight);
    }

    /** The Latin (Roboto) font at the weight. */
    public static Typeface getRobotoTypeface(int weight) {
        return create("sans-serif", weight);
    }

    public static Typeface getTextWeight55() {
        return getHanYiTypeface(55);
    }

    public static void setTextWeightCustom(TextView textView, int weight) {
        if (textView != null) {
            textView.setTypeface(getHanYiTypeface(weight));
        }
    }

    /** The weight on ROM 14 and later, whose fonts have all weights; older ROMs use regular or bold. */
    public static void setTextWeightRom14(TextView textView, int weight) {
        if (textView == null) {
            return;
        }
        if (VRomVersionUtils.getCurrentRomVersion() >= 14.0f) {
            setTextWeightCustom(textView, weight);
        } else {
            textView.setTypeface(toFontWeight(weight) >= 700 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public static void setTextWeight55(TextView textView) {
        setTextWeightCustom(textView, 55);
    }

    public static void setTextWeight60(TextView textView) {
        setTextWeightCustom(textView, 60);
    }

    public static void setTextWeight65(TextView textView) {
        setTextWeightCustom(textView, 65);
    }

    public static void setTextWeight70(TextView textView) {
        setTextWeightCustom(textView, 70);
    }

    public static void setTextWeight75(TextView textView) {
        setTextWeightCustom(textView, 75);
    }
}
