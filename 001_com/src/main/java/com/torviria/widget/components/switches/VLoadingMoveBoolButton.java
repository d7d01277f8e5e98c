/*
 * Extends the sliding switch with a loading state. setLoading starts an endless 800 ms animator
 * whose 0–360 degree value turns a 270-degree arc drawn over the thumb. While it runs, toggle does
 * nothing, so taps neither flip the switch nor reach a wait listener. Each checked change goes
 * first to the base listener and then to the e_2 listener.
 */
package com.torviria.widget.components.switches;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.torviria.core.utils.VPixelUtils;

/**
 * A switch that can show that its change is in progress: while loading, a spinning arc is drawn
 * on the thumb and taps are ignored.
 */
public class VLoadingMoveBoolButton extends VMoveBoolButton {

    /** Told each change of the checked state. */
    public interface e_2 {
        void a(VLoadingMoveBoolButton button, boolean isChecked);
    }

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loading;
    private float loadingAngle;
    private ValueAnimator loadingAnimator;
    private e_2 compatListener;

    public VLoadingMoveBoolButton(Context context) {
        this(context, null);
    }

    public VLoadingMoveBoolButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VLoadingMoveBoolButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(VPixelUtils.dp2Px(context, 2));
        arcPaint.setColor(0x99000000);
    }

    public void setCompatCheckedChangedListener(e_2 listener) {
        compatListener = listener;
    }

    @Override
    protected void onStateChanged(boolean checked) {
        super.onStateChanged(checked);
        if (compatListener != null) {
            compatListener.a(this, checked);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        // Setting the same value again returns here, so a running spin is not restarted from 0
        // degrees.
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        // Any old animator is stopped before a new one is made, so two animators never write
        // loadingAngle at the same time.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
            loadingAnimator = null;
        }
        if (loading) {
            loadingAnimator = ValueAnimator.ofFloat(0f, 360f);
            loadingAnimator.setDuration(800L);
            loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            loadingAnimator.setInterpolator(new LinearInterpolator());
            loadingAnimator.addUpdateListener(animation -> {
                loadingAngle = (float) animation.getAnimatedValue();
                invalidate();
            });
            loadingAnimator.start();
        }
        // Redraws once even when loading turns off, so the last arc drawn disappears.
        invalidate();
    }

    @Override
    public void toggle() {
        // Only taps go through toggle; setChecked and setCheckedDirectly still change the state
        // while loading.
        if (!loading) {
            super.toggle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator repeats forever, so it is stopped when the view leaves the window.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!loading) {
            return;
        }
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = height / 2f;
        // The arc's radius is half the track radius. A 28 px tall track gives radius 14 and an arc
        // 14 px across, centred where the thumb rests for the current state: the right end when
        // checked, the left when not.
        float size = radius * 0.5f;
        float cx = isChecked() ? getWidth() - getPaddingRight() - radius : getPaddingLeft() + radius;
        float cy = getPaddingTop() + radius;
        canvas.drawArc(cx - size, cy - size, cx + size, cy + size, loadingAngle, 270f, false, arcPaint);
    }
}
