package com.vivo.assistant.services.scene.sport.weeklysport;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

/**
 * One bar of the weekly sport chart: its height is ratio (0..1) of the view, grown from the bottom
 * by startAnim; when selected it is drawn in full colour with its value above it.
 */
public class WeeklySportColumnView extends View {
    private static final long ANIM_DURATION = 300;
    private static final int UNSELECTED_ALPHA = 0x66;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRatio;
    private float mShownRatio;
    private String mShowText = "";
    private int mColumnColor = 0xFF545454;
    private boolean mSelect;
    private boolean mIsSelected;

    public WeeklySportColumnView(Context context) {
        super(context);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    /** The bar's height as a share of the highest bar, 0 to 1. */
    public void setRatio(float ratio) {
        mRatio = Math.max(0f, Math.min(1f, ratio));
        mShownRatio = mRatio;
        invalidate();
    }

    public void setShowText(String text) {
        mShowText = text == null ? "" : text;
    }

    public void setColumnColor(int color) {
        mColumnColor = color;
        invalidate();
    }

    /** Whether the bar is drawn as the selected one. */
    public void setSelect(boolean select) {
        mSelect = select;
    }

    /** Whether the bar's value is shown above it. */
    public void setIsSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }

    /** Grows the bar from the bottom to its height. */
    public void startAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, mRatio);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mShownRatio = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = mTextPaint.getTextSize() * 1.5f;
        float barArea = getHeight() - textHeight;
        float barWidth = getWidth() / 3f;
        float top = getHeight() - barArea * mShownRatio;
        mBarPaint.setColor(mColumnColor);
        if (!mSelect) {
            mBarPaint.setAlpha(UNSELECTED_ALPHA);
        }
        canvas.drawRect((getWidth() - barWidth) / 2f, top, (getWidth() + barWidth) / 2f, getHeight(), mBarPaint);
        if (mIsSelected && mShowText.length() > 0) {
            mTextPaint.setColor(mColumnColor);
            canvas.drawText(mShowText, getWidth() / 2f, top - mTextPaint.getTextSize() / 2f, mTextPaint);
        }
    }
}
