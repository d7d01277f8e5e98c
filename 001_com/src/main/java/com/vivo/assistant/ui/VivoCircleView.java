/*
 * Measures itself square, paints a disc centred in the view with a radius of half the smaller
 * side, then lets ImageView draw the icon over it. A press swaps the disc paint between two
 * colours and redraws.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A round button of the running screen: a filled disc under its icon that darkens while pressed.
 */
public class VivoCircleView extends ImageView {
    /**
     * Both colours are white; the pressed one has the lower alpha (0x80 against 0xb3), so more of
     * what lies behind shows through.
     */
    private static final int NORMAL_COLOR = 0xb3FFFFFF;
    private static final int PRESSED_COLOR = 0x80FFFFFF;
    private final Paint circlePaint;

    public VivoCircleView(Context context) {
        this(context, null);
    }

    public VivoCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VivoCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(NORMAL_COLOR);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square, the smaller side of the two specs.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The spec mode is not read, only its size: a 200 by 120 spec gives 120 by 120.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Worked from the laid-out size: a 120 by 120 view gets a radius of 60 centred at (60,
        // 60).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        // Called after the circle, so the icon lies on top of the disc.
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A button that is not clickable shows no press either.
        if (isClickable()) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                circlePaint.setColor(PRESSED_COLOR);
                invalidate();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                circlePaint.setColor(NORMAL_COLOR);
                invalidate();
            }
        }
        // ImageView still handles the click, and its return decides whether this view keeps the
        // gesture.
        return super.onTouchEvent(event);
    }
}
