/*
 * Drives a linear 0-to-1 float animation that repeats without end, passing values to one listener
 * at most once per throttled frame. Each call to start builds a fresh ValueAnimator. The animator
 * is assigned only there, so stop must follow a start. The listener field is cleared whenever
 * onComplete is sent, so completion reaches a listener once.
 */
package animation2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

public class RepeatingFloatAnimator implements FloatAnimator<Float> {
    public ValueListener<Float> listener;
    public ValueAnimator animator;
    public final FrameThrottle frameLimiter = new FrameThrottle();
    public long durationMillis;

    public RepeatingFloatAnimator(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    @Override
    public void setListener(ValueListener<Float> listener) {
        this.listener = listener;
    }

    /**
     * start animates from element 0 to element 1, and stop sends element 1 as the resting value.
     */
    public Float[] getValueRange() {
        return new Float[]{0F, 1F};
    }

    @Override
    public void start() {
        animator = ValueAnimator.ofFloat(getValueRange()[0], getValueRange()[1]);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(durationMillis);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Skipped updates are dropped, not delayed, so the listener can miss values
                // between due frames.
                if (!frameLimiter.isFrameDue()) {
                    return;
                }
                Float value = (Float) animation.getAnimatedValue();
                if (listener != null) {
                    listener.onUpdate(value);
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the field is cleared after onComplete, later events reach no listener until
                // setListener runs again.
                if (listener != null) {
                    listener.onComplete();
                    listener = null;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    @Override
    public void stop() {
        // The field is cleared before cancel, so the end callback that cancel triggers finds no
        // listener and does not send onComplete a second time.
        ValueListener<Float> dispatchFinished = listener;
        listener = null;
        animator.cancel();
        if (dispatchFinished != null) {
            // If a listener was attached at stop, it first gets the end value 1,
            // so it finishes at rest.
            dispatchFinished.onUpdate(getValueRange()[1]);
            dispatchFinished.onComplete();
        }
    }
}
