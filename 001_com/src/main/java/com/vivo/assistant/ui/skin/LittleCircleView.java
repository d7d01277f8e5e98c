/*
 * Draws a circular progress ring made of three layers: a full track circle in the track colour, a
 * gradient arc whose sweep is currentStep/aimsStep of 350 degrees, and a pointer bitmap placed
 * just past the arc's end. The colours come from XML attributes in initViews. setStep or
 * setAimsStep supply the two counts, which onDraw reads through getAngle.
 */
package com.vivo.assistant.ui.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.compat.R;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.common.log.CommonLogger;

public class LittleCircleView extends View {
    private int aimsStep;
    private Paint arcPaint;
    private int currentStep;
    private int endColor;
    private Bitmap mBitmap;
    /**
     * Half of an 83dp diameter minus half the stroke width, set once in initViews, so the outer
     * edge of the 8dp stroke fits inside the 83dp box.
     */
    private float mRadius;
    private Paint mPaint;
    private final String TAG = LittleCircleView.class.getSimpleName();
    private final int startAngle = 275;
    /**
     * Degrees added to the sweep when placing the pointer bitmap, so the pointer sits slightly
     * ahead of the arc's end.
     */
    private final int pointerOffset = 4;
    private Paint pointerPaint;
    private int startColor;
    private int trackColor;

    public LittleCircleView(Context context) {
        super(context, null);
        initViews(null);
    }

    public LittleCircleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(attributeSet);
    }

    private void initViews(AttributeSet attrs) {
        TypedArray ta;
        // With no attributes (the one-argument constructor), the three colours keep their int
        // default of 0, which is fully transparent.
        if (attrs != null) {
            ta = getContext().obtainStyledAttributes(attrs, com.vivo.assistant.R.styleable.sport_color_circle);
            trackColor = ta.getColor(1, Color.parseColor("#29FFFFFF"));
            startColor = ta.getColor(2, Color.parseColor("#23BDF2"));
            endColor = ta.getColor(3, Color.parseColor("#2875F4"));
            ta.recycle();
        }
        mBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.green_circle_pointer);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(trackColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(CollectionUtils.dpToPx(getContext(), 8.0f));
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(this.startColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(CollectionUtils.dpToPx(getContext(), 8.0f));
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        pointerPaint = new Paint();
        pointerPaint.setAntiAlias(true);
        // Worked example at a density of 2: 83dp is 166px, halved is 83, and subtracting half of
        // the 16px stroke gives a radius of 75.
        mRadius = CollectionUtils.dpToPx(VivoAssistantApplication.getInstance(), 83.0f) / 2 - (mPaint.getStrokeWidth() / 2.0f);
    }

    /**
     * A non-numeric string is logged and leaves the remaining fields unchanged. No invalidate
     * happens here, so the ring is redrawn only on a later invalidation such as setAimsStep.
     */
    public void setStep(String currentStep, String aimsStep) {
        try {
            this.currentStep = Integer.valueOf(currentStep).intValue();
            this.aimsStep = Integer.valueOf(aimsStep).intValue();
        } catch (Exception e) {
            CommonLogger.d(TAG, "setStep, e = ", e);
        }
    }

    public void setAimsStep(int aimsStep) {
        this.aimsStep = aimsStep;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), mRadius, mPaint);
        // The arc and pointer are drawn only for a positive goal, which also keeps getAngle from
        // dividing by zero.
        if (aimsStep > 0) {
            int angle;
            RectF localRectF = new RectF(((float) (getWidth() / 2)) - mRadius, ((float) (getWidth() / 2)) - mRadius, ((float) (getWidth() / 2)) + mRadius, ((float) (getWidth() / 2)) + mRadius);
            arcPaint.setShader(new LinearGradient(0.0f, 0.0f, (float) getWidth(), 0.0f, new int[]{this.startColor, this.endColor}, null, Shader.TileMode.REPEAT));
            canvas.drawArc(localRectF, 275.0f, getAngle(), false, arcPaint);
            if (currentStep > 0) {
                angle = pointerOffset;
                // The pointer angle is measured clockwise from the top: sin gives the x offset and
                // minus cos gives the y offset along the arc's radius. The bitmap is then shifted
                // by half its size so its centre lands on that point.
                float f = (float) Math.sin((((double) (getAngle() + ((float) angle))) * 3.141592653589793d) / 180.0d);
                double cos = Math.cos((((double) (getAngle() + ((float) angle))) * 3.141592653589793d) / 180.0d);
                Bitmap bitmap = mBitmap;
                float width = (f * (localRectF.width() / 2.0f)) + ((float) (getWidth() / 2));
                float width2 = ((float) (getWidth() / 2)) - (((float) cos) * (localRectF.width() / 2.0f));
                canvas.drawBitmap(bitmap, ((float) ((-bitmap.getWidth()) / 2)) + width, ((float) ((-bitmap.getHeight()) / 2)) + width2, pointerPaint);
            }
        }
    }

    private float getAngle() {
        if (currentStep == 0) {
            return 0.0f;
        }
        // Example: 5000 of 10000 steps gives 0.5 times 350 = 175 degrees, while 12000 of 10000
        // gives 420, which is capped to 350 below so the ring never closes fully.
        float angle = (((float) currentStep) / ((float) aimsStep)) * 350.0f;
        if (angle >= 350.0f) {
            return 350.0f;
        }
        return angle;
    }
}
