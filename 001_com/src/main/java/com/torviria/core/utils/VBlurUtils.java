package com.torviria.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import blur.BlurCallback;
import blur.BlurParams;

/**
 * Background blur ("material") of views. The blur is drawn by the system's view material methods,
 * which only the phone maker's system has; elsewhere every blur request reports failure and the
 * widgets keep their plain backgrounds.
 */
public class VBlurUtils {

    private static final String TAG = "VBlurUtils";
    private static final String METHOD_SET_MATERIAL = "setMaterial";

    private static boolean sGlobalBlurEnabled = true;
    private static boolean sGlobalViewBlurEnabled = true;
    private static Boolean sSystemSupportBlur;

    private VBlurUtils() {
    }

    /** True when the system's views have the material (blur) methods. */
    public static boolean isSystemSupportBlur() {
        if (sSystemSupportBlur == null) {
            sSystemSupportBlur = VReflectionUtils.hasMethod(View.class, METHOD_SET_MATERIAL);
        }
        return sSystemSupportBlur;
    }

    public static boolean isSystemSupportBlur(Context context) {
        return context != null && isSystemSupportBlur();
    }

    /** The library blurs from ROM 15 (or overseas OS 6) on systems that support blur. */
    public static boolean isTorviRiaSupportBlur(Context context) {
        return isSystemSupportBlur(context) && (VRomVersionUtils.getMergedRomVersion(context) >= 15.0f
                || VRomVersionUtils.isGreaterThanVos6_0(context));
    }

    public static void setGlobalBlurEnabled(boolean enabled) {
        sGlobalBlurEnabled = enabled;
    }

    /** Window blur is on for the app and the system supports it. */
    public static boolean getGlobalBlurEnabled(Context context) {
        return sGlobalBlurEnabled && isSystemSupportBlur(context);
    }

    public static void setGlobalViewBlurEnabled(boolean enabled) {
        sGlobalViewBlurEnabled = enabled;
    }

    public static boolean getGlobalViewBlurEnabled() {
        return sGlobalViewBlurEnabled;
    }

    /**
     * Blurs what lies behind the view. The callback is told whether the blur is in place; it is not
     * when blur is off for the view, for the app or on this system.
     */
    public static void setBlurEffect(View view, int contentType, BlurParams params, boolean blurWindow, boolean blurEnable,
                                     boolean applyGlobalTheme, boolean nightMode, int materialMode, BlurCallback callback) {
        setBlurEffect(view, contentType, params, blurWindow, blurEnable, applyGlobalTheme, nightMode, materialMode, 1, callback);
    }

    public static void setBlurEffect(View view, int contentType, BlurParams params, boolean blurWindow, boolean blurEnable,
                                     boolean applyGlobalTheme, boolean nightMode, boolean clearBackground, int level,
                                     BlurCallback callback) {
        setBlurEffect(view, contentType, params, blurWindow, blurEnable, applyGlobalTheme, nightMode,
                clearBackground ? 0 : 1, level, callback);
    }

    public static void setBlurEffect(View view, int contentType, BlurParams params, boolean blurWindow, boolean blurEnable,
                                     boolean applyGlobalTheme, boolean nightMode, int materialMode, int level,
                                     BlurCallback callback) {
        boolean success = false;
        // A global theme brings its own backgrounds, so the blur stays off under it.
        if (view != null && blurEnable && !applyGlobalTheme && sGlobalViewBlurEnabled
                && (!blurWindow || sGlobalBlurEnabled) && isSystemSupportBlur(view.getContext())) {
            success = VReflectionUtils.hasMethod(view.getClass(), METHOD_SET_MATERIAL);
            if (success) {
                VReflectionUtils.invokeMethodAll(view, METHOD_SET_MATERIAL, contentType, materialMode);
                VReflectionUtils.setNightMode(view, nightMode ? 1 : 0);
                if (params != null) {
                    setMaterialAlpha(view, params.getAlpha());
                }
            }
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d(TAG, "setBlurEffect: view=" + VStringUtils.getObjectSimpleName(view) + " type=" + contentType
                    + " level=" + level + " success=" + success);
        }
        if (callback != null) {
            callback.onBlurResult(success);
        }
    }

    /**
     * The opacity of the blur layer (0..1). Without system blur the view's background takes the
     * opacity instead, as it stands in for the blur.
     */
    public static void setMaterialAlpha(View view, float alpha) {
        if (view == null) {
            return;
        }
        float clamped = Math.max(0f, Math.min(1f, alpha));
        if (isSystemSupportBlur() && VReflectionUtils.hasMethod(view.getClass(), "setMaterialAlpha")) {
            VReflectionUtils.invokeMethodAll(view, "setMaterialAlpha", clamped);
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            background.mutate().setAlpha(Math.round(clamped * 255));
        }
    }

    public static void setMaterialClip(View view, boolean clip) {
        if (view == null) {
            return;
        }
        if (isSystemSupportBlur() && VReflectionUtils.hasMethod(view.getClass(), "setMaterialClip")) {
            VReflectionUtils.invokeMethodAll(view, "setMaterialClip", clip);
        } else {
            view.setClipToOutline(clip);
        }
    }

    public static void clearMaterial(View view) {
        if (view != null && isSystemSupportBlur()) {
            VReflectionUtils.invokeMethodAll(view, "clearMaterial");
        }
    }

    public static void setBlurCornerRadius(View view, float radius) {
        setBlurCornerRadius(view, radius, radius, radius, radius);
    }

    /** Corner radii of the blur layer, clockwise from the top-left. */
    public static void setBlurCornerRadius(View view, float leftTop, float rightTop, float rightBottom, float leftBottom) {
        if (view != null && isSystemSupportBlur()) {
            VReflectionUtils.invokeMethodAll(view, "setMaterialCornerRadii",
                    (Object) new float[]{leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom});
        }
    }
}
