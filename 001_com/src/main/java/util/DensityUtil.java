package util;

import android.content.res.Resources;

/**
 * Sizes of the system bars, read from the system's own resources (no context needed).
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /** The status bar's height in pixels; 0 when the system does not name one. */
    public static int getDensity() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
