package com.vivo.assistant.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the lock move from the running layout: the move is over and the running controls are
 * put away, so only the unlock button is left.
 */
class LockScreenAnimatorListener extends AnimatorListenerAdapter {
    private final StartRunningActivity activity;

    LockScreenAnimatorListener(StartRunningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.transitioning = false;
        activity.hideRunningControls();
    }
}
