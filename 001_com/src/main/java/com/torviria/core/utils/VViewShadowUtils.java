package com.torviria.core.utils;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

/**
 * View shadows. The per-view light source (position, size and shadow alphas) is a system view
 * method only the phone maker's system has; elsewhere those calls report false and the widgets use
 * a plain elevation shadow.
 */
public class VViewShadowUtils {

    private VViewShadowUtils() {
    }

    public static void setViewElevation(View view, float elevation) {
        if (view != null && view.getElevation() != elevation) {
            view.setElevation(elevation);
        }
    }

    /** Places the light casting the view's shadow; false when the system has no per-view light. */
    public static boolean setViewLightSourceGeometry(View view, float x, float y, float z, float radius) {
        if (view == null || !VReflectionUtils.hasMethod(view.getClass(), "setLightSourceGeometry")) {
            return false;
        }
        VReflectionUtils.invokeMethodAll(view, "setLightSourceGeometry", x, y, z, radius);
        return true;
    }

    /** Alphas of the ambient and spot shadow of the view's light; false when the system has no per-view light. */
    public static boolean setViewLightSourceAlpha(View view, float ambientShadowAlpha, float spotShadowAlpha) {
        if (view == null || !VReflectionUtils.hasMethod(view.getClass(), "setLightSourceAlpha")) {
            return false;
        }
        VReflectionUtils.invokeMethodAll(view, "setLightSourceAlpha", ambientShadowAlpha, spotShadowAlpha);
        return true;
    }

    /** Gives the shadow back its default (black) colors. */
    public static void resetShadowDefaultColor(View view) {
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.setOutlineAmbientShadowColor(Color.BLACK);
            view.setOutlineSpotShadowColor(Color.BLACK);
        }
    }
}
