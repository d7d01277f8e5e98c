/*
 * Draws an arc of 33 tick marks centered on straight up and highlights a share of them set by
 * setPercentage. onSizeChanged derives the radius from the width, and onDraw draws nothing until
 * that radius is positive. onDraw walks the tick indices in display order and passes each one to
 * drawTick along with a countdown of how many highlighted ticks remain. Right-to-left layouts walk
 * the ticks in reverse, so the highlight grows from the other side.
 */
package com.vivo.assistant.sport.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.ui.util.ViewUtils;
import app.log3.DensityUtils;
import org.brivirel.card.sdk.utils.LogUtils;

public class SportWalkScaleView extends View {
    private float radius = 0.0f;
    // 6 degrees between ticks, in radians
    private Double angleStep = 0.10471975511965977;
    private Paint highlightPaint;
    private Paint normalPaint;
    private float percentage = 0.0f;
    private float viewHeight=0.0f;
    private float viewWidth=0.0f;

    public SportWalkScaleView(Context context) {
        this(context,null);
    }

    public SportWalkScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SportWalkScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.normalPaint= new Paint();
        this.highlightPaint= new Paint();
        this.viewWidth=0.0f;
        this.viewHeight=0.0f;
        this.radius=0.0f;
        initPaints();
    }

    private void initPaints() {
        this.normalPaint.setColor(getContext().getColor(R.color.color_ECECF1));
        this.highlightPaint.setColor(getContext().getColor(R.color.color_FFD300));
        this.highlightPaint.setStyle(Paint.Style.STROKE);
        this.normalPaint.setStyle(Paint.Style.STROKE);
        this.normalPaint.setAntiAlias(true);
        // Both paints share stroke width and round caps and differ only in color.
        this.normalPaint.setStrokeWidth((float) DensityUtils.dp2px(getContext(), 2.0f));
        this.normalPaint.setTextSize(TypedValue.applyDimension(24, 2.0f, getResources().getDisplayMetrics()));
        this.normalPaint.setStrokeCap(Paint.Cap.ROUND);
        this.highlightPaint.setAntiAlias(true);
        this.highlightPaint.setStrokeWidth((float) DensityUtils.dp2px(getContext(), 2.0f));
        this.highlightPaint.setTextSize(TypedValue.applyDimension(24, 2.0f, getResources().getDisplayMetrics()));
        this.highlightPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.radius <= 0.0f) {
            LogUtils.d("SportWalkScaleView", "onDraw arcRa is less 0");
            return;
        }
        int i;
        // The highlighted tick count is the percentage times 34, rounded half up: 0.5 gives 17,
        // and 1.0 gives 34, which covers all 33 ticks. A positive percentage that rounds to 0,
        // such as 0.01, is raised to one tick.
        int forCount = (int) ((this.percentage * 34.0f) + 0.5f);
        if (this.percentage > 0.0f && forCount == 0) {
            forCount = 1;
        }
        // forCount drops by one after each tick, so only the first forCount ticks in walk order
        // use the highlight paint; the RTL walk starts at index 16.
        if (ViewUtils.isRtl()) {
            i = 16;
            while (i > -17) {
                drawTick(canvas, i, forCount);
                if (forCount > 0) {
                    forCount--;
                }
                i--;
            }
            return;
        }
        for (i = -16; i < 17; i++) {
            drawTick(canvas, i, forCount);
            if (forCount > 0) {
                forCount--;
            }
        }
    }
    /**
     * The index times the step gives an angle measured clockwise from straight up around the
     * center (radius, radius). Each tick runs from the rim inward to six sevenths of the radius:
     * index 0 with radius 70 draws from (70, 0) to (70, 10).
     */
    private void drawTick(Canvas canvas, int startAngle, int forCount) {
        Double angle = Double.valueOf(((double)startAngle) * this.angleStep.doubleValue());
        Double sin = Double.valueOf(Math.sin(angle.doubleValue()));
        Double cos = Double.valueOf(Math.cos(angle.doubleValue()));
        float startX = (float) (((double) this.radius) + (((double) this.radius) * sin.doubleValue()));
        float startY = (float) (((double) this.radius) - (((double) this.radius) * cos.doubleValue()));
        float endX = (float) (((double) this.radius) + ((sin.doubleValue() * ((double) ((this.radius * 6.0f) / 7.0f)))));
        float endY = (float) (((double) this.radius) - ((cos.doubleValue() * ((double) ((this.radius * 6.0f) / 7.0f)))));
        if (forCount > 0) {
            canvas.drawLine(startX, startY, endX, endY, this.highlightPaint);
        } else {
            canvas.drawLine(startX, startY, endX, endY, this.normalPaint);
        }
    }
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.viewWidth = (float) w;
        this.viewHeight = (float) h;
        // Only the width sets the radius; the stored height is not used in drawing.
        this.radius = this.viewWidth / 2.0f;
        LogUtils.d("SportWalkScaleView", "onSizeChanged " + this.radius);
        super.onSizeChanged(w, h, oldw, oldh);
    }
    /**
     * Redraws at once; values above 1 still highlight every tick, and zero or negative values
     * highlight none.
     */
    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }
}
