/*
 * Pins a number's rendered width so that changing digits do not shift the surrounding text. apply
 * attaches one FixedWidthSpan over the bounds, and skips with a logged error when the bounds do
 * not fit the spannable. The span's getSize stores the fixed width, and draw centers the real
 * characters inside it.
 */
package com.torviria.widget.teltano.effect;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import com.torviria.core.utils.VLogUtils;

import textlayout.LayoutParams;
import textlayout.TextBounds;
import text.effect.TextMeasureUtils;
import util.FontMetricsUtils;

/**
 * @description: NumberFixedEffect
 * FixedWidthSpan固定宽度的数字span，可以防止数字宽度变化
 */
public class NumberFixedEffect {

    public final FixedWidthSpan span;

    public final TextBounds bounds;

    public NumberFixedEffect(TextBounds bounds, @NonNull LayoutParams config) {
        this.bounds = bounds;
        this.span = new FixedWidthSpan(config);
    }

    public void apply(Spannable spannable) {
        if (!bounds.fitsIn(spannable)) {
            VLogUtils.e("NumberFixedEffect", "Target text bounds is invalid! Ignored.");
            return;
        }

        // Attaches only once; later calls leave the existing span in place.
        if (spannable.getSpanStart(span) == -1) {
            spannable.setSpan(span, bounds.getStart(), bounds.getEndExclusive(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    public static class FixedWidthSpan extends ReplacementSpan {

        public Paint.FontMetricsInt fontMetrics;
        public float width;

        public final LayoutParams config;

        public FixedWidthSpan(LayoutParams config) {
            this.config = config;
        }

        /*
            在固定宽度内居中绘制文本
         */
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {


            String sequence = text.toString();
            // Draws an empty string when end runs past the text or start is negative.
            String currText = sequence.length() >= end && start >= 0 ? sequence.substring(start, end) : "";

            // 左右，居中，计算背景居中偏移后绘制
            canvas.drawText(currText, x + (width - paint.measureText(currText)) / 2, y, paint);
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (config.isClipped()) {
                // Clipped mode gives each character the width measured from the digit replacement
                // text, multiplied by the character count.
                width = paint.measureText(TextMeasureUtils.getDigitReplacementForText(text.toString())) * (end - start);
            } else {
                width = paint.measureText(text.toString().substring(start, end));
            }

            if (config.isShowIcon()) {
                fontMetrics = FontMetricsUtils.measureFontMetrics(paint, fm, text, fontMetrics);
            }
            // Truncated to int for layout, while draw keeps using the float width.
            return (int) width;
        }
    }
}
