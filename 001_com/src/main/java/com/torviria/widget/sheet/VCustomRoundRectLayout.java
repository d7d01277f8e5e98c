/*
 * A LinearLayout that serves as a rounded sheet panel. It picks a corner radius from ROM and
 * system fillet settings, requests a blur background through VBlurUtils, and casts a shadow
 * through elevation. The radius is computed in the constructor and again on setFollowSystemRadius
 * or a configuration change, and the blur corners are pushed only when that value differs from
 * currentCornerRadius. Most blur setters only store flags that getBlurParams reads when applyBlur
 * runs. When blur reports failure and window blur is off, the view falls back to a theme color
 * through the ISystemColorRom14 callbacks or to its saved background drawable.
 */
package com.torviria.widget.sheet;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;

import java.lang.reflect.Method;

import responsive.grid.ActivityStateUtils;
import responsive.grid.ResponsiveConfig;

import blur.BlurCallback;
import blur.BlurParams;
import blur.CornerRadius;

public class VCustomRoundRectLayout extends LinearLayout implements VThemeIconUtils.ISystemColorRom14 {

    /**
     * All three default to true. updateCornerRadius reads followSystemRadius,
     * applySystemColorOrBackground reads followSystemColor, and onLayout reads shadowEffect.
     */
    public boolean shadowEffect = true, followSystemRadius = true, followSystemColor = true;
    /**
     * Converted to pixels once per instance and applied as minimum height in the constructor, so
     * changing it later does not resize the view.
     */
    public int defaultHeight = VResUtils.dp2Px(150);
    /**
     * Last drawable passed to setBackground or setBackgroundColor, which
     * applySystemColorOrBackground restores when followSystemColor is false.
     */
    public Drawable backgroundDrawable;
    /**
     * Fetched in the constructor and fetched again in onConfigurationChanged, so it follows the
     * current configuration.
     */
    public ResponsiveConfig themeHelper;
    public boolean blurEnable = true;
    // 是否启用窗口级模糊效果
    public boolean blurWindow = false;
    // 是否启用按圆角裁剪
    public boolean blurAutoClipToOutline = false;
    // 是否启用夜间模式
    public boolean blurNightMode = false;
    /**
     * Consulted only when blurNightMode is true, and setBlurNightMode sets both.
     */
    public boolean blurNightModeValue = false;
    // 是否设置了内容类型
    public boolean blurContentTypeSet = false;
    // 模糊内容类型
    public int blurContentType = 0;
    // 模糊类型
    public int blurType = 0;
    // 模糊半径属性
    public int blurRadius = -1;
    // 自定义圆角半径属性
    public int cornerRadiusOverride = -1;
    // 当前圆角半径
    public int currentCornerRadius;
    // 是否应用了全局主题
    public boolean applyGlobalTheme = false;
    // 是否更新过刷新状态
    public boolean refreshPending = false;
    // 是否使用卡片背景样式
    public boolean backgroundCardStyle = false;
    // 自定义模糊参数
    public BlurParams customBlurParams;
    /**
     * Size from the last layout pass. Starting at 0 means the first layout with a nonzero size
     * triggers applyElevation.
     */
    public int lastHeight = 0;
    public int lastWidth = 0;

    public VCustomRoundRectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VCustomRoundRectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Field initializers run after super(), so updateCornerRadius here sees the defaults: no
     * override, blurWindow false and blurRadius -1. With those, any nonzero radius ends with a
     * blur corner of 0, because the non-window step overrides the first call.
     */
    public VCustomRoundRectLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        themeHelper = ActivityStateUtils.getResponsiveConfig(context);
        applyGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(context);
        updateCornerRadius();
        setMinimumHeight(defaultHeight);
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.0.0.16");
    }

    // 更新系统圆角半径
    private void updateCornerRadius() {
        // A value of -1 means no override, and any other value, including 0, is used as it is.
        int radius = cornerRadiusOverride;
        if (radius == -1) {
            if (!RomChecker.isOtherRom()) {
                // Version 15 and later take the radius from the style lookup, while older versions
                // start from leve1.
                if (VRomVersionUtils.getMergedRomVersion(mContext) >= 15f) {
                    radius = VThemeIconUtils.getFilletByStyle(mContext, 103, followSystemRadius);
                } else {
                    radius = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve1);
                    // Levels 0 to 3 map to leve0..leve3, and any other level keeps the leve1 value
                    // set just above, as does followSystemRadius false.
                    if (followSystemRadius && VRomVersionUtils.getMergedRomVersion(getContext()) >= 14.0f) {
                        int systemFilletLevel = VThemeIconUtils.getSystemFilletLevel();
                        switch (systemFilletLevel) {
                            case 0:
                                radius = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve0);
                                break;
                            case 1:
                                radius = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve1);
                                break;
                            case 2:
                                radius = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve2);
                                break;
                            case 3:
                                radius = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve3);
                                break;
                        }
                    }
                }
            } else if (RomChecker.isFilletFollowStyle(mContext)) {
                radius = VThemeIconUtils.getFilletByStyle(mContext, 103, followSystemRadius);
            } else if (RomChecker.isLargeCornerStyle(mContext)) {
                radius = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve1);
            } else {
                radius = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve0);
            }
        }

        // 更新圆角半径并处理其他相关配置
        if (currentCornerRadius != radius) {
            currentCornerRadius = radius;

            // 更新模糊圆角
            if (blurAutoClipToOutline) {
                VBlurUtils.setBlurCornerRadius(this, radius);
            } else {
                VBlurUtils.setBlurCornerRadius(this, radius, radius, 0.0F, 0.0F);
            }

            // 非窗口级模糊时圆角置零
            if (!blurWindow) {
                VBlurUtils.setBlurCornerRadius(this, 0.0F);
            }

            // 如果有特定模糊半径设置，则使用该值
            if (blurRadius != -1) {
                VBlurUtils.setBlurCornerRadius(this, blurRadius);
            }
        }
    }

    /**
     * 获取或创建模糊参数
     */
    @NonNull
    private BlurParams getBlurParams() {
        // A BlurParams set through setUseCustomBlurParams is returned untouched, and none of the
        // flags below are applied to it.
        BlurParams params = (customBlurParams != null) ? customBlurParams : new BlurParams();
        if (null == customBlurParams) {
            CornerRadius cornerRadius;
            if (blurAutoClipToOutline) {
                params.setAutoClipToOutline(true);
                cornerRadius = new CornerRadius(currentCornerRadius);
            } else {
                params.setAutoClipToOutline(false);
                cornerRadius = new CornerRadius(currentCornerRadius, currentCornerRadius, 0.0F, 0.0F);
            }
            // Same precedence as updateCornerRadius: no window blur forces 0, and a set blurRadius
            // replaces both earlier choices.
            if (!blurWindow) {
                cornerRadius = new CornerRadius(0.0F);
            }
            if (blurRadius != -1) {
                cornerRadius = new CornerRadius(blurRadius);
            }
            params.setCornerRadius(cornerRadius);
            // A blurType of 0 leaves the BlurParams default, while the content type is set only
            // after setBlurContentType was called, so 0 can still be passed on purpose.
            if (blurType != 0) {
                params.setBlurType(blurType);
            }
            if (blurContentTypeSet) {
                params.setContentType(blurContentType);
            }
            params.setAnimType(0);
        }
        return params;
    }

    /**
     * 应用模糊效果
     */
    public void applyBlur() {
        // Without window blur the background is cleared to transparent before the blur is
        // requested.
        if (!blurWindow) {
            setBackgroundColor(0);
        }
        BlurParams blurParams = getBlurParams();
        // The two calls differ only in the night-mode arguments, where this branch passes
        // blurNightModeValue and the other passes false and 0. In both, a failed result without
        // window blur falls back to applySystemColorOrBackground.
        if (blurNightMode) {
            VBlurUtils.setBlurEffect(this, 4, blurParams, blurWindow, blurEnable, applyGlobalTheme, blurNightModeValue, false, 1, new BlurCallback() {
                @Override
                public void onBlurResult(boolean b) {
                    if (!b && !isBlurWindow(VCustomRoundRectLayout.this)) {
                        applySystemColorOrBackground();
                    }
                }
            });
        } else {
            VBlurUtils.setBlurEffect(this, 4, blurParams, blurWindow, blurEnable, applyGlobalTheme, false, 0, 1, new BlurCallback() {
                @Override
                public void onBlurResult(boolean b) {
                    if (!b && !isBlurWindow(VCustomRoundRectLayout.this)) {
                        applySystemColorOrBackground();
                    }
                }
            });
        }
    }

    /**
     * The blur callbacks use this accessor, so blurWindow is read when the result arrives, not
     * when applyBlur was called.
     */
    public static boolean isBlurWindow(VCustomRoundRectLayout vCustomRoundRectLayout) {
        return vCustomRoundRectLayout.blurWindow;
    }

    /**
     * 应用系统颜色或恢复背景
     */
    public void applySystemColorOrBackground() {
        // VThemeIconUtils gets this view as its ISystemColorRom14 argument, and each callback
        // below sets a background color.
        if (followSystemColor) {
            VThemeIconUtils.setSystemColorOS4(getContext(), followSystemColor, this);
        } else {
            setBackground(backgroundDrawable);
        }
    }

    /**
     * 启用/禁用高斯模糊效果,默认启用
     */
    public void setBlurEnable(boolean enable) {
        // Unlike the other blur setters, this one reapplies the blur at once, so the other flags
        // should be set first.
        this.blurEnable = enable;
        applyBlur();
    }

    /**
     * 设置是否启用窗口级模糊效果,默认关闭
     */
    public void setBlurWindow(boolean window) {
        // Only stored. applyBlur uses it next time, and the blur corners pick it up only when
        // updateCornerRadius sees a new radius or applyBlurAutoClipToOutline toggles.
        this.blurWindow = window;
    }

    /**
     * 设置是否启用按圆角裁剪，默认关闭
     */
    public void setBlurAutoClipToOutline(boolean autoClip) {
        this.blurAutoClipToOutline = autoClip;
    }

    /**
     * 切换按圆角裁剪并立即刷新模糊圆角
     */
    public void applyBlurAutoClipToOutline(boolean autoClip) {
        // Does nothing when the value is unchanged. Otherwise it pushes the clip mode and corners
        // right away, in the same override order as updateCornerRadius.
        if (this.blurAutoClipToOutline != autoClip) {
            this.blurAutoClipToOutline = autoClip;
            if (autoClip) {
                VBlurUtils.setMaterialClip(this, true);
                VBlurUtils.setBlurCornerRadius(this, currentCornerRadius);
            } else {
                VBlurUtils.setMaterialClip(this, false);
                VBlurUtils.setBlurCornerRadius(this, currentCornerRadius, currentCornerRadius, 0.0F, 0.0F);
            }
            if (!blurWindow) {
                VBlurUtils.setBlurCornerRadius(this, 0.0F);
            }
            if (blurRadius != -1) {
                VBlurUtils.setBlurCornerRadius(this, blurRadius);
            }
        }
    }

    /**
     * 设置是否启用夜间模式
     */
    public void setBlurNightMode(boolean nightMode) {
        // The setters here give no way back: after this call applyBlur takes the night-mode
        // branch, and nightMode only picks the value passed there.
        this.blurNightMode = true;
        this.blurNightModeValue = nightMode;
    }

    /**
     * 设置模糊内容类型
     */
    public void setBlurContentType(int blurContentType) {
        this.blurContentTypeSet = true;
        this.blurContentType = blurContentType;
    }

    /**
     * 设置模糊类型
     */
    public void setBlurType(int blurType) {
        this.blurType = blurType;
    }

    /**
     * 设置模糊半径
     */
    public void setBlurRadius(int radius) {
        // A value of -1 means unset. Any other value overrides the computed blur corner in
        // updateCornerRadius, applyBlurAutoClipToOutline and getBlurParams.
        this.blurRadius = radius;
    }

    /**
     * 设置背景
     */
    @Override
    public void setBackground(Drawable background) {
        // If the superclass constructor calls this override, the assignment still holds
        // afterwards, because backgroundDrawable has no initializer to reset it.
        super.setBackground(background);
        backgroundDrawable = background;
    }

    /**
     * 设置背景颜色
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // Wrapped in a new ColorDrawable so applySystemColorOrBackground can restore it later like
        // any other drawable.
        backgroundDrawable = new ColorDrawable(color);
    }

    /**
     * 设置圆角半径
     */
    public void setCornerRadius(int cornerRadiusOverride) {
        // Only stored. It applies the next time updateCornerRadius runs, through
        // setFollowSystemRadius or a configuration change, or when getSystemRadius reads it back.
        this.cornerRadiusOverride = cornerRadiusOverride;
    }

    /**
     * 是否跟随系统圆角
     */
    public void setFollowSystemRadius(boolean followSystemRadius) {
        this.followSystemRadius = followSystemRadius;
        updateCornerRadius();
    }

    public int getSystemRadius() {
        // Copies the override into currentCornerRadius without touching the blur corners, so a
        // later updateCornerRadius sees no change and skips them. For example, override 30 read
        // here makes current 30, and updateCornerRadius with 30 then pushes nothing.
        if (cornerRadiusOverride != -1) {
            currentCornerRadius = cornerRadiusOverride;
        }
        return currentCornerRadius;
    }

    /**
     * 是否跟随系统颜色
     */
    public void setFollowSystemColor(boolean followSystemColor) {
        this.followSystemColor = followSystemColor;
    }

    /**
     * 设置背景模式(相当于视图在背景样式和卡片样式间切换)
     */
    public void setBackgroundCardStyle(boolean backgroundCardStyle) {
        // Read only in setViewDefaultColor, so the background changes on the next theme callback.
        this.backgroundCardStyle = backgroundCardStyle;
    }

    /**
     * 是否显示阴影
     */
    public void setShadowEffect(boolean shadowEnabled) {
        // Only stored. onLayout reads it on the next size change, and turning it off here leaves
        // the current elevation until applyElevation(false) runs.
        this.shadowEffect = shadowEnabled;
    }

    /**
     * 是否显示阴影并刷新
     */
    public void setShadowEffectWithRefresh(boolean shadowEnabled) {
        this.shadowEffect = shadowEnabled;
        applyElevation(shadowEffect);
    }

    // 通过反射设置光源参数实现阴影，失败时退回普通高度
    public final void applyElevation(boolean enable) {
        try {
            // Version 14 and later use the light-source methods found by reflection. If either
            // lookup or call throws, the catch overwrites the 138 set before it with the 12 dp
            // fallback.
            if (VRomVersionUtils.getCurrentRomVersion() >= 14) {
                Method m3d = View.class.getMethod("setLightSourceGeometry", float.class, float.class, float.class, float.class);
                Method ma = View.class.getMethod("setLightSourceAlpha", float.class, float.class);
                // The 138 goes to setElevation as pixels, without the dp conversion used in the
                // fallback branches.
                float elevation = enable ? 138f : 0f;
                setElevation(elevation);
                m3d.setAccessible(true);
                // The light-source geometry and alpha are set even when enable is false, next to
                // elevation 0.
                m3d.invoke(this, 0f, 1200f, 10000f, 5650f);
                ma.setAccessible(true);
                ma.invoke(this, 0f, 0.28f);
                invalidate();
            } else {
                float dp = enable ? 12f : 0f;
                setElevation(VPixelUtils.dp2Px(dp));
            }
        } catch (Exception e) {
            float dp = enable ? 12f : 0f;
            setElevation(VPixelUtils.dp2Px(dp));
        }
    }

    // 刷新标志
    public void requestRefresh() {
        this.refreshPending = true;
    }

    /**
     * 布局尺寸变化时刷新阴影
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Elevation is reapplied only when width or height changed and shadows are on. For
        // example, a resize from 1080x600 to 1080x720 reapplies it, while a layout at the same
        // size does not.
        if (this.lastHeight != bottom - top || this.lastWidth != right - left) {
            this.lastHeight = bottom - top;
            this.lastWidth = right - left;
            if (shadowEffect) {
                applyElevation(shadowEffect);
            }
        }
    }

    /**
     * 配置变化时更新圆角半径
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // updateCornerRadius then picks up any change in the system fillet level or style.
        themeHelper = ActivityStateUtils.getResponsiveConfig(getContext());
        updateCornerRadius();
    }

    @Override
    public void setSystemColorNightModeRom14(int[] rgbColors) {
        // The night, day and pre-14 callbacks all ignore the colors they receive and use the
        // resource default.
        setViewDefaultColor();
    }

    @Override
    public void setSystemColorRom13AndLess(float alpha) {
        setViewDefaultColor();
    }

    @Override
    public void setMyDynamicColorNightMode() {
        setViewDefaultColor();
    }

    /**
     * 设置默认颜色
     */
    @Override
    public void setViewDefaultColor() {
        // Chooses the card or plain layout color by backgroundCardStyle, and setBackgroundColor
        // also records it as backgroundDrawable.
        if (backgroundCardStyle) {
            setBackgroundColor(getContext().getResources().getColor(R.color.torviria_sheet_layout_card_color_rom14_0));
        } else {
            setBackgroundColor(getContext().getResources().getColor(R.color.torviria_sheet_layout_color_rom14_0));
        }
    }

    @Override
    public void setMyDynamicColor() {
        // Of the callbacks, only this one reads a theme color, the MY_NEUTRAL and MY_INDEX_99
        // dynamic color.
        setBackgroundColor(VThemeIconUtils.getMyDynamicColorByType(getContext(), VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_99));
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] rgbColors) {
        setViewDefaultColor();
    }

    /**
     * 使用自定义模糊参数替换默认参数
     */
    public void setUseCustomBlurParams(BlurParams blurParams) {
        // Non-null params replace the built ones in getBlurParams as they are, and passing null
        // returns to params built from the flags.
        this.customBlurParams = blurParams;
    }
}
