package util;

import android.view.View;

/**
 * Styles of icons drawn by the app itself.
 */
public final class ViewStyler {

    private ViewStyler() {
    }

    /**
     * Sets whether the system may recolour the icon in dark mode; icons that carry their own
     * night colours pass false.
     */
    public static void applyIconStyle(View icon, boolean forceDarkAllowed) {
        if (icon != null) {
            icon.setForceDarkAllowed(forceDarkAllowed);
        }
    }
}
