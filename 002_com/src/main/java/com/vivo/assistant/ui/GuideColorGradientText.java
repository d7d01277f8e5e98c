/*
 * A TextView that paints its text with a horizontal two-colour gradient. init sets default
 * colours, and setStartEndColor can replace them. Each onDraw rebuilds the gradient from the
 * current width and colours, sets it as the shader on the view's own paint, and draws the text
 * through a StaticLayout instead of the TextView's own drawing.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class GuideColorGradientText extends TextView {
    private TextPaint mPaint;
    private int mStartColor;
    private Rect mTextBound;
    private LinearGradient mLinearGradient;
    private int mEndColor;

    public GuideColorGradientText(Context context) {
        super(context);
        init();
    }
    public GuideColorGradientText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Reads indices 0 and 1, so the array needs at least two entries. invalidate makes the next
     * onDraw use the new colours.
     */
    public void setStartEndColor(int[] startEndColor) {
        mStartColor = startEndColor[0];
        mEndColor = startEndColor[1];
        invalidate();
    }

    private void init() {
        mStartColor = Color.parseColor("#7682FF");
        mEndColor = Color.parseColor("#C791FF");
        mTextBound = new Rect();
        mPaint = getPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String mTipText = getText().toString();
        mPaint.getTextBounds(mTipText, 0, mTipText.length(), mTextBound);
        // The gradient runs from x 0 to the view width and repeats beyond it; for a view 300 px
        // wide, the start colour sits at x 0 and the end colour at x 300.
        mLinearGradient = new LinearGradient(0, 0, getWidth(), 0,
            new int[] {mStartColor, mEndColor}
            , null, Shader.TileMode.REPEAT);
        mPaint.setShader(mLinearGradient);
        // The layout wraps at the canvas width and is drawn at the canvas origin, with no padding
        // offset.
        StaticLayout myStaticLayout = new StaticLayout(mTipText, mPaint,
            canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        myStaticLayout.draw(canvas);
    }


}
