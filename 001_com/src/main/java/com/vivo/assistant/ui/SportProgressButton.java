/*
 * Implements a press-and-hold button drawn as a rounded rectangle with a progress fill and text
 * whose color splits at the fill edge. Pressing starts a one-second linear ValueAnimator from 0 to
 * 100 and moves the state from idle to progressing. When the animated value reaches 100 the state
 * becomes complete, and setState reports it through the listener's onLongClick. Releasing or
 * cancelling earlier returns to idle. In onDraw, drawBackground runs before drawText because it
 * computes the progress fraction that the text coloring reads.
 */
package com.vivo.assistant.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.vivo.assistant.R;
import com.vivo.assistant.settings.AssistantSettingsUtil;
import com.vivo.assistant.util.CollectionUtils;

public class SportProgressButton extends TextView {
   /**
    * This is the fill amount read by drawBackground. In this class only setState writes it:
    * minProgress on idle, maxProgress on complete.
    */
   float mProgress =-1;
    private volatile Paint mTextPaint;
    private CharSequence currentText;
    private int mTextColor;
    private int textCoverColor;
    private float buttonRadius;
    private Paint backgroundPaint;
    private RectF buttonRect; 
    private float borderWidth;
    private Paint progressPaint;
    private int maxProgress;
    private int minProgress;
    /**
     * It starts at -1, which matches no state, so the first setState(STATE_IDLE) in init gets past
     * the same-state guard.
     */
    private int mState = -1;
    private int mBackgroundColor;
    private int unfilledColor;
    private long animationDuration; 
    private View coverView;
    private String idleText,loadingText;
    private ProgressClickListener clickListener;
    private LinearGradient progressGradient;
    private float progressFraction;
    private LinearGradient textGradient;
    private ValueAnimator animator;
    /**
     * This is the highest value accepted so far by setProgress; a later call must exceed it to
     * have any effect.
     */
    private float targetProgress;
    public SportProgressButton(Context context) {
        this(context, null);
    }
    public SportProgressButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (isInEditMode())
            return;
        initAttributes(context, attributeSet);
        init();
    }
    private String progressFormat;
    private void initAttributes(Context context, AttributeSet attributeSet) {
        AssistantSettingsUtil.applyStyle(this, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SportProgressButton);
        // Fill style and stroke style read the main and unfilled colors from different attribute
        // indices. The text color then defaults to whichever main color was chosen.
        if(!AssistantSettingsUtil.isFillStyle(getContext())){
            mBackgroundColor = typedArray.getColor(1, Color.parseColor("#6699ff"));
            unfilledColor=typedArray.getColor(2,0xFFCCCCCC);
        }else {
            mBackgroundColor = typedArray.getColor(4, Color.parseColor("#6699ff"));
            unfilledColor=typedArray.getColor(3,0xFFCCCCCC);
        }

        mTextColor = typedArray.getColor(5, mBackgroundColor);
        textCoverColor = typedArray.getColor(6, 0xFFFFFFFF);
        borderWidth = typedArray.getDimension(7,3f);
        idleText = typedArray.getString(8);
        progressFormat=typedArray.getString(9);
        loadingText = typedArray.getString(11);
        animationDuration=typedArray.getInt(12,500);
        typedArray.recycle();
        // A 16dp radius is set here, so drawBackground's half-height fallback applies only if
        // setButtonRadius(0) is called before the first draw.
        buttonRadius = CollectionUtils.dpToPx(getContext(),16);
        animator=ValueAnimator.ofFloat(0,100);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // Keeps the separate text paint used by drawText at TextView's current size.
        mTextPaint.setTextSize(getTextSize());
        invalidate();
    }

    /**
     * The three values are distinct bits; mState holds one of them, or its initial -1.
     */
    private final static int STATE_IDLE = 0x1, STATE_PROGRESSING = 0x2, STATE_COMPLETE = 0x4;

    private void init() {
        maxProgress = 100;
        minProgress = 0;
        mProgress = 0;
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        if(AssistantSettingsUtil.isFillStyle(getContext())){
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setColor(unfilledColor);
        }else {
            backgroundPaint.setStyle(Paint.Style.STROKE);
            backgroundPaint.setStrokeWidth(borderWidth);
            backgroundPaint.setColor(mBackgroundColor);
        }
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_SOFTWARE, mTextPaint);
        }
        setState(STATE_IDLE);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With no listener the view handles touches as a plain TextView. Otherwise every event is
        // consumed, because the method returns true.
        if(clickListener==null)return super.dispatchTouchEvent(event);
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                if(getState()==STATE_IDLE) setState(STATE_PROGRESSING);
                // A linear one-second run from 0 to 100 means the completion check in the listener
                // trips only after a full second of holding; it then completes the button and
                // stops the animator.
                animator.setDuration(1000);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if(((float)animation.getAnimatedValue()/100)>= 1.0f){
                            setState(STATE_COMPLETE);
                            animator.cancel();
                        }
                    }
                });
                animator.start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing early drops back to idle, which resets progress and text. A completed
                // button stays complete until reset() is called.
                if(getState()==STATE_PROGRESSING)setState(STATE_IDLE);
                animator.cancel();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            return;
        }
        drawButton(canvas);
    }

    private void drawButton(Canvas canvas) {
        drawBackground(canvas);
        drawText(canvas);
    }
    private void drawBackground(Canvas canvas) {
        // The rectangle is built once, from the size measured at the first draw, and is inset by
        // borderWidth on every side so the stroke stays inside the view.
        if (buttonRect == null) {
            buttonRect = new RectF();
            if (buttonRadius == 0) {
                buttonRadius = getMeasuredHeight() / 2f;
            }
            buttonRect.left = borderWidth;
            buttonRect.top = borderWidth;
            buttonRect.right = getMeasuredWidth() - borderWidth;
            buttonRect.bottom = getMeasuredHeight() - borderWidth;
        }
        canvas.drawRoundRect(buttonRect, buttonRadius, buttonRadius, backgroundPaint);
        switch (mState) {
            case STATE_IDLE:
                if(coverView!=null)coverView.setVisibility(View.GONE);
                break;
            case STATE_PROGRESSING:
                // Two colors with stops at the fraction and fraction + 0.001 under CLAMP give a
                // hard edge: filled color to the left, unfilled to the right. Example: progress 40
                // of 100 in a 200px view with border 3 spans 3..197, so the edge falls at 3 + 0.4
                // × 194 = 80.6.
                progressFraction=mProgress/(0f+maxProgress);
                progressGradient=new LinearGradient(borderWidth,0,getMeasuredWidth()-borderWidth,0,new int[]{mBackgroundColor,unfilledColor},new float[]{progressFraction,progressFraction+0.001f},Shader.TileMode.CLAMP);
                progressPaint.setColor(mBackgroundColor);
                progressPaint.setShader(progressGradient);
                canvas.drawRoundRect(buttonRect, buttonRadius, buttonRadius, progressPaint);
                if(coverView!=null)coverView.setVisibility(View.VISIBLE);
                // Reaching the maximum during a draw switches to complete, which invalidates again
                // so the solid fill is drawn on the next frame.
                if(mProgress==maxProgress)setState(STATE_COMPLETE);
                break;
            case STATE_COMPLETE:
                // The cover view is visible only while progressing.
                if(coverView!=null)coverView.setVisibility(View.GONE);
                progressPaint.setShader(null);
                progressPaint.setColor(mBackgroundColor);
                canvas.drawRoundRect(buttonRect, buttonRadius, buttonRadius, progressPaint);
                break;
            default:
                break;
        }
    }

    private void drawText(Canvas canvas) {
        mTextPaint.setTextSize(getTextSize());
        // This baseline centres the glyphs vertically. Ascent is negative, so subtracting the mean
        // of ascent and descent moves the baseline below the middle.
        float y = canvas.getHeight() / 2f - (mTextPaint.descent() / 2f + mTextPaint.ascent() / 2f);
        if (currentText == null) {
            currentText = "";
        }
        float textWidth=mTextPaint.measureText(currentText.toString());
        switch (mState) {
            case STATE_IDLE:
                mTextPaint.setShader(null);
                mTextPaint.setColor(mTextColor);
                canvas.drawText(currentText.toString(), (getMeasuredWidth() - textWidth) / 2f, y, mTextPaint);
                break;
            case STATE_PROGRESSING:
                // Positions here are measured from the inner left edge, and progressFraction was
                // set by drawBackground in the same frame. colorChangeFraction equals
                // (progressRightX - textLeftX) / textWidth. Example: inner length 194, text 60
                // wide, fraction 0.5: the text spans 67..127 and the edge is at 97, so the left
                // (97 - 67) / 60 = 0.5 of the text takes the cover color.
                float gradientLength=getMeasuredWidth()-borderWidth*2;
                float progressRightX=gradientLength*progressFraction;
                float textLeftX=gradientLength/2-textWidth/2;
                float textRightX=gradientLength/2+textWidth/2;
                float colorChangeFraction=(textWidth/2-gradientLength/2+progressRightX)/textWidth;
                // If the fill has not reached the text, the text uses its plain color. If the fill
                // has passed the text, it uses the cover color. In between, a hard-edged gradient
                // splits the glyphs at the fill edge.
                if(progressRightX<=textLeftX){
                    mTextPaint.setShader(null);
                    mTextPaint.setColor(mTextColor);
                }else if(textLeftX<progressRightX&&progressRightX<=textRightX){
                    textGradient = new LinearGradient((gradientLength-textWidth)/2+borderWidth,0,(gradientLength+textWidth)/2+borderWidth,0,new int[]{textCoverColor,mTextColor},new float[]{colorChangeFraction,colorChangeFraction+0.001f},Shader.TileMode.CLAMP);
                    mTextPaint.setColor(mTextColor);
                    mTextPaint.setShader(textGradient);
                }else {
                    mTextPaint.setShader(null);
                    mTextPaint.setColor(textCoverColor);
                }
                canvas.drawText(currentText.toString(), (gradientLength - textWidth) / 2f+borderWidth, y, mTextPaint);
                break;
            case STATE_COMPLETE:
                mTextPaint.setColor(textCoverColor);
                canvas.drawText(currentText.toString(), (getMeasuredWidth() - textWidth) / 2f, y, mTextPaint);
                break;
        }
    }

    public int getState() {
        return mState;
    }
    public void reset(){
        setState(STATE_IDLE);
    }
    private void setState(int state) {
        // A call with the current state does nothing, so onLongClick fires once per entry into
        // complete. A listener has to be set before that transition happens.
        if (this.mState == state) return;
        this.mState = state;
        if (this.mState == STATE_COMPLETE) {
            mProgress =maxProgress;
            clickListener.onLongClick(this);
        }else if(this.mState==STATE_IDLE){
            // Idle rewinds both the fill and the setProgress threshold to minProgress and restores
            // the idle text.
            mProgress =targetProgress=minProgress;
            setCurrentText(idleText);
        }
        invalidate();
    }

    public void setCurrentText(CharSequence currentText) {
        this.currentText = currentText;
        invalidate();
    }

    public CharSequence getCurrentText(){
        return currentText;
    }
    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        // Values at or below minProgress or the last target are ignored, as is any call once
        // complete. Larger values are capped, e.g. 150 with a maximum of 100 stores 100. mProgress
        // itself is not changed here.
        if(progress<=minProgress)return;
        if(progress<=targetProgress)return;
        if (getState() == STATE_COMPLETE) return;
        targetProgress = Math.min(progress, maxProgress);
        setState(STATE_PROGRESSING);
    }

    private void setProgressText(int progress) {
        if (getState() == STATE_PROGRESSING) {
            // This only applies while progressing. The text is progressFormat followed by the
            // number and a percent sign, e.g. 42 gives progressFormat + "42%".
            setCurrentText(progressFormat + progress + "%");
        }
    }

    public float getButtonRadius() {
        return buttonRadius;
    }

    public void setButtonRadius(float radius) {
        this.buttonRadius = radius;
    }

    public int getTextColor() {
        return mTextColor;
    }

    @Override
    public void setTextColor(int textColor) {
        // Only the field read by drawText changes. TextView's own color is left as is, and the new
        // color shows at the next redraw.
        this.mTextColor = textColor;
    }

    public int getTextCoverColor() {
        return textCoverColor;
    }

    public void setTextCoverColor(int textCoverColor) {
        this.textCoverColor = textCoverColor;
    }

    public int getMinProgress() {
        return minProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }
    /**
     * idleText is the text setState restores on entering idle. A null listener leaves any earlier
     * one in place, and the type argument is not stored.
     */
    public void setClickListener(String originText,int type,ProgressClickListener clickListener,View coverView){
        this.idleText =originText;
        this.currentText=originText;
        this.coverView=coverView;
        if(clickListener!=null)this.clickListener =clickListener;
    }
}
