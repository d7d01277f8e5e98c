/*
 * Builds one AnimatorSet that swaps which card is expanded. The previously open card shrinks from
 * content height to head height while its head fades to the collapsed look. The newly chosen card
 * grows the other way, with the reverse fades and icon tint. All child animators play together
 * under one duration and an optional interpolator. The animator list and the set are fields that
 * start fills, and CardAnimationManager creates a fresh instance for each click.
 */
package com.vivo.cardanimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

class CardAnimation {
    /**
     * Filled by addAnimator during start and handed to playTogether; null animators never reach
     * it.
     */
    private List<Animator> animators = new ArrayList<>();
    private AnimatorSet animatorSet = new AnimatorSet();
    private TimeInterpolator interpolator;

    /**
     * Each frame writes the animated int into the view's layout height; it skips setLayoutParams
     * when the height is unchanged or the view has no params. A null view yields null, which
     * addAnimator drops.
     */
    private ValueAnimator getContainerHeightAnim(final View containerView, int startValue, int endValue) {
        if (containerView == null) {
            return null;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = containerView.getLayoutParams();
                if (params != null && params.height != height) {
                    params.height = height;
                    containerView.setLayoutParams(params);
                }
            }
        });
        return valueAnimator;
    }

    /**
     * With three values the keyframes are evenly spaced, so (0, 0, 1) keeps the view transparent
     * for the first half and fades it in over the second half, while (1, 0, 0) fades it out in the
     * first half.
     */
    private ObjectAnimator getContainerAlphaAnim(View containerView, float... values) {
        if (containerView == null) {
            return null;
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(containerView, "alpha", values);

        return objectAnimator;
    }

    /**
     * ArgbEvaluator blends the two packed colours, and each frame tints the ImageView's drawable;
     * for a view that is not an ImageView the animator runs but changes nothing.
     */
    private ValueAnimator getContainerColorAnim(final View containerView, int startValue, int endValue) {
        if (containerView == null) {
            return null;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startValue, endValue);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if(containerView instanceof ImageView){
                    Drawable drawable = ((ImageView)containerView).getDrawable();
                    drawable.setTint(value);
                }
            }
        });
        return valueAnimator;
    }

    /**
     * AnimatorSet.setDuration applies to every child animator, so all parts, including the
     * progress animator, share one timeline.
     */
    void setDuring(long during) {
        animatorSet.setDuration(during);
    }

    /**
     * Stored here and applied in start only when non-null; otherwise the set keeps its default
     * interpolator.
     */
    void setTimeInterpolator(TimeInterpolator timeInterpolator) {
        interpolator = timeInterpolator;
    }

    /**
     * Drawable alpha runs over 0 to 255; the current alpha is checked first so an unchanged value
     * is not written again.
     */
    private ValueAnimator getContainerBgAlphaAnim(final Drawable drawable, int startValue, int endValue) {
        if (drawable == null) {
            return null;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (Integer) animation.getAnimatedValue();
                if (drawable.getAlpha() != alpha) {
                    drawable.setAlpha(alpha);
                }
            }
        });
        return valueAnimator;
    }

    /**
     * Either proxy may be null for a collapse-only or expand-only switch, but a non-null proxy
     * must have a head view, because its background is read without a check. The closing values
     * match the alphas CardAnimationManager.updateViews sets for closed and open cards.
     */
    void start(final CardViewProxy proxyOlder, final CardViewProxy proxyNew, AnimatorListenerAdapter animatorListener, ValueAnimator.AnimatorUpdateListener animatorProgress) {

        if (proxyOlder != null) {
            addAnimator(getContainerHeightAnim(proxyOlder.getCardView(), proxyOlder.getContentHeight(), proxyOlder.getHeadHeight()));
            addAnimator(getContainerHeightAnim(proxyOlder.getHeadView(), proxyOlder.getContentHeight(), proxyOlder.getHeadHeight()));
            // The head background goes from invisible to opaque as the card collapses; the new
            // card's head background runs 255 to 0 to show it open.
            addAnimator(getContainerBgAlphaAnim(proxyOlder.getHeadView().getBackground(), 0, 255));
            addAnimator(getContainerAlphaAnim(proxyOlder.getHeadBgView(), 0, 0, 1));
            addAnimator(getContainerColorAnim(proxyOlder.getHeadIconView(), Color.rgb(69, 111, 255), Color.rgb(131, 151, 221)));
            addAnimator(getContainerAlphaAnim(proxyOlder.getOpenView(), 0, 0, 1));
            addAnimator(getContainerAlphaAnim(proxyOlder.getCloseView(), 1, 0, 0));
        }

        if (proxyNew != null) {
            addAnimator(getContainerHeightAnim(proxyNew.getCardView(), proxyNew.getHeadHeight(), proxyNew.getContentHeight()));
            addAnimator(getContainerBgAlphaAnim(proxyNew.getHeadView().getBackground(), 255, 0));
            addAnimator(getContainerHeightAnim(proxyNew.getHeadView(), proxyNew.getHeadHeight(), proxyNew.getContentHeight()));
            addAnimator(getContainerAlphaAnim(proxyNew.getHeadBgView(), 1, 0, 0));
            addAnimator(getContainerColorAnim(proxyNew.getHeadIconView(), Color.rgb(131, 151, 221), Color.rgb(69, 111, 255)));
            addAnimator(getContainerAlphaAnim(proxyNew.getOpenView(), 1, 0, 0));
            addAnimator(getContainerAlphaAnim(proxyNew.getCloseView(), 0, 0, 1));
        }

        // A plain 0-to-1 animator on the same timeline gives the caller the overall fraction every
        // frame.
        if (animatorProgress != null) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.addUpdateListener(animatorProgress);
            //补偿卡片与卡片之间的位移
            addAnimator(valueAnimator);
        }

        // Runs only after both cards' animators are collected, so everything starts in the same
        // frame; an interpolator set on the set is passed to each child.
        animatorSet.playTogether(animators);
        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }

        // The listener is added before start so that its onAnimationStart is called for this run.
        animatorSet.addListener(animatorListener);
        animatorSet.start();
    }

    /**
     * Takes ValueAnimator so ObjectAnimator alpha animations fit too, since they are a subclass.
     */
    private void addAnimator(ValueAnimator animator) {
        if (animator == null) {
            return;
        }
        animators.add(animator);
    }
}
