package com.vivo.vipc.common.utils;

import android.content.Context;

/**
 * Facts about the running build the VIPC module needs.
 */
public final class BuildInfo {

    private BuildInfo() {
    }

    /** The package of this app; its VIPC provider's authority starts with it. */
    public static String getPackageName(Context context) {
        return context == null ? null : context.getPackageName();
    }
}
