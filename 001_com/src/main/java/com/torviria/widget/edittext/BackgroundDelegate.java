package com.torviria.widget.edittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;

import colorutil.NotifyPolicy;

/**
 * Draws the input field's background: a fill and a stroke, each a colour list by state (focused,
 * enabled), with a corner radius; sides named in the hide flag (1 left, 2 top, 4 right, 8 bottom)
 * lose their stroke, so the default style is a bold bottom line. It also remembers which colours
 * the app set itself, so theme and dynamic colours leave those alone.
 */
public class BackgroundDelegate {
    private static final int[] TEXT_ATTRS = {android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.background};
    private static final int[] FOCUSED = {android.R.attr.state_focused};
    private static final int[] DISABLED = {-android.R.attr.state_enabled};

    private final VEditText view;
    private Context context;
    private float radius;
    private int strokeWidth;
    private int strokeBoundHideFlag = 1 | 2 | 4;
    private ColorStateList solidColors;
    private ColorStateList strokeColors;
    private int themeColor;
    private boolean followSystemFillet;
    private boolean fitContentPadding;
    private int keyboardFocusViewId = View.NO_ID;
    private boolean customTextColor;
    private boolean customHintTextColor;
    private boolean customBackground;
    private boolean customSolid;
    private boolean customStroke;
    private boolean textColorSet;
    private boolean ready;
    private boolean applying;

    public BackgroundDelegate(VEditText view) {
        this.view = view;
    }

    /** Reads which colours the layout set and takes the ROM's default colours. */
    public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.context = context;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, TEXT_ATTRS, defStyleAttr, defStyleRes);
        try {
            customTextColor = a.hasValue(0);
            customHintTextColor = a.hasValue(1);
            customBackground = a.hasValue(2);
        } finally {
            a.recycle();
        }
        strokeWidth = Math.round(2 * context.getResources().getDisplayMetrics().density);
        themeColor = VThemeIconUtils.getThemeMainColor(context);
        resetSolid();
        resetStroke();
    }

    public void initDelegate() {
        ready = true;
        updateBackground();
    }

    private boolean isRom15() {
        return VRomVersionUtils.getMergedRomVersion(context) >= 15.0f;
    }

    /** The default fill by state: disabled, else normal. */
    public void resetSolid() {
        if (context == null) {
            return;
        }
        int normal = VResUtils.getColor(context, isRom15() ? R.color.torviria_vedittext_bg_solid_rom15_0
                : R.color.torviria_vedittext_bg_solid_rom13_5);
        int disabled = VResUtils.getColor(context, isRom15() ? R.color.torviria_vedittext_bg_solid_disenable_rom15_0
                : R.color.torviria_vedittext_bg_solid_disenable_rom13_5);
        solidColors = new ColorStateList(new int[][]{DISABLED, {}}, new int[]{disabled, normal});
        customSolid = false;
    }

    /** The default stroke: the theme colour when focused, the ROM's line colour otherwise. */
    public void resetStroke() {
        if (context == null) {
            return;
        }
        int normal = VResUtils.getColor(context, isRom15() ? R.color.torviria_vedittext_bg_stroke_rom15_0
                : R.color.torviria_vedittext_bg_stroke_rom13_5);
        strokeColors = new ColorStateList(new int[][]{FOCUSED, {}}, new int[]{themeColor, normal});
        customStroke = false;
    }

    /** Sets the drawn background on the view, unless the app gave the view its own. */
    public void updateBackground() {
        if (!ready || customBackground || context == null) {
            return;
        }
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(followSystemFillet ? VThemeIconUtils.getFilletByStyle(context, 100, true) : radius);
        shape.setColor(solidColors);
        shape.setStroke(strokeWidth, strokeColors);
        // hidden sides are pushed out of the bounds by the stroke width
        int left = (strokeBoundHideFlag & 1) != 0 ? -strokeWidth : 0;
        int top = (strokeBoundHideFlag & 2) != 0 ? -strokeWidth : 0;
        int right = (strokeBoundHideFlag & 4) != 0 ? -strokeWidth : 0;
        int bottom = (strokeBoundHideFlag & 8) != 0 ? -strokeWidth : 0;
        if (fitContentPadding) {
            left += view.getPaddingLeft() / 2;
            right += view.getPaddingRight() / 2;
        }
        Drawable background = new InsetDrawable(shape, left, top, right, bottom);
        applying = true;
        try {
            view.setBackground(background);
        } finally {
            applying = false;
        }
    }

    /** The view's background was replaced: by the app unless this delegate was setting it. */
    public void onBackgroundChanged() {
        if (!applying && ready) {
            customBackground = view.getBackground() != null;
        }
    }

    public void onConfigurationChanged() {
        themeColor = VThemeIconUtils.getThemeMainColor(context);
        if (!customSolid) {
            resetSolid();
        }
        if (!customStroke) {
            resetStroke();
        }
        updateBackground();
    }

    public void onTextColorChanged() {
        if (ready) {
            customTextColor = true;
            textColorSet = true;
        }
    }

    public void onHighlightChanged() {
        view.invalidate();
    }

    public void onCursorDrawableChanged() {
        view.invalidate();
    }

    public void onPaddingChanged() {
        if (fitContentPadding) {
            updateBackground();
        }
    }

    /** Forgets the app's own colours and background, and draws the defaults again. */
    public void reset() {
        customTextColor = false;
        customHintTextColor = false;
        customBackground = false;
        textColorSet = false;
        resetSolid();
        resetStroke();
        updateBackground();
    }

    public boolean isCustomTextColor() {
        return customTextColor;
    }

    public boolean isCustomHintTextColor() {
        return customHintTextColor;
    }

    public boolean isTextColorSetFlag() {
        return textColorSet;
    }

    public boolean isFollowDynamicBackground() {
        return !customBackground && !customSolid;
    }

    public boolean isFollowDynamicSolid() {
        return !customSolid;
    }

    public int getThemeColor() {
        return themeColor;
    }

    /** The dynamic (wallpaper) fill for the normal state; disabled keeps its colour. */
    public void setDynamicBackgroundColor(int color) {
        int disabled = solidColors == null ? color : solidColors.getColorForState(DISABLED, color);
        solidColors = new ColorStateList(new int[][]{DISABLED, {}}, new int[]{disabled, color});
        updateBackground();
    }

    /** The dynamic fill for every state. */
    public void setDynamicSolidColor(int color) {
        solidColors = ColorStateList.valueOf(color);
        updateBackground();
    }

    /** The app's own fill; theme and dynamic colours no longer change it. */
    public void setSolidColor(int color) {
        solidColors = ColorStateList.valueOf(color);
        customSolid = true;
        updateBackground();
    }

    /**
     * Fill (and stroke) colours as pairs: index 0 for the focused state, 1 otherwise. Colours from
     * the default theme do not count as the app's own.
     */
    public void applyColors(Integer[] solid, Integer[] stroke, Integer[] disabled, boolean fromDefaultTheme,
            boolean keepCustom, NotifyPolicy policy) {
        if (solid != null && solid.length >= 2) {
            solidColors = pair(solid, disabled);
            if (!fromDefaultTheme) {
                customSolid = true;
            }
        }
        if (stroke != null && stroke.length >= 2) {
            strokeColors = pair(stroke, disabled);
            if (!fromDefaultTheme) {
                customStroke = true;
            }
        }
        if (!keepCustom && fromDefaultTheme) {
            customSolid = false;
            customStroke = false;
        }
        updateBackground();
        if (policy != null) {
            policy.onColorsApplied(solid, stroke);
        }
    }

    private static ColorStateList pair(Integer[] colors, Integer[] disabled) {
        if (disabled != null && disabled.length > 0 && disabled[0] != null) {
            return new ColorStateList(new int[][]{DISABLED, FOCUSED, {}}, new int[]{disabled[0], colors[0], colors[1]});
        }
        return new ColorStateList(new int[][]{FOCUSED, {}}, new int[]{colors[0], colors[1]});
    }

    public ColorStateList getSolidColorStateList() {
        return solidColors;
    }

    public ColorStateList getStrokeColorList() {
        return strokeColors;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        followSystemFillet = false;
        updateBackground();
    }

    public float getRadius() {
        return radius;
    }

    public void setFollowSystemFillet(boolean followSystemFillet) {
        this.followSystemFillet = followSystemFillet;
        updateBackground();
    }

    public void setStrokeBoundHideFlag(int flags) {
        strokeBoundHideFlag = flags;
        updateBackground();
    }

    public int getStrokeBoundHideFlag() {
        return strokeBoundHideFlag;
    }

    public void setStrokeWidth(int width) {
        strokeWidth = Math.max(0, width);
        updateBackground();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    /** Whether the background keeps in by half the content's side padding. */
    public void setFitContentPadding(boolean fitContentPadding) {
        this.fitContentPadding = fitContentPadding;
        updateBackground();
    }

    public void setKeyboardFocusViewId(int id) {
        keyboardFocusViewId = id;
    }

    public int getKeyboardFocusViewId() {
        return keyboardFocusViewId;
    }

    public VBackgroundAttrInfo getBackgroundAttrInfo() {
        return new VBackgroundAttrInfo(radius, strokeWidth, strokeBoundHideFlag, solidColors, strokeColors);
    }
}
