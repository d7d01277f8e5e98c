/*
 * Draws an icon with a label below it and, once a click listener is set, turns press-and-hold into
 * a long click shown as a growing arc. On touch, a one-second animator stores its value, 0 to 100,
 * in mCurrent. onDraw turns that value into the arc's sweep and fires onLongClick when the sweep
 * reaches a full circle. Releasing or cancelling resets the progress. Without a listener, touches
 * go to normal View handling and no arc is drawn.
 */
package com.vivo.scenehiboard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.vivo.scenehiboard.utils.Utils;

public class SportBtnView extends View {

    private String mText;
    private Paint mTextPaint;
    private Paint mProgressPaint;
    private ValueAnimator mAnimator;
    private ClickListener mClickListener;
    private Bitmap mSrcBitmap;
    /**
     * Hold progress from 0 to 100; the animator writes it, and onDraw and release reset it.
     */
    private int mCurrent;
    /**
     * 29dp; the icon's left edge sits this far left of center, and the arc uses 80 percent of it.
     */
    private float mRadius;
    private View mLongPressText;

    public SportBtnView(Context context, String text, Drawable drawable) {
        super(context, null);
        mText = text;
        // drawable must be a non-null BitmapDrawable, or this line throws.
        mSrcBitmap = ((BitmapDrawable) drawable).getBitmap();
        init();
    }

    public SportBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.parseColor("#FF545454"));
        mTextPaint.setTextSize(Utils.dpToPx(getContext(), 12));
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setColor(Color.parseColor("#B3ffffff"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(Utils.dpToPx(getContext(), 2));

        mRadius = Utils.dpToPx(getContext(), 29);
        mAnimator = ValueAnimator.ofFloat(0, 100);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mClickListener == null) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                mAnimator.setDuration(1000);
                mAnimator.setInterpolator(new LinearInterpolator());
                mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float current = (float)animation.getAnimatedValue();
                        mCurrent = (int)current;
                        invalidate();
                    }
                });
                mAnimator.start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Progress is cleared before cancel, so releasing before the full second leaves no
                // arc and never triggers the long click.
                mCurrent = 0;
                invalidate();
                mAnimator.cancel();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2;
        // Vertical center of the icon and arc, halfway down a 72dp band at the top.
        float y = Utils.dpToPx(getContext(), 72) / 2;
        if (mSrcBitmap != null) {
            canvas.drawBitmap(mSrcBitmap, x - mRadius, y - mSrcBitmap.getHeight() / 2, new Paint());
        }
        int halfIcon = mSrcBitmap != null ? mSrcBitmap.getHeight() / 2 : 0;
        // The label band starts 12dp below the icon's bottom; at 1x density with a 40px-high icon,
        // that is 20 + 36 + 12 = 68px.
        int baseLineY = (int) (halfIcon + y + Utils.dpToPx(getContext(), 12));
        Rect rect = new Rect(0, baseLineY, getWidth(), getHeight());
        if (mText != null) {
            // The baseline goes at the band's vertical center, and CENTER alignment centers the
            // text horizontally.
            canvas.drawText(mText, rect.centerX(), rect.centerY(), mTextPaint);
        }
        if (mClickListener != null) {
            // Integer math: mCurrent 50 gives 50 * 360 / 100 = 180 degrees, a half circle starting
            // at 12 o'clock.
            float sweep = mCurrent * 360 / 100;
            if (sweep < 360){
                float arcRadius = (float)(mRadius * 0.8);
                RectF oval = new RectF(x - arcRadius, y - arcRadius, x + arcRadius, y + arcRadius);
                canvas.drawArc(oval, -90, sweep, false, mProgressPaint);
            } else if (sweep >= 360){
                // Reached once the animator delivers 100 after a full second of holding; resetting
                // mCurrent makes the next press start from zero.
                mClickListener.onLongClick(this);
                mCurrent = 0;
            }
            if (mLongPressText != null) {
                // The hint shows only while a hold is in progress.
                if (mCurrent > 0 && mCurrent < 100) {
                    mLongPressText.setVisibility(VISIBLE);
                } else {
                    mLongPressText.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * The hint view is always replaced, but a null listener keeps the previous listener.
     */
    public void setClickListener(ClickListener listener, View longPressText) {
        mLongPressText = longPressText;
        if (listener != null) {
            mClickListener = listener;
        }
    }

    public interface ClickListener {
        void onLongClick(View v);
    }
}
