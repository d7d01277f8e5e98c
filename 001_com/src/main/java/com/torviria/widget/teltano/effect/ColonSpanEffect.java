/*
 * Draws a colon in a text range as it looks between two digits of a given locale. apply attaches
 * one ColonSpan over the inclusive range, and only once. The span reserves the width of a plain
 * colon. It then draws a digit, colon, digit string, shifted left by one digit's width and clipped
 * to the colon's box. As a result only the colon shows, placed as the digit context lays it out.
 */
package com.torviria.widget.teltano.effect;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.style.ReplacementSpan;

import java.text.NumberFormat;
import java.util.Locale;

public class ColonSpanEffect {

    public final int[] range;
    public final ColonSpan colonSpan;

    public ColonSpanEffect(int[] range, Locale locale) {
        this.range = range;
        this.colonSpan = new ColonSpan(locale);
    }

    public void apply(Spannable spanned) {
        // getSpanStart returns -1 while the span is not attached, so repeated calls leave an
        // existing span in place; range[1] is inclusive, hence the +1.
        if (spanned.getSpanStart(colonSpan) == -1)
            spanned.setSpan(colonSpan, range[0], range[1] + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public static class ColonSpan extends ReplacementSpan {
        public final String colon;
        public final String digit;
        public final String digitColonDigit;

        public ColonSpan(Locale locale) {
            this.colon = ":";
            // Formats the number one in the given locale, so digit and digitColonDigit use that
            // locale's own digit glyph.
            String format = NumberFormat.getInstance(locale).format(1L);
            this.digit = format;
            this.digitColonDigit = format + ":" + format;
        }

        @Override
        public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.save();
            // Clips to the box reserved in getSize, from x to x plus the colon width, over the
            // full canvas height.
            canvas.clipRect(x, 0, x + paint.measureText(":"), canvas.getHeight());
            // Starting one digit width before x puts the colon at x; e.g. with digit width 20 and
            // x 100 the string starts at 80, its colon begins at 100, and the clip hides both
            // digits.
            canvas.drawText(this.digitColonDigit, x - paint.measureText(this.digit), y, paint);
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
            // Must match the clip width in draw so the next characters start right after the
            // colon.
            return Math.round(paint.measureText(":"));
        }
    }
}
