/*
 * Replacement span that paints its text range on a filled rounded rectangle exactly as wide as the
 * measured text. getSize caches that width in mWidth, so draw depends on getSize having run for
 * the same range first, and the paint's original color is put back after drawing.
 */
package com.vivo.assistant.services.scene.sleep.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;

public class BorderSpan extends ReplacementSpan {
    private int mSizeCycle = 0;
    private @ColorInt int mBackgroundColor;
    private @ColorInt int mTextColor;
    private int mWidth;

    public BorderSpan(@ColorInt int backgroundColor, @ColorInt int textColor,int cycle) {
        this.mBackgroundColor = backgroundColor;
        this.mTextColor=textColor;
        this.mSizeCycle = cycle;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        mWidth = (int) paint.measureText(charSequence, start, end);
        return mWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int oldColor = paint.getColor();
        // A background color of 0 skips both the rounded box and the text; only the color restore
        // below runs.
        if (mBackgroundColor != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mBackgroundColor);
            // mSizeCycle serves as both corner radii, and the box fills the whole line height from
            // top to bottom.
            canvas.drawRoundRect(x, top, x + mWidth, bottom,mSizeCycle,mSizeCycle,paint);
            paint.setColor(mTextColor);
            canvas.drawText(charSequence, start, end, x, y, paint);
        }
        paint.setColor(oldColor);
    }

}
