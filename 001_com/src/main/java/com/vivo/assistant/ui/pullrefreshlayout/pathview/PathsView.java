/*
 * Draws a PathsDrawable and sizes itself to the drawable's paths plus padding. The paths come
 * either from setPaths or from a String tag read once inflation has finished. Measurement asks the
 * drawable for its path size, layout gives it the content area inside the padding, and onDraw
 * hands it the canvas.
 */
package com.vivo.assistant.ui.pullrefreshlayout.pathview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import drawable.PathsDrawable;

public class PathsView extends View {
    public PathsDrawable paths = new PathsDrawable();

    public final void init(Context context, AttributeSet attrs, int defStyle) {
        this.paths = new PathsDrawable();
    }

    public PathsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PathsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public void setPaths(String... paths) {
        this.paths.setPaths(paths);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paths.draw(canvas);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getTag() instanceof String) {
            setPaths(new String[]{getTag().toString()});
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize takes paths plus padding as the wish: a path width of 100 with padding 8 and
        // 8 wants 116, gets 80 under an AT_MOST 80 spec, and gets exactly the spec size under
        // EXACTLY.
        setMeasuredDimension(resolveSize(this.paths.getPathsWidth() + (getPaddingLeft() + getPaddingRight()), widthMeasureSpec), resolveSize(this.paths.getPathsHeight() + (getPaddingTop() + getPaddingBottom()), heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Math.max keeps each edge at or past its start: a view 10 wide with padding 8 and 8 gives
        // right = max(2, 8) = 8, so the width is zero, not negative.
        this.paths.setBounds(getPaddingLeft(), getPaddingTop(), Math.max(r - l - getPaddingRight(), getPaddingLeft()), Math.max(b - t - getPaddingBottom(), getPaddingTop()));
    }
}
