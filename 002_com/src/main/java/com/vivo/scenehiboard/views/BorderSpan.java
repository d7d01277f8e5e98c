package com.vivo.scenehiboard.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Draws its text in textColor on a rounded rectangle of backgroundColor, corner radius cycle px.
 */
public class BorderSpan extends ReplacementSpan {
    private int mSizeCycle;
    private int mBackgroundColor;
    private int mTextColor;
    private int mWidth;

    public BorderSpan(int backgroundColor, int textColor, int cycle) {
        this.mBackgroundColor = backgroundColor;
        this.mTextColor = textColor;
        this.mSizeCycle = cycle;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // draw sizes the background from this width
        mWidth = (int) paint.measureText(text, start, end);
        return mWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mBackgroundColor);
        canvas.drawRoundRect(x, top, x + mWidth, bottom, mSizeCycle, mSizeCycle, paint);
        paint.setColor(mTextColor);
        canvas.drawText(text, start, end, x, y, paint);
        // the same paint draws the rest of the text
        paint.setColor(oldColor);
    }
}
