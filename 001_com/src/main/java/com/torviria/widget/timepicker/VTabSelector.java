/*
 * Builds a horizontal row of three underlined text tabs and tracks which one is selected. The
 * middle tab starts hidden. The constructor reads the tab width and text colour from styled
 * attributes, builds a selected/unselected colour pair from global theme resources, creates the
 * tabs and then selects tab 0. Clicks go through one shared listener, which finds the tab, selects
 * it and forwards the click to that tab's own listener. Selecting a tab, or a configuration
 * change, reapplies text and underline colours through a theme callback chosen by system colour
 * mode.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;

import java.util.Locale;

/**
 * VTabSelector 是由三个带下划线的 tab 组成的选择控件
 */
public class VTabSelector extends LinearLayout {
    // VTabSelector所用的 context
    public Context context;
    // tabs 的个数
    private static final int COUNT = 3;

    // 所有的 VUnderlineTextView 的引用
    public VUnderlineTextView[] tabViews = new VUnderlineTextView[COUNT];
    // tab 的宽度
    public int tabWidth = LayoutParams.WRAP_CONTENT;
    // tab 的高度
    public int tabHeight = LayoutParams.WRAP_CONTENT;

    // 当前tab的点击回调事件
    public OnClickListener[] tabClickListeners = new OnClickListener[COUNT];

    // 状态对应的颜色
    public ColorStateList[] tabStateColors = new ColorStateList[COUNT];
    // 每个tab是否处于可用
    public boolean[] tabEnabled = new boolean[COUNT];
    // 正在使用的状态, 供内部使用
    public int[] tabState = new int[1];

    // 选中的 tab
    public int currentTab = -1;
    /**
     * Holds the value returned by TimePickerUtils.getEffectiveRomVersion, set once in the
     * constructor.
     */
    public float fontScale;

    public int getCurrentTab() {
        return currentTab;
    }

    // 是否启用 tab 选中效果的动画
    public boolean animationEnabled;

    // 所有tab的高度
    public int[] tabBaseHeights = new int[COUNT];

    // 主题色
    public int themeColor;
    public ColorStateList textColor;
    // 全局主题颜色
    public ColorStateList themeColorStates;

    // 字体放大最大限制
    public int fontSizeLimit = 6;

    /**
     * tabWidth is read before initTabs because the tabs' layout params are built from it.
     * setSelectorTab(0) runs last, once the tabs exist, and currentTab starting at -1 keeps its
     * early return from skipping this first selection.
     */
    public VTabSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        fontScale = TimePickerUtils.getEffectiveRomVersion(context);
        // The second operand only matters when not overseas. Animation is therefore on overseas,
        // or when the effective version is at least 14; for example, version 13 in a non-overseas
        // build gives false.
        animationEnabled = VReflectionUtils.isOverSeas() || (!VReflectionUtils.isOverSeas() && TimePickerUtils.getEffectiveRomVersion(context) >= 14);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VTabSelector, R.attr.vTabSelectorStyle, R.style.Minelin_VTabSelector);
        // Falls back to WRAP_CONTENT when the attribute is absent; the dimension is truncated to
        // int.
        tabWidth = (int) typedArray.getDimension(R.styleable.VTabSelector_tabItemWidth, LayoutParams.WRAP_CONTENT);
        textColor = typedArray.getColorStateList(R.styleable.VTabSelector_tabTextColor);
        typedArray.recycle();

        // A ColorStateList uses the first row that matches, so a selected tab takes colors[0] and
        // every other tab takes colors[1].
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{-android.R.attr.state_selected};
        int[] colors = new int[2];
        colors[0] = VResUtils.getColor(context, VGlobalThemeUtils.getGlobalIdentifier(context, "text_menu_color", "color", "vivo"));
        colors[1] = VResUtils.getColor(context, VGlobalThemeUtils.getGlobalIdentifier(context, "minelin_tmbsel_text_color_light", "color", "vivo"));
        themeColorStates = new ColorStateList(states, colors);

        setBaselineAligned(false);
        initTabs(context);
        setTabItemSelectAni(animationEnabled);
        setSelectorTab(0);
    }

    /**
     * One listener instance is shared by all three tabs, so it has to work out which tab was
     * clicked.
     */
    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int i = 0;
            while (i < COUNT) {
                // Skips tabs that are not the clicked view or are disabled, so a click on a
                // disabled tab matches nothing and has no effect.
                if (!v.equals(tabViews[i]) || !tabEnabled[i]) {
                    i++;
                    continue;
                }

                // 切换对应的tab的选项
                setSelectorTab(i);
                // 触发点击事件
                if (tabClickListeners[i] != null) {
                    // Runs after setSelectorTab, so the forwarded listener already sees the new
                    // currentTab.
                    tabClickListeners[i].onClick(v);
                }
                break;
            }
        }
    };

    // 初始化选向卡
    public final void initTabs(Context context) {
        int i=0;
        while (i < COUNT) {
            tabViews[i] = new VUnderlineTextView(context);
            // Applies the stored limit (6 unless changed) to each tab's text view, storing the
            // same value back into the field each time.
            setFontSizeLimit(fontSizeLimit, tabViews[i].getTextView());
            tabViews[i].setOnClickListener(tabClickListener);
            tabEnabled[i] = true;

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tabWidth, tabHeight);
            Locale locale = Locale.getDefault();
            // Languages other than Chinese get 12 dp margins at both start and end; Chinese tabs
            // sit with no margin.
            if (!"zh".equals(locale.getLanguage())) {
                lp.setMarginStart(VPixelUtils.dp2Px(12));
                lp.setMarginEnd(VPixelUtils.dp2Px(12));
            }
            addView(tabViews[i], lp);
            // Records tabHeight, which is still WRAP_CONTENT here unless it was set before
            // initTabs ran.
            tabBaseHeights[i] = tabHeight;
            i++;
        }

        // Hides the middle tab (GONE), so by default only the first and third tabs show and take
        // space.
        setMiddleTabVisible(false);
    }

    public final void applyThemeColors(Context context) {
        // Replaces any text colour read from attributes with this resource's colour list.
        textColor = context.getResources().getColorStateList(R.color.torviria_timepicker_tabselector_text_color_rom13_5);
        setTextColorList(VGlobalThemeUtils.isApplyGlobalTheme(context) ? themeColorStates : textColor);
        // The utility invokes one of the callbacks below according to the current colour mode, and
        // each callback sets the underline colour of all tabs.
        VThemeIconUtils.setSystemColorOS4(context, true, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setSystemColorRom13AndLess(float fontScale) {
                if (VGlobalThemeUtils.isApplyGlobalTheme(context)) {
                    themeColor = VResUtils.getColor(VTabSelector.this.context, VGlobalThemeUtils.getGlobalIdentifier(VTabSelector.this.context, "title_btn_text_defualt_normal_light", "color", "vivo"));
                } else {
                    themeColor = VThemeIconUtils.getThemeMainColor(context);
                }
                setUnderlineColor(themeColor);
                // This fontScale is the callback's parameter, not the field. At 13 or above, an
                // enabled system colour mode with a primary colour other than -1 overrides the
                // theme colour set just before.
                if (fontScale >= 13) {
                    boolean systemColorEnable = VThemeIconUtils.isSystemColorModeEnable();
                    int systemPrimaryColor = VThemeIconUtils.getSystemPrimaryColor();
                    if (systemColorEnable && systemPrimaryColor != -1) {
                        setUnderlineColor(systemPrimaryColor);
                    }
                }
            }

            @Override
            public void setViewDefaultColor() {
                if (VGlobalThemeUtils.isApplyGlobalTheme(context)) {
                    themeColor = VResUtils.getColor(VTabSelector.this.context, VGlobalThemeUtils.getGlobalIdentifier(VTabSelector.this.context, "title_btn_text_defualt_normal_light", "color", "vivo"));
                } else {
                    themeColor = VThemeIconUtils.getThemeMainColor(context);
                }
                setUnderlineColor(themeColor);
            }

            @Override
            public void setMyDynamicColor() {
                int colorPrimary = VThemeIconUtils.getMyDynamicColorByType(VTabSelector.this.context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
                setUnderlineColor(colorPrimary);
            }

            @Override
            public void setMyDynamicColorNightMode() {
                int colorPrimary = VThemeIconUtils.getMyDynamicColorByType(VTabSelector.this.context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80);
                setUnderlineColor(colorPrimary);
            }

            @Override
            public void setSystemColorByDayModeRom14(int[] systemColors) {
                // Reads index 2 directly, so the array must hold at least three entries.
                int color = systemColors[2];
                setUnderlineColor(color);
            }

            @Override
            public void setSystemColorNightModeRom14(int[] systemColors) {
                int color = -1;
                // -1 stands for "no colour". Above 14.0, entry 2 is blended with white; otherwise
                // entry 1 is used as is. If the result stays -1, the underline keeps its previous
                // colour.
                if (VRomVersionUtils.isGreaterThanRom14_0(VTabSelector.this.context)) {
                    // 版本大于rom14.0,pos=2
                    color = TimePickerUtils.getArrayValue(systemColors, 2);
                    if (color != -1) {
                        color = VThemeIconUtils.overlayColorWhite(color);
                    }
                } else {
                    //小于等于rom14.0,pos=1
                    color = TimePickerUtils.getArrayValue(systemColors, 1);
                }
                if (color != -1) {
                    setUnderlineColor(color);
                }
            }
        });
    }

    public final void setTextColorList(ColorStateList colorStateList) {
        for (int idx = 0; idx < COUNT; idx++) {
            tabViews[idx].setTextColor(colorStateList);
        }
    }

    // 设置底线颜色
    public final void setUnderlineColor(int color) {
        for (int idx = 0; idx < COUNT; idx++) {
            tabViews[idx].setUnderlineColor(color);
        }
    }

    /**
     * The limit is stored even when textView or context is null; only the resize is skipped.
     */
    public void setFontSizeLimit(int fontSizeLimit, TextView textView) {
        this.fontSizeLimit = fontSizeLimit;
        if (textView != null && context != null) {
            VFontSizeLimitUtils.resetFontsizeIfneeded(context, textView, fontSizeLimit);
        }
    }

    /**
     * 设置所有tab的文字大小
     */
    public void setTextSizeForTabs(int unit, float size) {
        for (int idx = 0; idx < COUNT; idx++) {
            tabViews[idx].setTextSize(unit, size);
        }
    }

    // 设置中间tab的显示和隐藏
    public void setMiddleTabVisible(boolean visibility) {
        // Index 1 is the middle tab. GONE removes it from layout rather than just hiding it.
        tabViews[1].setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recolours after changes such as switching night mode, which can change which callback
        // applies.
        applyThemeColors(context);
    }

    /**
     * 设置当前选中的tab
     */
    public void setSelectorTab(int index) {
        // Reselecting the current tab returns early, so nothing is recoloured and no state is
        // updated.
        if (index == currentTab) {
            return;
        }

        // The selected tab gets marquee ellipsizing and a visible underline; every other tab loses
        // both. An index outside 0–2 hides every underline but is still stored as currentTab.
        for (int i = 0; i < COUNT; i++) {
            if (i == index) {
                tabState[0] = android.R.attr.state_selected;
                tabViews[i].setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tabViews[i].setUnderlineVisibility(View.VISIBLE);
            } else {
                tabState[0] = -android.R.attr.state_selected;
                tabViews[i].setEllipsize(null);
                tabViews[i].setUnderlineVisibility(View.GONE);
            }
        }
        applyThemeColors(context);

        // Updated only after the tabs are restyled, so the early-return check compares against the
        // previous selection throughout.
        currentTab = index;
    }

    // 设置所有tab的高
    public void setTabHeight(int tabHeight) {
        for (int idx = 0; idx < COUNT; idx++) {
            // Layout params exist because initTabs added each tab with its own params.
            // requestLayout then applies the changed height.
            tabViews[idx].getLayoutParams().height = tabHeight;
        }
        requestLayout();
    }

    // 是否支持tab选中效果的动画
    public void setTabItemSelectAni(boolean enabled) {
        for (int idx = 0; idx < COUNT; idx++) {
            tabViews[idx].setAnimated(enabled);
        }
    }

    // 设置tab的状态对应的颜色
    public void setTabStateColorList(ColorStateList stateColor) {
        // All three slots end up holding the same ColorStateList instance.
        tabStateColors[0] = stateColor;
        for (int idx = 1; idx < COUNT; idx++) {
            tabStateColors[idx] = stateColor;
        }
    }

    // 设置tab的文字大小
    public void setTabTextSize(float size) {
        // Interprets size as dp through TypedValue.COMPLEX_UNIT_DIP.
        setTextSizeForTabs(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    // 设置所有tab的宽度。
    public void setTabWidth(int tabWidth) {
        for (int i = 0; i < COUNT; i++) {
            tabViews[i].getLayoutParams().width = tabWidth;
        }
        requestLayout();
    }

}
