/*
 * Maps the system font scale onto a table of numbered font levels, rescales TextView sizes so they
 * stay inside a chosen level range, and builds configurations or contexts whose densityDpi is
 * pinned to the display's initial density. The level table comes from a system property or a
 * built-in fallback and is cached in fontLevels after the first read. getCurrentFontLevel turns
 * fontScale into a 1-based level, and the limit methods combine that level with the table to
 * compute new pixel sizes. setFontSizeLevel walks a whole view tree and caps each TextView that
 * does not carry the opt-out tag.
 */
package app.log3;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.sysprop.SystemPropertyUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DensityUtils2 {
   /**
    * Level cap used by the overloads that take no level; with the built-in table, level 5 is a
    * scale of 1.25.
    */
   public static int defaultLimitLevel = 5;
   /**
    * setFontSizeLevel skips views whose tag equals this string; the check calls equals on this
    * string, so an untagged view is still resized.
    */
   public static String forbidFontChangeTag = "ForbidFontChange";
   // the name the train cards use for the same tag
   public static final String FORBID_CHANGE_TEXT_ZOOM_KEY = "ForbidFontChange";
   /**
    * While this is null, the next getFontScaleLevels call reads the property again.
    */
   public static float[] fontLevels;

    /**
     * The platform throws if an override configuration is applied after the wrapper's resources
     * were first used or is applied twice; that exception is only logged, and the context keeps
     * its current density.
     */
    public static void applyDensityOverride(ContextThemeWrapper contextThemeWrapper) {
        if (contextThemeWrapper == null) {
            return;
        }
        try {
            contextThemeWrapper.applyOverrideConfiguration(getDefaultConfiguration());
        } catch (Exception e) {
            JoviLog.error("DensityUtils","applyOverrideConfiguration for context "+contextThemeWrapper+"with exception "+e.getMessage());
        }
    }

    /**
     * A fresh Configuration has an undefined densityDpi, so a lookup result of -1 leaves the
     * returned configuration with no density override.
     */
    public static Configuration getDefaultConfiguration() {
        Configuration configuration = new Configuration();
        int defaultDisplayDensity = getDisplayDensity(0);
        if (defaultDisplayDensity != -1 && configuration.densityDpi != defaultDisplayDensity) {
            configuration.densityDpi = defaultDisplayDensity;
        }
        return configuration;
    }

    /**
     * Returns the view and all its descendants in depth-first pre-order, each group before its
     * children; a view that is not a ViewGroup, null included, gives a one-element list.
     */
    public static ArrayList<View> collectViews(View view) {
        if (!(view instanceof ViewGroup)) {
            ArrayList<View> arrayList = new ArrayList<>();
            arrayList.add(view);
            return arrayList;
        }
        ArrayList<View> views = new ArrayList<>();
        ViewGroup viewGroup = (ViewGroup) view;
        views.add(view);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            views.addAll(collectViews(viewGroup.getChildAt(i)));
        }
        return views;
    }

    /**
     * Returns the 1-based position of the first table entry that is at least fontScale minus
     * 0.001, or 3 when fontScale is above every entry. With the built-in table, fontScale 1.0
     * stops at index 2 and returns 3; 1.12 returns 4.
     */
    public static int getCurrentFontLevel(Context context) {
        int i = 0;
        float fontScale = context.getApplicationContext().getResources().getConfiguration().fontScale;
        JoviLog.debug("DensityUtils", "getCurFontLevel fontScale " + fontScale);
        float[] fontScaleLevels = getFontScaleLevels();
        while (true) {
            if (i >= fontScaleLevels.length) {
                i = 3;
                break;
            } else if (fontScale < fontScaleLevels[i] + 0.001f) {
                i++;
                break;
            } else {
                i++;
            }
        }
        return i;
    }

    /**
     * getWindowManagerService is static, so the receiver passed to invoke is ignored. Any failure,
     * such as the hidden class or method not being present, is logged and gives -1.
     */
    public static int getDisplayDensity(int displayId) {
        try {
            Class<?> cls = Class.forName("android.view.WindowManagerGlobal");
            Method method = cls.getMethod("getWindowManagerService", new Class[0]);
            method.setAccessible(true);
            Object windowManager = method.invoke(cls, new Object[0]);
            Method densityMethod = windowManager.getClass().getMethod("getInitialDisplayDensity", Integer.TYPE);
            densityMethod.setAccessible(true);
            return ((Integer) densityMethod.invoke(windowManager, displayId)).intValue();
        } catch (Exception e) {
            JoviLog.error("DensityUtils", "getDefaultDisplayDensity," + e);
            return -1;
        }
    }

    /**
     * Leaves the caller's context unchanged and returns a new one whose configuration carries only
     * the density; with -1 the density stays undefined.
     */
    public static Context createDensityContext(Context context) {
        Configuration configuration = new Configuration();
        int displayDensity = getDisplayDensity(0);
        if (displayDensity != -1) {
            configuration.densityDpi = displayDensity;
        }
        JoviLog.debug("DensityUtils", "configuration.densityDpi : " + configuration.densityDpi);
        return context.createConfigurationContext(configuration);
    }

    /**
     * The property text is split on ';' and each part parsed as a float. A null property or a
     * parse error falls through to the built-in seven-entry table, which also replaces any partly
     * filled array.
     */
    public static float[] getFontScaleLevels() {
        float[] cachedLevels = fontLevels;
        if (cachedLevels != null) {
            return cachedLevels;
        }
        try {
            String systemProperty = SystemPropertyUtils.getSystemProperty("persist.vivo.font_size_level");
            JoviLog.debug("DensityUtils", "getSysLevel: " + systemProperty);
            if (systemProperty != null) {
                String[] split = systemProperty.split(";");
                fontLevels = new float[split.length];
                for (int i = 0; i < split.length; i++) {
                    fontLevels[i] = Float.parseFloat(split[i]);
                }
                return fontLevels;
            }
        } catch (Exception e) {
            JoviLog.error("DensityUtils", "getSysLevel error=" + e.getMessage());
        }
        float[] defaultLevels = {0.8f, 0.9f, 1.0f, 1.12f, 1.25f, 1.54f, 1.88f};
        fontLevels = defaultLevels;
        return defaultLevels;
    }

    public static boolean limitFontSize(Context context, TextView textView) {
        return limitFontSize(context, textView, defaultLimitLevel);
    }

    public static boolean limitFontSizes(Context context, List<TextView> list) {
        return limitFontSizes(context, list, defaultLimitLevel);
    }

    public static boolean limitFontSize(Context context, TextView textView, int fontLevel) {
        if (textView != null) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(textView);
            return limitFontSizes(context, arrayList, fontLevel);
        }
        return false;
    }

    public static boolean limitFontSize(Context context, TextView textView, int fontLevel, int maxFontLevel) {
        if (textView != null) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(textView);
            return limitFontSizeRange(context, arrayList, fontLevel, maxFontLevel);
        }
        return false;
    }

    /**
     * Acts only when the current level is above fontLevel, so sizes are never raised. Each size is
     * divided by the context's fontScale and multiplied by the scale of fontLevel, then set in
     * pixels (unit 0). Example with the built-in table: 24px at fontScale 1.54 (level 6), capped
     * at level 5, becomes 24 / 1.54 × 1.25 ≈ 19.5px. Returns true once the condition holds, even
     * for an empty list; a fontLevel past the table end throws, is logged, and returns false.
     */
    public static boolean limitFontSizes(Context context, List<TextView> list, int fontLevel) {
        try {
            int currentFontLevel = getCurrentFontLevel(context);
            float[] fontScaleLevels = getFontScaleLevels();
            if (fontLevel > 0 && currentFontLevel > fontLevel && currentFontLevel > 0 && currentFontLevel <= fontScaleLevels.length && list != null) {
                for (TextView tv : list) {
                    if (tv != null) {
                        float textSize = (tv.getTextSize() / ((float) context.getResources().getConfiguration().fontScale)) * fontScaleLevels[fontLevel - 1];
                        JoviLog.debug("DensityUtils", "need limt font size, current sys level=" + currentFontLevel + ", limit level=" + fontLevel + ", current size=" + tv.getTextSize() + ", limit size=" + textSize);
                        tv.setTextSize(0, textSize);
                    }
                }
                return true;
            }
        } catch (Exception e) {
            JoviLog.error("DensityUtils", "resetFontsizeIfneeded error=" + e.getMessage());
        }
        return false;
    }

    /**
     * Clamps the current level into fontLevel..maxFontLevel. Above the range the target is
     * maxFontLevel, below it the target is fontLevel, and inside it the target is 0, so nothing
     * changes and false is returned. Sizes are divided by the current level's table scale, not by
     * fontScale. Example with the built-in table and range 2..4: 20px at level 1 (0.8) becomes 20
     * / 0.8 × 0.9 = 22.5px.
     */
    public static boolean limitFontSizeRange(Context context, List<TextView> list, int fontLevel, int maxFontLevel) {
        try {
            int currentFontLevel = getCurrentFontLevel(context);
            float[] fontScaleLevels = getFontScaleLevels();
            if (fontLevel > 0 && maxFontLevel > 0 && maxFontLevel >= fontLevel && currentFontLevel <= fontScaleLevels.length && list != null) {
                int targetLevel = currentFontLevel > maxFontLevel ? maxFontLevel : currentFontLevel >= fontLevel ? 0 : fontLevel;
                if (targetLevel > 0 && targetLevel <= fontScaleLevels.length) {
                    for (TextView textView : list) {
                        if (textView != null) {
                            textView.setTextSize(0, (textView.getTextSize() / fontScaleLevels[currentFontLevel - 1]) * fontScaleLevels[targetLevel - 1]);
                        }
                    }
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            JoviLog.error("DensityUtils", "resetFontsizeIfneeded error=" + e.getMessage());
        }
        return false;
    }

    /**
     * Each TextView is capped using its own context, and the boolean results are ignored.
     */
    public static void setFontSizeLevel(ViewGroup viewGroup, int fontLevel) {
        if (viewGroup == null) {
            JoviLog.debug("DensityUtils", "setFontSizeLevel viewGroup = " + viewGroup);
            return;
        }
        Iterator<View> it = collectViews(viewGroup).iterator();
        while (it.hasNext()) {
            View next = it.next();
            if ((next instanceof TextView) && !forbidFontChangeTag.equals(next.getTag())) {
                limitFontSize(next.getContext(), (TextView) next, fontLevel);
            }
        }
    }
}
