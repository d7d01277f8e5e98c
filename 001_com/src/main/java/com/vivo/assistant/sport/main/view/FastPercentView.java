/*
 * Draws a bar split across its width at a fraction: the left part in the light color and the rest
 * in the dark color. Callers set the fraction with setPercentage, which stores it and asks for a
 * redraw. onDraw then reads it together with the current size.
 */
package com.vivo.assistant.sport.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class FastPercentView extends View {
    private Paint paint;
    private float percentage;
    private int lightColor = Color.parseColor("#FFC9BF");
    private int darkColor = Color.parseColor("#FF8064");

    public FastPercentView(Context context) {
        super(context);

        initPaint();
    }

    public FastPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public FastPercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(lightColor);
        // The split point is the width times the fraction. With percentage 0.25 and width 200,
        // light covers 0 to 50 and dark covers 50 to 200. Nothing here limits the value to the
        // range 0 to 1.
        float offWidth = getWidth() * percentage;
        canvas.drawRect(0, 0, offWidth, getHeight(), paint);

        paint.setColor(darkColor);
        canvas.drawRect(offWidth, 0, getWidth(), getHeight(), paint);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
        // invalidate schedules onDraw so the new split appears, and Android requires it to be
        // called on the UI thread.
        invalidate();
    }
}
