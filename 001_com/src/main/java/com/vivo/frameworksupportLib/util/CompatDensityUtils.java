package com.vivo.frameworksupportLib.util;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels for the compat widgets.
 */
public class CompatDensityUtils {

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounded to the nearest pixel, e.g. 10dp at density 2.75 gives 28px.
        return (int) (dp * density + 0.5F);
    }
}
