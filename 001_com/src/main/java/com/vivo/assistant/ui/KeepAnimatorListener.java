package com.vivo.assistant.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the keep move: the running layout is settled, pause tappable.
 */
class KeepAnimatorListener extends AnimatorListenerAdapter {
    private final StartRunningActivity activity;

    KeepAnimatorListener(StartRunningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.keepAnimating = false;
        activity.showKeepState();
    }
}
