/*
 * Draws a burst of 24 rotating bitmaps, with six images reused in turn, each following a path.
 * Every constructor starts a background thread that prepares the bitmaps and path measures.
 * startBoomAnimation retries every 100 ms until all 24 paths exist, then runs a decelerating
 * animator from 0 to 1. onDraw paints nothing until those 24 paths exist, and then only the pieces
 * whose position is set. The owner calls onDestroy to recycle the bitmaps and cancel the animator.
 */
package com.vivo.assistant.ui;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.Iterator;

public class BoomView extends View {
    private ValueAnimator animator;
    /**
     * Indexed by i % 6 in onDraw, so piece 7 reuses image 1 and at least six entries are needed.
     */
    ArrayList<Bitmap> bitmaps;
    float[] position;
    /**
     * One slot per piece; onDraw skips a slot while it is null.
     */
    PointF[] positions;
    ArrayList<PathMeasure> pathMeasures;
    private Paint paint;
    /**
     * Rotation in degrees for each piece, applied around that bitmap's centre.
     */
    int[] rotations;

    public BoomView(Context context) {
        super(context);
        this.pathMeasures = new ArrayList();
        this.bitmaps = new ArrayList();
        this.positions = new PointF[24];
        this.rotations = new int[24];
        this.position = new float[2];
        initView();
    }

    public BoomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.pathMeasures = new ArrayList();
        this.bitmaps = new ArrayList();
        this.positions = new PointF[24];
        this.rotations = new int[24];
        this.position = new float[2];
        initView();
    }

    public BoomView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.pathMeasures = new ArrayList();
        this.bitmaps = new ArrayList();
        this.positions = new PointF[24];
        this.rotations = new int[24];
        this.position = new float[2];
        initView();
    }

    @TargetApi(21)
    public BoomView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        this.pathMeasures = new ArrayList();
        this.bitmaps = new ArrayList();
        this.positions = new PointF[24];
        this.rotations = new int[24];
        this.position = new float[2];
        initView();
    }

    /**
     * The thread starts before the paint is created, and the lists it fills are read on the UI
     * thread.
     */
    private void initView() {
        new Thread(new BoomRunnable(this)).start();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setFilterBitmap(true);
    }

    public void startBoomAnimation() {
        // 0 is View.VISIBLE, so the view shows even while it waits for preparation.
        setVisibility(0);
        // Retry until all paths have been prepared by the background thread
        if (this.pathMeasures.size() < 24) {
            postDelayed(new BoomStartRunnable(this), 100);
            return;
        }
        this.animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        // The animation begins 200 ms after this call and runs for 4000 ms.
        this.animator.setStartDelay(200);
        this.animator.setDuration(4000);
        this.animator.setInterpolator(new DecelerateInterpolator());
        this.animator.addUpdateListener(new BoomUpdateListener(this));
        this.animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.pathMeasures.size() == 24) {
            for (int i = 0; i < 24; i++) {
                if (this.positions[i] != null) {
                    canvas.save();
                    float f = (float) this.rotations[i];
                    float f2 = this.positions[i].x;
                    float width = ((float) ((Bitmap) this.bitmaps.get(i % 6)).getWidth()) / 2.0f;
                    float f3 = this.positions[i].y;
                    // Rotates about the bitmap centre: a 40x20 image at (100, 50) with rotation 30
                    // turns 30 degrees around (120, 60).
                    canvas.rotate(f, width + f2, f3 + (((float) ((Bitmap) this.bitmaps.get(i % 6)).getHeight()) / 2.0f));
                    canvas.drawBitmap((Bitmap) this.bitmaps.get(i % 6), this.positions[i].x, this.positions[i].y, this.paint);
                    canvas.restore();
                }
            }
        }
    }

    /**
     * This is not a View lifecycle callback, so the owner must call it, and the view must not be
     * drawn afterwards because recycled bitmaps cannot be drawn.
     */
    public void onDestroy() {
        Iterator it = this.bitmaps.iterator();
        while (it.hasNext()) {
            ((Bitmap) it.next()).recycle();
        }
        if (this.animator != null) {
            this.animator.cancel();
        }
    }
}
