package display;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Size of the screen a pull-to-spring view is shown on. The farthest a view can be pulled
 * sideways is the screen's width: the pull's damping grows as the view nears it.
 */
public final class DisplayHelper {
    private static int sScreenWidth;

    private DisplayHelper() {
    }

    /** Reads the screen width; again on each call, so a rotation or fold is seen. */
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        sScreenWidth = metrics.widthPixels;
    }

    /** The farthest sideways pull in pixels; reads the screen if init was not called. */
    public static int getMaxOffset(Context context) {
        if (sScreenWidth <= 0) {
            init(context);
        }
        return sScreenWidth;
    }
}
