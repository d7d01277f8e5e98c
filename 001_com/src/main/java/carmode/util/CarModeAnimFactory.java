/*
 * Builds the paired expand and collapse animation for a floating ball made of an icon view over a
 * background view, and holds static floating-ball state flags and shared durations. The factory
 * method creates four animators that run together: icon fade, icon vertical slide, background
 * height change and background fade. Callers start the returned set themselves. The listener hears
 * about completion through the set's end callback.
 */
package carmode.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.vivo.carmode.R;

import app.callback.AnimationListener;
import app.log3.JoviLog;

public class CarModeAnimFactory {
    public static final String TAG = CarModeTags.prefixTag("CarModeAnimFactory");
    public static boolean isFloatingBallVisible = false;
    public static boolean isFloatingBallMoving = false;
    public static boolean isFloatingBallDragging = false;
    public static boolean isFloatingBallAnimating = false;
    /**
     * Durations in milliseconds are read each time an animator set is built, so changing these
     * static values affects only sets created afterwards.
     */
    public static int shortDurationMs = 150;
    public static int mediumDurationMs = 200;
    public static int longDurationMs = 400;

    /**
     * 获取悬浮球展开/折叠动画分组
     * @param isExpand true 展开动画，false 折叠动画
     * @param iconView 悬浮球图标 view
     * @param baseView 悬浮球背景 view
     * @param listener 动画回调
     * @return 展开/折叠动画分组
     */
    public static AnimatorSet getFloatingBallExpandAnim(boolean isExpand, View iconView, View baseView, AnimationListener listener) {
        JoviLog.debug(TAG, "getFloatingBallExpandAnim, isExpand = " + isExpand);
        AnimatorSet animatorSet = new AnimatorSet();
        // Travel distance is the icon size plus its vertical margin, each truncated to int before
        // adding. The icon slides by this amount, and the background grows or shrinks by the same
        // amount.
        int iconSize = (int) iconView.getContext().getResources().getDimension(R.dimen.carmode_floating_ball_icon_size) + (int) iconView.getContext().getResources().getDimension(R.dimen.carmode_floating_ball_icon_margin_vertical);
        ObjectAnimator colorAlphaAnimator;
        ObjectAnimator tranAnimator;
        ValueAnimator sizeAnimator;
        ObjectAnimator baseAlphaAnimator;

        if (isExpand) {
            colorAlphaAnimator = ObjectAnimator.ofFloat(iconView, "alpha", 0.0f, 1.0f);
            colorAlphaAnimator.setDuration(shortDurationMs);

            tranAnimator = ObjectAnimator.ofFloat(iconView, "translationY", 0, iconSize);
            tranAnimator.setInterpolator(new PathInterpolator(0.3f, 0.977f, 0.32f, 1f));
            tranAnimator.setDuration(longDurationMs);

            // Expand grows the background from its collapsed height. With a 100 px base and an
            // iconSize of 60, the height runs from 100 to 160 over the long duration, on the same
            // curve as the icon slide.
            int height = (int) iconView.getContext().getResources().getDimension(R.dimen.carmode_floating_ball_bg_height);
            sizeAnimator = ValueAnimator.ofInt(0, iconSize);
            // The cast requires the background's parent to be a RelativeLayout. The params object
            // is captured once and changed on every frame, so requestLayout is needed for each new
            // height to take effect.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
            sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    if (layoutParams != null) {
                        layoutParams.height = height + (int) animation.getAnimatedValue();
                        baseView.requestLayout();
                    }
                }
            });
            sizeAnimator.setInterpolator(new PathInterpolator(0.3f, 0.977f, 0.32f, 1f));
            sizeAnimator.setDuration(longDurationMs);

            baseAlphaAnimator = ObjectAnimator.ofFloat(baseView, "alpha", 0.0f, 1.0f);
            baseAlphaAnimator.setDuration(shortDurationMs);
        } else {
            colorAlphaAnimator = ObjectAnimator.ofFloat(iconView, "alpha", 1.0f, 0.0f);
            colorAlphaAnimator.setDuration(shortDurationMs);

            tranAnimator = ObjectAnimator.ofFloat(iconView, "translationY", iconSize, 0);
            tranAnimator.setDuration(shortDurationMs);

            // Collapse starts from the expanded height and subtracts the animated value, so the
            // background shrinks by iconSize over the short duration with the default
            // interpolator.
            int height = (int) iconView.getContext().getResources().getDimension(R.dimen.carmode_floating_ball_bg_expand_height);
            sizeAnimator = ValueAnimator.ofInt(0, iconSize);
            ViewGroup.LayoutParams layoutParams = baseView.getLayoutParams();
            sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    if (layoutParams != null) {
                        layoutParams.height = height - (int) animation.getAnimatedValue();
                        baseView.requestLayout();
                    }
                }
            });
            sizeAnimator.setDuration(shortDurationMs);

            baseAlphaAnimator = ObjectAnimator.ofFloat(baseView, "alpha", 1.0f, 0.0f);
            baseAlphaAnimator.setDuration(shortDurationMs);
        }

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            // Animator sets also deliver onAnimationEnd after a cancel, so the listener is told
            // the requested direction even when the animation did not finish.
            @Override
            public void onAnimationEnd(Animator animator) {
                if (listener != null) {
                    listener.onAnimationComplete(isExpand);
                }
                iconView.clearAnimation();
                baseView.clearAnimation();
            }
        });
        animatorSet.playTogether(sizeAnimator, baseAlphaAnimator, tranAnimator, colorAlphaAnimator);
        return animatorSet;
    }
}
