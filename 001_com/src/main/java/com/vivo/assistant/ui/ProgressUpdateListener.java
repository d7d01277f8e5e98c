/*
 * Forwards each animation frame to the circle view, passing the animated value as an int progress
 * for its ring.
 */
package com.vivo.assistant.ui;

import android.animation.ValueAnimator;

/**
 * Moves the ring of a ViVoProgressCircleView along with its 0 to 100 animator.
 */
class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final ViVoProgressCircleView view;

    ProgressUpdateListener(ViVoProgressCircleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        // Values that are not numbers are skipped; a float such as 42.7 is truncated to 42.
        if (value instanceof Number) {
            view.setCurrent(((Number) value).intValue());
        }
    }
}
