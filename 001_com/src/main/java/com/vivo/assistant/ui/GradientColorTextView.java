/*
 * TextView that draws its text as a single centered line, filled with a two-color horizontal
 * gradient spanning the view's measured width.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradientColorTextView extends TextView{

    private int width = 0;
    private Paint mPaint;
    private LinearGradient mLinearGradient;
    private Rect textBounds = new Rect();

    public GradientColorTextView(Context context) {
        super(context);
    }

    public GradientColorTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientColorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GradientColorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        width = getMeasuredWidth();
        mPaint = getPaint();
        String text = getText().toString();
        mPaint.getTextBounds(text,0,text.length(),textBounds);
        // super.onDraw is not called, so only this text is drawn. The shader is rebuilt on every
        // draw and stays set on the view's own paint. Passing null positions spreads the two
        // colors evenly.
        mLinearGradient = new LinearGradient(0,0,width,0,
                new int[]{0xFF2875F4, 0xFF23BDF2},
                null, Shader.TileMode.REPEAT);
        mPaint.setShader(mLinearGradient);
        // Centers the text bounds. With width 300, height 80 and bounds 100 by 40, the text starts
        // at x 100 with its baseline at y 60.
        canvas.drawText(text,getMeasuredWidth()/2 - textBounds.width()/2,getMeasuredHeight()/2 + textBounds.height()/2,mPaint);
    }
}
