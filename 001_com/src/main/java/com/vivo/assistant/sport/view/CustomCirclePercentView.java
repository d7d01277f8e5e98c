/*
 * Draws a square progress ring: a full background circle, then arcs clockwise from the top sized
 * by fractions of a full turn. onDraw picks one of four styles in a fixed order. A gradient arc
 * comes first; failing that, a two-segment bordered arc (triple); then up to three proportional
 * segments split by a small gap (double); otherwise one bordered arc. The size callback builds the
 * gradient shader, and onDraw caches the arc rectangle on first use. Only setPercentage triggers a
 * redraw.
 */
package com.vivo.assistant.sport.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.ui.util.ViewUtils;
import org.brivirel.card.sdk.utils.LogUtils;

public class CustomCirclePercentView extends View {
    private Paint paint;
    /**
     * Ring stroke width in pixels; the XML default is 6dp.
     */
    private float degree;
    private int bgColor, progressColor,secondProgressColor,thirdProgressColor;
    /**
     * Each value is a fraction of a full circle, so 0.5 sweeps 180 degrees.
     */
    private float progressPercent = 0f,secondProgressPercent = 0f,thirdProgressPercent = 0f;
    private RectF progressRect;
    private LinearGradient gradient;
    private int  startColor, endColor;
    private boolean isGradient,isDoubleSupport,isTripleSupport;
    /**
     * Gap in degrees cut from a segment's end in double mode when another segment is present.
     */
    private int interval;

    /**
     * This constructor and the three-argument one read no attributes, so colors, degree and
     * interval stay 0 and every style flag stays false.
     */
    public CustomCirclePercentView(Context context) {
        super(context);
        initPaint();
    }

    public CustomCirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomCirclePercentView);
        bgColor = typedArray.getColor(R.styleable.CustomCirclePercentView_circleBgColor,getResources().getColor(R.color.sport_circle_percent_bg,null));
        progressColor = typedArray.getColor(R.styleable.CustomCirclePercentView_circleProgressColor,getResources().getColor(R.color.sport_circle_percent_end,null));
        secondProgressColor = typedArray.getColor(R.styleable.CustomCirclePercentView_circleSecondProgressColor,getResources().getColor(R.color.sport_circle_percent_end,null));
        thirdProgressColor = typedArray.getColor(R.styleable.CustomCirclePercentView_circleThirdProgressColor,getResources().getColor(R.color.color_819DFF,null));
        degree = typedArray.getDimension(R.styleable.CustomCirclePercentView_circleDegree, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
        isGradient = typedArray.getBoolean(R.styleable.CustomCirclePercentView_circleIsGradient,true);
        isDoubleSupport = typedArray.getBoolean(R.styleable.CustomCirclePercentView_circleIsDoubleSupport,false);
        isTripleSupport = typedArray.getBoolean(R.styleable.CustomCirclePercentView_circleIsTripleSupport,false);
        interval = typedArray.getInt(R.styleable.CustomCirclePercentView_circleInterval,1);
        startColor = typedArray.getColor(R.styleable.CustomCirclePercentView_circleStartColor,getResources().getColor(R.color.sport_circle_percent_start,null));
        endColor = typedArray.getColor(R.styleable.CustomCirclePercentView_circleEndColor,getResources().getColor(R.color.sport_circle_percent_end,null));
        typedArray.recycle();
        ViewUtils.adaptView(this);
        initPaint();

    }


    public CustomCirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured width is reused as the height, so the view is always square whatever height
        // was requested.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 从上到下的渐变，起始颜色 startColor，终点颜色 endColor，MIRROR 模式镜像重复
        gradient = new LinearGradient(getWidth(), 0, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.MIRROR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is center minus half the stroke, so the stroke stays inside the view.
        // Example: width 200 and degree 12 give radius 94, so the ring covers 88 to 100 pixels
        // from the center.
        int center = getWidth() / 2;
        /* 圆环宽度 */
        float curStrokeWidth = degree;

        paint.setShader(null);
        paint.setStrokeWidth(curStrokeWidth);
        paint.setColor(bgColor);
        canvas.drawCircle(center, center, center - curStrokeWidth / 2, paint);

        // The rectangle is built once and cached, so a later setDegree or size change does not
        // move the arcs.
        if (progressRect == null) {
            progressRect = new RectF(curStrokeWidth / 2,curStrokeWidth / 2,center * 2 - curStrokeWidth / 2,center * 2 - curStrokeWidth / 2);
        }
        if (isGradient) {
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setShader(gradient);
            // 0.00278 is about 1/360, so any progress under one degree, including 0 or a negative
            // value, still shows a one-degree dot.
            if (progressPercent <= 0.00278f) {
                // 进度很小时，绘制长度固定为 1
                canvas.drawArc(progressRect, -90, 1, false, paint);
            } else {
                // 从正上方开始绘制进度条
                canvas.drawArc(progressRect, -90, 360 * progressPercent, false, paint);
            }
        } else if(isTripleSupport) {
            // Each segment is drawn in progressColor, then redrawn in its fill color 6 degrees
            // later and 12 degrees shorter, leaving a 6-degree border at both ends. Example:
            // progress 0.5 gives an outer arc from -90 to 90 and a fill from -84 to 84; the second
            // segment then starts at 90.
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setColor(progressColor);
            if(progressPercent > 0 && progressPercent < 1) {
                canvas.drawArc(progressRect, -90, 360*progressPercent, false, paint);
                paint.setColor(secondProgressColor);
                canvas.drawArc(progressRect, -84, 360*progressPercent - 12, false, paint);
                paint.setColor(progressColor);
                canvas.drawArc(progressRect, 360*progressPercent - 90, 360*secondProgressPercent, false, paint);
                paint.setColor(thirdProgressColor);
                canvas.drawArc(progressRect, 360*progressPercent - 84, 360*secondProgressPercent - 12, false, paint);
            } else if (progressPercent == 1) {
                paint.setColor(secondProgressColor);
                canvas.drawArc(progressRect, -90, 360, false, paint);
            }
        } else if (isDoubleSupport){
            // isDoubleSupport has no setter, so this mode comes only from the XML attribute.
            LogUtils.info("CustomCirclePercentView", "onDraw mProgressPercent " + progressPercent + " mSecondprogressPercent " +  secondProgressPercent
            + " mThirdprogressPercent " + thirdProgressPercent);
        float finalProgress = progressPercent+secondProgressPercent+thirdProgressPercent;
        // With no progress, only the background circle is drawn.
        if (finalProgress == 0) {
            return;
        } else {
            float percent = 0f;
            // The combined sweep is clamped to one full turn, so segments summing past 1 share 360
            // degrees.
            if (finalProgress < 1) {
                percent = 360 * finalProgress;
            } else if(finalProgress >= 1){
                percent = 360;
            }
            // Flat caps let neighboring segments meet without overlapping.
            paint.setStrokeCap(Paint.Cap.BUTT);
            //计算起始点
            float PercentStage1 = progressPercent / finalProgress;
            float PercentStage2 = secondProgressPercent / finalProgress; //PercentStage2为第二个圆圈所占的比例
            float startX = PercentStage1 + PercentStage2;
            if(progressPercent > 0) {
                // The interval is subtracted only when another segment exists, so a lone segment
                // keeps its full length.
                float arc = secondProgressPercent == 0 && thirdProgressPercent == 0 ? percent * PercentStage1 : percent * PercentStage1 - interval;
                paint.setColor(progressColor);
                canvas.drawArc(progressRect, -90, arc, false, paint);
            }
            if(secondProgressPercent > 0) {
                float startArc = PercentStage1 > 0 ? PercentStage1*percent - 90 : -90;
                float arc = progressPercent==0 && thirdProgressPercent == 0 ? percent * PercentStage2 : percent * PercentStage2 - interval;
                paint.setColor(secondProgressColor);
                canvas.drawArc(progressRect, startArc, arc, false, paint);
            }
            if(thirdProgressPercent > 0) {
                float startArc = startX > 0 ? percent*startX - 90 : -90;
                float arc = progressPercent==0&&secondProgressPercent==0 ? percent*(1-startX) : percent*(1-startX) - interval;
                paint.setColor(thirdProgressColor);
                canvas.drawArc(progressRect, startArc, arc, false, paint);
            }
        }
    } else{
            // Same bordered arc as the triple style's first segment, with no second segment.
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setColor(progressColor);
            if(progressPercent > 0 && progressPercent < 1) {
                canvas.drawArc(progressRect, -90, 360*progressPercent, false, paint);
                paint.setColor(secondProgressColor);
                canvas.drawArc(progressRect, -84, 360*progressPercent - 12, false, paint);
            } else if (progressPercent == 1) {
                paint.setColor(secondProgressColor);
                canvas.drawArc(progressRect, -90, 360, false, paint);
            }
        }
    }

    private void initPaint() {
        paint = new Paint();
        // Stroke style makes drawCircle and drawArc draw outlines only.
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    /**
     * Only this setter invalidates, so call it after the other setters to redraw with all of their
     * values.
     */
    public void setPercentage(float percentage) {
        this.progressPercent = percentage;
        invalidate();
    }

    public void setSecondPercentage(float percentage) {this.secondProgressPercent = percentage;}

    public void setThirdPercentage(float percentage) {this.thirdProgressPercent = percentage;}

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setSecondProgressColor(int secondProgressColor) {this.secondProgressColor=secondProgressColor;}

    public void setThirdProgressColor(int thirdProgressColor) {this.thirdProgressColor = thirdProgressColor;}

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setGradient(boolean gradient) {
        this.isGradient = gradient;
    }

    public void setIsTriple(boolean triple) {
        this.isTripleSupport = triple;
    }

}
