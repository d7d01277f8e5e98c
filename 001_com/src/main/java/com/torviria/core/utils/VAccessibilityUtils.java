package com.torviria.core.utils;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

/**
 * Accessibility state.
 */
public class VAccessibilityUtils {

    private VAccessibilityUtils() {
    }

    /** True while an accessibility service (such as a screen reader) is on. */
    public static boolean isAccessibilityEnabled(Context context) {
        if (context == null) {
            return false;
        }
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled();
    }
}
