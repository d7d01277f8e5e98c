/*
 * Measures text width with digits at a fixed width, and tags each digit in a range with its own
 * NumberFixedEffect. With digitFixed, every digit is measured as one replacement glyph. That glyph
 * is picked by the digit script found in the text and cached per language key in digitCache.
 * isDigit and isSignChar decide how each character counts.
 */
package text.effect;

import android.graphics.Paint;
import android.text.Spannable;

import com.torviria.widget.teltano.effect.NumberFixedEffect;

import textlayout.LayoutParams;
import textlayout.TextBounds;

import textlanguage.TextLanguageUtils;

import java.util.HashMap;

public class TextMeasureUtils {

    public static String placeholder = "-";
    public static HashMap<String, String> digitCache = new HashMap<>();

    public static float measureText(Paint defaultPaint, String text, boolean digitFixed) {
        float textWidth;
        if (digitFixed) {
            // Each digit counts at the replacement glyph's width, and '-', '+' and '.' each count
            // at their own width cut to an int; other characters add nothing. For example, "12.5"
            // gives 3 × width("8") + (int) width(".").
            int countNum = 0, width = 0;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (isDigit(c)) {
                    countNum++;
                } else if (isSignChar(c)) {
                    width = width + (int) defaultPaint.measureText(c + "");
                }
            }
            textWidth = countNum * defaultPaint.measureText(getDigitReplacementForText(text)) + width;
            // A total that is not positive, as for "km" with no digits or signs, falls back to
            // measuring the plain text.
            if (textWidth <= 0) {
                textWidth = defaultPaint.measureText(text);
            }
        } else {
            textWidth = defaultPaint.measureText(text);
        }
        return textWidth;
    }

    /** The replacement glyph for the digits the text is written with, by their language. */
    public static String getDigitReplacementForText(String text) {
        // The first Arabic-Indic or Myanmar digit found decides the key; with neither, the empty
        // language key is used.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u0660' && c <= '\u0669') {
                return getDigitReplacement("ar");
            } else if (c >= '\u1040' && c <= '\u1049') {
                return getDigitReplacement("my");
            }
        }
        return getDigitReplacement("");
    }

    public static String getDigitReplacement(String validLanguage) {
        String cache = digitCache.get(validLanguage);
        if (cache != null) {
            return cache;
        }
        // "8" also serves any key that none of the checks match, and that result is cached too, so
        // each key is classified once.
        String replacement = "8";
        if (TextLanguageUtils.isWesternDigitLanguage(validLanguage)) {
            replacement = "8";
        } else if (TextLanguageUtils.isArabicDigitLanguage(validLanguage)) {
            replacement = "\u0668";
        } else if (TextLanguageUtils.isMyanmarDigitLanguage(validLanguage)) {
            replacement = "\u1049";
        }
        digitCache.put(validLanguage, replacement);
        return replacement;
    }

    public static boolean isDigit(char c) {
        if (c <= '9' && c >= '0') {
            return true;
        }
        // Integer.valueOf accepts any single character that Character.digit reads as a decimal
        // digit, so non-ASCII digits such as Arabic-Indic ones count, while a lone sign like "+"
        // throws and gives false.
        try {
            Integer.valueOf(c + "");
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isSignChar(char c) {
        return c == '-' || c == '+' || c == '.';
    }

    public static void applyEffect(Spannable spannable, TextBounds bounds, LayoutParams layoutParams) {
        applyDigitEffect(spannable, bounds, layoutParams);
    }


    public static void applyDigitEffect(Spannable spannable, TextBounds bounds, LayoutParams layoutParams) {
        // The end of the bounds is inclusive, hence the +1 passed to subSequence.
        String subString = spannable.subSequence(bounds.getStart(), bounds.getEnd() + 1).toString();
        int start = bounds.getStart();
        for (int i = 0; i < subString.length(); i++) {
            char c = subString.charAt(i);
            if (TextMeasureUtils.isDigit(c)) {
                int newStartIndex = start + i;
                // Each digit gets a one-character effect at its absolute index. For example,
                // bounds 2..5 over "ab12.3x" tag indices 2, 3 and 5.
                NumberFixedEffect numberFixedEffect = new NumberFixedEffect(new TextBounds(newStartIndex, newStartIndex), layoutParams);
                numberFixedEffect.apply(spannable);
            }
        }
    }
}
