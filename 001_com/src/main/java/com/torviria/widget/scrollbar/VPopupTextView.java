/*
 * A single-line label with a middle ellipsis for the scrollbar popup, colored according to its
 * style. Style 1 recolors only the text, style 2 only builds a rounded background, and any other
 * value changes nothing. Both paths hand a callback to VThemeIconUtils.setSystemColorOS4, and that
 * utility decides which callback method runs for the current theme mode. Colors are applied again
 * on every visibility change, so a theme switch shows up the next time the popup appears.
 */
package com.torviria.widget.scrollbar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VRoundedCornerDrawable;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;

import v4.CoreCache;

public class VPopupTextView extends TextView {
    /**
     * 背景
     */
    private final static int STYLE_BACKGROUND = 2;
    /**
     * 文字颜色
     */
    private final static int STYLE_TEXT_COLOR = 1;

    public int style;
    public Context themeContext;
    public Context popupContext;
    /**
     * Written by the background callbacks and read right after setSystemColorOS4 returns, when the
     * drawable is first built.
     */
    public int backgroundColor;
    /**
     * Created on the first applyBackground call and reused afterwards; later calls only refresh
     * its corner radius.
     */
    public VRoundedCornerDrawable background;

    /**
     * The theme context is where colors, resources and night mode are read from; the popup context
     * is only stored.
     */
    public VPopupTextView(Context context, Context popupContext, int style) {
        super(context);
        setEllipsize(TextUtils.TruncateAt.MIDDLE);
        setIncludeFontPadding(false);
        setSingleLine(true);
        // The size comes from the resource already in pixels, so COMPLEX_UNIT_PX keeps it from
        // being scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.vfastscroll_popupview_text_size_rom13_5));
        VTextWeightUtils.setTextWeight70(this);
        VReflectionUtils.setNightMode(this, View.SCREEN_STATE_OFF);
        this.themeContext = context;
        this.popupContext = popupContext;
        this.style = style;
    }

    public void applyColorByStyle() {
        switch (this.style) {
            case STYLE_BACKGROUND:
                applyBackground();
                break;
            case STYLE_TEXT_COLOR:
                applyTextColor();
                break;
        }
    }

    public final void applyTextColor() {
        VThemeIconUtils.setSystemColorOS4(themeContext, true, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setMyDynamicColor() {
                setTextColor(VThemeIconUtils.getMyDynamicColorByType(themeContext, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_100));
            }

            @Override
            public void setMyDynamicColorNightMode() {
                setTextColor(VThemeIconUtils.getMyDynamicColorByType(themeContext, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_20));
            }

            @Override
            public void setSystemColorByDayModeRom14(int[] colors) {
                setTextColor(themeContext.getResources().getColor(R.color.torviria_vscrollbar_popupView_text_color_special_rom14_0));
            }

            @Override
            public void setSystemColorNightModeRom14(int[] colors) {
                setTextColor(themeContext.getResources().getColor(R.color.torviria_vscrollbar_popupView_text_color_special_rom14_0));
                // The special resource color is set first and is then replaced by black when the
                // system colors count as black.
                if (VThemeIconUtils.isBlackSystemColor(colors)) { //自定义黑色适配
                    setTextColor(Color.BLACK);
                }
            }

            @Override
            public void setSystemColorRom13AndLess(float systemVersion) {
                // Below version 13, or when system color mode is off or the primary color is -1,
                // the text color is left as it was. It becomes white only for a primary color that
                // isDarkColor judges dark at level 70, and only outside night mode.
                if (systemVersion >= 13) {
                    boolean isSystemColorOn = VThemeIconUtils.isSystemColorModeEnable();
                    int systemColor = VThemeIconUtils.getSystemPrimaryColor();
                    if (isSystemColorOn && systemColor != -1) {
                        if (CoreCache.isDarkColor(systemColor, 70) && (!VThemeIconUtils.isNightMode(themeContext))) {
                            setTextColor(Color.WHITE);
                        }
                    }
                }
            }

            @Override
            public void setViewDefaultColor() {
                // Both branches look up the same theme key and differ only in the resource color
                // used as a fallback.
                if (VReflectionUtils.isOverSeas()) {
                    setTextColor(VThemeIconUtils.getThemeColor(themeContext, "torviria.scrollbar.popupview.text_color", themeContext.getResources().getColor(R.color.torviria_vscrollbar_popupView_text_color_vos6_0)));
                } else {
                    setTextColor(VThemeIconUtils.getThemeColor(themeContext, "torviria.scrollbar.popupview.text_color", themeContext.getResources().getColor(R.color.torviria_vscrollbar_popupView_text_color_rom13_5)));
                }
            }
        });
    }

    public final void applyBackground() {
        VThemeIconUtils.setSystemColorOS4(this.themeContext, true, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setMyDynamicColor() {
                backgroundColor = VThemeIconUtils.getMyDynamicColorByType(themeContext, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
            }

            @Override
            public void setMyDynamicColorNightMode() {
                backgroundColor = VThemeIconUtils.getMyDynamicColorByType(themeContext, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80);
            }

            @Override
            public void setSystemColorByDayModeRom14(int[] colors) {
                // The colors array must hold at least three entries for the day branch; night mode
                // reads index 1.
                backgroundColor = colors[2];
            }

            @Override
            public void setSystemColorNightModeRom14(int[] colors) {
                backgroundColor = colors[1];
            }

            @Override
            public void setSystemColorRom13AndLess(float systemVersion) {
                // The themed default is set first, so the system primary color replaces it only
                // when system color mode is on and the color is not -1.
                backgroundColor = VThemeIconUtils.getThemeColor(themeContext, "torviria.scrollbar.popupview.background_color", themeContext.getResources().getColor(R.color.torviria_vscrollbar_fastThumbDrawable_color_rom13_5));
                if (systemVersion >= 13.0f) {
                    boolean isSystemColorOn = VThemeIconUtils.isSystemColorModeEnable();
                    int systemColor = VThemeIconUtils.getSystemPrimaryColor();
                    if (isSystemColorOn && systemColor != -1) {
                        backgroundColor = systemColor;
                    }
                }
            }

            @Override
            public void setViewDefaultColor() {
                backgroundColor = VThemeIconUtils.getThemeColor(themeContext, "torviria.scrollbar.popupview.background_color", themeContext.getResources().getColor(R.color.torviria_vscrollbar_fastThumbDrawable_color_rom13_5));
            }
        });
        // The radius comes from the theme's fillet setting for this context, with 100 passed as
        // the argument.
        int radius = VThemeIconUtils.getFilletByStyle(this.themeContext, 100, true);
        if (this.background != null) {
            this.background.setRadius(radius);
        } else {
            this.background = new VRoundedCornerDrawable(radius, backgroundColor);
        }
        this.setBackground(this.background);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        applyColorByStyle();
    }
}
