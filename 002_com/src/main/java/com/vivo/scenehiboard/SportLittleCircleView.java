/*
 * Draws a smaller step-progress ring: a background ring whose color depends on
 * ViewManager.mirafenBackGroundIsWhite, a gradient arc for current steps over the goal, and an
 * optional bitmap marking the arc's tip. setColors and setBitmap supply the colors and marker, and
 * setStep or setAimsStep supply the counts. Only setAimsStep invalidates, so values from the other
 * setters appear on the next redraw.
 */
package com.vivo.scenehiboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.scenehiboard.utils.LogUtils;
import com.vivo.scenehiboard.utils.Utils;

public class SportLittleCircleView extends View {
    private final String TAG = com.vivo.scenehiboard.SportLittleCircleView.class.getSimpleName();
    private Paint mPaint;
    private Paint mProgressPaint;
    private Paint mSmallCirclePaint;
    private int mCurrentStep;
    private int mAimsStep;
    private float mRadius;
    private float mLittleCircleRadius;
    private Bitmap mBitmap;
    /**
     * Canvas angle measured clockwise from 3 o'clock; 275 degrees is 5 degrees past 12 o'clock,
     * where the arc begins.
     */
    private final int START_ANGLE = 275;
    /**
     * Offset added to the sweep so the marker sits 1 degree short of the arc's end.
     */
    private final int DELTA_ANGLE = 4;
    private final String ARC_COLOR_START = "#FFC791FF";
    private final String ARC_COLOR_END = "#FF7682FF";


    private int mArcStartColor;
    private int mArcEndColor;
    private String mCircle_bg_color = "#F5F5FF";

    public SportLittleCircleView(Context context) {
        super(context, null);
        init();
    }

    public SportLittleCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mArcStartColor = Color.parseColor(ARC_COLOR_START);
        mArcEndColor = Color.parseColor(ARC_COLOR_END);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // The background ring color depends on whether the mirafen background is white.
        if(!ViewManager.mirafenBackGroundIsWhite()){
            // 非白色背景时使用半透明底环颜色
            mCircle_bg_color = "#33F5F5FF";
        }
        mPaint.setColor(Color.parseColor(mCircle_bg_color));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Utils.dpToPx(getContext(), 8));

        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setColor(mArcStartColor);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(Utils.dpToPx(getContext(), 8));
        mProgressPaint.setStrokeJoin(Paint.Join.ROUND);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);


        mSmallCirclePaint = new Paint();
        mSmallCirclePaint.setAntiAlias(true);

        // Ring centerline is 40.5dp minus half the 8dp stroke, or 36.5dp, so the outer edge meets
        // an 81dp box.
        mRadius = Utils.dpToPx(getContext(), 81) / 2 - mPaint.getStrokeWidth() / 2;
        mLittleCircleRadius = Utils.dpToPx(getContext(), 5);

    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * Arc colors feed the gradient that onDraw rebuilds on every draw; the pointer color goes into
     * the paint used to draw the marker bitmap.
     */
    public void setColors(int arcStart, int arcEnd, int bg, int pointer) {
        mArcStartColor = arcStart;
        mArcEndColor = arcEnd;
        mSmallCirclePaint.setColor(pointer);
    }

    /**
     * Bad strings are logged, not thrown; if only the second parse fails, the current count is
     * already updated. No redraw is requested.
     */
    public void setStep(String currentStep, String aimsStep) {
        try {
            mCurrentStep = Integer.valueOf(currentStep);
            mAimsStep = Integer.valueOf(aimsStep);
        } catch (Exception e) {
            LogUtils.d(TAG, "setStep, e = ", e);
        }
    }

    /**
     * Replaces the goal and requests a redraw at once.
     */
    public void setAimsStep(int aimStep) {
        mAimsStep = aimStep;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, mRadius, mPaint);
        if (mAimsStep > 0) {
            // Centered at half the width on both axes, so it matches the ring only when the view
            // is square.
            RectF oval = new RectF(getWidth() / 2 - mRadius, getWidth() / 2 - mRadius,
                    getWidth() / 2 + mRadius, getWidth() / 2 + mRadius);
            // The gradient runs left to right across the view width and is rebuilt on each draw,
            // so new colors from setColors take effect on the next one.
            mProgressPaint.setShader(new LinearGradient(0, 0, getWidth(), 0,
                    new int[]{mArcStartColor, mArcEndColor}, null, Shader.TileMode.REPEAT));
            canvas.drawArc(oval, START_ANGLE, getAngle(), false, mProgressPaint);
            if (mCurrentStep > 0) {
                // The sin/cos below measure clockwise from 12 o'clock, where the arc ends at 5
                // plus the sweep, so adding 4 puts the marker 1 degree before the end.
                float currentAngle = getAngle() + DELTA_ANGLE;
                double x = (float) Math.sin(currentAngle * Math.PI / 180);
                double y = (float) Math.cos(currentAngle * Math.PI / 180);
                if (mBitmap != null) {
                    // Subtracting half the bitmap's size centers it on the computed point; with no
                    // bitmap, no marker is drawn.
                    canvas.drawBitmap(mBitmap, getWidth() / 2 + oval.width() / 2 * (float) x - mBitmap.getWidth() / 2,
                            getWidth() / 2 - oval.width() / 2 * (float) y - mBitmap.getHeight() / 2, mSmallCirclePaint);
                }
            }
        }
    }


    private float getAngle() {
        if (mCurrentStep == 0) {
            return 0;
        }
        // Capped at 350 degrees: 3000 of 6000 steps gives 175, and the early return above gives
        // zero steps no sweep.
        float angle = (float) mCurrentStep / mAimsStep * 350;
        if (angle >= 350) {
            angle = 350;
        }
        return angle;
    }
}
