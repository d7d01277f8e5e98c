/*
 * Wraps Resources lookups. Each getter first checks the context and the id, then calls the
 * platform method, passing the context's theme where the method takes one. A NotFoundException
 * becomes a logged error and the empty value of the type: 0, null, an empty string or an empty
 * array. Unit conversions are passed on to VPixelUtils, identifiers are found by name, and the
 * language checks read the first locale of the configuration.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

/**
 * Resource access of the widget library: each getter tolerates a null context or an unset id
 * (0 or -1) and then answers the empty value of its type.
 */
public class VResUtils {

    private static final String TAG = "VResUtils";

    private VResUtils() {
    }

    /** An id set by a caller: resource ids are never 0, and -1 marks "none" in the widgets. */
    public static boolean isAvailableResId(int resId) {
        // For example, 0x7f010001 passes, while 0 and -1 both fail.
        return resId != 0 && resId != -1;
    }

    private static boolean usable(Context context, int resId) {
        return context != null && isAvailableResId(resId);
    }

    /**
     * A missing color and a color whose value is 0 both come back as 0, so the result can't tell
     * them apart.
     */
    public static int getColor(Context context, int resId) {
        if (!usable(context, resId)) {
            return 0;
        }
        try {
            return context.getResources().getColor(resId, context.getTheme());
        } catch (Resources.NotFoundException e) {
            VLogUtils.e(TAG, "getColor: " + e.getMessage());
            return 0;
        }
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        if (!usable(context, resId)) {
            return null;
        }
        try {
            // Passing the theme lets theme attribute references inside the color list resolve
            // against this context.
            return context.getResources().getColorStateList(resId, context.getTheme());
        } catch (Resources.NotFoundException e) {
            VLogUtils.e(TAG, "getColorStateList: " + e.getMessage());
            return null;
        }
    }

    public static Drawable getDrawable(Context context, int resId) {
        if (!usable(context, resId)) {
            return null;
        }
        try {
            return context.getResources().getDrawable(resId, context.getTheme());
        } catch (Resources.NotFoundException e) {
            VLogUtils.e(TAG, "getDrawable: " + e.getMessage());
            return null;
        }
    }

    public static String getString(Context context, int resId) {
        if (!usable(context, resId)) {
            return "";
        }
        try {
            return context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            VLogUtils.e(TAG, "getString: " + e.getMessage());
            return "";
        }
    }

    /** The string with its format arguments filled in. */
    public static String getString(Context context, int resId, Object... formatArgs) {
        if (!usable(context, resId)) {
            return "";
        }
        try {
            // Only NotFoundException is handled here; a formatting error from the arguments
            // reaches the caller.
            return context.getResources().getString(resId, formatArgs);
        } catch (Resources.NotFoundException e) {
            VLogUtils.e(TAG, "getString: " + e.getMessage());
            return "";
        }
    }

    public static String[] getStringArray(Context context, int resId) {
        if (!usable(context, resId)) {
            // A new empty array, so callers can loop over the result without a null check.
            return new String[0];
        }
        try {
            return context.getResources().getStringArray(resId);
        } catch (Resources.NotFoundException e) {
            VLogUtils.e(TAG, "getStringArray: " + e.getMessage());
            return new String[0];
        }
    }

    public static int getInteger(Context context, int resId) {
        if (!usable(context, resId)) {
            return 0;
        }
        try {
            return context.getResources().getInteger(resId);
        } catch (Resources.NotFoundException e) {
            VLogUtils.e(TAG, "getInteger: " + e.getMessage());
            return 0;
        }
    }

    public static int getDimensionPixelSize(Context context, int resId) {
        if (!usable(context, resId)) {
            return 0;
        }
        try {
            // getDimensionPixelSize rounds and keeps a non-zero dimension at one pixel or more,
            // while getDimensionPixelOffset below truncates.
            return context.getResources().getDimensionPixelSize(resId);
        } catch (Resources.NotFoundException e) {
            VLogUtils.e(TAG, "getDimensionPixelSize: " + e.getMessage());
            return 0;
        }
    }

    public static int getDimensionPixelOffset(Context context, int resId) {
        if (!usable(context, resId)) {
            return 0;
        }
        try {
            return context.getResources().getDimensionPixelOffset(resId);
        } catch (Resources.NotFoundException e) {
            VLogUtils.e(TAG, "getDimensionPixelOffset: " + e.getMessage());
            return 0;
        }
    }

    /** The dimension as written in the resource (dp or sp value), without the display scaling. */
    public static float getDimensionNoMetrics(Context context, int resId) {
        if (!usable(context, resId)) {
            return 0f;
        }
        try {
            TypedValue value = new TypedValue();
            // Passing true resolves references, so a dimension that points to another one gives
            // its final value.
            context.getResources().getValue(resId, value, true);
            if (value.type == TypedValue.TYPE_DIMENSION) {
                // complexToFloat reads the number packed in the data with no unit conversion: a
                // 16dp resource gives 16.0, not its pixel size.
                return TypedValue.complexToFloat(value.data);
            }
            // Other types go through getFloat, which reads the raw data as a float, so a float
            // resource of 0.5 gives 0.5.
            return value.getFloat();
        } catch (Resources.NotFoundException e) {
            VLogUtils.e(TAG, "getDimensionNoMetrics: " + e.getMessage());
            return 0f;
        }
    }

    public static int getIdentifier(Context context, String name, String type) {
        // Looks in the context's own package; a null context gives 0 before getPackageName is
        // called.
        return context == null ? 0 : getIdentifier(context, name, type, context.getPackageName());
    }

    public static int getIdentifier(Context context, String name, String type, String packageName) {
        if (context == null) {
            return 0;
        }
        // getIdentifier gives 0 when nothing matches, the same value the other getters treat as
        // "no id".
        return context.getResources().getIdentifier(name, type, packageName);
    }

    /** The entry name of the view's id ("toolbar" for R.id.toolbar), or its number when it has none. */
    public static String getIdResNameByValue(View view) {
        if (view == null) {
            return "null";
        }
        int id = view.getId();
        // NO_ID is answered before the lookup, so only real ids reach getResourceEntryName.
        if (id == View.NO_ID) {
            return "no_id";
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            // Ids with no entry name, such as ones created at runtime, come back as their decimal
            // number, e.g. "12".
            return String.valueOf(id);
        }
    }

    public static int dp2Px(int dp) {
        return VPixelUtils.dp2Px((float) dp);
    }

    public static int dp2Px(float dp) {
        return VPixelUtils.dp2Px(dp);
    }

    public static int dp2Px(Context context, float dp) {
        return VPixelUtils.dp2Px(context, dp);
    }

    public static int px2Dp(float px) {
        return VPixelUtils.px2dp(px);
    }

    public static int sp2Px(Context context, float sp) {
        // Rounds the float pixels: 14 sp at scaled density 3.3 gives 46.2, returned as 46.
        return Math.round(VPixelUtils.sp2px(context, sp));
    }

    public static float px2Sp(Context context, float px) {
        return VPixelUtils.px2sp(context, px);
    }

    private static Locale locale(Context context) {
        // The first locale in the configuration's list is the primary one; an empty list falls
        // back to the process default.
        if (context != null && !context.getResources().getConfiguration().getLocales().isEmpty()) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return Locale.getDefault();
    }

    public static boolean isLanguageBurmese(Context context) {
        // Compares the language code only, so every region of Burmese matches.
        return "my".equals(locale(context).getLanguage());
    }

    /** Simplified Chinese: language zh written in Hans, or the mainland region without a script. */
    public static boolean isLanguageChinaSimple(Context context) {
        Locale locale = locale(context);
        if (!"zh".equals(locale.getLanguage())) {
            return false;
        }
        String script = locale.getScript();
        // An explicit script decides on its own: zh-Hans-HK counts as simplified, zh-Hant-CN does
        // not.
        if (!script.isEmpty()) {
            return "Hans".equals(script);
        }
        // Without a script the region decides: zh-CN and zh-SG count as simplified, while zh-TW
        // and plain zh do not.
        return "CN".equals(locale.getCountry()) || "SG".equals(locale.getCountry());
    }
}
