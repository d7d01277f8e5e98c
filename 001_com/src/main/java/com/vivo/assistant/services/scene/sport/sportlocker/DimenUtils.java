package com.vivo.assistant.services.scene.sport.sportlocker;

import android.content.Context;
import android.util.TypedValue;

/**
 * sp and dp values to whole pixels for the sport views.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    /** sp to pixels, following the user's font size. */
    public static int sp2px(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
