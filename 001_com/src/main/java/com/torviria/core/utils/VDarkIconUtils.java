package com.torviria.core.utils;

import android.graphics.LightingColorFilter;

/**
 * Color filters that dim icons for night mode.
 */
public class VDarkIconUtils {

    /** Share of the color kept by the dimming filter. */
    private static final float DARKEN_FACTOR = 0.8f;

    private VDarkIconUtils() {
    }

    /** A filter scaling every channel down (darken) or leaving the colors as they are. */
    public static LightingColorFilter createLightingColorFilter(boolean darken) {
        int channel = Math.round(255 * (darken ? DARKEN_FACTOR : 1f));
        int mul = 0xFF000000 | (channel << 16) | (channel << 8) | channel;
        return new LightingColorFilter(mul, 0);
    }
}
