/*
 * ReplacementSpan that draws a fixed label over a filled rounded rectangle, or the spanned
 * characters when no label was given. getSize and draw both take their text from textOf, so the
 * width reserved in the line matches the drawn background. The paint's color and style are
 * restored before the text is drawn, so the text keeps the caller's color.
 */
package com.vivo.scenehiboard.views;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Draws the given text on a rounded rectangle whose color is read from the card's own resources;
 * the text keeps the color of the surrounding text.
 */
public class TextBorderSpan extends ReplacementSpan {
    private final int mBackgroundColor;
    private final int mRadius;
    private final String mText;

    public TextBorderSpan(Resources res, int colorResId, int radius, String text) {
        // The color is resolved once here, with no theme, so later resource or theme changes do
        // not reach an existing span.
        mBackgroundColor = res.getColor(colorResId, null);
        mRadius = radius;
        mText = text;
    }

    private CharSequence textOf(CharSequence text, int start, int end) {
        // A null label falls back to the spanned characters.
        return mText != null ? mText : text.subSequence(start, end);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence shown = textOf(text, start, end);
        // Rounding up means the reserved width never falls short of the rectangle; 41.2 px
        // reserves 42.
        return (int) Math.ceil(paint.measureText(shown, 0, shown.length()));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence shown = textOf(text, start, end);
        float width = paint.measureText(shown, 0, shown.length());
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mBackgroundColor);
        canvas.drawRoundRect(x, top, x + width, bottom, mRadius, mRadius, paint);
        paint.setColor(oldColor);
        paint.setStyle(oldStyle);
        canvas.drawText(shown, 0, shown.length(), x, y, paint);
    }
}
