/*
 * Draws a ring-shaped step-progress gauge: a full background circle, a gradient arc sweeping
 * clockwise from just right of the top, and a pointer bitmap at the arc's leading end. Colors come
 * from styled attributes in the constructor. Step and aim values arrive through setStep and
 * setAimsStep, and onDraw turns them into a sweep via getAngle. The arc and pointer are drawn only
 * when the aim is positive, and the pointer only when the step count is also positive.
 */
package com.vivo.assistant.ui;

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
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.util.CollectionUtils;

public class SportLittleCircleView extends View {
    private final String TAG = SportLittleCircleView.class.getSimpleName();
    private Paint mPaint;
    private Bitmap mBitmap;
    private Paint progressPaint;
    private Paint pointerPaint;
    private int backgroundColor;
    private int gradientStartColor;
    private int gradientEndColor;
    private final int startAngle = 275;//270 is the middle top,275 ==> middle top+5
    private float mRadius;
    private final int pointerAngleOffset = 4;//move the pointer to right
    private int step;
    private int aimsStep;

    public SportLittleCircleView(Context context) {
        super(context, null);
        initPaints(null);
    }

    public SportLittleCircleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaints(attributeSet);
    }

    /**
     * Without an attribute set the three colors keep their default value 0. Both rings stroke 8dp
     * wide. The radius is half of 83dp minus half that stroke, so the stroke's outer edge lies on
     * an 83dp circle.
     */
    private void initPaints(AttributeSet attributeSet) {
        if(attributeSet!=null){

        TypedArray a=getContext().obtainStyledAttributes(attributeSet, com.vivo.assistant.R.styleable.sport_color_circle);
        backgroundColor=a.getColor(1, Color.parseColor("#29FFFFFF"));
        gradientStartColor=a.getColor(2, Color.parseColor("#23BDF2"));
        gradientEndColor=a.getColor(3,Color.parseColor("#2875F4"));
        a.recycle();}
        mBitmap= BitmapFactory.decodeResource(getContext().getResources(),com.vivo.assistant.R.drawable.sport_little_circle_pointer);
        mPaint=new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(backgroundColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(CollectionUtils.dpToPx(getContext(),8));
        progressPaint=new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(gradientStartColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(CollectionUtils.dpToPx(getContext(),8));
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        pointerPaint=new Paint();
        pointerPaint.setAntiAlias(true);
        mRadius=CollectionUtils.dpToPx(VivoAssistantApplication.getInstance(),83)/2-mPaint.getStrokeWidth()/2;
    }

    /**
     * Both strings are parsed here. A null or non-numeric string throws and is only logged; if
     * just the aim fails, the new step is already stored. No redraw is requested, unlike
     * setAimsStep.
     */
    public void setStep(String nowStep, String aim) {
        try{
            this.step= Integer.valueOf(nowStep);
            this.aimsStep= Integer.valueOf(aim);
        }catch(Exception e){
            CommonLogger.d(TAG,"setStep, e = ",e);
        }
    }

    public void setAimsStep(int aimsStep) {
        this.aimsStep=aimsStep;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth()/2,getHeight()/2,mRadius,mPaint);
        if(aimsStep>0){
        // Both axes of the oval are centred on getWidth()/2, so it lines up with the background
        // circle when the view is square.
        RectF oval=new RectF(getWidth()/2-mRadius,getWidth()/2-mRadius,getWidth()/2+mRadius,getWidth()/2+mRadius);
        LinearGradient linearGradient=new LinearGradient(0,0,getWidth(),0,new int []{gradientStartColor,gradientEndColor},null, Shader.TileMode.REPEAT);
        progressPaint.setShader(linearGradient);
        canvas.drawArc(oval,startAngle,getAngle(),false,progressPaint);
        if(step>0){
            // The position uses an angle measured clockwise from the top: x adds sin, y subtracts
            // cos. Example: 5000 of 10000 steps gives a 175 degree sweep, so the angle is 179 and
            // the pointer sits one degree short of the arc's end (275 + 175 = 450, the bottom).
            float transitionAngle=getAngle()+pointerAngleOffset;
            float sin=(float)Math.sin(transitionAngle*Math.PI/180);
            float cos=(float)Math.cos(transitionAngle*Math.PI/180);
            canvas.drawBitmap(mBitmap,getWidth()/2+sin*(oval.width()/2)-mBitmap.getWidth()/2,getWidth()/2-cos*(oval.width()/2)-mBitmap.getHeight()/2,pointerPaint);
        }}
    }

    // sweep angle of the progress arc, capped at 350 degrees
    private float getAngle(){
        // onDraw only calls this with a positive aim, so the division never divides by zero. The
        // 350 cap leaves a 10 degree gap at the top. Example: 12000 of 10000 steps gives 420,
        // which returns 350.
        if(step==0)return 0;
        float progress=step/(float)aimsStep;
        progress=progress*350;
        if(progress>=350)
            return 350;
        else
            return progress;
    }
}
