/*
 * Draws its image clipped to the largest circle centred in the view. onSizeChanged rebuilds the
 * circular path for each new size, and onDraw clips to that path around the normal ImageView
 * drawing.
 */
package com.vivo.assistant.services.scene.sport.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The user's portrait on the sport pages: an image shown inside the largest circle that fits the
 * view.
 */
public class SportCircleImageView extends ImageView {
    private final Path mClipPath = new Path();

    public SportCircleImageView(Context context) {
        super(context);
    }

    public SportCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SportCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        // The radius is half the shorter side, so a 100x60 view gets a circle of radius 30 centred
        // at (50, 30).
        mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // The path stays empty until the first size change, so drawing before then is not clipped.
        if (!mClipPath.isEmpty()) {
            canvas.clipPath(mClipPath);
        }
        super.onDraw(canvas);
        // Restoring to the saved count keeps the clip from reaching later drawing on the same
        // canvas.
        canvas.restoreToCount(save);
    }
}
