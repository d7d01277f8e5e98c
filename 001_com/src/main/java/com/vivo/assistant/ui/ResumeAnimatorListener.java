package com.vivo.assistant.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the unlock move back to the running layout: the running controls are settled, pause
 * tappable.
 */
class ResumeAnimatorListener extends AnimatorListenerAdapter {
    private final StartRunningActivity activity;

    ResumeAnimatorListener(StartRunningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.transitioning = false;
        activity.showKeepState();
    }
}
