package highlightutil;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.List;
import java.util.Locale;

/**
 * Colours the search words in a text.
 */
public final class HighlightUtils {

    private HighlightUtils() {
    }

    /**
     * The text with every occurrence of each token (ignoring case) in the given colour; the text
     * itself when there is nothing to colour.
     */
    public static CharSequence applyHighlight(int color, String text, List<String> tokens) {
        if (TextUtils.isEmpty(text) || tokens == null || tokens.isEmpty()) {
            return text;
        }
        SpannableString result = new SpannableString(text);
        String lowerText = text.toLowerCase(Locale.ROOT);
        for (String token : tokens) {
            if (TextUtils.isEmpty(token)) {
                continue;
            }
            String lowerToken = token.toLowerCase(Locale.ROOT);
            int start = lowerText.indexOf(lowerToken);
            while (start >= 0) {
                int end = start + lowerToken.length();
                result.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = lowerText.indexOf(lowerToken, end);
            }
        }
        return result;
    }
}
