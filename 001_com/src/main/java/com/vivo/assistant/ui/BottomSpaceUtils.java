package com.vivo.assistant.ui;

import android.content.Context;
import android.provider.Settings;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.R;

/**
 * Space to keep under a screen's bottom button: more when the phone shows a button navigation
 * bar, less with gesture navigation ("navigation_gesture_on" set).
 */
public final class BottomSpaceUtils {
    private static final String TAG = "BottomSpaceUtils";

    private BottomSpaceUtils() {
    }

    public static int getBottomSpace() {
        Context context = VivoAssistantApplication.getInstance();
        boolean gestureOn;
        try {
            gestureOn = Settings.Secure.getInt(context.getContentResolver(), "navigation_gesture_on", 0) != 0;
        } catch (Exception e) {
            // A failed read counts as button navigation, the larger space.
            CommonLogger.e(TAG, "read navigation_gesture_on: " + e.getMessage());
            gestureOn = false;
        }
        return context.getResources().getDimensionPixelSize(gestureOn ? R.dimen.bt_margin_bottom : R.dimen.bt_margin_bottom_with_navigation_bar);
    }
}
