/*
 * Extends SpannableStringBuilder with chained append helpers. Each helper colours exactly the text
 * it adds, and one also makes that text clickable. appendLines writes each input line in grey,
 * then starts a new line with a "1、" marker.
 */
package app.transit;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

public class SpannableTextBuilder extends SpannableStringBuilder {

    public SpannableTextBuilder(String str) {
        super(str);
    }

    /**
     * For "a\nb", this appends grey "a", a newline and a marker, then grey "b", a newline and a
     * marker.
     */
    public SpannableTextBuilder appendLines(String str) {
        String[] lines = str.split("\n");
        for (String line : lines) {
            appendColorHex(line, "#4A4A4A");
            appendNewLineNumber();
        }
        return this;
    }

    public SpannableTextBuilder appendNumber() {
        // Colour 0 is fully transparent, so the marker takes up space but cannot be seen.
        appendColored("1、", 0);
        return this;
    }

    public SpannableTextBuilder appendNewLineNumber() {
        ensureNewLine().appendColored("1、", 0);
        return this;
    }

    /**
     * An empty builder still gets a newline, so the output always starts with a line break.
     * Otherwise a newline is added only when the last character is not one already.
     */
    public SpannableTextBuilder ensureNewLine() {
        if (super.length() == 0) {
            super.append("\n");
            return this;
        }
        if (!"\n".equals("" + super.charAt(super.length() - 1))) {
            super.append("\n");
        }
        return this;
    }

    public SpannableTextBuilder appendColored(String str, int color) {
        int start = super.length();
        super.append(str);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from inheriting this colour.
        super.setSpan(new ForegroundColorSpan(color), start, start + str.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableTextBuilder appendColorHex(String str, String hexColor) {
        return appendColored(str, Color.parseColor(hexColor));
    }

    public SpannableTextBuilder appendClickable(String str, int color, ClickableSpan clickableSpan) {
        int start = super.length();
        super.append(str);
        super.setSpan(new ForegroundColorSpan(color), start, start + str.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour span and the click span cover the same range.
        super.setSpan(clickableSpan, start, start + str.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
