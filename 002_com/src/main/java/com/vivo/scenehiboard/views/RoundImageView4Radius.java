package com.vivo.scenehiboard.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to a rectangle with four rounded corners, each with its own radius. The
 * radius is 4 dp on every corner until setRadius changes it.
 */
public class RoundImageView4Radius extends ImageView {
    private static final float DEFAULT_RADIUS_DP = 4f;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    /** x and y radius of the top-left, top-right, bottom-right and bottom-left corners. */
    private final float[] mRadii = new float[8];

    public RoundImageView4Radius(Context context) {
        this(context, null);
    }

    public RoundImageView4Radius(Context context, AttributeSet attrs) {
        super(context, attrs);
        float r = DEFAULT_RADIUS_DP * context.getResources().getDisplayMetrics().density;
        setRadius(r, r, r, r);
    }

    /**
     * Corner radii in pixels.
     */
    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        mRadii[0] = mRadii[1] = topLeft;
        mRadii[2] = mRadii[3] = topRight;
        mRadii[4] = mRadii[5] = bottomRight;
        mRadii[6] = mRadii[7] = bottomLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
