/*
 * Span that draws text with the system typeface returned for 75. It sets no style of its own when
 * drawing, so the style passed to the constructor is not used here.
 */
package com.vivo.carmode.preference;

import android.text.TextPaint;
import android.text.style.StyleSpan;

import app.log3.TypefaceUtils;

public class BoldSpan extends StyleSpan {

    public BoldSpan(int style) {
        super(style);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(TypefaceUtils.getSystemTypeface(75));
    }
}
