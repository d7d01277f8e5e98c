/*
 * Draws an icon with a caption under it and, once a long-click listener is set, turns a press into
 * a hold-to-confirm gesture. A press starts a one-second animator running from 0 to 100 and adds a
 * SportBtnProgressListener to it. onDraw reads the shared progress field and sweeps a ring arc
 * from it. When progress reaches 100, onDraw resets it and fires the long click. Releasing or
 * cancelling resets progress, redraws and stops the animator.
 */
package com.vivo.assistant.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.compat.R;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.vivo.assistant.util.CollectionUtils;

public class SportBtnView extends View {
    /**
     * Hold progress on a 0 to 100 scale, read by onDraw. It is package-private, so code in the
     * same package can set it.
     */
    int progress;
    private Paint mTextPaint;
    private String text;
    private Paint arcPaint;
    private ValueAnimator animator;
    private SportBtnLongClickListener listener;
    private Bitmap bitmap;
    private float mRadius;
    private View indicatorView;

    public SportBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.parseColor("#FF545454"));
        mTextPaint.setTextSize(CollectionUtils.dpToPx(getContext(), 12.0F));
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(Color.parseColor("#B3ffffff"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(CollectionUtils.dpToPx(getContext(), 2.0F));
        // Used as the horizontal offset of the icon from the centre and as the base of the ring
        // radius.
        mRadius = getContext().getResources().getDimension(R.dimen.sport_btn_radius);

        // The animated range 0 to 100 matches the scale of progress.
        animator = ValueAnimator.ofFloat(0, 100);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With no listener, touches take the normal path. With a listener, every event is consumed
        // by the return true at the end.
        if (listener == null) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                animator.setDuration(1000);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new SportBtnProgressListener(this));

                animator.start();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Progress is zeroed and redrawn before the animator is cancelled, so the ring
                // vanishes as soon as the finger lifts.
                progress = 0;
                invalidate();
                animator.cancel();
                break;
            }
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2;
        // The vertical centre of a 72dp band, so the icon and ring sit 36dp from the top whatever
        // the view height.
        float y = CollectionUtils.dpToPx(getContext(), 72.0F) / 2;
        if (bitmap != null) {
            // The icon's left edge is placed mRadius to the left of the horizontal centre.
            canvas.drawBitmap(bitmap, x - mRadius, y - bitmap.getHeight() / 2, new Paint());
            // The caption box starts 12dp below the icon and runs to the view bottom. The text
            // baseline is at that box's centre.
            int startY = (int) (y + bitmap.getHeight() / 2
                    + CollectionUtils.dpToPx(getContext(), 12.0F));
            Rect rect = new Rect(0, startY, getWidth(), getHeight());
            canvas.drawText(text, rect.centerX(), rect.centerY(), mTextPaint);
        }
        // The long click is raised during drawing, once each time progress reaches 100.
        if (listener != null) {
            // Integer arithmetic before the float store: progress 50 gives 180, and progress 99
            // gives 356.
            float sweepAngle = progress * 360 / 100;
            if (sweepAngle < 360) {
                float rectRadius = (float) (mRadius * 0.8);
                RectF rectF = new RectF(x - rectRadius, y - rectRadius, x + rectRadius,
                        y + rectRadius);
                // A start of -90 begins the arc at twelve o'clock and sweeps clockwise.
                canvas.drawArc(rectF, -90, sweepAngle, false, arcPaint);
            } else if (sweepAngle >= 360) {
                // A full circle means the button was held long enough
                progress = 0;
                listener.onLongClick(this);
            }
            if (indicatorView != null) {
                // The indicator shows only while a hold is under way, strictly between 0 and 100.
                if (progress > 0 && progress < 100) {
                    indicatorView.setVisibility(View.VISIBLE);
                } else {
                    indicatorView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Decodes the icon from a resource id; the caption draws only when this bitmap is non-null. A
     * null listener leaves any earlier listener in place.
     */
    public void setClickListener(String text, int id, SportBtnLongClickListener listener, View view) {
        this.bitmap = BitmapFactory.decodeResource(getResources(), id);
        this.text = text;
        this.indicatorView = view;
        if (listener != null) {
            this.listener = listener;
        }
    }
}
