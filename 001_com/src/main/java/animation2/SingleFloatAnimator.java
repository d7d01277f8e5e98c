/*
 * Plays one linear 0-to-1 float animation, throttling updates to the display frame rate while
 * still delivering the final value. The listener field is cleared when onComplete is sent, at the
 * natural end or on stop, so the listener completes once. stop does not cancel the animator: its
 * remaining updates and its end event find no listener and are dropped.
 */
package animation2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

public class SingleFloatAnimator implements FloatAnimator<Float> {
    public ValueListener<Float> listener;
    public ValueAnimator animator;
    public final FrameThrottle frameLimiter = new FrameThrottle();
    public long durationMillis;

    public SingleFloatAnimator(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    @Override
    public void setListener(ValueListener<Float> listener) {
        this.listener = listener;
    }

    public Float[] getValueRange() {
        return new Float[]{0F, 1F};
    }

    @Override
    public void start() {
        animator = ValueAnimator.ofFloat(getValueRange()[0], getValueRange()[1]);
        animator.setInterpolator(new LinearInterpolator());
        // No repeat count is set, so the animator runs once for durationMillis.
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Updates that arrive too soon are dropped, except the final one, so the listener
                // always sees exactly 1.
                if (animation.getAnimatedFraction() < 1f && !frameLimiter.isFrameDue()) {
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
                // The final update, value 1, is delivered before this end event, so onComplete
                // follows the last onUpdate.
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
        // Unlike RepeatingFloatAnimator.stop, no end value is sent here; the listener completes at
        // whatever value it last received.
        if (listener != null) {
            ValueListener<Float> dispatchFinished = listener;
            listener = null;
            dispatchFinished.onComplete();
        }

    }
}
