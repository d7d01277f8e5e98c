package com.torviria.core.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;

import com.vivo.framework.themeicon.ThemeIconManager;

/**
 * Theme colors and corner radii for the widgets: the system color mode and corner level set in
 * the phone's theme settings, the dynamic palette of the wallpaper ("my" colors) and the main color
 * an app sets for itself.
 */
public class VThemeIconUtils {

    private static final String TAG = "VThemeIconUtils";

    /** Palettes of the dynamic colors. */
    public static final int MY_PRIMARY = 0;
    public static final int MY_SECONDARY = 1;
    public static final int MY_TERTIARY = 2;
    public static final int MY_NEUTRAL = 3;
    public static final int MY_NEUTRAL_VARIANT = 4;

    /** Tones of a palette: 0 is black, 100 is white. */
    public static final int MY_INDEX_0 = 0;
    public static final int MY_INDEX_10 = 10;
    public static final int MY_INDEX_20 = 20;
    public static final int MY_INDEX_30 = 30;
    public static final int MY_INDEX_40 = 40;
    public static final int MY_INDEX_50 = 50;
    public static final int MY_INDEX_60 = 60;
    public static final int MY_INDEX_70 = 70;
    public static final int MY_INDEX_80 = 80;
    public static final int MY_INDEX_90 = 90;
    public static final int MY_INDEX_95 = 95;
    public static final int MY_INDEX_99 = 99;
    public static final int MY_INDEX_100 = 100;

    /** Color modes of the system theme: the preset color list, or the wallpaper's dynamic colors. */
    public static final int SYSTEM_COLOR_MODE_LIST = 1;
    public static final int SYSTEM_COLOR_MODE_DYNAMIC = 2;

    /** Corner styles of getFilletByStyle and their radius at the default level, in dp. */
    private static final int FILLET_STYLE_FIRST = 100;
    private static final float[] FILLET_STYLE_BASE_DP = {12f, 17f, 8f, 4f};
    /** Radius factor of each system corner level (0 smallest .. 3 largest). */
    private static final float[] FILLET_LEVEL_FACTOR = {0.33f, 1f, 1.4f, 1.96f};
    private static final int DEFAULT_FILLET_LEVEL = 1;

    /** Whether an app has set its own main color with setThemeMainColor. */
    public static boolean themeMainColorSet = false;
    private static int sThemeMainColor = -1;
    private static boolean sFollowSystemColor = true;
    private static boolean sFollowSystemFillet = true;

    private VThemeIconUtils() {
    }

    /** Callbacks of setSystemColorOS4: exactly one is called, for the color source in force. */
    public interface ISystemColorRom14 {

        /** Day mode on a ROM 14+ system color list (index 1 night tone, 2 day tone). */
        default void setSystemColorByDayModeRom14(int[] colors) {
            setViewDefaultColor();
        }

        /** Night mode on a ROM 14+ system color list. */
        default void setSystemColorNightModeRom14(int[] colors) {
            setViewDefaultColor();
        }

        /** The system primary color of ROM 13 and older; the argument is its alpha (0..1). */
        default void setSystemColorRom13AndLess(float alpha) {
            setViewDefaultColor();
        }

        /** Day mode with the wallpaper's dynamic colors (getMyDynamicColorByType). */
        default void setMyDynamicColor() {
            setViewDefaultColor();
        }

        /** Night mode with the wallpaper's dynamic colors. */
        default void setMyDynamicColorNightMode() {
            setViewDefaultColor();
        }

        /** No system color applies: the widget's own colors. */
        void setViewDefaultColor();
    }

    // ---- system color mode ----

    public static boolean isSystemColorModeEnable() {
        return ThemeIconManager.getInstance().isEnableSystemColorMode();
    }

    public static int getSystemColorMode() {
        return ThemeIconManager.getInstance().getIconColorMode();
    }

    /** The system primary color, or -1 when the system color mode is off. */
    public static int getSystemPrimaryColor() {
        if (!isSystemColorModeEnable()) {
            return -1;
        }
        return ThemeIconManager.getInstance().getIconMainColor();
    }

    /** The system color list: background, night tone and day tone; null when the mode is off. */
    public static int[] getSystemColorList() {
        if (!isSystemColorModeEnable()) {
            return null;
        }
        ThemeIconManager manager = ThemeIconManager.getInstance();
        return new int[]{manager.getIconBackColor(), manager.getIconForeColor(), manager.getIconMainColor()};
    }

    public static boolean isSystemColorValid(int[] colors) {
        return colors != null && colors.length >= 3;
    }

    /** A color so dark that tinting with it reads as black. */
    public static boolean isBlackSystemColor(int color) {
        return Color.alpha(color) > 0 && Color.luminance(color) < 0.02f;
    }

    /** The list's day tone is black. */
    public static boolean isBlackSystemColor(int[] colors) {
        return isSystemColorValid(colors) && isBlackSystemColor(colors[2]);
    }

    public static boolean getFollowSystemColor() {
        return sFollowSystemColor;
    }

    public static void setFollowSystemColor(boolean follow) {
        sFollowSystemColor = follow;
    }

    public static boolean getFollowSystemFillet() {
        return sFollowSystemFillet;
    }

    public static void setFollowSystemFillet(boolean follow) {
        sFollowSystemFillet = follow;
    }

    /**
     * Calls the callback for the color source in force: the widget's own colors when it does not
     * follow the system or the system mode is off, else the dynamic colors, the ROM 14 color list or
     * the ROM 13 primary color, each in its day or night form.
     */
    public static void setSystemColorOS4(Context context, boolean followSystemColor, ISystemColorRom14 callback) {
        setSystemColorOS4(context, followSystemColor, callback, 1);
    }

    /**
     * As above; with followNightSystemColor 0 the night forms are not used and night mode takes
     * the day colors.
     */
    public static void setSystemColorOS4(Context context, boolean followSystemColor, ISystemColorRom14 callback,
                                         int followNightSystemColor) {
        if (callback == null) {
            return;
        }
        if (!followSystemColor || context == null || !isSystemColorModeEnable()) {
            callback.setViewDefaultColor();
            return;
        }
        boolean night = followNightSystemColor != 0 && isNightMode(context);
        if (getSystemColorMode() == SYSTEM_COLOR_MODE_DYNAMIC && VRomVersionUtils.getMergedRomVersion(context) >= 15.0f) {
            if (night) {
                callback.setMyDynamicColorNightMode();
            } else {
                callback.setMyDynamicColor();
            }
            return;
        }
        if (VRomVersionUtils.getCurrentRomVersion() >= 14.0f) {
            int[] colors = getSystemColorList();
            if (!isSystemColorValid(colors)) {
                callback.setViewDefaultColor();
            } else if (night) {
                callback.setSystemColorNightModeRom14(colors);
            } else {
                callback.setSystemColorByDayModeRom14(colors);
            }
            return;
        }
        int primary = getSystemPrimaryColor();
        if (primary == -1) {
            callback.setViewDefaultColor();
        } else {
            callback.setSystemColorRom13AndLess(Color.alpha(primary) / 255f);
        }
    }

    // ---- dynamic ("my") colors ----

    /**
     * The tone of a palette of the wallpaper's dynamic colors. Where the system has none, the tone
     * is made from the theme main color (primary palettes) or from gray (neutral palettes).
     */
    public static int getMyDynamicColorByType(Context context, int type, int tone) {
        int clampedTone = Math.max(0, Math.min(100, tone));
        if (context != null) {
            int shade;
            if (clampedTone == 100) {
                shade = 0;
            } else if (clampedTone == 99) {
                shade = 10;
            } else if (clampedTone == 95) {
                shade = 50;
            } else {
                shade = (100 - clampedTone) * 10;
            }
            int id = VResUtils.getIdentifier(context, "system_" + paletteName(type) + "_" + shade, "color", "android");
            if (id != 0) {
                return VResUtils.getColor(context, id);
            }
        }
        float[] hsl = new float[3];
        if (type == MY_NEUTRAL || type == MY_NEUTRAL_VARIANT) {
            hsl[1] = type == MY_NEUTRAL ? 0.02f : 0.06f;
        } else {
            int base = getThemeMainColor(context);
            if (base == -1) {
                base = Color.rgb(0x57, 0x9C, 0xF8);
            }
            colorToHsl(base, hsl);
        }
        hsl[2] = clampedTone / 100f;
        return hslToColor(hsl);
    }

    private static String paletteName(int type) {
        switch (type) {
            case MY_SECONDARY:
                return "accent2";
            case MY_TERTIARY:
                return "accent3";
            case MY_NEUTRAL:
                return "neutral1";
            case MY_NEUTRAL_VARIANT:
                return "neutral2";
            default:
                return "accent1";
        }
    }

    // ---- main color ----

    public static void setThemeMainColor(int color, boolean set) {
        sThemeMainColor = color;
        themeMainColorSet = set;
    }

    /** The main color set by the app, else the theme's accent color; -1 when there is neither. */
    public static int getThemeMainColor(Context context) {
        if (themeMainColorSet) {
            return sThemeMainColor;
        }
        if (context == null) {
            return -1;
        }
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
            if (value.resourceId != 0) {
                return VResUtils.getColor(context, value.resourceId);
            }
        }
        return -1;
    }

    /**
     * A color an app overrides by name: "torviria.button.main_color" is read from the app's color
     * resource torviria_button_main_color; without one the default is returned.
     */
    public static int getThemeColor(Context context, String name, int defaultColor) {
        if (context == null || name == null) {
            return defaultColor;
        }
        int id = VResUtils.getIdentifier(context, name.replace('.', '_'), "color", context.getPackageName());
        if (id == 0) {
            return defaultColor;
        }
        try {
            return context.getResources().getColor(id, context.getTheme());
        } catch (Resources.NotFoundException e) {
            VLogUtils.e(TAG, "getThemeColor " + name + ": " + e.getMessage());
            return defaultColor;
        }
    }

    // ---- night mode ----

    public static boolean isNightMode(Context context) {
        if (context == null) {
            return false;
        }
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The color lightened by a 15% white layer, as colors are shown on dark backgrounds. */
    public static int overlayColorWhite(int color) {
        float white = 0.15f;
        int r = Math.round(Color.red(color) * (1 - white) + 255 * white);
        int g = Math.round(Color.green(color) * (1 - white) + 255 * white);
        int b = Math.round(Color.blue(color) * (1 - white) + 255 * white);
        return Color.argb(Color.alpha(color), r, g, b);
    }

    /** The night form of a color: a little less saturated and less bright. */
    public static int changeToNightModeColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] *= 0.9f;
        hsv[2] *= 0.85f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    // ---- corner radius ----

    /** The system corner level, 0 (smallest) to 3 (largest). */
    public static int getSystemFilletLevel() {
        return ThemeIconManager.getInstance().getSystemFilletLevel();
    }

    /** The dimension id for the system corner level from four ids, smallest to largest. */
    public static int getSystemFilletRadiusResIdByLevel(int smallResId, int defaultResId, int mediumResId, int largeResId) {
        switch (getSystemFilletLevel()) {
            case 0:
                return smallResId;
            case 2:
                return mediumResId;
            case 3:
                return largeResId;
            default:
                return defaultResId;
        }
    }

    /**
     * The corner radius in pixels of a style (100 to 103, large to small corners) at the system
     * corner level, or at the default level when the widget does not follow the system.
     */
    public static int getFilletByStyle(Context context, int style, boolean followSystemFillet) {
        int index = style - FILLET_STYLE_FIRST;
        if (index < 0 || index >= FILLET_STYLE_BASE_DP.length) {
            index = 0;
        }
        int level = followSystemFillet ? getSystemFilletLevel() : DEFAULT_FILLET_LEVEL;
        if (level < 0 || level >= FILLET_LEVEL_FACTOR.length) {
            level = DEFAULT_FILLET_LEVEL;
        }
        return VPixelUtils.dp2Px(context, FILLET_STYLE_BASE_DP[index] * FILLET_LEVEL_FACTOR[level]);
    }

    // ---- color math ----

    private static void colorToHsl(int color, float[] hsl) {
        float r = Color.red(color) / 255f;
        float g = Color.green(color) / 255f;
        float b = Color.blue(color) / 255f;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float l = (max + min) / 2f;
        float h = 0f;
        float s = 0f;
        if (max != min) {
            float d = max - min;
            s = l > 0.5f ? d / (2f - max - min) : d / (max + min);
            if (max == r) {
                h = (g - b) / d + (g < b ? 6f : 0f);
            } else if (max == g) {
                h = (b - r) / d + 2f;
            } else {
                h = (r - g) / d + 4f;
            }
            h *= 60f;
        }
        hsl[0] = h;
        hsl[1] = s;
        hsl[2] = l;
    }

    private static int hslToColor(float[] hsl) {
        float h = hsl[0];
        float s = hsl[1];
        float l = hsl[2];
        float c = (1f - Math.abs(2f * l - 1f)) * s;
        float x = c * (1f - Math.abs((h / 60f) % 2f - 1f));
        float m = l - c / 2f;
        float r;
        float g;
        float b;
        if (h < 60) {
            r = c; g = x; b = 0;
        } else if (h < 120) {
            r = x; g = c; b = 0;
        } else if (h < 180) {
            r = 0; g = c; b = x;
        } else if (h < 240) {
            r = 0; g = x; b = c;
        } else if (h < 300) {
            r = x; g = 0; b = c;
        } else {
            r = c; g = 0; b = x;
        }
        return Color.rgb(Math.round((r + m) * 255), Math.round((g + m) * 255), Math.round((b + m) * 255));
    }
}
