/*
 * Static helpers the time picker dialog uses for version checks, unit conversion, text sizes,
 * theme choice and layout-listener wiring, plus the PickerStateListener callback the dialog
 * implements. Version-dependent choices go through getEffectiveRomVersion, which floors domestic
 * versions at 13 and treats non-vivo devices as the newest.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;

import widget.RadiusUtils;

public class TimePickerUtils {

    public static void logDebug(String tag, String msg) {
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d(tag, msg);
        }
    }

    /**
     * Rounds to the nearest pixel; e.g. 15dp at density 1.5 is 22.5 + 0.5 = 23px.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Returns -1 for a null array or an index past the end; a negative index still throws.
     */
    public static int getArrayValue(int[] array, int index) {
        if (array == null || array.length <= index) {
            return -1;
        }
        return array[index];
    }

    public static int getDefaultTextSize(Context context) {
        return VRomVersionUtils.isGreaterThanVos6_0(context) ? VResUtils.sp2Px(context, 24.0f)
                : VResUtils.dp2Px(context, 24.0f);
    }

    /**
     * Above version 6.0 the size is in sp, so it follows the user's font scale; otherwise it is in
     * dp. Collapsed gives 18 and expanded 24.
     */
    public static int getPickerTextSize(Context context, boolean collapsed) {
        return VRomVersionUtils.isGreaterThanVos6_0(context) ?
                VResUtils.sp2Px(context, collapsed ? 18.0f : 24.0f)
                : VResUtils.dp2Px(context, collapsed ? 18.0f : 24.0f);
    }

    public static void resetFontSize(Context context, TextView tv) {
        if (tv != null && getEffectiveRomVersion(context) >= 14.0f) {
            VFontSizeLimitUtils.resetFontsizeIfneeded(context, tv, 5);
        }
    }

    /**
     * A null view or listener is ignored, so callers need no checks of their own.
     */
    public static void attachLayoutListener(View decorView, View.OnLayoutChangeListener listener) {
        if (decorView == null || listener == null) {
            return;
        }
        decorView.addOnLayoutChangeListener(listener);
    }

    public static void detachLayoutListener(View decorView, View.OnLayoutChangeListener listener) {
        if (decorView == null || listener == null) {
            return;
        }
        decorView.removeOnLayoutChangeListener(listener);
    }

    /**
     * For example, domestic 12.5 becomes 13 and overseas 12.5 stays 12.5. Non-vivo devices get
     * Float.MAX_VALUE, so every ">=" threshold check passes and every "<" check fails.
     */
    public static float getEffectiveRomVersion(Context context) {
        // 获取目前的版本
        float mergedRomVersion = VRomVersionUtils.getMergedRomVersion(context);

        // 国内13及以下的版本统一按13处理
        float effectiveVersion = !VReflectionUtils.isOverSeas() && mergedRomVersion <= 13f ? 13f : mergedRomVersion;
        // 非vivo手机一律按最新版本返回
        return !VDeviceUtils.isVivoPhone() ? Float.MAX_VALUE : effectiveVersion;
    }

    /**
     * Checks the mark time-chooser style first, then the Vos style, and otherwise falls back to
     * the Fos15 theme.
     */
    public static int getDialogTheme(Context context) {
        if (RadiusUtils.isTimeChooserMarkStyle()) {
            return R.style.Minelin_VDialog_Alert_Mark_TimeChooser;
        } else if (RadiusUtils.isVosStyle(context)) {
            return com.torviria.widget.dialog.R.style.Minelin_VDialog_Vos_Alert_Mark;
        } else {
            return com.torviria.widget.dialog.R.style.Minelin_VDialog_Fos_Alert_Fos15;
        }
    }

    /**
     * 滑动状态相关接口
     */
    public interface PickerStateListener {
        // 动画扩展
        void setExpanded(boolean expand);

        /**
         * Only setExpanded must be implemented; these two default to doing nothing.
         */
        default void onSlideChanged(boolean collapse) {
        }

        default void onPositionChanged(int position) {
        }
    }
}
