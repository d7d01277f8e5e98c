/*
 * Maps the system font scale onto a list of discrete levels and lets callers cap text at a chosen
 * level. The level list comes from a system property read by reflection, falls back to seven
 * built-in scales, and is cached on first use. limitFontSizes rescales each TextView's pixel size
 * from the current level's scale to the cap's scale. applyFontLimit walks a view tree to do that
 * for every TextView not tagged to opt out.
 */
package utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.util.RailwayLogTool;

public class FontScaleUtils {
    public static String forbidFontChangeTag = "ForbidFontChange";
    /**
     * Null until getFontScaleLevels fills it; all later level lookups share the cached array.
     */
    public static float[] fontScaleLevels = null;

    public static int getCurrentFontLevel(Context context) {
        float currentFontScale = context.getApplicationContext().getResources().getConfiguration().fontScale;
        float[] fontScaleLevels2 = getFontScaleLevels();
        int i = 3;
        int i2 = 0;
        while (true) {
            // Finds the first level whose scale is at least the current one, allowing 0.001
            // tolerance, and returns its 1-based position. Example with the built-in list: 1.0
            // gives 3 and 1.3 gives 6. A scale above every entry keeps the default of 3.
            if (i2 >= fontScaleLevels2.length) {
                break;
            }
            if (currentFontScale < fontScaleLevels2[i2] + 0.001f) {
                i = i2 + 1;
                break;
            }
            i2++;
        }
        return i;
    }

    public static float[] getFontScaleLevels() {
        if (fontScaleLevels != null) {
            return fontScaleLevels;
        }
        try {
            String property = getSystemProperty("persist.vivo.font_size_level");
            RailwayLogTool.debug("DensityUtils", "getSysLevel: " + property);
            // An unset property or failed reflection yields "", which splits into one empty token.
            // parseFloat then throws, and the built-in list is used.
            if (property != null) {
                String[] split = property.split(";");
                fontScaleLevels = new float[split.length];
                for (int i = 0; i < split.length; i++) {
                    fontScaleLevels[i] = Float.parseFloat(split[i]);
                }
                return fontScaleLevels;
            }
        } catch (Exception e) {
            RailwayLogTool.error("DensityUtils", "getSysLevel error=" + e.getMessage());
        }
        fontScaleLevels = new float[]{0.8f, 0.9f, 1.0f, 1.12f, 1.25f, 1.54f, 1.88f};
        return fontScaleLevels;
    }

    public static String getSystemProperty(String str) {
        String str2 = "";
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            // Calls the static SystemProperties.get through reflection; the class passed as the
            // receiver is ignored for a static method.
            str2 = (String) cls.getDeclaredMethod("get", String.class).invoke(cls, str);
        } catch (Exception e) {
            RailwayLogTool.debug("DensityUtils", "getSystemProperties, e = " + e);
        }
        return str2;
    }

    public static boolean limitFontSize(Context context, TextView textView, int i) {
        if (textView == null) {
            return false;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(textView);
        return limitFontSizes(context, arrayList, i);
    }

    public static boolean limitFontSizes(Context context, List<TextView> list, int i) {
        try {
            int currentFontLevel = getCurrentFontLevel(context);
            float[] fontScaleLevels2 = getFontScaleLevels();
            // Acts only when a limit level is given and the current level exceeds it. These checks
            // also keep both array indexes within bounds.
            if (i > 0 && currentFontLevel > i && currentFontLevel > 0 && currentFontLevel <= fontScaleLevels2.length && list != null) {
                for (TextView textView : list) {
                    if (textView != null) {
                        // Divides out the current level's scale and applies the cap's scale.
                        // Example: 50 px at level 6 (1.54) capped at level 4 (1.12) becomes about
                        // 36.4 px.
                        float f = (textView.getTextSize() / fontScaleLevels2[currentFontLevel - 1]) * fontScaleLevels2[i - 1];
                        RailwayLogTool.debug("DensityUtils", "need limt font size, current sys level=" + currentFontLevel + ", limit level=" + i + ", current size=" + textView.getTextSize() + ", limit size=" + f);
                        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the computed pixel value is set
                        // without further scaling.
                        textView.setTextSize(0, f);
                    }
                }
                return true;
            }
        } catch (Exception e) {
            RailwayLogTool.error("DensityUtils", "resetFontsizeIfneeded error=" + e.getMessage());
        }
        return false;
    }

    public static void applyFontLimit(ViewGroup viewGroup, int i) {
        if (viewGroup == null) {
            RailwayLogTool.debug("DensityUtils", "setFontSizeLevel viewGroup = " + viewGroup);
            return;
        }
        for (View view : getAllViews(viewGroup)) {
            // Views tagged with forbidFontChangeTag keep their size; each view's own context
            // supplies the current level.
            if ((view instanceof TextView) && !forbidFontChangeTag.equals(view.getTag())) {
                limitFontSize(view.getContext(), (TextView) view, i);
            }
        }
    }

    /**
     * Returns the view and all its descendants in depth-first, parent-before-children order; a
     * view that is not a group yields just itself.
     */
    public static ArrayList<View> getAllViews(View view) {
        if (!(view instanceof ViewGroup)) {
            ArrayList<View> arrayList = new ArrayList<>();
            arrayList.add(view);
            return arrayList;
        }
        ArrayList<View> arrayList2 = new ArrayList<>();
        ViewGroup viewGroup = (ViewGroup) view;
        arrayList2.add(view);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            arrayList2.addAll(getAllViews(viewGroup.getChildAt(i)));
        }
        return arrayList2;
    }

    /** Tag of a text view that keeps its size when applyFontLimit limits the others. */
    public static final String TAG_FONT_CHANGE_FORBIDDEN = forbidFontChangeTag;

    public static void setFontSizeLevel(ViewGroup viewGroup, int level) {
        applyFontLimit(viewGroup, level);
    }

    /**
     * The font scale to draw with when text may grow at most to the 1-based level: the system
     * scale, capped at that level's scale.
     */
    public static float getFontScale(Context context, int level) {
        float current = context.getResources().getConfiguration().fontScale;
        float[] levels = getFontScaleLevels();
        // A level outside 1 to length leaves the system scale unchanged. Example with the built-in
        // list: level 4 and a system scale of 1.25 give 1.12.
        if (level < 1 || level > levels.length) {
            return current;
        }
        return Math.min(current, levels[level - 1]);
    }
}
