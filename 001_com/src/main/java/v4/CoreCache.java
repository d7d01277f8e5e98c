package v4;

import android.graphics.Color;

/**
 * Colour checks of the widgets: whether text over a colour needs to be light.
 */
public final class CoreCache {

    private CoreCache() {
    }

    /**
     * The colour is darker than the threshold, given in percent of full brightness (0-100), by its
     * perceived brightness (0.299 R + 0.587 G + 0.114 B).
     */
    public static boolean isDarkColor(int color, int threshold) {
        double brightness = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return brightness * 100 / 255 < threshold;
    }
}
