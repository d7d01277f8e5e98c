/*
 * Animator listener that calls a stored click listener with the stored view once the animation
 * ends. The other callbacks do nothing, and the activity passed to the constructor is not kept.
 */
package com.vivo.assistant.ui;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

public class BannerButtonAnimatorListener implements Animator.AnimatorListener {
    private final View.OnClickListener listener;
    private final View view;

    public BannerButtonAnimatorListener(BaseBlurPreferenceActivity baseBlurPreferenceActivity, View.OnClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onAnimationStart(@NonNull Animator animation) {
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        // A null listener turns the animation end into a no-op; a cancelled animation also ends up
        // here, because Animator reports end after cancel.
        if (this.listener != null) {
            this.listener.onClick(view);
        }
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animation) {
    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animation) {
    }
}
