package com.vivo.assistant.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the lock move from the paused layout: the move is over and keep, stop and pause are put
 * away, so only the unlock button is left.
 */
class StopAnimatorListener extends AnimatorListenerAdapter {
    private final StartRunningActivity activity;

    StopAnimatorListener(StartRunningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.transitioning = false;
        activity.hideRunningControls();
    }
}
