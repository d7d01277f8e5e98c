package com.vivo.assistant.ui.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torviria.core.utils.VRomVersionUtils;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.ui.utils.NightModeUtils;

import app.calendar2.ComponentUtils;
import app.log3.ThemeIconUtils;

/**
 * View helpers of the settings-like screens (sport, drink water, white noise, digital
 * wellbeing): the system's ROM style and colour switches, keeping views out of the system's
 * automatic night recolouring, tints, margins and a fast-click guard.
 */
public final class ViewUtils {
    private static final String TAG = "ViewUtils";

    public static final boolean isDebug = Log.isLoggable("Assistant", Log.DEBUG);

    /** Taps closer than this to the last accepted one are ignored. */
    private static final long FAST_CLICK_INTERVAL = 500L;
    private static long sLastClickTime = 0L;

    /** Rom version from which the newer (rounded, collapsing title) design applies. */
    private static final float ROM_NEW_DESIGN = 11.0f;
    private static final float ROM_COLLAPSING_TITLE = 13.0f;
    private static final float ROM_JOVI_OS = 14.0f;

    private static final int CONTENT_MARGIN_DP = 24;
    private static final int CONTENT_PADDING_DP = 24;
    private static final int DEFAULT_MARGIN_DP = 16;
    private static final int PREFERENCE_MARGIN_END_DP = 16;
    private static final int BOTTOM_MARGIN_DP = 40;
    private static final int BOTTOM_MARGIN_LARGE_DP = 24;
    private static final int BUTTON_RADIUS_DP = 12;

    private ViewUtils() {
    }

    private static Context context() {
        return VivoAssistantApplication.getInstance();
    }

    private static int dp(float dp) {
        return DisplayUtils.dp2px(context(), dp);
    }

    private static float romVersion() {
        return VRomVersionUtils.getCurrentRomVersion();
    }

    // ---- rom and theme state ----

    public static boolean isMonsterUi() {
        return romVersion() >= ROM_NEW_DESIGN;
    }

    public static boolean isBBkStyle() {
        return !isMonsterUi();
    }

    public static boolean isCollapsingStyle() {
        return romVersion() >= ROM_COLLAPSING_TITLE;
    }

    /** Overseas builds carry the vos resources. */
    public static boolean isVosSystem() {
        return VRomVersionUtils.isOverSeas();
    }

    public static boolean isJoviOs() {
        return !isVosSystem() && romVersion() >= ROM_JOVI_OS;
    }

    public static boolean isSupportJoviOS() {
        return isJoviOs();
    }

    public static boolean isJoviStyle() {
        return isJoviOs();
    }

    public static boolean isNightMode() {
        return NightModeUtils.isNightMode(context());
    }

    public static boolean isDarkMode() {
        return isNightMode();
    }

    /** The app's own setting may force the light theme; otherwise it follows the system. */
    public static boolean isLightThemeForced() {
        Configuration config = context().getResources().getConfiguration();
        return (config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO
                && NightModeUtils.isNightMode();
    }

    /** White title icons sit on the dark title bar of night mode. */
    public static boolean useWhiteIcons() {
        return isNightMode();
    }

    public static boolean isRtl() {
        return ComponentUtils.isRtl();
    }

    /** Tablets and unfolded screens: smallest width of 600 dp and more. */
    public static boolean isLargeScreen() {
        return context().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Narrow screens (below 360 dp) get the compact layout. */
    public static boolean isCompactLayout() {
        return context().getResources().getConfiguration().screenWidthDp < 360;
    }

    public static boolean isCompactStyle() {
        return isCompactLayout();
    }

    /** Chart labels are centred under their bar in the newer design. */
    public static boolean isTextCentered() {
        return isMonsterUi();
    }

    public static boolean isSystemColorEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ThemeIconUtils.isSystemColorEnabled();
    }

    public static boolean isSystemColorSupported() {
        return isSystemColorEnabled();
    }

    public static boolean isSystemAccentSupported() {
        return isSystemColorEnabled();
    }

    public static boolean isDynamicColorEnabled() {
        return isSystemColorEnabled();
    }

    public static boolean isDynamicColorSupported() {
        return isSystemColorEnabled();
    }

    public static boolean isAccentButtonStyle() {
        return !isSystemColorEnabled();
    }

    // ---- system colours ----

    /** Id of the framework colour (e.g. "system_accent1_600"), or 0 when the system has none. */
    public static int getSystemColorId(String name) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || TextUtils.isEmpty(name)) {
            return 0;
        }
        return Resources.getSystem().getIdentifier(name, "color", "android");
    }

    public static int getSystemColorRes(String name) {
        return getSystemColorId(name);
    }

    /** The framework colour itself, or 0 (transparent) when the system has none. */
    public static int getSystemColor(String name) {
        int id = getSystemColorId(name);
        return id == 0 ? Color.TRANSPARENT : context().getColor(id);
    }

    public static int applyAlpha(float alpha, int color) {
        int a = Math.round(Color.alpha(color) * alpha);
        return (color & 0x00FFFFFF) | (a << 24);
    }

    // ---- keeping views out of the automatic night recolouring ----

    private static void keepOwnColors(View view) {
        if (view != null) {
            NightModeUtils.setNightMode(view, 0);
        }
    }

    public static void adaptNightMode(View view) {
        keepOwnColors(view);
    }

    public static void adaptView(View view) {
        keepOwnColors(view);
    }

    public static void adaptIcon(View view) {
        keepOwnColors(view);
    }

    public static void adaptImage(View view) {
        keepOwnColors(view);
    }

    public static void adaptImageView(ImageView view) {
        keepOwnColors(view);
    }

    public static void adaptLayout(View view) {
        keepOwnColors(view);
    }

    public static void adaptListView(AbsListView view) {
        keepOwnColors(view);
    }

    public static void applyStyle(View view) {
        keepOwnColors(view);
    }

    public static void applyTheme(View view) {
        keepOwnColors(view);
    }

    public static void applyViewStyle(View view) {
        keepOwnColors(view);
    }

    public static void applyCardStyle(View view) {
        keepOwnColors(view);
    }

    public static void applyAccent(View view) {
        keepOwnColors(view);
    }

    public static void setupView(View view) {
        keepOwnColors(view);
    }

    public static void prepareView(View view) {
        keepOwnColors(view);
    }

    public static void setupListView(AbsListView listView) {
        if (listView == null) {
            return;
        }
        keepOwnColors(listView);
        // No overscroll glow under the list of records
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public static void setupProgressBar(ProgressBar progressBar) {
        keepOwnColors(progressBar);
    }

    /** Bold face for the weekly summary figures. */
    public static void applyFontStyle(TextView textView) {
        if (textView != null) {
            textView.getPaint().setFakeBoldText(true);
            keepOwnColors(textView);
        }
    }

    /** Antialiased bitmap and text drawing for the custom charts. */
    public static void prepareCanvas(Canvas canvas) {
        if (canvas != null) {
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }
    }

    // ---- touch feedback ----

    /** Dims the view while it is pressed. */
    public static void applyTouchEffect(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case android.view.MotionEvent.ACTION_DOWN:
                    v.setAlpha(0.3f);
                    break;
                case android.view.MotionEvent.ACTION_UP:
                case android.view.MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1.0f);
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    public static void applyClickEffect(View view) {
        applyTouchEffect(view);
    }

    /** True when the last accepted tap was less than half a second ago. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /** Counts the given time as the last accepted tap. */
    public static synchronized void recordTime(long time) {
        sLastClickTime = SystemClock.elapsedRealtime() - (System.currentTimeMillis() - time);
    }

    // ---- colours and backgrounds ----

    private static Drawable rounded(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** Background of the given colour resource, with rounded corners when radius is above 0. */
    public static void applyBackground(View view, int colorRes, int radius) {
        if (view == null) {
            return;
        }
        int color = context().getColor(colorRes);
        if (radius > 0) {
            view.setBackground(rounded(color, radius));
        } else {
            view.setBackgroundColor(color);
        }
        keepOwnColors(view);
    }

    public static void setBackground(View view, int colorRes, int radius) {
        applyBackground(view, colorRes, radius);
    }

    public static void setBackgroundColor(View view, int colorRes, int radius) {
        applyBackground(view, colorRes, radius);
    }

    /** Tints the background with the colour (an int), when enabled. */
    public static void tintBackground(View view, boolean enable, int color) {
        if (view == null || !enable) {
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            background = background.mutate();
            background.setTintList(ColorStateList.valueOf(color));
            view.setBackground(background);
        } else {
            view.setBackgroundTintList(ColorStateList.valueOf(color));
        }
        keepOwnColors(view);
    }

    public static void setButtonBackground(View view, boolean enable, int color) {
        tintBackground(view, enable, color);
    }

    public static void applyButtonColor(View view, boolean enable, int color) {
        tintBackground(view, enable, color);
    }

    /** Tints an image's drawable, or another view's background, with the colour (an int). */
    public static void setTintColor(View view, boolean enable, int color) {
        if (view instanceof ImageView && enable) {
            ((ImageView) view).setImageTintList(ColorStateList.valueOf(color));
            keepOwnColors(view);
        } else {
            tintBackground(view, enable, color);
        }
    }

    public static void applyAccentColor(View view, boolean enable, int color) {
        setTintColor(view, enable, color);
    }

    /** Tints the background with a colour resource. */
    public static void tintButton(View view, boolean enable, int colorRes) {
        if (view == null || !enable || colorRes == 0) {
            return;
        }
        tintBackground(view, true, context().getColor(colorRes));
    }

    public static void applyBackgroundColor(View view, boolean enable, int colorRes) {
        tintButton(view, enable, colorRes);
    }

    /** A copy of the drawable resource in the given colour. */
    public static Drawable tintDrawable(Context context, int drawableRes, int color) {
        Drawable drawable = context.getDrawable(drawableRes);
        if (drawable == null) {
            return null;
        }
        drawable = drawable.mutate();
        drawable.setTint(color);
        return drawable;
    }

    /** Text colour: pressed gets pressedColor, every other state normalColor. */
    public static void setTextColorList(TextView textView, int pressedColor, int normalColor) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{pressedColor, normalColor}));
        keepOwnColors(textView);
    }

    /** Tab text colour: selected gets selectedColor, every other state normalColor. */
    public static void setTabTextColors(TextView tab, int selectedColor, int normalColor) {
        if (tab == null) {
            return;
        }
        tab.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{selectedColor, normalColor}));
        keepOwnColors(tab);
    }

    /**
     * Text colour, background colour and text size of a button; -1 leaves one unchanged. The
     * background gets the corner radius.
     */
    public static void setButtonStyle(TextView button, int textColor, int backgroundColor, int textSize,
                                      int radius) {
        if (button == null) {
            return;
        }
        if (textColor != -1) {
            button.setTextColor(textColor);
        }
        if (textSize != -1) {
            button.setTextSize(textSize);
        }
        Drawable background = button.getBackground();
        if (backgroundColor != -1) {
            button.setBackground(rounded(backgroundColor, radius));
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setCornerRadius(radius);
        }
    }

    // ---- sizes and margins ----

    public static int getButtonRadius(Context context) {
        return DisplayUtils.dp2px(context, BUTTON_RADIUS_DP);
    }

    public static int getContentMargin() {
        return dp(CONTENT_MARGIN_DP);
    }

    public static int getContentPadding() {
        return dp(CONTENT_PADDING_DP);
    }

    public static int getDefaultMargin() {
        return dp(DEFAULT_MARGIN_DP);
    }

    public static int getPreferenceMarginEnd() {
        return dp(PREFERENCE_MARGIN_END_DP);
    }

    /** Space under the bottom button; less on large screens, where the button sits lower. */
    public static int getBottomMargin(Context context) {
        return DisplayUtils.dp2px(context, isLargeScreen() ? BOTTOM_MARGIN_LARGE_DP : BOTTOM_MARGIN_DP);
    }

    /** Margins in px; -1 leaves one unchanged. */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left == -1 ? params.leftMargin : left, top == -1 ? params.topMargin : top,
                right == -1 ? params.rightMargin : right, bottom == -1 ? params.bottomMargin : bottom);
        view.setLayoutParams(params);
    }

    public static void setViewPadding(View view, int start, int top, int end, int bottom) {
        if (view != null) {
            view.setPaddingRelative(start, top, end, bottom);
        }
    }

    // ---- text ----

    /** Cuts the text to maxLength characters and ends it with an ellipsis. */
    public static void limitTextLength(Context context, TextView textView, int maxLength) {
        if (textView == null || textView.getText() == null) {
            return;
        }
        CharSequence text = textView.getText();
        if (text.length() > maxLength) {
            textView.setText(text.subSequence(0, maxLength) + "…");
        }
    }

    /** Value and its description, separated by a space except in Chinese. */
    public static String joinText(String value, String text) {
        return isChinese() ? value + text : value + " " + text;
    }

    public static String formatWithUnit(String value, String unit) {
        return joinText(value, unit);
    }

    private static boolean isChinese() {
        return "zh".equals(java.util.Locale.getDefault().getLanguage());
    }
}
