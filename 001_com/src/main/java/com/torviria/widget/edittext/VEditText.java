/*
 * An EditText whose cursor, highlight, selection-handle and background colors come from a
 * BackgroundDelegate and from system or dynamic-color callbacks. It can also point focus-rect and
 * scroll requests at an ancestor view. The constructor loads attributes into the delegate, applies
 * the system color, registers grid attributes, binds a ResponsiveHelper and installs a focus
 * dispatcher; onConfigurationChanged repeats the delegate and color pass. Every tint path ends in
 * applyColorStateLists. The *Internal setters call the superclass directly, so they skip the
 * delegate notifications that the public overrides send. Cursor visibility follows focus gain, IME
 * visibility and the responsive screen type.
 */
package com.torviria.widget.edittext;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.resmap.ResMapManager;

import responsive.grid.ResponsiveConfig;
import responsive.grid.ResponsiveHelper;
import responsive.grid.ResponsiveView;

import gridmanager.GridRuleManager;

import gridrule.GridRule;
import gridrule.GridRuleOwner;

import colorutil.NotifyPolicy;
import colorutil.RomColorUtils;
import colorutil.SuperXPoolImpl;

/**
 * Implements the Rom14 system-color callbacks, GridRuleOwner and ResponsiveView, so color, grid
 * and responsive updates are pushed into this view from outside as well as from its own
 * constructor.
 */
public class VEditText extends EditText implements VThemeIconUtils.ISystemColorRom14, GridRuleOwner, ResponsiveView {

    public static String styleColorKey = "torviria.vedittext.style_color";

    public static String cursorColorKey = "torviria.vedittext.style_color.cursor";

    public static String highlightColorKey = "torviria.vedittext.style_color.highlight";

    public static String handleColorKey = "torviria.vedittext.style_color.handle";

    public interface CursorVisibleChangeListener {
    }

    /**
     * Created by a field initializer, which runs only after the EditText super constructor
     * returns; overrides that the super constructor may call therefore see it as null, which is
     * why several of them check it.
     */
    public final BackgroundDelegate backgroundDelegate = new BackgroundDelegate(this);

    /**
     * Default color of the last tint applied to the cursor drawable, or -1 after a null tint; it
     * starts at 0, so a first tint whose default color is 0 is skipped by
     * setEditTextCursorDrawableTint.
     */
    public int cursorTintColor;

    /**
     * Context returned by ResMapManager.byRomVer, used for every theme and dynamic-color lookup
     * and as the source of the responsive Activity, while getRomVersion and the global-theme check
     * use getContext().
     */
    public Context resourceMap;
    public boolean followSystemColor = VThemeIconUtils.getFollowSystemColor();

    public View keyBoardFocusView;

    /**
     * Tints supplied through setTintColors; they stay null until then and are passed to
     * SuperXPoolImpl.getColorStateLists when default colors are rebuilt.
     */
    public ColorStateList cursorTint;

    public ColorStateList handleTint;

    public ColorStateList highlightTint;

    /**
     * Lazily filled by isGlobalThemeApplied; null means not yet computed, and the value is never
     * refreshed afterwards.
     */
    public Boolean globalThemeCache = null;

    /**
     * Gates redirection to a found ancestor focus view; when the found view is this view itself,
     * shouldUseFocusView still returns true.
     */
    public boolean keyBoardFocusEnabled = true;

    public VEditText(Context context) {
        this(context, null);
    }

    public VEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        // Any inflation path that does not pass a style resource falls back to the bold
        // bottom-line default style.
        this(context, attrs, defStyleAttr, R.style.VEditText_Default_BottomLine_Bold);
    }

    @SuppressLint({"RestrictedApi"})
    public VEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Must be set before initAttributes and initStyle, which both read resourceMap.
        resourceMap = ResMapManager.byRomVer(context);
        // Keeps only the night-mode bits of uiMode; onConfigurationChanged recomputes it the same
        // way.
        uiModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        VReflectionUtils.setNightMode(VEditText.this, 0);
        // Attributes are read into the delegate before initStyle, so the system-color pass can
        // consult delegate flags such as custom text color.
        initAttributes(attrs, defStyleAttr, defStyleRes);
        initStyle();
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.0.0.8");

        initGridRule(attrs, defStyleAttr, defStyleRes);
        responsiveHelper = new ResponsiveHelper();
        responsiveHelper.bind(this);
        // Registered through super because this class's setOnFocusChangeListener override only
        // stores the caller's listener; the dispatcher stays installed and forwards to that stored
        // listener.
        super.setOnFocusChangeListener(
                new FocusChangeDispatcher()
        );
    }

    /**
     * 获取焦点时显示光标，并转发给外部设置的焦点监听
     */
    public class FocusChangeDispatcher implements OnFocusChangeListener {

        /**
         * Turns the cursor on when focus is gained, then passes the same event to any listener set
         * through setOnFocusChangeListener; a null stored listener is simply skipped.
         */
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            forwardCursorVisible(VEditText.this, view, hasFocus);
            if (getFocusChangeListener(VEditText.this) != null) {
                getFocusChangeListener(VEditText.this).onFocusChange(view, hasFocus);
            }
        }
    }

    /**
     * Static bridge that the inner dispatcher uses to reach the instance method with an explicit
     * VEditText.
     */
    public static void forwardCursorVisible(VEditText VEditText, View view, boolean hasFocus) {
        VEditText.setCursorVisibleIfNeeded(view, hasFocus);
    }

    public static OnFocusChangeListener getFocusChangeListener(VEditText VEditText) {
        return VEditText.focusChangeListener;
    }

    /**
     * Only ever makes the cursor visible; losing focus leaves visibility to other paths such as
     * onApplyWindowInsets.
     */
    public final void setCursorVisibleIfNeeded(View view, boolean hasFocus) {
        if (hasFocus && !isCursorVisible()) {
            setCursorVisible(hasFocus);
        }
    }

    public final void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The delegate is initialised from the mapped context and the same style arguments, and
        // the background is rebuilt right away.
        backgroundDelegate.init(resourceMap, attrs, defStyleAttr, defStyleRes);
        backgroundDelegate.updateBackground();
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] colorList) {
        // Index 2 of the supplied list is used as the theme color for cursor and handles; the
        // highlight gets the same color passed through colorPlusAlpha with 0.35f.
        int themeColor = colorList[2];
        applyTintColors(themeColor, VViewUtils.colorPlusAlpha(themeColor, 0.35f), themeColor, false);
    }

    @Override
    public void setSystemColorNightModeRom14(int[] colorList) {
        // Night variant: the index-2 color is first passed through overlayColorWhite, then applied
        // exactly as in day mode.
        int themeColor = VThemeIconUtils.overlayColorWhite(colorList[2]);
        applyTintColors(themeColor, VViewUtils.colorPlusAlpha(themeColor, 0.35f), themeColor, false);
    }

    @Override
    public void setSystemColorRom13AndLess(float version) {
        int themeColor = VThemeIconUtils.getSystemPrimaryColor();
        // A result of -1 returns early, so the current tints stay as they are.
        if (themeColor == -1) {
            return;
        }
        applyTintColors(themeColor, VViewUtils.colorPlusAlpha(themeColor, 0.35f), themeColor, false);
    }

    @Override
    public void setMyDynamicColor() {
        // Four dynamic colors are fetched: two neutral tones for text and hint, one neutral tone
        // for the background, and one primary tone for the tints.
        int textColor = VThemeIconUtils.getMyDynamicColorByType(resourceMap, VThemeIconUtils.MY_NEUTRAL,
                VThemeIconUtils.MY_INDEX_10);
        int hintColor = VThemeIconUtils.getMyDynamicColorByType(resourceMap, VThemeIconUtils.MY_NEUTRAL,
                VThemeIconUtils.MY_INDEX_70);
        int backgroundColor = VThemeIconUtils.getMyDynamicColorByType(resourceMap, VThemeIconUtils.MY_NEUTRAL,
                VThemeIconUtils.MY_INDEX_95);
        int themeColor = VThemeIconUtils.getMyDynamicColorByType(resourceMap, VThemeIconUtils.MY_PRIMARY,
                VThemeIconUtils.MY_INDEX_40);
        applyTintColors(themeColor, VViewUtils.colorPlusAlpha(themeColor, 0.35f), themeColor, false);
        // Text and hint colors are applied only when the delegate reports no custom color, using
        // the Internal setters so the delegate is not notified of the change.
        if (!backgroundDelegate.isCustomTextColor()) {
            setTextColorInternal(SuperXPoolImpl.makeColorStateList(textColor));
        }
        if (!backgroundDelegate.isCustomHintTextColor()) {
            setHintTextColorInternal(SuperXPoolImpl.makeColorStateList(hintColor));
        }
        if (backgroundDelegate.isFollowDynamicBackground()) {
            // The background color is adapted to the ROM version before it is handed to the
            // delegate, while the solid color below uses it unadapted.
            backgroundDelegate.setDynamicBackgroundColor(RomColorUtils.getRomAdaptedColor(getRomVersion(), backgroundColor));
        }
        if (backgroundDelegate.isFollowDynamicSolid()) {
            backgroundDelegate.setDynamicSolidColor(backgroundColor);
        }
    }

    @Override
    public void setMyDynamicColorNightMode() {
        int textColor = VThemeIconUtils.getMyDynamicColorByType(resourceMap, VThemeIconUtils.MY_NEUTRAL,
                VThemeIconUtils.MY_INDEX_90);
        int hintColor = VThemeIconUtils.getMyDynamicColorByType(resourceMap, VThemeIconUtils.MY_NEUTRAL,
                VThemeIconUtils.MY_INDEX_50);
        // The neutral background tone is passed through colorPlusAlpha with 0.2f before use.
        int backgroundColor = VViewUtils.colorPlusAlpha(VThemeIconUtils.getMyDynamicColorByType(resourceMap,
                VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90), 0.2f);
        int themeColor = VThemeIconUtils.getMyDynamicColorByType(resourceMap, VThemeIconUtils.MY_PRIMARY,
                VThemeIconUtils.MY_INDEX_80);
        // Unlike day mode, the highlight uses the theme color with no alpha adjustment.
        applyTintColors(themeColor, themeColor, themeColor, false);
        if (!backgroundDelegate.isCustomTextColor()) {
            setTextColorInternal(SuperXPoolImpl.makeColorStateList(textColor));
        }
        if (!backgroundDelegate.isCustomHintTextColor()) {
            setHintTextColorInternal(SuperXPoolImpl.makeColorStateList(hintColor));
        }
        if (backgroundDelegate.isFollowDynamicBackground()) {
            backgroundDelegate.setDynamicBackgroundColor(RomColorUtils.getRomAdaptedColor(getRomVersion(), backgroundColor));
        }
        // When isGreaterThanVos6_0 is true, the dynamic solid color is not applied in night mode.
        if (VRomVersionUtils.isGreaterThanVos6_0(resourceMap)) {
            return;
        }
        if (backgroundDelegate.isFollowDynamicSolid()) {
            backgroundDelegate.setDynamicSolidColor(backgroundColor);
        }
    }

    private void initStyle() {
        // The delegate is initialised before the system color is applied, since the color pass
        // reads delegate state.
        backgroundDelegate.initDelegate();
        applySystemColor();
    }

    /**
     * 应用系统颜色
     */
    private void applySystemColor() {
        // Hands this view, as the callback target, together with the current followSystemColor
        // flag to VThemeIconUtils.
        VThemeIconUtils.setSystemColorOS4(resourceMap, followSystemColor, this);
    }

    public void setFollowSystemColor(boolean followSystemColor) {
        // Reapplies colors only on an actual change, so repeated calls with the same value do
        // nothing.
        if (this.followSystemColor != followSystemColor) {
            this.followSystemColor = followSystemColor;
            applySystemColor();
        }
    }

    public final void applyTintColors(int editTextCursorDrawableColor, int editTextHighlightColor, int selectKnobColor, boolean fromDefaultTheme) {
        // Wraps each single color in a stateless ColorStateList; theme callbacks pass
        // fromDefaultTheme false.
        applyColorStateLists(
                ColorStateList.valueOf(editTextCursorDrawableColor),
                ColorStateList.valueOf(editTextHighlightColor),
                ColorStateList.valueOf(selectKnobColor),
                fromDefaultTheme);
    }

    public void setTintColors(ColorStateList cursorTint, ColorStateList highlightTint, ColorStateList handleTint) {
        // Stores the tints before applying them, so a later setViewDefaultColor can feed them into
        // the default-color computation.
        this.cursorTint = cursorTint;
        this.highlightTint = highlightTint;
        this.handleTint = handleTint;
        applyColorStateLists(cursorTint, highlightTint, handleTint, false);
    }

    /**
     * The highlight color is the default color of highlightTint, so highlightTint must be
     * non-null. It is skipped when isColorEqual reports it equal to the current text color. For
     * default-theme calls it is also skipped unless the delegate's text-color-set flag is on.
     */
    public final void applyColorStateLists(ColorStateList cursorTint, ColorStateList highlightTint, ColorStateList handleTint, boolean fromDefaultTheme) {
        setEditTextCursorDrawableTint(cursorTint);
        int backgroundSolidColor = highlightTint.getDefaultColor();
        int textColor = getCurrentTextColor();
        if (!SuperXPoolImpl.isColorEqual(backgroundSolidColor, textColor)) {
            if (!fromDefaultTheme || backgroundDelegate.isTextColorSetFlag()) {
                setHighlightColorInternal(backgroundSolidColor);
            }
        }
        setSelectHandleTint(handleTint);
    }

    @Override
    public void setViewDefaultColor() {
        // Builds the three default tint lists from the mapped context, the global-theme state, the
        // delegate theme color and any user tints, then applies them as default-theme colors
        // before resetting solid and stroke and redrawing the background.
        ColorStateList[] colorStateLists = SuperXPoolImpl.getColorStateLists(resourceMap,
                isGlobalThemeApplied(), backgroundDelegate.getThemeColor(), new ColorStateList[]{
                        cursorTint, highlightTint, handleTint
                });
        applyColorStateLists(colorStateLists[0], colorStateLists[1], colorStateLists[2],true);
        backgroundDelegate.resetSolid();
        backgroundDelegate.resetStroke();
        backgroundDelegate.updateBackground();
    }

    /**
     * 是否应用了全局主题
     */
    public boolean isGlobalThemeApplied() {
        if (globalThemeCache == null) {
            globalThemeCache = VGlobalThemeUtils.isApplyGlobalTheme(getContext());
        }
        // safeUnbox converts the cached Boolean to a primitive for the return value.
        return VStringUtils.safeUnbox(globalThemeCache);
    }

    private void setSelectHandleTint(ColorStateList handleTint) {
        // Handle drawable getters and setters exist only from API 29, so on older platforms this
        // method changes nothing.
        if (Build.VERSION.SDK_INT >= 29) {
            Drawable textSelectHandleLeft = getTextSelectHandleLeft();
            Drawable textSelectHandleRight = getTextSelectHandleRight();
            Drawable textSelectHandle = getTextSelectHandle();
            if (textSelectHandleLeft != null) {
                // Each handle (left, right, center) is tinted separately with SRC_IN and set back;
                // a null handle drawable is left alone.
                textSelectHandleLeft = VViewUtils.tintDrawableColor(textSelectHandleLeft, handleTint, PorterDuff.Mode.SRC_IN);
                setTextSelectHandleLeft(textSelectHandleLeft);
            }
            if (textSelectHandleRight != null) {
                textSelectHandleRight = VViewUtils.tintDrawableColor(textSelectHandleRight, handleTint, PorterDuff.Mode.SRC_IN);
                setTextSelectHandleRight(textSelectHandleRight);
            }
            if (textSelectHandle != null) {
                textSelectHandle = VViewUtils.tintDrawableColor(textSelectHandle, handleTint, PorterDuff.Mode.SRC_IN);
                setTextSelectHandle(textSelectHandle);
            }
        }
    }

    public void setEditTextCursorDrawableTint(ColorStateList editTextCursorDrawableTint) {
        if (Build.VERSION.SDK_INT >= 29) {
            // Skips re-tinting when the new default color equals the cached one; for example,
            // applying a tint with default color X twice re-tints only once.
            if (editTextCursorDrawableTint != null && editTextCursorDrawableTint.getDefaultColor() == cursorTintColor) {
                return;
            }
            Drawable textCursorDrawable = getTextCursorDrawable();
            textCursorDrawable = VViewUtils.tintDrawableColor(textCursorDrawable, editTextCursorDrawableTint, PorterDuff.Mode.SRC_IN);
            // Goes through this class's override, so the delegate's onCursorDrawableChanged also
            // runs.
            setTextCursorDrawable(textCursorDrawable);
            // A null tint is recorded as -1, so the next non-null tint is applied unless its
            // default color is -1.
            cursorTintColor = editTextCursorDrawableTint == null ? -1 : editTextCursorDrawableTint.getDefaultColor();
        }
    }

    /**
     * 设置圆角的弧度
     *
     * @param viewRadius
     */
    public void setViewRadius(int viewRadius) {
        backgroundDelegate.setRadius(viewRadius);
    }

    /**
     * 获取圆角的弧度
     */
    public float getViewRadius() {
        return backgroundDelegate.getRadius();
    }

    /**
     * 设置是否跟随系统圆角
     *
     * @param followSystemFillet
     */
    public void setFollowSystemFillet(boolean followSystemFillet) {
        backgroundDelegate.setFollowSystemFillet(followSystemFillet);
    }

    public void setBackgroundColorPair(int highColor, int lowColor, boolean def) {
        setBackgroundColorPairWithCallback(highColor, lowColor, def, null);
    }

    public void setBackgroundColorPairWithCallback(int highColor, int lowColor, boolean def, NotifyPolicy policy) {
        // Two solid colors in the order high then low; stroke and the third color argument are
        // passed as null, so only solids change.
        Integer[] solidColors = new Integer[]{highColor, lowColor};
        backgroundDelegate.applyColors(solidColors, null, null, def, false, policy);
    }

    /**
     * 设置边框可见规则
     *
     * @param flags
     */
    public void setVbackgroundStrokeBoundHide(int flags) {
        backgroundDelegate.setStrokeBoundHideFlag(flags);
    }

    /**
     * 获取边框可见规则
     */
    public int getVbackgroundStrokeBoundHideFlag() {
        return backgroundDelegate.getStrokeBoundHideFlag();
    }

    /**
     * 设置边框显示的厚度
     *
     * @param width
     */
    public void setVbackgroundStrokeWidth(int width) {
        backgroundDelegate.setStrokeWidth(width);
    }

    /**
     * 获取边框显示的厚度
     */
    public int getVbackgroundStrokeWidth() {
        return backgroundDelegate.getStrokeWidth();
    }

    /**
     * 设置背景描边颜色
     *
     * @param strokeColor
     */
    public void setVbackgroundStrokeColor(int strokeColor) {
        // Treated as a non-default-theme change.
        applyStrokeColorAlpha(strokeColor, false);
    }

    /**
     * 描边的颜色+透明度
     */
    public void applyStrokeColorAlpha(int strokeColor, boolean fromDefaultTheme) {
        // The first element is the stroke color currently in effect (focused color if present,
        // otherwise default) and the second is the new one.
        Integer[] strokeColors = new Integer[]{getVbackgroundStrokeColor(), strokeColor};
        backgroundDelegate.applyColors(null, strokeColors, null, fromDefaultTheme, false, null);
    }

    /**
     * 获取描边颜色，优先取获得焦点状态下的颜色
     */
    public int getVbackgroundStrokeColor() {
        ColorStateList stateList = backgroundDelegate.getStrokeColorList();
        // No stroke list yields 0.
        if (stateList == null) {
            return 0;
        }
        // If the list has no focused state, its default color is returned. If hasState throws an
        // Error, that is logged and the focused-state lookup below runs anyway, falling back to
        // the default color.
        try {
            boolean focus = stateList.hasState(android.R.attr.state_focused);
            if (!focus) {
                return stateList.getDefaultColor();
            }
        } catch (Error e) {
            VLogUtils.e("VEditText", "getVbackgroundStrokeColor No virtual method hasState(I)");
        }
        return stateList.getColorForState(new int[]{android.R.attr.state_focused}, stateList.getDefaultColor());
    }

    /**
     * 设置实心颜色
     *
     * @param solidColor
     */
    public void setVbackgroundSolidColor(int solidColor) {
        backgroundDelegate.setSolidColor(solidColor);
    }

    /**
     * 获取实心颜色，优先取获得焦点状态下的颜色
     */
    public int getVbackgroundSolidColor() {
        // Same lookup as the stroke color: 0 when no list, default color without a focused state,
        // otherwise the focused color.
        ColorStateList stateList = backgroundDelegate.getSolidColorStateList();
        if (stateList == null) {
            return 0;
        }
        try {
            boolean focus = stateList.hasState(android.R.attr.state_focused);
            if (!focus) {
                return stateList.getDefaultColor();
            }
        } catch (Error e) {
            VLogUtils.e("VEditText", "getVbackgroundSolidColor No virtual method hasState(I)");
        }
        return stateList.getColorForState(new int[]{android.R.attr.state_focused}, stateList.getDefaultColor());
    }

    /**
     * 设置字体颜色
     *
     * @param color 设置字体颜色;
     */
    @Override
    public void setTextColor(int color) {
        // Public text-color changes notify the delegate; the null check covers calls made from the
        // super constructor before the delegate field is assigned.
        setTextColorInternal(color);
        if (backgroundDelegate != null) {
            backgroundDelegate.onTextColorChanged();
        }
    }

    /**
     * 设置字体颜色
     *
     * @param colors 设置字体颜色;
     */
    @Override
    public void setTextColor(ColorStateList colors) {
        setTextColorInternal(colors);
        if (backgroundDelegate != null) {
            backgroundDelegate.onTextColorChanged();
        }
    }

    /**
     * 高亮颜色
     *
     * @param color
     */
    @Override
    public void setHighlightColor(int color) {
        // The public highlight setter notifies the delegate, while applyColorStateLists uses
        // setHighlightColorInternal to avoid that notification.
        super.setHighlightColor(color);
        if (backgroundDelegate != null) {
            backgroundDelegate.onHighlightChanged();
        }
    }

    /**
     * 设置Padding值
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Padding changes are forwarded so the delegate can react to the new padding.
        backgroundDelegate.onPaddingChanged();
    }

    /**
     * Same as {@link #setPadding(int, int, int, int)}, but the left and right inset
     * are applied depending on the direction. see {@link View#setPaddingRelative(int, int, int, int)}
     *
     * @param start
     * @param top
     * @param end
     * @param bottom
     */
    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        backgroundDelegate.onPaddingChanged();
    }

    /**
     * 设置光标图形
     *
     * @param editTextCursorDrawable
     */
    @Override
    public void setTextCursorDrawable(Drawable editTextCursorDrawable) {
        super.setTextCursorDrawable(editTextCursorDrawable);
        if (backgroundDelegate != null) {
            backgroundDelegate.onCursorDrawableChanged();
        }
    }

    /**
     * 背景改变调用
     *
     * @param background
     */
    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Background replacement is reported to the delegate, again guarded for calls made during
        // super construction.
        super.setBackgroundDrawable(background);
        if (backgroundDelegate != null) {
            backgroundDelegate.onBackgroundChanged();
        }
    }

    public void resetDelegate() {
        backgroundDelegate.reset();
    }

    /**
     * 获取背景信息
     */
    public VBackgroundAttrInfo getBackgroundAttrInfo() {
        if (backgroundDelegate == null) {
            return null;
        }
        return backgroundDelegate.getBackgroundAttrInfo();
    }

    /**
     * 设置背景是否适配内容的内边距
     *
     * @param fitContentPadding
     */
    public void setBackgroundFitContentPadding(boolean fitContentPadding) {
        backgroundDelegate.setFitContentPadding(fitContentPadding);
    }

    /**
     * 设置键盘焦点对应视图的id
     *
     * @param focusViewId
     */
    public void setKeyboardFocusViewResId(@IdRes int focusViewId) {
        backgroundDelegate.setKeyboardFocusViewId(focusViewId);
    }

    /**
     * get the resId of keyboardFocus view
     */
    public int getKeyboardFocusViewResId() {
        return backgroundDelegate.getKeyboardFocusViewId();
    }

    /**
     * 设置提示文字颜色
     */
    public void setCustomHintTextColor(@ColorInt int color) {
        // The delegate is reset first, then the hint color is set without a delegate notification.
        resetDelegate();
        setHintTextColorInternal(ColorStateList.valueOf(color));
    }

    /**
     * 设置提示文字颜色
     *
     * @param colorList
     */
    public void setCustomHintTextColor(ColorStateList colorList) {
        resetDelegate();
        setHintTextColorInternal(colorList);
    }

    /**
     * 光标的颜色
     */
    public void setEditTextCursorTint(ColorStateList tint) {
        // Uses one tint for cursor, highlight and handles, and stores it for later default-color
        // rebuilds.
        setTintColors(tint, tint, tint);
    }

    public void setOnCursorVisibleChangeListener(CursorVisibleChangeListener listener) {
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // Only stores the listener; the FocusChangeDispatcher installed in the constructor calls
        // it after handling cursor visibility.
        focusChangeListener = onFocusChangeListener;
    }

    public OnFocusChangeListener focusChangeListener;

    /**
     * The *Internal setters reach TextView directly and bypass this class's overrides, so none of
     * them notifies the delegate.
     */
    public final void setHighlightColorInternal(int color) {
        super.setHighlightColor(color);
    }

    public void setHintTextColorInternal(ColorStateList colors) {
        super.setHintTextColor(colors);
    }

    public void setTextColorInternal(int color) {
        super.setTextColor(color);
    }

    public void setTextColorInternal(ColorStateList colors) {
        super.setTextColor(colors);
    }

    @Override
    public void getFocusedRect(@Nullable Rect r) {
        // Starts from the normal focused rect. When an ancestor focus view is in use, only the
        // bottom is replaced by that view's focused-rect bottom; when the focus view is this view,
        // the rect is left as is.
        super.getFocusedRect(r);
        View focusedRect = getKeyBoardFocusView();
        boolean isFind = shouldUseFocusView(focusedRect);
        if (isFind && r != null) {
            if (focusedRect == this) {
                return;
            }
            Rect rect = new Rect();
            focusedRect.getFocusedRect(rect);
            r.bottom = rect.bottom;
        }
    }

    @Override
    public boolean getGlobalVisibleRect(@Nullable Rect r, @Nullable Point globalOffset) {
        // When a focus view is in use, its visible rect is reported instead of this view's, so
        // callers see the larger ancestor area.
        View focusedRect = getKeyBoardFocusView();
        boolean isFind = shouldUseFocusView(focusedRect);
        if (!isFind) {
            return super.getGlobalVisibleRect(r, globalOffset);
        }
        return focusedRect.getGlobalVisibleRect(r, globalOffset);
    }

    /**
     * 从自身开始向上查找id与键盘焦点视图id相同的视图并缓存
     */
    @Nullable
    private View getKeyBoardFocusView() {
        // A found view is cached and returned on later calls without checking the id again; a
        // failed search leaves the cache null, so the walk repeats next time.
        if (keyBoardFocusView != null) {
            return keyBoardFocusView;
        }
        if (VResUtils.isAvailableResId(backgroundDelegate.getKeyboardFocusViewId())) {
            View focusView = VEditText.this;
            // Walks from this view up through the parents until a view with the keyboard-focus id
            // is found or a parent that is not a View ends the walk.
            do {
                if (focusView.getId() == backgroundDelegate.getKeyboardFocusViewId()) {
                    keyBoardFocusView = focusView;
                    break;
                }
                ViewParent parent = focusView.getParent();
                focusView = parent instanceof View ? (View) parent : null;
            } while (focusView != null);
            return keyBoardFocusView;
        }
        return keyBoardFocusView;
    }

    /**
     * 设置跟随键盘焦点位置显示；true 默认开启
     *
     * @param enable
     */
    public void setKeyBoardFocusedViewEnabled(boolean enable) {
        keyBoardFocusEnabled = enable;
    }

    public final boolean shouldUseFocusView(@Nullable View focusView) {
        // True for a found view only while the feature is enabled, but always true when the found
        // view is this view.
        return (focusView != null && keyBoardFocusEnabled) || focusView == this;
    }

    @Override
    public boolean requestRectangleOnScreen(@Nullable Rect rectangle) {
        View focusedRect = getKeyBoardFocusView();
        boolean isFind = shouldUseFocusView(focusedRect);
        if (isFind && rectangle != null) {
            if (focusedRect == this) {
                return super.requestRectangleOnScreen(rectangle);
            }
            // Extends the requested rect downward by the height difference; for an ancestor 200 px
            // tall around a 120 px field, a rect with bottom 40 becomes bottom 120, so scrolling
            // reveals the ancestor's lower part.
            int offset = (focusedRect.getHeight() - getHeight());
            Rect rect = new Rect(rectangle.left, rectangle.top, rectangle.right, rectangle.bottom + offset);
            return super.requestRectangleOnScreen(rect);
        }
        return super.requestRectangleOnScreen(rectangle);
    }

    public View getView() {
        return this;
    }

    @Override
    public GridRule getGridRule() {
        // Grid rules are kept by GridRuleManager keyed by this view rather than in a field here.
        return GridRuleManager.getInstance().getRule(getView());
    }

    public void initGridRule(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        GridRuleManager.getInstance().loadAttributes(getView(), attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 屏幕类型为256时始终显示光标
     */
    public final void updateCursorVisibleForResponsive() {
        if (responsive == null) {
            return;
        }
        int screenType = responsive.getScreenType();
        // Screen type 256 forces the cursor visible; onApplyWindowInsets also leaves the cursor
        // alone for that type.
        if (screenType == 256) {
            setCursorVisible(true);
        }
    }

    @Override
    public void onBindResponsive(ResponsiveConfig config) {
        // Called when the helper binds a config; the config is kept for later screen-type checks.
        responsive = config;
        updateCursorVisibleForResponsive();
    }

    public ResponsiveConfig responsive;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Refreshes the night bits, then the delegate, then the system colors, and finally
        // forwards to the responsive helper.
        uiModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        backgroundDelegate.onConfigurationChanged();
        applySystemColor();
        responsiveHelper.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResponsiveLayout(Configuration config, ResponsiveConfig responsive, boolean reLayout) {
        // Runs the interface's default handling first, then stores the new config and re-checks
        // the cursor rule.
        ResponsiveView.super.onResponsiveLayout(config, responsive, reLayout);
        this.responsive = responsive;
        updateCursorVisibleForResponsive();
    }

    @Override
    public Activity getResponsiveSubject() {
        // The Activity is looked up from the mapped context, not from getContext().
        return VViewUtils.getActivityFromContext(resourceMap);
    }

    public int uiModeFlags;

    public int themeFlags = 0;

    public float getRomVersion() {
        return VRomVersionUtils.getMergedRomVersion(getContext());
    }

    public ResponsiveHelper responsiveHelper;

    /**
     * 根据输入法是否可见显示或隐藏光标
     */
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // For screen type 256 the cursor is not tied to the IME.
        if (responsive != null && responsive.getScreenType() == 256) {
            return super.onApplyWindowInsets(insets);
        }

        // Insets.isVisible and Type.ime are API 30 features; below that, cursor visibility is not
        // changed here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean imeVisible = insets.isVisible(WindowInsets.Type.ime());
            setCursorVisible(imeVisible);
            VLogUtils.i("VEditText"," inputMethodVisible  = " + imeVisible + ";");
        }
        return super.onApplyWindowInsets(insets);
    }

    /**
     * 未设置提示信息时，把hint传给输入法
     */
    @Nullable
    @Override
    public InputConnection onCreateInputConnection(@NonNull final EditorInfo editorInfo) {
        final InputConnection inputConnection = super.onCreateInputConnection(editorInfo);
        // The hint is copied only when the superclass created a connection and left hintText
        // unset, so a hint already placed there is kept.
        if (inputConnection != null && editorInfo.hintText == null) {
            editorInfo.hintText = getHint();
        }
        return inputConnection;
    }

    public boolean isDrawableFilled = false;

}
