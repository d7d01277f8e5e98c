/*
 * Draws a step-goal ring: a track circle, a filled inner disc and, once a goal above zero is set,
 * a gradient progress arc. The arc starts 5° past twelve o'clock and sweeps clockwise in
 * proportion to currentStep / totalStep, capped at 350°. A small dot sits just past the end of the
 * arc. Colours come from styled attributes, and radii come from a dimension resource. setStep
 * parses strings without redrawing, while setAimsStep sets the goal and invalidates.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.compat.R;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.util.CollectionUtils;

public class SportCircleView extends View {
    private final String TAG = SportCircleView.class.getSimpleName();
    private int currentStep;
    private int totalStep;
    private Paint mPaint;
    private Paint progressPaint;
    private Paint innerPaint;
    private Paint dotPaint;
    private int shadowColor;
    private int trackColor;
    private int progressStartColor;
    private int progressEndColor;
    /**
     * In canvas degrees, where 0 is three o'clock and angles run clockwise, 275 is 5° past twelve
     * o'clock.
     */
    private final int startAngle = 275;
    private final int dotOffsetAngle = 4;
    private int bgColor;
    private float mRadius;
    private float innerRadius;

    public SportCircleView(Context context) {
        // With no attributes, the TypedArray branch is skipped and every colour stays 0, which is
        // transparent.
        super(context, null);
        initAttributes(null);
    }

    public SportCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typeArray = getContext().obtainStyledAttributes(attrs,
                    com.vivo.assistant.R.styleable.sport_color_circle);
            // Indices 0 to 4 of the styleable, with these defaults when an attribute is absent.
            bgColor = typeArray
                    .getColor(0, Color.parseColor("#52FFFFFF"));
            trackColor = typeArray
                    .getColor(1, Color.parseColor("#29FFFFFF"));
            progressStartColor = typeArray
                    .getColor(2, Color.parseColor("#23BDF2"));
            progressEndColor = typeArray
                    .getColor(3, Color.parseColor("#2875F4"));
            shadowColor = typeArray
                    .getColor(4, Color.parseColor("#80FFFFFF"));
            typeArray.recycle();
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(trackColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(CollectionUtils.dpToPx(getContext(), 12.0F));

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressStartColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(CollectionUtils.dpToPx(getContext(), 12.0F));
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.parseColor("#CCEEEEEE"));
        dotPaint.setStyle(Paint.Style.FILL);

        innerPaint = new Paint();
        innerPaint.setAntiAlias(true);
        innerPaint.setColor(bgColor);
        innerPaint.setStyle(Paint.Style.FILL);
        // Subtracting half the stroke keeps the 12dp ring inside the dimension's width. The inner
        // disc ends 8dp inside the stroke's inner edge.
        mRadius = getContext().getResources().getDimension(R.dimen.sport_circle_width) / 2 - mPaint.getStrokeWidth() / 2;
        innerRadius = getContext().getResources().getDimension(R.dimen.sport_circle_width) / 2 - mPaint.getStrokeWidth()
                - CollectionUtils.dpToPx(getContext(), 8.0f);
    }

    public void setStep(String userStep, String tagStep) {
        try {
            // A failed parse is logged. The field that failed, and any after it, keep their
            // earlier values.
            currentStep = Integer.valueOf(userStep);
            totalStep = Integer.valueOf(tagStep);
        } catch (Exception e) {
            CommonLogger.d(TAG, "setStep, e = ", e);
        }
    }

    public void setAimsStep(int aimsStep) {
        totalStep = aimsStep;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(getWidth() / 2, getHeight() / 2, mRadius, mPaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, innerRadius, innerPaint);
        if (totalStep > 0) {
            // The arc box is centred at width/2 on both axes, so it lines up with the circles
            // drawn at height/2 only in a square view.
            RectF rectF = new RectF(getWidth() / 2 - mRadius, getWidth() / 2 - mRadius,
                    getWidth() / 2 + mRadius,
                    getWidth() / 2 + mRadius);

            // A horizontal gradient across the view width, rebuilt on each draw.
            LinearGradient shader = new LinearGradient(0,0,getWidth(),0,
                    new int[] {progressStartColor, progressEndColor},
                    null,
                    Shader.TileMode.REPEAT );
            progressPaint.setShader(shader);
            canvas.drawArc(rectF, startAngle, getAngle(), false, progressPaint);
            if (currentStep > 0) {
                // Dot just past the end of the progress arc
                float dotAngle = getAngle() + dotOffsetAngle;
                // The angle is measured clockwise from twelve o'clock, so sin gives x and cos
                // gives an upward y. At 90° the dot sits at the right edge (x = 1, y = 0). It is a
                // 6px dot on the arc's radius.
                double x = Math.sin(dotAngle * Math.PI / 180);
                x = (float) x;
                double y = Math.cos(dotAngle * Math.PI / 180);
                y = (float) y;
                canvas.drawCircle(getWidth() / 2 + (float) x * (rectF.width()/2), getWidth() / 2 - (float) y * (rectF.width()/2), 6, dotPaint);
            }
        }
    }

    /**
     * For example, 5000 of 10000 steps gives 175°. Steps over the goal are capped at 350°, so the
     * ring never closes, and zero steps give 0. The caller guards totalStep above zero.
     */
    private float getAngle() {
        float angle = 350F;
        if (currentStep == 0) {
            return 0F;
        }
        float dataAngle = (float) currentStep / totalStep * 350F;
        if (dataAngle >= 350F) {
            dataAngle = angle;
        }
        return dataAngle;
    }

}
