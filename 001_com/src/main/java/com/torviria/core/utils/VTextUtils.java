/*
 * Shrinks a TextView's text size until the text fits. adjustMultiLineTextSize takes the width and
 * line limit from the rule or from the view, then steps the size down in sp from the maximum
 * toward the minimum. Each size is converted to px by toPx and tested by fits on a copy of the
 * view's paint. The size it settles on is set on the view in px. AutoTextChangeRule carries the
 * sizes, the step and the optional limits, where -1 leaves the choice to the view.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Fits text into its view by lowering the text size step by step, from a largest to a smallest
 * size (both in sp), until the text takes no more lines than allowed.
 */
public class VTextUtils {

    private static final String TAG = "VTextUtils";

    private VTextUtils() {
    }

    /** How a text is fitted: sizes in sp, the step between tried sizes, the line rule and limits. */
    public static class AutoTextChangeRule {
        private float step;
        private float maxSize;
        private float minSize;
        private boolean singleLine;
        private int maxLines = -1;
        private int maxWidth = -1;
        private int fontLimit = -1;

        public AutoTextChangeRule(float step, float maxSize, float minSize, boolean singleLine) {
            this.step = step;
            this.maxSize = maxSize;
            this.minSize = minSize;
            this.singleLine = singleLine;
        }

        public float getStep() {
            return step;
        }

        public void setStep(float step) {
            this.step = step;
        }

        public float getMaxSize() {
            return maxSize;
        }

        public float getMinSize() {
            return minSize;
        }

        public boolean isSingleLine() {
            return singleLine;
        }

        /** Lines the text may take; -1 takes the view's own maximum. */
        public void setMaxLines(int maxLines) {
            this.maxLines = maxLines;
        }

        public int getMaxLines() {
            return maxLines;
        }

        /** Width (px) the text must fit in; -1 takes the view's width less its padding. */
        public void setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
        }

        public int getMaxWidth() {
            return maxWidth;
        }

        /** Font-size level (VFontSizeLimitUtils) the sizes are capped at; -1 for none. */
        public void setFontLimit(int fontLimit) {
            this.fontLimit = fontLimit;
        }

        public int getFontLimit() {
            return fontLimit;
        }
    }

    public static void adjustMultiLineTextSize(TextView textView, float minSize, float maxSize, int maxLines, boolean singleLine) {
        // The step is 1 sp; the width and font limit stay unset (-1).
        AutoTextChangeRule rule = new AutoTextChangeRule(1.0f, maxSize, minSize, singleLine);
        rule.setMaxLines(maxLines);
        adjustMultiLineTextSize(textView, rule);
    }

    public static void adjustMultiLineTextSize(TextView textView, AutoTextChangeRule rule) {
        if (textView == null || rule == null) {
            return;
        }
        Context context = textView.getContext();
        float maxPx = toPx(context, rule.getMaxSize(), rule.getFontLimit());
        CharSequence text = textView.getText();
        // A positive rule width wins; otherwise the view's width less its compound padding is
        // used, which is 0 or less before layout.
        int width = rule.getMaxWidth() > 0 ? rule.getMaxWidth()
                : textView.getWidth() - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        // Empty text, or no usable width, sets the largest size without measuring anything.
        if (TextUtils.isEmpty(text) || width <= 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxPx);
            return;
        }
        // Single line forces 1; otherwise the rule's lines are used, then the view's maximum,
        // which can be 0 or less when no line limit is set.
        int lines = rule.isSingleLine() ? 1 : rule.getMaxLines() > 0 ? rule.getMaxLines() : textView.getMaxLines();
        if (lines <= 0) {
            lines = Integer.MAX_VALUE;
        }
        // A step of 0 or less would never lower the size, so it falls back to 1 sp.
        float step = rule.getStep() > 0 ? rule.getStep() : 1.0f;
        // The trial sizes go on a copy, so the view's own paint keeps its size until the final
        // setTextSize.
        TextPaint paint = new TextPaint(textView.getPaint());
        float size = rule.getMaxSize();
        float px = maxPx;
        // Steps only while the next size stays at or above the minimum; for example, max 16, min
        // 12 and step 1 try 16, 15, 14, 13 and 12, and keep 12 even if it still doesn't fit, while
        // min 12.5 stops at 13.
        while (size - step >= rule.getMinSize() && !fits(text, paint, px, width, lines)) {
            size -= step;
            px = toPx(context, size, rule.getFontLimit());
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d(TAG, "adjustMultiLineTextSize: " + size + "sp in " + width + "px, lines " + lines);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    private static float toPx(Context context, float sp, int fontLimit) {
        float px = VPixelUtils.sp2px(context, sp);
        // The font-level cap is applied to the px value after sp scaling.
        return fontLimit > 0 ? VFontSizeLimitUtils.getFontSizeIfNeeded(context, px, fontLimit) : px;
    }

    private static boolean fits(CharSequence text, TextPaint paint, float px, int width, int lines) {
        paint.setTextSize(px);
        // A single line is tested by measuring the text's width, with no wrapping.
        if (lines == 1) {
            return paint.measureText(text, 0, text.length()) <= width;
        }
        // More lines are tested by laying the text out at the width and counting the wrapped
        // lines, with padding left out.
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(false)
                .build();
        return layout.getLineCount() <= lines;
    }
}
