/*
 * Hold-to-confirm button: a press starts a one-second linear ValueAnimator from 0 to 100, and each
 * frame stores mProgress and redraws. Reaching mMaxProgress switches to the complete state, which
 * calls the listener. setState is the one place the state changes; it resets progress and text on
 * idle, toggles the cover view and invalidates. onDraw paints a stroked rounded border, then a
 * fill whose edge follows progress, then centred text whose color flips at that same edge. Touches
 * only drive the button after setClickListener has supplied a listener.
 */
package com.vivo.scenehiboard;

import android.animation.ValueAnimator;
import android.content.Context;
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

import com.vivo.scenehiboard.utils.Utils;

/**
 * Long-press button: holding a finger on it for one second fills it from left to right and then
 * calls the listener; releasing earlier resets it. The text changes color where the fill edge
 * crosses it, and the cover view is shown while the fill runs.
 */
public class SportProgressButton extends TextView {
    /**
     * The states are only compared for equality. mState starts at -1 so that the constructor's
     * first setState(STATE_IDLE) is not skipped by the same-state check.
     */
    private static final int STATE_IDLE = 0x1, STATE_PROGRESSING = 0x2, STATE_COMPLETE = 0x4;
    /** Time the finger must stay down. */
    private static final long HOLD_DURATION = 1000;

    public interface ClickListener {
        void onLongClick(View v);
    }

    private float mProgress;
    private Paint mTextPaint;
    private Paint mBackgroundPaint;
    private Paint mProgressPaint;
    private CharSequence mCurrentText;
    private String mIdleText;
    private int mTextColor = Color.parseColor("#6699ff");
    private int mTextCoverColor = Color.WHITE;
    private int mFillColor = Color.parseColor("#6699ff");
    private int mUnfilledColor = 0xFFCCCCCC;
    private float mBorderWidth = 3f;
    private float mButtonRadius;
    private RectF mButtonRect;
    /**
     * Must stay in step with the animator's 0..100 range: a larger value would never be reached,
     * so the hold would not complete, and a smaller one would complete early.
     */
    private int mMaxProgress = 100;
    private int mState = -1;
    private View mCoverView;
    private ClickListener mClickListener;
    private ValueAnimator mAnimator;

    public SportProgressButton(Context context) {
        this(context, null);
    }

    public SportProgressButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mButtonRadius = Utils.dpToPx(context, 16);
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(mBorderWidth);
        mBackgroundPaint.setColor(mFillColor);
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);
        setLayerType(LAYER_TYPE_SOFTWARE, mTextPaint);
        mAnimator = ValueAnimator.ofFloat(0, 100);
        mAnimator.setDuration(HOLD_DURATION);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Ignores frames that arrive once the button is idle again or already complete, so
                // a released hold cannot move the fill.
                if (mState != STATE_PROGRESSING) {
                    return;
                }
                mProgress = (float) animation.getAnimatedValue();
                // setState runs before cancel, so the listener is called before the animator is
                // stopped.
                if (mProgress >= mMaxProgress) {
                    setState(STATE_COMPLETE);
                    animation.cancel();
                }
                invalidate();
            }
        });
        setState(STATE_IDLE);
    }

    /**
     * Sets the idle text, the listener called when the hold completes (a null listener keeps the
     * earlier one) and the view shown while the fill runs. type is not used by this button.
     */
    public void setClickListener(String originText, int type, ClickListener clickListener, View coverView) {
        mIdleText = originText;
        mCurrentText = originText;
        mCoverView = coverView;
        if (clickListener != null) {
            mClickListener = clickListener;
        }
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // without a listener it is a plain TextView
        if (mClickListener == null) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only an idle button starts a hold; after completion, presses do nothing until
                // reset() is called.
                if (mState == STATE_IDLE) {
                    setState(STATE_PROGRESSING);
                    mAnimator.start();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Every release cancels the animator, but only an unfinished hold falls back to
                // idle, so a completed button keeps its full fill.
                mAnimator.cancel();
                if (mState == STATE_PROGRESSING) {
                    setState(STATE_IDLE);
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the TextView's own click and long-click handling from
        // running while a listener is set.
        return true;
    }

    private void setState(int state) {
        if (mState == state) {
            return;
        }
        mState = state;
        if (state == STATE_COMPLETE) {
            // Pins progress at exactly the maximum so the complete state always draws a full fill.
            mProgress = mMaxProgress;
            if (mClickListener != null) {
                mClickListener.onLongClick(this);
            }
        } else if (state == STATE_IDLE) {
            mProgress = 0;
            mCurrentText = mIdleText;
        }
        if (mCoverView != null) {
            // The cover view shows only during a hold; both idle and complete hide it.
            mCoverView.setVisibility(state == STATE_PROGRESSING ? View.VISIBLE : View.GONE);
        }
        invalidate();
    }

    /**
     * Back to the idle state, e.g. when the card is shown again after a completed hold.
     */
    public void reset() {
        setState(STATE_IDLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawText(canvas);
    }

    private void drawBackground(Canvas canvas) {
        if (mButtonRect == null) {
            mButtonRect = new RectF();
        }
        // Insetting by the border width on every side keeps the stroke inside the view bounds.
        mButtonRect.set(mBorderWidth, mBorderWidth, getMeasuredWidth() - mBorderWidth, getMeasuredHeight() - mBorderWidth);
        canvas.drawRoundRect(mButtonRect, mButtonRadius, mButtonRadius, mBackgroundPaint);
        if (mState == STATE_PROGRESSING) {
            // Example: at progress 40, fraction is 0.4, so the stops sit at 0.4 and 0.401.
            // Everything left of 40% of the inner width is the fill color, and CLAMP paints the
            // rest in the unfilled color.
            float fraction = mProgress / mMaxProgress;
            // two stops 0.001 apart give a hard edge at the fill front
            mProgressPaint.setShader(new LinearGradient(mBorderWidth, 0, getMeasuredWidth() - mBorderWidth, 0,
                    new int[]{mFillColor, mUnfilledColor}, new float[]{fraction, fraction + 0.001f}, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(mButtonRect, mButtonRadius, mButtonRadius, mProgressPaint);
        } else if (mState == STATE_COMPLETE) {
            mProgressPaint.setShader(null);
            mProgressPaint.setColor(mFillColor);
            canvas.drawRoundRect(mButtonRect, mButtonRadius, mButtonRadius, mProgressPaint);
        }
    }

    private void drawText(Canvas canvas) {
        String text = mCurrentText == null ? "" : mCurrentText.toString();
        mTextPaint.setTextSize(getTextSize());
        // Puts the text's vertical middle at the view's centre; ascent is negative. With height
        // 100, ascent -30 and descent 10: y = 50 - (5 - 15) = 60.
        float y = getMeasuredHeight() / 2f - (mTextPaint.descent() / 2f + mTextPaint.ascent() / 2f);
        float textWidth = mTextPaint.measureText(text);
        float x = (getMeasuredWidth() - textWidth) / 2f;
        mTextPaint.setShader(null);
        if (mState == STATE_COMPLETE) {
            mTextPaint.setColor(mTextCoverColor);
        } else if (mState == STATE_PROGRESSING && textWidth > 0) {
            // Example: width 300 and border 3 give a span of 294. At progress 50 the edge is at
            // 150. Text at x 100 with width 100 gives covered 0.5, so the left half is drawn in
            // the cover color and the right half in the text color.
            float span = getMeasuredWidth() - mBorderWidth * 2;
            float edge = span * mProgress / mMaxProgress + mBorderWidth;
            // share of the text already under the fill
            float covered = Math.max(0f, Math.min(1f, (edge - x) / textWidth));
            mTextPaint.setColor(mTextColor);
            mTextPaint.setShader(new LinearGradient(x, 0, x + textWidth, 0, new int[]{mTextCoverColor, mTextColor},
                    new float[]{covered, covered + 0.001f}, Shader.TileMode.CLAMP));
        } else {
            mTextPaint.setColor(mTextColor);
        }
        canvas.drawText(text, x, y, mTextPaint);
    }
}
