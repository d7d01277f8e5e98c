package com.vivo.assistant.ui;

import android.animation.ValueAnimator;

/**
 * Fills the ring of a held SportBtnView along with its 0 to 100 animator.
 */
class SportBtnProgressListener implements ValueAnimator.AnimatorUpdateListener {
    private final SportBtnView view;

    SportBtnProgressListener(SportBtnView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        if (value instanceof Number) {
            view.progress = ((Number) value).intValue();
            view.invalidate();
        }
    }
}
