package com.vivo.assistant.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;

import app.log3.DensityUtils2;

import java.util.Locale;

/**
 * Screen helpers: dp to pixel conversion, the device's display density and window embedding.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** dp to whole pixels, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPixels(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** True on the NEX models, whose screens need their own layout adjustments. */
    public static boolean isNexDevice() {
        return Build.MODEL != null && Build.MODEL.toUpperCase(Locale.ROOT).contains("NEX");
    }

    /**
     * True when the activity runs embedded next to another one (split screen of activity
     * embedding): its window is narrower than the largest window the display allows.
     */
    public static boolean isWindowEmbedding(Context context) {
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false;
        }
        WindowManager wm = ((Activity) context).getWindowManager();
        Rect current = wm.getCurrentWindowMetrics().getBounds();
        Rect max = wm.getMaximumWindowMetrics().getBounds();
        return current.width() < max.width();
    }

    /** Lays the activity out at the display's initial density; see DensityUtils2. */
    public static void applyDensityOverride(ContextThemeWrapper context) {
        DensityUtils2.applyDensityOverride(context);
    }
}
