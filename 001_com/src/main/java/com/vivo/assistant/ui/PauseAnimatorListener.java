package com.vivo.assistant.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the pause move: the paused layout is settled, keep and stop tappable.
 */
class PauseAnimatorListener extends AnimatorListenerAdapter {
    private final StartRunningActivity activity;

    PauseAnimatorListener(StartRunningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.pausing = false;
        activity.showPauseState();
    }
}
