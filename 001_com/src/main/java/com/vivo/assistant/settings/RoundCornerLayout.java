/*
 * A ConstraintLayout that clips its own drawing to a rounded rectangle the size of the view.
 * onSizeChanged rebuilds the clip path from cornerRadius, and onDraw clips the canvas to that path
 * before the superclass draws.
 */
package com.vivo.assistant.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class RoundCornerLayout extends ConstraintLayout {
    public float cornerRadius;
    public Paint paint;
    public Path path;

    @Override
    public void onDraw(Canvas canvas) {
        // The clip is set before super.onDraw so the superclass's drawing lands inside the rounded
        // shape.
        canvas.clipPath(this.path);
        super.onDraw(canvas);
    }

    public RoundCornerLayout(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initDrawing();
    }

    public RoundCornerLayout(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initDrawing();
    }

    private void initDrawing() {
        Paint paint = new Paint();
        this.paint = paint;
        paint.setAntiAlias(true);
        this.path = new Path();
        // The radius is in canvas pixels; a later change takes effect only when onSizeChanged next
        // rebuilds the path.
        this.cornerRadius = 10.0f;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is reset first so shapes from earlier sizes don't pile up. For example, a
        // 300x120 view gets one rect from (0,0) to (300,120) with 10-pixel corners.
        this.path.reset();
        this.path.addRoundRect(new RectF(0.0f, 0.0f, w, h), this.cornerRadius, this.cornerRadius, Path.Direction.CW);
    }
}
