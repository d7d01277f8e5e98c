/*
 * A radio button that draws either its own recolorable vector indicator or a platform-supplied
 * radio drawable, chosen once at construction by shouldUseSystemRadio. On the custom path,
 * initAttributes resolves default background and frame colors, loads static vectors and builds an
 * AnimatedStateListDrawable through refreshDrawables and updateButtonDrawable. The check and
 * uncheck animations are loaded later, from setChecked or getRadioDrawable, and added to that
 * drawable as transitions. The color callbacks of ISystemColorRom14 write the current colors and
 * rebuild the drawables. onMeasure and onDraw size the indicator and, for vertically centered
 * text, lay out and draw the text through a cached StaticLayout.
 */
package com.torviria.widget.selection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.AnimatedStateListDrawable;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RadioButton;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VSvgColorUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.resmap.ResMapManager;

import java.util.ArrayList;
import java.util.HashMap;

import support.CoreCache;
import support.DisplayUtil;

/**
 * The view passes itself to VThemeIconUtils.setSystemColorOS4 as the callback target, so the
 * overridden setSystemColor*, setMyDynamicColor* and setViewDefaultColor methods are how theme
 * colors reach the drawables.
 */
public class VRadioButton extends RadioButton implements VThemeIconUtils.ISystemColorRom14 {

    /**
     * Holds the context mapped by ResMapManager.byRomVer, and nearly all resource and theme
     * lookups go through it instead of getContext(). It is still null while the superclass
     * constructor runs, because it is assigned only afterwards.
     */
    public Context context;

    public static final boolean DEBUG = VLogUtils.sIsDebugOn;
    /**
     * Starts from the global VThemeIconUtils setting and may be overridden by the
     * radio_follow_sys_color attribute. When false, onConfigurationChanged and onVisibilityChanged
     * skip their recoloring.
     */
    public boolean followSystemColor = VThemeIconUtils.getFollowSystemColor();  // 是否支持根据系统主题色变化
    /**
     * The current colors are the values the fill methods write into the vectors, and the theme
     * callbacks change them. The default colors are the fallback that setViewDefaultColor copies
     * back into the current ones.
     */
    public int currentRadioBackgroundColor; // 勾选控件当前背景色
    public int currentRadioFrameColor; // 勾选控件当前边框色
    public int defaultRadioBackgroundColor; // 勾选控件默认背景色
    public int defaultRadioFrameColor; // 勾选控件默认边框色
    /**
     * Stays 0 unless the styled background color differs from the stock color. When it is
     * non-zero, resetDefaultColor re-reads the color from this resource, so configuration-specific
     * values take effect after a configuration change.
     */
    public int backgroundResId; // 勾选控件默认背景色resId
    public int frameResId; // 勾选控件默认边框色resId
    /**
     * Set only through setVButtonDrawable. While true, onMeasure leaves the superclass measurement
     * alone, and configuration and visibility changes do not recolor the view.
     */
    public boolean buttonDrawableSet; //是否设置了自定义button drawable
    public boolean backgroundDrawableSet; //是否设置了自定义background drawable
    /**
     * The width textLayout was last sized for, written at the end of the wrap-content branch of
     * onMeasure and compared in createTextLayout.
     */
    public int layoutWidth;
    /**
     * This is what onMeasure sizes against and what getRadioDrawable returns. On the system path
     * it may be null if no platform drawable was found.
     */
    public Drawable radioDrawable; //当前radio checkbox的drawable，包含svg、anim svg 或者SDk的drawable
    /**
     * Set by onMeasure when both layout-param dimensions are <= 0, which covers WRAP_CONTENT,
     * MATCH_PARENT and 0. onDraw then applies the font-size limit to the icon.
     */
    public boolean wrapContent = false; // 是否是wrap_content
    public Drawable uncheckedVector = null;
    public Drawable checkedVector = null;
    /**
     * The disabled variants come from loadVectorDrawables with alpha 77. fillDefaultVectorColors
     * recolors them together with their enabled counterparts.
     */
    public Drawable uncheckedDisabledDrawable = null;
    public Drawable checkedDisabledDrawable = null;
    /**
     * These stay null until loadAnimResources runs, and a null animCheckDrawable is the signal
     * that the transitions still need loading.
     */
    public Drawable animCheckDrawable = null;
    public Drawable animUncheckDrawable = null;
    /**
     * A cached layout of the label, used only by the vertically centered drawing path in onDraw
     * and by the height calculation in onMeasure.
     */
    public StaticLayout textLayout;
    /**
     * The limit passed to VFontSizeLimitUtils in limitFontSize. It changes through setFontLimit.
     */
    public int fontLimit = 7;//默认字体限制为7

    /**
     * This is still 0 while the superclass constructor runs, since field initializers execute
     * after super() returns. setChecked's guard therefore skips animation loading until
     * initAttributes has assigned the default style.
     */
    public int styleRes = 0;

    /**
     * Decided once in initAttributes. Most public setters and callbacks become no-ops when it is
     * true.
     */
    public boolean useSystemRadio = false;  //是否使用系统样式

    //记录不同类型的标识
    public static int DEFAULT_COMPAT_TYPE = -1; //默认类型
    /**
     * COMPAT_LATEST always selects the custom drawing. COMPAT_TO_ROM11 selects it only when the
     * current ROM version is at least 13. Any other value, including DEFAULT_COMPAT_TYPE, falls
     * back to the merged ROM version check in shouldUseSystemRadio.
     */
    public static int COMPAT_LATEST = 10;
    public static int COMPAT_TO_ROM11 = 20;

    /**
     * Set by the int-type constructor before initAttributes runs. A radio_compat_type value in the
     * typed array overrides it.
     */
    public int compatType = DEFAULT_COMPAT_TYPE;

    // 使用指定日志进行跟踪
    private static final String TAG = "vcheckbox_6.0.1.4";

    /**
     * When false, onInitializeAccessibilityNodeInfo hides click and select from accessibility
     * services while the button is enabled and checked.
     */
    public boolean keepAccessibilityClick = false; //是否响应无障碍点击事件
    /**
     * Read through the hasWindowFocus override. When true, setChecked loads the transition
     * animations even when the window has no focus.
     */
    public boolean allowLoadAnimWithoutFocus = false; //setChecked时是否需要在无焦点时加载动画背景用于播放动画
    /**
     * Lets onConfigurationChanged skip resetDefaultColor, so colors set programmatically survive
     * the change.
     */
    public boolean shouldRefreshDefaultRes = true; //是否在onConfigurationChanged的时候刷新底板的默认颜色
    /**
     * When true, limitFontSize returns its input unchanged.
     */
    public boolean skipFontLimit; // 是否跳过字体限制

    /**
     * 设置动画状态效果
     */
    @SuppressLint("RestrictedApi")
    public static AnimatedStateListDrawable buildAnimatedStateDrawable(ArrayList<Drawable> stateList, ArrayList<Drawable> transList) {

        // stateList must hold four entries in the order checked, unchecked, checked-disabled,
        // unchecked-disabled; the order updateButtonDrawable builds. Only the two enabled states
        // get ids, 1 for checked and 2 for unchecked, so transitions can run only between them. A
        // state list uses the first spec that matches, which is why the enabled entries are added
        // first.
        AnimatedStateListDrawable animatedStateListDrawable = new AnimatedStateListDrawable();

        if (stateList != null && !stateList.isEmpty()) {
            animatedStateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, stateList.get(0), 1);
            animatedStateListDrawable.addState(new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, stateList.get(1), 2);
            // Each disabled combination resolves to entry 2 or entry 3. The entries with focus
            // conditions come before the plain enabled-false pair at the end, which catches any
            // disabled state they miss.
            animatedStateListDrawable.addState(new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked, -android.R.attr.state_window_focused}, stateList.get(2));
            animatedStateListDrawable.addState(new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked, -android.R.attr.state_window_focused}, stateList.get(3));
            animatedStateListDrawable.addState(new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked, android.R.attr.state_focused}, stateList.get(2));
            animatedStateListDrawable.addState(new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked, android.R.attr.state_focused}, stateList.get(3));
            animatedStateListDrawable.addState(new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}, stateList.get(3));
            animatedStateListDrawable.addState(new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, stateList.get(2));
        }
        if (transList != null && !transList.isEmpty()) {
            // Both transition entries must be AnimatedVectorDrawable or the cast throws. With
            // updateButtonDrawable's order [animUncheck, animCheck], going from checked (1) to
            // unchecked (2) plays animUncheck, and the reverse plays animCheck.
            animatedStateListDrawable.addTransition(1, 2, (AnimatedVectorDrawable) transList.get(0), false);
            animatedStateListDrawable.addTransition(2, 1, (AnimatedVectorDrawable) transList.get(1), false);

        }
        return animatedStateListDrawable;
    }

    private Drawable getSysRadioDrawable() {
        // Tries one named drawable, then a second name. getIdentifier returns 0 when a name is
        // absent, so the method returns null when neither resource exists.
        int drawableId = context.getResources().getIdentifier("minelin_btn_radio_light", "drawable", "vivo");
        if (drawableId == 0) { // 未找到自定义资源，则找系统默认的
            drawableId = context.getResources().getIdentifier("btn_radio", "drawable", "vivo");
        }
        if (drawableId > 0) {
            return context.getDrawable(drawableId);
        }
        return null;
    }

    private void refreshDrawables() {
        // Fills colors before updateButtonDrawable so the rebuilt state list holds the recolored
        // vectors. Only index 0 of each themeConfig flag array is used. During initAttributes the
        // animation vectors are still null, so fillAnimVectorColors skips them there. The
        // buttonDrawableSet flag is not checked, so this rebuild replaces any button drawable
        // installed with setVButtonDrawable.
        if (!useSystemRadio) {
            // 填充defaultChecked相关svg的主题色资源
            fillDefaultVectorColors(themeConfig.getUncheckedFillFlags()[0], themeConfig.getCheckedFillFlags()[0]);
            // 填充anim相关svg的主题色资源
            fillAnimVectorColors(themeConfig.getAnimCheckFillFlags()[0], themeConfig.getAnimCheckStrokeFlags()[0], themeConfig.getAnimUncheckFillFlags()[0], themeConfig.getAnimUncheckStrokeFlags()[0]);
            // 设置快速点击按钮背景颜色
            updateButtonDrawable();
        }
    }

    /**
     * 绘制按钮图标
     */
    public final void drawButtonDrawable(Canvas canvas, Drawable mButtonDrawable, int buttonDrawableHeight, int paddingLeft, int paddingTop) {
        // onDraw passes the icon width as paddingLeft and the computed top as paddingTop. A
        // negative top is clamped to 0 so the icon never starts above the view.
        final int top = Math.max(paddingTop, 0);
        final int bottom = top + buttonDrawableHeight;

        int left = 0;
        int right = paddingLeft;
        // Outside exact Gravity.CENTER, the icon sits at the start edge: bounds [0, w] in LTR or
        // [getWidth() - w, getWidth()] in RTL.
        if (getGravity() != Gravity.CENTER) {
            int layoutDirection = getLayoutDirection();
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                left = getWidth() - paddingLeft;
            }
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                right = getWidth();
            }
        } else {
            // For exact Gravity.CENTER, the icon and the text width together are centered. For
            // example, with width 300, icon 60 and text 120, left = 60 and right = 120.
            int maxTextLength = (int) (getWidth() - mButtonDrawable.getIntrinsicWidth() - getPaint().measureText(getText().toString()));
            left = maxTextLength / 2;
            right = left + mButtonDrawable.getIntrinsicWidth();
        }

        mButtonDrawable.setBounds(left, top, right, bottom);
        mButtonDrawable.draw(canvas);
    }

    //设置字体最大限制
    public final int limitFontSize(int paddingLeft) {

        // paddingLeft is a pixel dimension, such as an intrinsic width or height, not a padding.
        // The result is truncated to int after scaling.
        if (skipFontLimit){//不限制
            return paddingLeft;
        }

        if (VViewUtils.getSymbolFontVersion() > 1) { //字体版本大于1的设备才需要统一限制字号
            return (int)VFontSizeLimitUtils.getFontSizeIfNeeded(getContext(), paddingLeft, fontLimit);
        }

        return paddingLeft;
    }

    public Drawable getRadioDrawable(boolean followSystemColor) {
        // This getter has side effects: it re-applies followSystemColor, which can recolor the
        // drawables, and loads the transitions if they are missing. On the system path it just
        // returns the platform drawable, which may be null.
        if (!useSystemRadio) {
            setFollowSystemColor(followSystemColor);
            if (animCheckDrawable == null) {//动画没有初始化则初始化
                loadAnimResources();
            }
        }
        return radioDrawable;
    }

    public final StaticLayout createTextLayout(int width, int buttonWidth) {
        // The cached layout is rebuilt only when missing or when the width differs from
        // layoutWidth, which onMeasure updates after this call. A text change clears the cached
        // layout in onTextChanged.
        if (textLayout == null || layoutWidth != width) {
            TextPaint textPaint = getPaint();
            // The text gets whatever width remains after the paddings and the icon. For example,
            // 300 - 10 - 10 - 60 = 220. A negative result is clamped to 0 so the layout builders
            // receive a valid width.
            int maxWidth = width - getPaddingStart() - getPaddingEnd() - buttonWidth;
            // Below API 28 the legacy constructor is used, which ignores break strategy,
            // hyphenation, justification, fallback line spacing and max lines.
            if (Build.VERSION.SDK_INT < 28) {
                textLayout = new StaticLayout(getText(), textPaint, Math.max(maxWidth, 0), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            } else {
                textLayout = StaticLayout.Builder.obtain(getText(), 0, getText().length(), textPaint, Math.max(maxWidth, 0))
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                        .setIncludePad(getIncludeFontPadding())
                        .setUseLineSpacingFromFallbacks(isFallbackLineSpacing())
                        .setBreakStrategy(getBreakStrategy())
                        .setHyphenationFrequency(getHyphenationFrequency())
                        .setJustificationMode(getJustificationMode())
                        .setMaxLines(getMaxLines())
                        .build();
            }
        }
        return textLayout;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        textLayout = null;
    }

    public VRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VRadioButton(Context context, AttributeSet attrs, int defStyle) {
        // Supplies VRadioButton_Default as the fallback style resource when the theme provides
        // none.
        this(context, attrs, defStyle, R.style.VRadioButton_Default);
    }

    public VRadioButton(Context context, AttributeSet attrs, int defStyle, int defStyleDef) {
        super(context, attrs, defStyle, defStyleDef);
        // The mapped context must be assigned before obtainTypedArray and initAttributes, since
        // both read this.context.
        this.context = ResMapManager.byRomVer(context);
        TypedArray typedArray = ResMapManager.obtainTypedArray(this.context, attrs, R.styleable.VRadioButton_Style, defStyle, defStyleDef);
        initAttributes(this.context, typedArray);
    }

    /**
     * 用于快速使用旧版本checkbox的使用方法
     */
    public VRadioButton(Context context, int type) {
        // No AttributeSet is passed, so only the default style feeds the typed array. If that
        // style defines radio_compat_type, it overrides the type argument.
        super(context, null, 0, R.style.VRadioButton_Default);
        this.context = ResMapManager.byRomVer(context);
        this.compatType = type;
        TypedArray typedArray = ResMapManager.obtainTypedArray(this.context, null, R.styleable.VRadioButton_Style, 0, R.style.VRadioButton_Default);
        initAttributes(this.context, typedArray);
    }

    public final void initThemeConfig() {
        // themeConfig depends on compatType, so this must run after the compat type is final. It
        // is only called on the custom path, so themeConfig stays null in system mode.
        themeConfig = DisplayUtil.getRadioConfig(context, compatType);
    }

    public final void initAttributes(Context context, TypedArray typedArray) {
        int color;
        styleRes = R.style.VRadioButton_Default;
        // Decides later whether the frame color falls back to DisplayUtil.getFrameColor.
        systemColorSupported = DisplayUtil.isSystemColorSupported(this.context);
        if (typedArray.hasValue(R.styleable.VRadioButton_Style_radio_compat_type)) {
            compatType = typedArray.getInt(R.styleable.VRadioButton_Style_radio_compat_type, DEFAULT_COMPAT_TYPE);
        }
        // Needs both this.context and the final compatType, so it must stay after the attribute
        // read above.
        useSystemRadio = shouldUseSystemRadio();
        if (!useSystemRadio) {
            VLogUtils.d(TAG, "show VRadioButton_vcheckbox_6.0.1.4");
            initThemeConfig();
            // 加载默认样式
            if (typedArray.hasValue(R.styleable.VRadioButton_Style_radio_follow_sys_color)) {
                followSystemColor = typedArray.getBoolean(R.styleable.VRadioButton_Style_radio_follow_sys_color, followSystemColor);
            }

            color = VResUtils.getColor(this.context, DisplayUtil.getBackgroundColorRes(this.context));
            if (typedArray.hasValue(R.styleable.VRadioButton_Style_VRadioButton_Background)) {
                defaultRadioBackgroundColor = typedArray.getColor(R.styleable.VRadioButton_Style_VRadioButton_Background, color);
            }
            // A styled color equal to the stock background color is treated as not customized, and
            // the theme value wins, with the theme main color as its fallback. Any other color is
            // kept, and its resource id is recorded for resetDefaultColor.
            if (defaultRadioBackgroundColor == color) {
                defaultRadioBackgroundColor = VThemeIconUtils.getThemeColor(this.context, "torviria.radiobutton.background_color", VThemeIconUtils.getThemeMainColor(this.context));
            } else {
                backgroundResId = typedArray.getResourceId(R.styleable.VRadioButton_Style_VRadioButton_Background, 0);
            }
            currentRadioBackgroundColor = defaultRadioBackgroundColor;
            color = VResUtils.getColor(this.context, DisplayUtil.getFrameColorRes(this.context));
            if (typedArray.hasValue(R.styleable.VRadioButton_Style_VRadioButton_Frame)) {
                defaultRadioFrameColor = typedArray.getColor(R.styleable.VRadioButton_Style_VRadioButton_Frame, color);
            }
            // The same test as for the background color. If the theme lookup also returns the
            // stock color, systems that support system colors use DisplayUtil.getFrameColor
            // instead.
            if (defaultRadioFrameColor == color) {
                defaultRadioFrameColor = VThemeIconUtils.getThemeColor(this.context, "torviria.radiobutton.frame_color", color);
                if (defaultRadioFrameColor == color) {
                    if (systemColorSupported) {
                        defaultRadioFrameColor = DisplayUtil.getFrameColor(this.context);
                    }
                }
            } else {
                frameResId = typedArray.getResourceId(R.styleable.VRadioButton_Style_VRadioButton_Frame, 0);
            }
            // An explicit paddingStart is left alone. Otherwise updatePaddingStart applies the
            // widget padding, but only when the text set by the superclass constructor is
            // non-empty.
            if (!typedArray.hasValue(R.styleable.VRadioButton_Style_android_paddingStart)) {
                updatePaddingStart();
            }
            currentRadioFrameColor = defaultRadioFrameColor;
            // The typed array is not read after this point, so it is recycled before the drawables
            // are built.
            typedArray.recycle();

            // Static vectors must exist before refreshDrawables fills and assembles them. The
            // animation vectors are not loaded here and are added later by loadAnimResources.
            loadVectorDrawables(themeConfig.getDrawableIds()[0]);
            refreshDrawables();
            // Runs after the first build, which used the default colors. Any callback it triggers
            // rebuilds only if the colors it computes differ.
            VThemeIconUtils.setSystemColorOS4(this.context, followSystemColor, this);
            logColors("initOrFillRadioBtnDrawable");
        } else {
            VLogUtils.d(TAG, "show SysRadioButton_vcheckbox_6.0.1.4");
            typedArray.recycle();
            // Tint and background are cleared so the platform drawable appears as shipped.
            // radioDrawable stays null when no platform drawable is found.
            Drawable sysDrawable = getSysRadioDrawable();
            if (sysDrawable != null) {
                setButtonDrawable(sysDrawable);
            }
            setButtonTintList(null);
            setBackground(null);
            radioDrawable = sysDrawable;
        }
        VReflectionUtils.setNightMode(this, 0);
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.0.1.4");
    }

    /**
     * 获取控件是否使用了系统样式
     */
    public boolean isUsingSystemRadio() {
        return useSystemRadio;
    }

    /**
     * 若设置了allowLoadAnimWithoutFocus，无焦点时也返回true
     */
    @Override
    public boolean hasWindowFocus() {
        // Overriding this affects every caller of hasWindowFocus, including setChecked's check and
        // its debug log.
        return super.hasWindowFocus() || allowLoadAnimWithoutFocus;
    }

    public final void loadAnimResources() {
        if (!useSystemRadio) {
            // Works only while the button drawable is the AnimatedStateListDrawable built by
            // updateButtonDrawable. The transitions are added to that drawable in place, with ids
            // 2→1 for check and 1→2 for uncheck, matching buildAnimatedStateDrawable. If another
            // drawable is installed, nothing loads, and getRadioDrawable retries on each call.
            if (getButtonDrawable() instanceof AnimatedStateListDrawable) {
                AnimatedStateListDrawable animatedStateListDrawable = (AnimatedStateListDrawable) getButtonDrawable();
                if (animCheckDrawable == null) {
                    loadAnimVectors(themeConfig.getDrawableIds()[0]);
                    // 填充anim相关svg的主题色资源
                    fillAnimVectorColors(themeConfig.getAnimCheckFillFlags()[0], themeConfig.getAnimCheckStrokeFlags()[0], themeConfig.getAnimUncheckFillFlags()[0], themeConfig.getAnimUncheckStrokeFlags()[0]);
                    animatedStateListDrawable.addTransition(2, 1, (AnimatedVectorDrawable) animCheckDrawable, false);
                    animatedStateListDrawable.addTransition(1, 2, (AnimatedVectorDrawable) animUncheckDrawable, false);
                }
            }
            if (DEBUG) VLogUtils.i(TAG, "loadAnimRes radio end");
        }
    }

    public boolean systemColorSupported = false; //适配os的版本

    public final void logColors(String des) {
        if (DEBUG) {
            VLogUtils.i(TAG,
                    des +
                            " mCurrentRadioBackgroundColor:" + Integer.toHexString(currentRadioBackgroundColor) +
                            " mDefaultRadioBackgroundColor:" + Integer.toHexString(defaultRadioBackgroundColor) +
                            " mCurrentRadioFrameColor:" + Integer.toHexString(currentRadioFrameColor) +
                            " mDefaultRadioFrameColor:" + Integer.toHexString(defaultRadioFrameColor) +
                            " mFollowSystemColor:" + followSystemColor + " text:" + getText() + " hash:" + this.hashCode()
            );
        }
    }

    /**
     * 初始化动画矢量图drawable
     */
    public final void loadAnimVectors(int[] nameSuffixArray) {
        // Indices 2 and 3 of the theme drawable-id array hold the check and uncheck animations;
        // loadVectorDrawables uses indices 0 and 1.
        animCheckDrawable = VSvgColorUtils.getAnimVectorDrawableByStyle(this.context, styleRes, nameSuffixArray[2]);
        animUncheckDrawable = VSvgColorUtils.getAnimVectorDrawableByStyle(this.context, styleRes, nameSuffixArray[3]);
    }

    public final void loadVectorDrawables(int[] nameSuffixArray) {
        uncheckedVector = VSvgColorUtils.getVectorDrawableByStyle(this.context, styleRes, nameSuffixArray[0]);
        uncheckedDisabledDrawable = VSvgColorUtils.copyDrawableAndSetAlpha(uncheckedVector, 77);
        checkedVector = VSvgColorUtils.getVectorDrawableByStyle(this.context, styleRes, nameSuffixArray[1]);
        checkedDisabledDrawable = VSvgColorUtils.copyDrawableAndSetAlpha(checkedVector, 77);
    }

    /**
     * 还原默认颜色
     */
    public void resetDefaultColor(Context context, boolean resetToBackgroundColor, boolean resetToFrameColor, boolean resetToTextColor) {
        if (DEBUG && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The context parameter is used only for this log; every color below is resolved
            // through this.context.
            VLogUtils.i(TAG, "resetDefaultColor uiMode:" + context.getResources().getConfiguration().uiMode + " night: " + context.getResources().getConfiguration().isNightModeActive());
        }
        if (resetToBackgroundColor) {
            // A recorded resource id is re-resolved so configuration-qualified values apply.
            // Without one, the theme lookups from initAttributes are repeated.
            if (backgroundResId != 0) {
                defaultRadioBackgroundColor = VResUtils.getColor(this.context, backgroundResId);
            } else {
                defaultRadioBackgroundColor = VThemeIconUtils.getThemeColor(this.context, "torviria.radiobutton.background_color", VThemeIconUtils.getThemeMainColor(this.context));
            }
        }

        if (resetToFrameColor) {
            if (frameResId != 0) {
                defaultRadioFrameColor = VResUtils.getColor(this.context, frameResId);
            } else {
                defaultRadioFrameColor = VThemeIconUtils.getThemeColor(this.context, "torviria.radiobutton.frame_color", VResUtils.getColor(this.context, DisplayUtil.getFrameColorRes(this.context)));
            }
        }

        if (resetToTextColor) {
            // Overwrites any text color the app set whenever this runs with resetToTextColor true,
            // which onConfigurationChanged passes.
            setTextColor(VResUtils.getColor(this.context, DisplayUtil.getTextColorRes(this.context)));

        }
        VThemeIconUtils.setSystemColorOS4(this.context, followSystemColor, this);
    }

    public final void updatePaddingStart() {
        // With empty text the padding is left alone, so an icon-only button keeps its padding.
        if (!TextUtils.isEmpty(getText())) {
            setPaddingRelative(DisplayUtil.getPaddingStart(context), getPaddingTop(), getPaddingEnd(), getPaddingBottom());
        }
    }

    /**
     * 控件更新背景色
     */
    public final void updateButtonDrawable() {
        AnimatedStateListDrawable animatedStateListDrawable = null;
        ArrayList<Drawable> stateDrawables = new ArrayList<>();
        ArrayList<Drawable> transDrawables = new ArrayList<>();


        // The transitions are included only when both animations have been loaded, and in the
        // [uncheck, check] order that buildAnimatedStateDrawable maps to 1→2 and 2→1.
        if (animUncheckDrawable != null && animCheckDrawable != null) {
            transDrawables.add(animUncheckDrawable);
            transDrawables.add(animCheckDrawable);
        }


        // All four static drawables are required. If any is null, the button drawable and
        // radioDrawable keep their previous values.
        if (uncheckedVector != null && checkedVector != null && uncheckedDisabledDrawable != null && checkedDisabledDrawable != null) {
            stateDrawables.add(checkedVector);
            stateDrawables.add(uncheckedVector);
            stateDrawables.add(checkedDisabledDrawable);
            stateDrawables.add(uncheckedDisabledDrawable);
            animatedStateListDrawable = transDrawables.isEmpty() ? buildAnimatedStateDrawable(stateDrawables, null) : buildAnimatedStateDrawable(stateDrawables, transDrawables);
        }


        if (animatedStateListDrawable != null) {
            setButtonDrawable(animatedStateListDrawable);
            // The tint is cleared so it does not override the colors filled into the vectors.
            setButtonTintList(null);
            // A background set through setVBackgroundDrawable is kept. Any other background is
            // removed.
            if (!backgroundDrawableSet) {
                setBackground(null);
            }
            radioDrawable = animatedStateListDrawable;
        }

        stateDrawables.clear();
        transDrawables.clear();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a custom-path button that follows system colors and has no app-supplied button
        // drawable reacts. resetDefaultColor rereads the defaults, and the second call re-applies
        // system colors.
        if (!useSystemRadio) {
            if (followSystemColor && !buttonDrawableSet) {
                if (shouldRefreshDefaultRes) {
                    resetDefaultColor(context, true, true, true);
                }
                VThemeIconUtils.setSystemColorOS4(context, true, this);
            }
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        // When no button drawable is set, nothing is drawn, not even the text, because
        // super.onDraw is never reached.
        VReflectionUtils.setCanvasNightMode(canvas, 0);
        Drawable mButtonDrawable = getButtonDrawable();
        if (mButtonDrawable != null) {
            // 先将按钮图标绘制在当前的画面上
            final int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            int buttonDrawableHeight;
            int buttonDrawableWidth;
            // The icon is scaled by the font limit only for wrap-content buttons under that ROM
            // style, then clamped so it never exceeds the measured size.
            if (wrapContent && VRomVersionUtils.isDomesticStyle16(context)) {
                buttonDrawableHeight = limitFontSize(mButtonDrawable.getIntrinsicHeight());
                buttonDrawableWidth = limitFontSize(mButtonDrawable.getIntrinsicWidth());
                buttonDrawableHeight = Math.min(getMeasuredHeight(), buttonDrawableHeight);
                buttonDrawableWidth = Math.min(getMeasuredWidth(), buttonDrawableWidth);
            } else {
                buttonDrawableHeight = mButtonDrawable.getIntrinsicHeight();
                buttonDrawableWidth = mButtonDrawable.getIntrinsicWidth();
            }
            float top = 0;
            // BOTTOM puts the icon at the bottom edge, and TOP or no gravity leaves top at 0.
            // CENTER_VERTICAL with text draws icon and text here and returns; with empty text it
            // centers the icon.
            switch (verticalGravity) {
                case Gravity.BOTTOM:
                    top = getHeight() - buttonDrawableHeight;
                    break;
                case Gravity.CENTER_VERTICAL: // 垂直居中需要再判断下TextView文字
                    if (!TextUtils.isEmpty(getText())) {
                        Paint paint = getPaint();
                        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                        // The offset from the font top to the middle of ascent and descent. For
                        // example, top -30, ascent -28 and descent 8 give (-28 + 8) / 2 + 30 = 20.
                        float center = (fontMetrics.ascent + fontMetrics.descent) / 2 - fontMetrics.top;
                        float buttonTop, textTop;
                        // Built from the measured width when onMeasure has not already built it.
                        if (textLayout == null) {
                            textLayout = createTextLayout(getMeasuredWidth(), buttonDrawableWidth);
                        }

                        // For a single line the icon is centered in the view, and the text is
                        // shifted so its middle matches the icon middle. For example, height 100,
                        // icon 60 and center 20 give buttonTop 20 and textTop 20 + 30 - 20 = 30.
                        if (textLayout != null && textLayout.getLineCount() <= 1) { // 单行居中
                            buttonTop = (getHeight() - buttonDrawableHeight) / 2f;
                            textTop = buttonTop + buttonDrawableHeight / 2f - center;
                        } else { // 多行以第一行和图标中心线对齐的方式居中
                            // For multiple lines the first line's middle lines up with the icon
                            // middle. If the text middle lies below paddingTop plus half the icon
                            // (for example, center 40 against 5 + 30 = 35), the icon moves down to
                            // 40 - 30 - 5 = 5 and the text stays at 0. Otherwise the icon sits at
                            // paddingTop and the text moves down.
                            if (center >= getPaddingTop() + buttonDrawableHeight / 2f) { // 文字的上部分超过了按钮
                                buttonTop = center - buttonDrawableHeight / 2f - getPaddingTop();
                                textTop = 0;
                            } else { // 文字的上部分还未超过按钮，按钮以置顶方式
                                buttonTop = getPaddingTop();
                                textTop = buttonTop + buttonDrawableHeight / 2f - center;
                            }
                        }


                        String localLanguage = context.getResources().getConfiguration().locale.getLanguage();
                        // Raises the text by textSize / 14 for the language "zh" when the overseas
                        // flag is set. For example, a 42 px text size moves the text up 3 px.
                        if (VDeviceUtils.isAarOverSeas() && TextUtils.equals(localLanguage, "zh")) { // 海外rom将文本向上移动一点
                            textTop = textTop - getTextSize() / 14f;
                        }

                        top = Math.round(buttonTop);
                        textTop = Math.round(textTop);
                        // The icon width goes in as drawButtonDrawable's paddingLeft, which sets
                        // the icon's extent outside exact CENTER gravity.
                        drawButtonDrawable(canvas, mButtonDrawable, buttonDrawableHeight, buttonDrawableWidth, (int) top);
                        if (textLayout != null) {
                            // Keeps the layout inside the measured height. For example, measured
                            // height 100, layout height 80 and textTop 30 reach 110, so textTop
                            // becomes 20.
                            textTop = textLayout.getHeight() + textTop > getMeasuredHeight() ? getMeasuredHeight() - textLayout.getHeight() : textTop;
                            TextPaint textPaint = getPaint();
                            // super.onDraw is skipped on this path, so the paint takes the current
                            // state color and text size explicitly before the layout draws.
                            textPaint.setColor(getCurrentTextColor());
                            textPaint.setTextSize(getTextSize());
                            // In LTR the text starts after paddingStart plus the icon. In RTL it
                            // is offset only by paddingEnd.
                            int space = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? getPaddingEnd() : buttonDrawableWidth + getPaddingStart();
                            canvas.save();
                            canvas.translate(space, textTop);
                            textLayout.draw(canvas);
                            canvas.restore();
                        }
                        // Returning here keeps TextView from drawing the label a second time.
                        return;
                    } else {
                        top = (getHeight() - buttonDrawableHeight) / 2f;
                    }

                    break;
                case Gravity.TOP:
                case Gravity.NO_GRAVITY:
                default:
                    break;
            }

            // With text, the superclass draws both button and label, and the computed top is
            // unused. Without text, only the icon is drawn at that top.
            if (!TextUtils.isEmpty(getText())) {
                super.onDraw(canvas);
            } else {
                int newTop = Math.round(top);
                drawButtonDrawable(canvas, mButtonDrawable, buttonDrawableHeight, buttonDrawableWidth, newTop);
            }
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // An enabled, checked radio cannot be unchecked by tapping it again, so click, select and
        // checkability are hidden from accessibility services unless keepAccessibilityClick is
        // set.
        if (!keepAccessibilityClick && info.isEnabled() && info.isChecked()) { // checked状态下不响应点击无障碍事件
            info.setClickable(false);
            info.setCheckable(false);
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SELECT);
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int advancedInt, widthSize;
        //当父布局传递进来的宽高正常时，
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);


        advancedInt = heightSize;
        // A size of 0 or an UNSPECIFIED mode becomes Integer.MAX_VALUE, so the Math.min calls
        // below leave the measured value unbounded. For example, an EXACTLY 400 spec stays 400.
        widthSize = (widthSize > 0 && widthMode != MeasureSpec.UNSPECIFIED) ? widthSize : Integer.MAX_VALUE;
        advancedInt = (advancedInt > 0 && heightMode != MeasureSpec.UNSPECIFIED) ? advancedInt : Integer.MAX_VALUE;  // 达到wrap_content的效果

        // Runs first so getMeasuredWidth and getMeasuredHeight hold the TextView result that the
        // branch below adjusts.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams lp = getLayoutParams();
        // wrapContent becomes true in this branch even when radioDrawable is null. In that case no
        // dimensions are changed.
        if (lp != null && lp.width <= 0 && lp.height <= 0 && !buttonDrawableSet) {
            if (radioDrawable != null) {//针对wrap，需要大于100%适配，并且防止因绘制过程修改drawable等其他因素引起measuredWidth超限，因而加以限制
                boolean isLimit = false;
                int measuredWidth;
                int measuredHeight = radioDrawable.getIntrinsicHeight();
                if (VRomVersionUtils.isDomesticStyle16(context)) {
                    isLimit = true;
                    measuredWidth = limitFontSize(radioDrawable.getIntrinsicWidth());
                    measuredHeight = limitFontSize(radioDrawable.getIntrinsicHeight());
                } else {
                    measuredWidth = radioDrawable.getIntrinsicWidth();
                    measuredHeight = radioDrawable.getIntrinsicHeight();
                }

                // An empty label with no background shrinks to the icon size once the superclass
                // measured taller than the icon. For example, a measured height of 200 with a 60
                // px icon becomes the icon's width and height, scaled by the font limit where it
                // applies.
                if (TextUtils.isEmpty(getText()) && getBackground() == null) { // 防止多行拉伸到全屏出现绘制异常
                    if (getMeasuredHeight() > radioDrawable.getIntrinsicHeight()) {
                        setMeasuredDimension(measuredWidth, measuredHeight);
                    }
                } else if (!TextUtils.isEmpty(getText()) && isLimit) { // 当高度是wrap_content时，根据当前文本和drawable的高度谁大设置对应大小
                    if (getMeasuredHeight() >= radioDrawable.getIntrinsicHeight()) {
                        // 当文本高度超过按钮高度时，判断是否需要在原有宽高基础上修改宽度
                        int diffWidth = measuredWidth - radioDrawable.getIntrinsicWidth();
                        int newMeasuredWidth = Math.min(getMeasuredWidth() + diffWidth, widthSize);
                        // The layout is prepared only for CENTER_VERTICAL, the only gravity whose
                        // drawing path uses it. Otherwise textLayout may be null or left over from
                        // an earlier build.
                        if ((getGravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
                            createTextLayout(newMeasuredWidth, measuredWidth);
                        }

                        if (textLayout == null) {
                            measuredHeight = Math.min(measuredHeight + getPaddingTop() + getPaddingBottom(), advancedInt);
                        } else {
                            // The height is the taller of icon and text plus vertical padding,
                            // capped by the parent. For example, max(72, 100) + 10 + 10 = 120.
                            measuredHeight = Math.min(Math.max(measuredHeight, textLayout.getHeight()) + getPaddingTop() + getPaddingBottom(), advancedInt);
                        }
                        setMeasuredDimension(newMeasuredWidth, measuredHeight);
                    }
                }
            }
            wrapContent = true;
            // Records the final width so createTextLayout rebuilds whenever a later pass produces
            // a different width.
            layoutWidth = getMeasuredWidth();
            return;
        }
        wrapContent = false;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        logColors("onVisibilityChanged");
        if (!useSystemRadio) {
            // Becoming visible re-applies system colors, so theme changes that happened while
            // hidden show up.
            if (visibility == VISIBLE && followSystemColor && !buttonDrawableSet) {
                VThemeIconUtils.setSystemColorOS4(context, true, this);
            }
        }
    }

    public CoreCache themeConfig;

    public final boolean shouldUseSystemRadio() {
        // Checks run in a fixed order: the overseas flag forces custom drawing, the global theme
        // flag forces the system style, and then compatType applies. For example,
        // DEFAULT_COMPAT_TYPE on a merged ROM version of 12.5 returns true, the system style.
        if (VDeviceUtils.isAarOverSeas()) {
            return false;
        }
        // 判断是否应用了全局主题标志
        if (VGlobalThemeUtils.isApplyGlobalTheme(context)) {
            VLogUtils.d(TAG, "user has set GlobalTheme flag");
            return true;
        }

        // 根据版本号做兼容判断
        boolean isTargetGTE13;
        if (compatType == COMPAT_TO_ROM11 || compatType == COMPAT_LATEST) {
            if (compatType == COMPAT_LATEST) {
                VLogUtils.d(TAG, "user set COMPAT_LATEST");
                return false;
            }
            // COMPAT_TO_ROM11 checks the current ROM version, while the default branch uses the
            // merged version read through context.
            isTargetGTE13 = VRomVersionUtils.getCurrentRomVersion() >= 13.0f;
            if (isTargetGTE13) {
                return false;
            } else {
                VLogUtils.d(TAG, "user set COMPAT_TO_ROM11");
                return true;
            }
        } else {
            float romVersion = VRomVersionUtils.getMergedRomVersion(context);
            isTargetGTE13 = romVersion >= 13.0f;
            if (isTargetGTE13) {
                return false;
            } else {
                VLogUtils.d(TAG, "user set torviria.version.limit");
                return true;
            }
        }
    }

    /**
     * A null flag array or a null, not yet loaded, animation drawable skips that step. Fills are
     * keyed by path name, and the stroke pairs are filled by target name.
     */
    public final void fillAnimVectorColors(boolean[] fillCheckColor, boolean[] fillCheckStrokeColor, boolean[] fillUnCheckColor, boolean[] fillUnCheckStrokeColor) {
        //填充背景色、边框色资源
        if (fillCheckColor != null && animCheckDrawable != null) {
            fillAnimVectorColor(animCheckDrawable, fillCheckColor);
        }

        //填充描边资源
        if (fillCheckStrokeColor != null && animCheckDrawable != null) {
            fillAnimVectorColorPairs(animCheckDrawable, fillCheckStrokeColor);
        }

        if (fillUnCheckColor != null && animUncheckDrawable != null) {
            fillAnimVectorColor(animUncheckDrawable, fillUnCheckColor);
        }

        //填充描边资源
        if (fillUnCheckStrokeColor != null && animUncheckDrawable != null) {
            fillAnimVectorColorPairs(animUncheckDrawable, fillUnCheckStrokeColor);
        }
    }

    /**
     * 按路径名填充动画svg的背景色和边框色
     */
    public final void fillAnimVectorColor(Drawable mButtonDrawable, boolean[] correspondSvgName) {
        if (correspondSvgName == null) {
            return;
        }
        HashMap<String, Integer> replaceColors = new HashMap<>();
        // Index 0 enables the background path and index 1 the frame path. The keys are path names
        // inside the vector resources.
        if (correspondSvgName[0]) {
            replaceColors.put("RADIO_BOX_BACKGROUND", currentRadioBackgroundColor);
        }
        if (correspondSvgName[1]) {
            replaceColors.put("RADIO_BOX_FRAME", currentRadioFrameColor);
        }
        VSvgColorUtils.getAnimVectorDrawableAfterFillColorByPathName(mButtonDrawable, replaceColors);
        replaceColors.clear();
    }

    /**
     * 填充correspondSvgName资源，mButtonDrawable包含了svg对应的背景色圆，边框色圆等图层资源
     * correspondSvgName是一个数组，0是否需要背景色，1是边框色，2是勾选背景色
     */
    public final void fillVectorColor(Drawable mButtonDrawable, boolean[] correspondSvgName) {
        // The flag array must be non-null; fillDefaultVectorColors checks that before calling.
        // Index 2 is read only when strokes are supported, thanks to the short-circuit &&.
        HashMap<String, Integer> replaceColors = new HashMap<>();
        if (correspondSvgName[0]) {
            // 设置背景色
            replaceColors.put("RADIO_BOX_BACKGROUND", currentRadioBackgroundColor);
        }

        // 设置边框色
        if (correspondSvgName[1]) {
            replaceColors.put("RADIO_BOX_FRAME", currentRadioFrameColor);
        }
        // 设置勾选背景色
        if (DisplayUtil.isStrokeSupported(context, themeConfig) && correspondSvgName[2]) {
            replaceColors.put("RADIO_BOX_BACKGROUND_STROKE", currentRadioBackgroundColor);
        }

        VSvgColorUtils.getVectorDrawableAfterFillColor(mButtonDrawable, replaceColors);
        replaceColors.clear();
    }

    /**
     * 填充静态svg及其不可用状态副本的主题色
     */
    public final void fillDefaultVectorColors(boolean[] fillFirstColor, boolean[] fillSecondColor) {
        if (fillFirstColor != null && uncheckedVector != null) {
            fillVectorColor(uncheckedVector, fillFirstColor);
            // The disabled copy gets the same flags so its colors follow the enabled vector.
            fillVectorColor(uncheckedDisabledDrawable, fillFirstColor);
        }
        if (fillSecondColor != null && checkedVector != null) {
            fillVectorColor(checkedVector, fillSecondColor);
            fillVectorColor(checkedDisabledDrawable, fillSecondColor);
        }
    }

    /**
     * 填充correspondSvgName资源，mButtonDrawable包含了svg对应的背景色圆，边框色圆等图层资源
     */
    public final void fillAnimVectorColorPairs(Drawable mButtonDrawable, boolean[] correspondSvgName) {
        // Each target gets a pair of colors: background-type targets take (background, frame), and
        // frame-type targets take (frame, background). Indices 2 to 4 are read only when strokes
        // are supported, so the array needs five entries then and two otherwise.
        HashMap<String, Pair<Integer, Integer>> replaceColors = new HashMap<>();
        if (correspondSvgName[0]) {
            // 设置背景色
            replaceColors.put("RADIO_BOX_BACKGROUND", new Pair<>(currentRadioBackgroundColor, currentRadioFrameColor));
        }

        if (DisplayUtil.isStrokeSupported(context, themeConfig) && correspondSvgName[2]) {
            // 设置勾选背景色
            replaceColors.put("RADIO_BOX_BACKGROUND_STROKE", new Pair<>(currentRadioBackgroundColor, currentRadioFrameColor));
        }

        // 设置描边色
        if (correspondSvgName[1]) {
            replaceColors.put("RADIO_BOX_FRAME", new Pair<>(currentRadioFrameColor, currentRadioBackgroundColor));
        }

        // 设置勾选描边色
        if (DisplayUtil.isStrokeSupported(context, themeConfig) && correspondSvgName[3]) {
            replaceColors.put("RADIO_BOX_FRAME_STROKE", new Pair<>(currentRadioFrameColor, currentRadioBackgroundColor));
        }

        if (DisplayUtil.isStrokeSupported(context, themeConfig) && correspondSvgName[4]) {
            replaceColors.put("RADIO_BOX_FRAME_1", new Pair<>(currentRadioFrameColor, currentRadioBackgroundColor));
        }

        VSvgColorUtils.getAnimVectorDrawableAfterFillColorByTargetName(mButtonDrawable, replaceColors);
        replaceColors.clear();
    }

    @Override
    public void setChecked(boolean checked) {
        // The guard skips loading while the superclass constructor calls setChecked, before
        // initialization. Transitions are loaded before super.setChecked so the state change it
        // triggers finds them registered.
        if (context != null && styleRes != 0) {
            if (isEnabled() && hasWindowFocus()) {
                loadAnimResources();
            }
        }

        if (DEBUG) {
            VLogUtils.i(TAG, "setChecked:" + checked + " text:" + getText() + " hasWindowFocus():" + hasWindowFocus() + " hash: " + this.hashCode() + " windowVisible:" + getWindowVisibility() + " visbile:" + getVisibility() + " mAllowLoadAnimWithoutFocus:" + allowLoadAnimWithoutFocus);
        }
        super.setChecked(checked);
    }


    /**
     * 设置背景色跟随系统变化，修改数值立即生效
     *
     * @param followSystemColor 是否跟随系统变化，如果不跟随系统变化，则会使用默认的颜色值，可以通过方法{@link #setRadioBackgroundColor(int)}修改
     */
    public void setFollowSystemColor(boolean followSystemColor) {
        // Ignored on the system path. Otherwise the new flag is applied at once through the color
        // callbacks.
        if (!useSystemRadio) {
            this.followSystemColor = followSystemColor;
            VThemeIconUtils.setSystemColorOS4(context, followSystemColor, this);
        }
    }


    /**
     * 设置onConfigurationChanged时是否刷新底板的原始颜色。如果不刷新，则会使用之前设置的原始颜色值，默认刷新
     *
     * @param refresh
     */
    public void setShouldRefreshDefaultResOnConfigChanged(boolean refresh) {
        shouldRefreshDefaultRes = refresh;
    }


    /**
     * 设置背景色，修改数值立即生效
     *
     * @param color 要修改的背景色
     */
    public void setRadioBackgroundColor(int color) {
        logColors("setRadioBackgroundColor");
        if (!useSystemRadio) {
            // Only the default color is written here. currentRadioBackgroundColor changes when a
            // callback such as setViewDefaultColor copies the default into it.
            defaultRadioBackgroundColor = color;
            VThemeIconUtils.setSystemColorOS4(context, followSystemColor, this);
        }
    }

    /**
     * 设置描边色，修改数值立即生效
     *
     * @param color 要修改的描边色
     */
    public void setRadioFrameColor(int color) {
        if (!useSystemRadio) {
            defaultRadioFrameColor = color;
            VThemeIconUtils.setSystemColorOS4(context, followSystemColor, this);
        }
    }

    /**
     * 设置系统主题色
     */
    @Override
    public void setSystemColorRom13AndLess(float mode) {
        int primaryColor = VThemeIconUtils.getSystemPrimaryColor();
        logColors("setSystemColorRom13AndLess");
        // The background takes the system primary color and the frame reverts to its default. The
        // drawables are rebuilt only when either value actually changes.
        if (currentRadioBackgroundColor != primaryColor || currentRadioFrameColor != defaultRadioFrameColor) {
            currentRadioBackgroundColor = primaryColor;
            currentRadioFrameColor = defaultRadioFrameColor;
            refreshDrawables();
        }
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] systemColor) {
        // Day mode reads index 2 of the color array and night mode reads index 1. Both leave the
        // frame color untouched.
        int primaryColor = systemColor[2];
        logColors("setSystemColorByDayModeRom14");
        if (currentRadioBackgroundColor != primaryColor) {
            currentRadioBackgroundColor = primaryColor;
            refreshDrawables();
        }
    }

    @Override
    public void setSystemColorNightModeRom14(int[] systemColor) {
        int primaryColor = systemColor[1];
        if (currentRadioBackgroundColor != primaryColor) {
            currentRadioBackgroundColor = primaryColor;
            refreshDrawables();
        }
    }

    @Override
    public void setMyDynamicColor() {
        // Day mode uses the primary color at MY_INDEX_40 and a neutral-variant frame at
        // MY_INDEX_70. Night mode uses MY_INDEX_80 and MY_INDEX_60. colorReplaceAlpha sets the
        // frame's alpha to 0.4 in both.
        int primaryColor = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
        int frameColor = VViewUtils.colorReplaceAlpha(VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL_VARIANT, VThemeIconUtils.MY_INDEX_70), 0.4f);
        if (currentRadioBackgroundColor != primaryColor || currentRadioFrameColor != frameColor) {
            currentRadioBackgroundColor = primaryColor;
            currentRadioFrameColor = frameColor;
            refreshDrawables();
        }
        logColors("setMyDynamicColor");
    }

    @Override
    public void setMyDynamicColorNightMode() {
        int primaryColor = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80);
        int frameColor = VViewUtils.colorReplaceAlpha(VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL_VARIANT, VThemeIconUtils.MY_INDEX_60), 0.4f);
        if (currentRadioBackgroundColor != primaryColor || currentRadioFrameColor != frameColor) {
            currentRadioBackgroundColor = primaryColor;
            currentRadioFrameColor = frameColor;
            refreshDrawables();
        }
        logColors("setMyDynamicColorNightMode");
    }

    /**
     * 设置原始颜色
     */
    @Override
    public void setViewDefaultColor() {
        logColors("setViewDefaultColor");
        // Rebuilds only when the current colors differ from the defaults.
        if (currentRadioBackgroundColor != defaultRadioBackgroundColor || currentRadioFrameColor != defaultRadioFrameColor) {
            currentRadioBackgroundColor = defaultRadioBackgroundColor;
            currentRadioFrameColor = defaultRadioFrameColor;
            refreshDrawables();
        }
    }

    /**
     * 设置背景drawable，并记录是否设置了自定义背景：{@link #backgroundDrawableSet}
     *
     * @param background 背景drawable
     */
    public void setVBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        // Only backgrounds set through this method are recorded. A plain setBackground call leaves
        // the flag unchanged, and updateButtonDrawable may then clear that background.
        backgroundDrawableSet = background != null;
    }

    /**
     * 设置button drawable，并记录是否设置了自定义button：{@link #buttonDrawableSet}
     *
     * @param buttonDrawable button drawable
     */
    public void setVButtonDrawable(Drawable buttonDrawable) {
        super.setButtonDrawable(buttonDrawable);
        // Passing null clears the flag and restores the custom measuring and recoloring behavior.
        buttonDrawableSet = buttonDrawable != null;
    }

    public void setFontLimit(int fontScale) {
        // Only later measure and draw passes read the new value. No relayout is requested here.
        fontLimit = fontScale;
    }

}
