/*
 * Static helpers that convert dip to pixels, read the display's real size and classify the screen
 * state of a foldable device. isFoldableDevice caches the device type in the shared static
 * DEVICETYPE, so FtDeviceInfo is queried only while that cache is empty. isInnerScreen and
 * getScreenState build on it. On a foldable device the screenLayout long bits decide inner versus
 * outer screen, and getScreenState then uses orientation to choose FOLD_PORT or FOLD_LAND. In
 * every other case, including an exception, getScreenState returns NORMAL.
 */
package com.vivo.fastrenderengine.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.FtDeviceInfo;
import android.util.TypedValue;
import android.view.WindowManager;

import androidx.annotation.IntDef;

import log.AppLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ScreenUtils {
    private static final String TAG = "ScreenUtils";

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value =
            {
                    DEVICE_TYPE.PHONE,
                    DEVICE_TYPE.FOLD,
                    DEVICE_TYPE.FLIP
            })
    public @interface DEVICE_TYPE {
        int PHONE = 1;
        int FOLD = 2;
        int FLIP = 3;
    }

    /**
     * Empty means the device type has not been looked up yet. "-1" marks a failed lookup, so later
     * calls return false without retrying.
     */
    public static String DEVICETYPE = "";

    public static int dipToPx(Context context, float f) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the cast truncates toward zero. For example,
        // 10 dip at density 2.75 gives 27.5, which becomes 27 px.
        return (int) TypedValue.applyDimension(1, f, context.getResources().getDisplayMetrics());
    }

    /**
     * 获取对应屏幕的实际屏幕宽度、高度（像素为单位）
     */
    public static Point getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getRealSize reports the full display size without subtracting system decoration areas
        // such as the navigation bar.
        windowManager.getDefaultDisplay().getRealSize(point);
        return point;
    }

    public static boolean isFoldableDevice() {
        AppLog.log(TAG, "isFoldableDevice: " + DEVICETYPE);
        // Only the exact string "foldable" counts as foldable. Any other cached value, including
        // "-1", gives false.
        if (!TextUtils.isEmpty(DEVICETYPE)) {
            return TextUtils.equals(DEVICETYPE, "foldable");
        } else {
            try {
                DEVICETYPE = FtDeviceInfo.getDeviceType();
            } catch (Exception e) {
                AppLog.log(TAG, "isFoldableDevice: e = " + e);
                DEVICETYPE = "-1";
            } catch (Error e2) {
                AppLog.log(TAG, "isFoldableDevice: error = " + e2);
                DEVICETYPE = "-1";
            }

            return TextUtils.equals(DEVICETYPE, "foldable");
        }
    }

    /*
     * 是否是内屏
     */
    public static boolean isInnerScreen(Configuration configuration) {
        try {
            if (isFoldableDevice()) {
                // SCREENLAYOUT_LONG_MASK keeps bits 0x30, and 32 is SCREENLAYOUT_LONG_YES. A long
                // layout is taken as the outer screen and returns false, while LONG_NO (16) or
                // undefined (0) counts as inner.
                int screenLayoutLongMask = configuration.screenLayout & Configuration.SCREENLAYOUT_LONG_MASK;
                AppLog.log(TAG, "isInnerScreenByFoldable: screenLayoutLongMask = " + screenLayoutLongMask);
                return screenLayoutLongMask != 32;
            }
        } catch (Exception e) {
            AppLog.log(TAG, "isInnerScreenByFoldable: e = " + e);
        }
        // Non-foldable devices and exceptions both land here as not inner.
        return false;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value =
            {
                    SCREEN_STATE.NORMAL,
                    SCREEN_STATE.FOLD_PORT,
                    SCREEN_STATE.FOLD_LAND
            })
    public @interface SCREEN_STATE {
        int NORMAL = 0;

        int FOLD_PORT = 1;//内屏，竖屏

        int FOLD_LAND = 2;//内屏，横屏
    }

    /**
     * 获取屏幕状态
     *
     * @param context
     * @return 0-不需要做适配，1-折叠屏竖屏，2-折叠屏横屏
     */
    @SCREEN_STATE
    public static int getScreenState(Context context) {
        try {
            // The device type is cached after the first call, so the second check inside
            // isInnerScreen costs no new lookup.
            if (!isFoldableDevice()) {
                AppLog.log(TAG, "getScreenState: not foldable device, return NORMAL");
                return SCREEN_STATE.NORMAL;
            }

            boolean isInnerScreen = isInnerScreen(context.getResources().getConfiguration());
            AppLog.log(TAG, "getScreenState: isInnerScreen = " + isInnerScreen);
            if (!isInnerScreen) {
                AppLog.log(TAG, "getScreenState: using outer screen, return NORMAL");
                return SCREEN_STATE.NORMAL;
            }

            // Any orientation other than landscape, including undefined, yields FOLD_PORT.
            int orientation = context.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                AppLog.log(TAG, "getScreenState: foldable device in landscape, return FOLD_LAND");
                return SCREEN_STATE.FOLD_LAND;
            }
            AppLog.log(TAG, "getScreenState: foldable device in portrait, return FOLD_PORT");
            return SCREEN_STATE.FOLD_PORT;
        } catch (Exception e) {
            AppLog.log(TAG, "getScreenState: exception occurred = " + e);
            return SCREEN_STATE.NORMAL;
        }
    }
}
