package textlanguage;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Language facts the text effects need: which digits a language writes, text direction, and
 * number text in the view's locale.
 */
public final class TextLanguageUtils {
    private TextLanguageUtils() {
    }

    /** Languages whose numbers are written with Arabic-Indic digits. */
    public static boolean isArabicDigitLanguage(String language) {
        return "ar".equals(language);
    }

    /** Languages whose numbers are written with Myanmar digits. */
    public static boolean isMyanmarDigitLanguage(String language) {
        return "my".equals(language);
    }

    public static boolean isWesternDigitLanguage(String language) {
        return !isArabicDigitLanguage(language) && !isMyanmarDigitLanguage(language);
    }

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static boolean isRtl(TextView textView) {
        return textView != null && textView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean hasDigits(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the text is wrapped in direction marks (an isolate, embedding or mark at both
     * ends), as bidi formatting leaves numbers in right-to-left text.
     */
    public static boolean isWrapped(CharSequence text) {
        if (text == null || text.length() < 2) {
            return false;
        }
        return isDirectionMark(text.charAt(0)) && isDirectionMark(text.charAt(text.length() - 1));
    }

    private static boolean isDirectionMark(char ch) {
        return ch == '\u200E' || ch == '\u200F' || (ch >= '\u202A' && ch <= '\u202E')
                || (ch >= '\u2066' && ch <= '\u2069');
    }

    /**
     * The text to animate, never null: when localeAware, ASCII digits are written as the digits
     * of the view's locale.
     */
    public static CharSequence normalize(TextView textView, CharSequence text, boolean localeAware) {
        if (text == null) {
            return "";
        }
        if (!localeAware || textView == null) {
            return text;
        }
        char zero = DecimalFormatSymbols.getInstance(getLocale(textView.getContext())).getZeroDigit();
        if (zero == '0') {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            sb.append(ch >= '0' && ch <= '9' ? (char) (zero + (ch - '0')) : ch);
        }
        return sb.toString();
    }
}
