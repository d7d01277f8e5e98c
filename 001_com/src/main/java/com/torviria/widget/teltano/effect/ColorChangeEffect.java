/*
 * Tints a character range with a color that moves from an origin color to a target color as the
 * animation progresses. apply first recomputes the span's color through ColorBlender. It then
 * attaches the span only if the spannable does not already hold it, so every frame reuses one
 * span; remove detaches it.
 */
package com.torviria.widget.teltano.effect;

import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import util.ColorBlender;

public class ColorChangeEffect {
    public ColorChangeSpan span;
    public int[] range;

    public ColorChangeEffect(int originColor,int[] range,int targetColor) {
        span = new ColorChangeSpan(originColor,targetColor);
        this.range = range;
    }

    public void apply(Spannable spannable, final float progress) {
        ColorChangeSpan.updateProgress(span, progress);
        if (spannable.getSpanStart(span) < 0) {
            // range is inclusive, so range {2, 5} covers characters 2 to 5 and is set as the
            // half-open span 2 to 6.
            spannable.setSpan(span, range[0], range[1] + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    public void remove(Spannable spannable) {
        spannable.removeSpan(span);
    }

    public long getDuration(){
        return 250;
    }

    public static class ColorChangeSpan extends CharacterStyle {
        public int fromColor;

        public int toColor;

        /**
         * Holds the last blended color and stays 0 until interpolateColor first runs;
         * updateDrawState paints with it.
         */
        public int currentColor;

        public ColorChangeSpan(int fromColor, int targetColor) {
            this.fromColor = fromColor;
            this.toColor = targetColor;
        }

        public static void updateProgress(ColorChangeSpan span, float progress) {
            span.interpolateColor(progress);
        }

        public final void interpolateColor(float progress) {
            currentColor = ColorBlender.blend(fromColor, toColor, progress);
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setColor(currentColor);
        }
    }
}
