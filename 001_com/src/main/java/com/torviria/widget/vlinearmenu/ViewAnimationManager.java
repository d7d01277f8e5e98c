package com.torviria.widget.vlinearmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.PathInterpolator;

import linearmenu.DbKeyProvider;

/**
 * Shows and hides a VLinearMenuView by sliding it in from, or out to, its bottom edge while
 * fading it. Hover on the menu items is paused while it moves, and the listener hears when a
 * show or hide starts and ends.
 */
public class ViewAnimationManager {
    private static final long DURATION = 300L;

    /** Hears the show and hide animations of the menu. */
    public interface ShowAnimationListener {
        void onAnimationStart(boolean show);

        void onAnimationEnd(boolean show);
    }

    private final VLinearMenuView menuView;
    private DbKeyProvider hoverProvider;
    private ShowAnimationListener showAnimationListener;
    private boolean animating;

    public ViewAnimationManager(VLinearMenuView menuView) {
        this.menuView = menuView;
    }

    public void setHoverProvider(DbKeyProvider hoverProvider) {
        this.hoverProvider = hoverProvider;
    }

    public void setShowAnimationListener(ShowAnimationListener listener) {
        this.showAnimationListener = listener;
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Shows the menu, sliding it up from below its own height when animate is true. */
    public void show(boolean animate) {
        menuView.animate().cancel();
        menuView.setVisibility(View.VISIBLE);
        if (!animate) {
            menuView.setTranslationY(0f);
            menuView.setAlpha(1f);
            notifyStart(true);
            notifyEnd(true);
            return;
        }
        if (menuView.getAlpha() == 1f && menuView.getTranslationY() == 0f) {
            menuView.setTranslationY(menuView.getHeight());
            menuView.setAlpha(0f);
        }
        run(true, 0f, 1f);
    }

    /** Hides the menu, sliding it down by its own height when animate is true. */
    public void hide(boolean animate) {
        menuView.animate().cancel();
        if (!animate || menuView.getVisibility() != View.VISIBLE) {
            notifyStart(false);
            menuView.setVisibility(View.GONE);
            notifyEnd(false);
            return;
        }
        run(false, menuView.getHeight(), 0f);
    }

    private void run(final boolean show, float translationY, float alpha) {
        menuView.animate()
                .translationY(translationY)
                .alpha(alpha)
                .setDuration(DURATION)
                .setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f))
                .setListener(new AnimatorListenerAdapter() {
                    private boolean canceled;

                    @Override
                    public void onAnimationStart(Animator animation) {
                        notifyStart(show);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        canceled = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        menuView.animate().setListener(null);
                        if (!show && !canceled) {
                            menuView.setVisibility(View.GONE);
                        }
                        notifyEnd(show);
                    }
                })
                .start();
    }

    private void notifyStart(boolean show) {
        animating = true;
        if (hoverProvider != null) {
            hoverProvider.setPaused(true);
        }
        if (showAnimationListener != null) {
            showAnimationListener.onAnimationStart(show);
        }
    }

    private void notifyEnd(boolean show) {
        animating = false;
        if (hoverProvider != null) {
            hoverProvider.setPaused(false);
        }
        if (showAnimationListener != null) {
            showAnimationListener.onAnimationEnd(show);
        }
    }
}
