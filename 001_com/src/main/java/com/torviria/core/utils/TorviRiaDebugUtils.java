package com.torviria.core.utils;

import android.view.View;

/**
 * Names a widget and the library version it comes from in the debug log, so that a log of the
 * screen tells which widget versions it holds.
 */
public class TorviRiaDebugUtils {

    private static final String TAG = "TorviRiaDebugUtils";
    private static final String PREFIX = "torviria_";

    private TorviRiaDebugUtils() {
    }

    public static void setTorviRiaDebugUtils(View view, String version) {
        setTorviRiaDebugUtils(view, false, version);
    }

    /** With isComponent the name given is the widget's component name, else the view's class names it. */
    public static void setTorviRiaDebugUtils(View view, boolean isComponent, String name) {
        if (view == null) {
            return;
        }
        if (VLogUtils.sIsDebugOn) {
            String mark = PREFIX + (isComponent ? name : view.getClass().getSimpleName() + "_" + name);
            VLogUtils.d(TAG, "widget " + mark + "@" + Integer.toHexString(System.identityHashCode(view)));
        }
    }
}
