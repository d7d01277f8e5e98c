package com.torviria.core.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import java.util.Locale;

/**
 * Display facts: layout direction, rotation, orientation and the docked side in split screen.
 */
public class VDisplayUtils {

    /** Docked sides, numbered as the window manager numbers them. */
    public static final int DOCKED_INVALID = -1;
    public static final int DOCKED_LEFT = 1;
    public static final int DOCKED_TOP = 2;
    public static final int DOCKED_RIGHT = 3;
    public static final int DOCKED_BOTTOM = 4;

    private VDisplayUtils() {
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isRtl(Context context) {
        if (context == null) {
            return isRtl();
        }
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isScreenOrientationPortrait(Context context) {
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** Rotation of the display in quarter turns (0 to 3). */
    public static int getScreenRotation(Context context) {
        Display display = getDisplay(context);
        return display == null ? Surface.ROTATION_0 : display.getRotation();
    }

    /**
     * The side of the screen the app is docked to in split screen: the window's position within
     * the display tells it; DOCKED_INVALID outside split screen.
     */
    public static int getCurrentDockedSide(Context context) {
        android.app.Activity activity = VViewUtils.getActivityFromContext(context);
        if (activity == null || !activity.isInMultiWindowMode() || activity.getWindow() == null) {
            return DOCKED_INVALID;
        }
        android.graphics.Rect frame = new android.graphics.Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int screenWidth = VDeviceUtils.getScreenWidth(context);
        int screenHeight = VDeviceUtils.getScreenHeight(context);
        if (frame.width() < screenWidth) {
            return frame.left <= 0 ? DOCKED_LEFT : DOCKED_RIGHT;
        }
        if (frame.height() < screenHeight) {
            return frame.top <= screenHeight / 4 ? DOCKED_TOP : DOCKED_BOTTOM;
        }
        return DOCKED_INVALID;
    }

    private static Display getDisplay(Context context) {
        if (context == null) {
            return null;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm == null ? null : wm.getDefaultDisplay();
    }
}
