package com.vivo.assistant.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the unlock move back to the paused layout: keep and stop are settled and tappable.
 */
class StopResumeAnimatorListener extends AnimatorListenerAdapter {
    private final StartRunningActivity activity;

    StopResumeAnimatorListener(StartRunningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.transitioning = false;
        activity.showPauseState();
    }
}
