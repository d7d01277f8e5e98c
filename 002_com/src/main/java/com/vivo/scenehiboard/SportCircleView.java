/*
 * Draws step progress as a ring: a background ring, a filled inner disc, a gradient arc whose
 * length grows with current steps over the goal, and a dot at the arc's tip. setStep parses both
 * counts from strings, and onDraw reads them through getAngle. setStep does not invalidate, so new
 * values appear on the next redraw.
 */
package com.vivo.scenehiboard;

import android.content.Context;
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

public class SportCircleView extends View {
    private final String TAG = SportCircleView.class.getSimpleName();
    private Paint mPaint;
    private Paint mProgressPaint;
    private Paint mSmallCirclePaint;
    private Paint mInsidePaint;
    private int mCurrentStep;
    private int mAimsStep;
    private float mRadius;
    private float mInsideRadius;



    public SportCircleView(Context context) {
        super(context, null);
        init();
    }

    public SportCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#F2F2FF"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Utils.dpToPx(getContext(), 12));

        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setColor(Color.parseColor("#7682FF"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(Utils.dpToPx(getContext(), 12));
        mProgressPaint.setStrokeJoin(Paint.Join.ROUND);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);


        mSmallCirclePaint = new Paint();
        mSmallCirclePaint.setAntiAlias(true);
        mSmallCirclePaint.setColor(Color.parseColor("#F2F2FF"));
        mSmallCirclePaint.setStyle(Paint.Style.FILL);

        mInsidePaint = new Paint();
        mInsidePaint.setAntiAlias(true);
        mInsidePaint.setColor(Color.parseColor("#F2F2FF"));
        mInsidePaint.setStyle(Paint.Style.FILL);

        // Ring centerline is 68dp minus half the 12dp stroke, or 62dp, so the ring's outer edge
        // meets a 136dp box. The inner disc is 68 - 12 - 8 = 48dp, which leaves an 8dp gap inside
        // the ring.
        mRadius = Utils.dpToPx(getContext(), 136) / 2 - mPaint.getStrokeWidth() / 2;
        mInsideRadius = Utils.dpToPx(getContext(), 136) / 2 - mPaint.getStrokeWidth() - Utils.dpToPx(getContext(), 8);
    }

    /**
     * If the first parse fails, neither count changes; if only the second fails, the current count
     * is already updated. Bad strings are logged, not thrown.
     */
    public void setStep(String currentStep, String aimsStep){
        try {
            mCurrentStep = Integer.valueOf(currentStep);
            mAimsStep = Integer.valueOf(aimsStep);
        } catch (Exception e){
            LogUtils.d(TAG, "setStep, e = ", e);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, mRadius, mPaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, mInsideRadius, mInsidePaint);
        // A goal of zero or less draws only the ring and disc, which also keeps getAngle from
        // dividing by zero.
        if (mAimsStep > 0) {
            // The oval is centered at half the width on both axes, so it matches the circles,
            // which are centered at half the height, only when the view is square.
            RectF oval = new RectF(getWidth() / 2 - mRadius, getWidth() / 2 - mRadius, getWidth() / 2 + mRadius, getWidth() / 2 + mRadius);
            mProgressPaint.setShader(new LinearGradient(0, 0, getWidth(), 0,
                    new int[]{Color.parseColor("#7682FF"), Color.parseColor("#C791FF")}, null, Shader.TileMode.REPEAT));
            // drawArc measures 95 degrees clockwise from 3 o'clock, so the arc starts just past 6
            // o'clock.
            canvas.drawArc(oval, 95, getAngle(), false, mProgressPaint);
            if (mCurrentStep > 0) {
                // The sin/cos placement below measures clockwise from 12 o'clock, where the arc
                // ends at 185 plus the sweep, so adding 184 puts the dot 1 degree short of the
                // tip.
                float currentAngle = getAngle() + 184;
                double x = (float) Math.sin(currentAngle * Math.PI / 180);
                double y = (float) Math.cos(currentAngle * Math.PI / 180);
                // The dot radius is 6 raw pixels, not scaled for density.
                canvas.drawCircle(getWidth() / 2 + oval.width() / 2 * (float) x, getWidth() / 2 - oval.width() / 2 * (float) y, 6, mSmallCirclePaint);
            }
        }
    }


    /**
     * Maps steps onto at most 350 degrees, which leaves a gap in the ring: 5000 of 10000 steps
     * gives 175, and 12000 of 10000 is clamped to 350.
     */
    private float getAngle(){
        if (mCurrentStep == 0){
            return 0;
        }
        float angle = (float)mCurrentStep / mAimsStep * 350;
        if (angle >= 350){
            angle = 350;
        }
        return angle;
    }
}
