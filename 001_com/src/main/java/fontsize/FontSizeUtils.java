/*
 * Maps the system font scale to a 1-based level using a table read once from a system property,
 * with a built-in seven-step fallback, and uses it to shrink TextView sizes back to a chosen
 * level. It also measures text with StaticLayout to detect wrapping and shortens text with a
 * middle-dot marker until it fits on one line.
 */
package fontsize;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.card.engine.core.Util.VivoLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class FontSizeUtils {
    /**
     * Cached level table; once set, getSystemLevels returns it without reading the property again.
     */
    public static float[] fontScaleLevels = null;

    /**
     * Returns the 1-based index of the first level the scale does not exceed, with a 0.001
     * tolerance, or the given default above the table. With the fallback table, 1.0 gives 3, 1.3
     * gives 6 and 2.0 gives the default.
     */
    public static int levelForScale(int defaultLevelWhenMatched, float scale) {
        float[] curLevels = getSystemLevels();
        for (int i = 0; i < curLevels.length; i++) {
            if (scale < curLevels[i] + 0.001f) {
                return i + 1;
            }
        }
        return defaultLevelWhenMatched;
    }

    public static int getFontLevel(Context context) {
        return levelForScale(3, context.getResources().getConfiguration().fontScale);
    }

    public static float[] getSystemLevels() {
        if (fontScaleLevels != null) {
            return fontScaleLevels;
        }
        try {
            // Parsed as semicolon-separated floats; an empty or missing value, or any unparseable
            // entry, ends in the fallback table below.
            String sysLevel = getSystemProperty("persist.vivo.font_size_level");
            VivoLog.d("DynamicCardService.FontSizeUtils", "getSysLevel: " + sysLevel);
            if (!TextUtils.isEmpty(sysLevel)) {
                String[] levels = sysLevel.split(";");
                fontScaleLevels = new float[levels.length];
                for (int i = 0; i < levels.length; i++) {
                    fontScaleLevels[i] = Float.parseFloat(levels[i]);
                }
                return fontScaleLevels;
            }
        } catch (Exception e) {
            VivoLog.e("DynamicCardService.FontSizeUtils", "getSysLevel error=" + e.getMessage());
        }
        fontScaleLevels = new float[]{0.8f, 0.9f, 1.0f, 1.12f, 1.25f, 1.54f, 1.88f};
        return fontScaleLevels;
    }

    /**
     * Returns null when the reflective call fails.
     */
    public static String getSystemProperty(String prop) {
        try {
            Method getMethod = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", new Class[]{String.class});
            getMethod.setAccessible(true);
            return (String) getMethod.invoke(null, new Object[]{prop});
        } catch (Exception e) {
            VivoLog.e("DynamicCardService.FontSizeUtils", "getSystemProperties exception, e = " + e.getMessage());
            return null;
        }
    }

    public static boolean isTextWrapped(String text, int width, TextPaint textPaint) {
        // Lays out the whole text at the given width with no extra spacing or padding; any line
        // count other than one counts as wrapped.
        int lineCount = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0.0f, 1.0f).setIncludePad(false).build().getLineCount();
        VivoLog.e("DynamicCardService.FontSizeUtils", "isTextWrapped lineCount=" + lineCount);
        if (lineCount != 1) {
            return true;
        }
        return false;
    }

    public static boolean limitFontSize(Context context, TextView textView, int limitLevel) {
        if (textView != null) {
            List<TextView> list = new ArrayList();
            list.add(textView);
            return resetFontSizeIfNeeded(context, list, limitLevel);
        }
        return false;
    }

    /**
     * Resizes only when the system level is above limitLevel, and the checks keep both indices in
     * range since limitLevel < sysLevel <= table length. Sizes scale by the ratio of the two
     * levels: level 7 (1.88) limited to 4 (1.12) turns 37.6 px into 22.4 px. Each call rescales
     * the current size, so repeating it shrinks a view again.
     */
    public static boolean resetFontSizeIfNeeded(Context context, List<TextView> textViews, int limitLevel) {
        try {
            int sysLevel = getFontLevel(context);
            float[] curLevels = getSystemLevels();
            if (limitLevel > 0 && sysLevel > limitLevel && sysLevel > 0 && sysLevel <= curLevels.length && textViews != null) {
                for (TextView tv : textViews) {
                    float currentSize = tv.getTextSize();
                    float limitSize = currentSize / curLevels[sysLevel - 1] * curLevels[limitLevel - 1];
                    VivoLog.d("DynamicCardService.FontSizeUtils", "need limt font size, current sys level=" + sysLevel + ", limit level=" + limitLevel + ", current size=" + currentSize + ", limit size=" + limitSize);
                    // Unit 0 is pixels, matching getTextSize.
                    tv.setTextSize(0, limitSize);
                }
                return true;
            }
        } catch (Exception e) {
            VivoLog.e("DynamicCardService.FontSizeUtils", "resetFontsizeIfneeded error=" + e.getMessage());
        }
        return false;
    }

    /**
     * maxLineCount acts as the number of trailing characters kept after three middle dots. For
     * "abcdefgh" with 2, a wrapping text becomes "abcdef···gh", then "abcde···gh" and so on, until
     * it fits on one line or one prefix character remains.
     */
    public static String ellipsizeText(String txt, int width, int maxLineCount, TextPaint textPaint) {
        if (maxLineCount <= 0 || maxLineCount > txt.length()) {
            return txt;
        }
        int maxAllowCount = txt.length() - maxLineCount;
        String ellipsize = "\u00b7\u00b7\u00b7" + txt.substring(maxAllowCount);
        if (isTextWrapped(txt, width, textPaint)) {
            txt = txt.substring(0, maxAllowCount) + ellipsize;
        }
        int currentCount = maxAllowCount;
        while (true) {
            currentCount--;
            if (currentCount <= 0 || !isTextWrapped(txt, width, textPaint)) {
                return txt;
            }
            txt = txt.substring(0, currentCount) + ellipsize;
        }
    }
}
