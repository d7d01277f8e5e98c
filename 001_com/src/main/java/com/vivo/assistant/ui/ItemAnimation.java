package com.vivo.assistant.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.assistant.ui.holder.ItemAnimationBase;

/**
 * Folds the list's first row (the magnet stickers) away and back as the user drags the list at its
 * top: progress 1 shows the row at its full height, 0 hides it. A drag of the row's height goes
 * from one end to the other; on release the row settles at the end the drag went towards.
 */
public class ItemAnimation extends ItemAnimationBase {
    private static final long SETTLE_DURATION = 250;
    private final int fullHeight;
    private int visibilityState;
    private float progress;
    private ValueAnimator animator;

    /**
     * @param fullHeight the row's height when shown, in pixels
     * @param shown      whether the row starts shown
     */
    public ItemAnimation(View itemView, int fullHeight, boolean shown) {
        super(itemView);
        this.fullHeight = Math.max(fullHeight, 1);
        this.progress = shown ? 1.0f : 0.0f;
        this.visibilityState = shown ? View.VISIBLE : View.INVISIBLE;
        apply(this.progress);
    }

    /** View.VISIBLE (0) while the row is shown, View.INVISIBLE (4) while it is folded away. */
    public int getVisibilityState() {
        return visibilityState;
    }

    /**
     * Follows a drag from startY to y: down unfolds the row, up folds it. Returns the progress.
     */
    public float updateAnimation(float y, float startY) {
        cancel();
        float start = visibilityState == View.VISIBLE ? 1.0f : 0.0f;
        float value = start + (y - startY) / fullHeight;
        progress = Math.max(0.0f, Math.min(1.0f, value));
        apply(progress);
        return progress;
    }

    /**
     * Settles the row from the given progress: shown when released at or below the start point,
     * folded when above it.
     */
    public void finishAnimation(float startY, float y, float fromProgress) {
        cancel();
        final float target = y >= startY ? 1.0f : 0.0f;
        visibilityState = target == 1.0f ? View.VISIBLE : View.INVISIBLE;
        animator = ValueAnimator.ofFloat(fromProgress, target);
        animator.setDuration((long) (SETTLE_DURATION * Math.abs(target - fromProgress)));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                apply(progress);
            }
        });
        animator.start();
    }

    private void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void apply(float value) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params != null) {
            params.height = (int) (fullHeight * value);
            itemView.setLayoutParams(params);
        }
        itemView.setAlpha(value);
    }
}
