package animator;

import android.animation.ValueAnimator;
import android.util.Property;

import com.torviria.animation.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the tween animator of a property: a fraction from 0 to 1 over the default duration with
 * the spring-like easing, told each frame to the update listeners, which set the property.
 */
public class AnimatorBuilder {
    private final List<UpdateListener> updateListeners = new ArrayList<>();

    /** Told each frame the target, its property and the eased fraction (0 to 1). */
    public interface UpdateListener {
        void onUpdate(Object target, Property property, float fraction);
    }

    public AnimatorBuilder addUpdateListener(UpdateListener listener) {
        if (listener != null && !updateListeners.contains(listener)) {
            updateListeners.add(listener);
        }
        return this;
    }

    public ValueAnimator build(final Object target, final Property property) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Constants.DEFAULT_DURATION);
        animator.setInterpolator(Constants.SPRING_INTERPOLATOR);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            for (UpdateListener listener : new ArrayList<>(updateListeners)) {
                listener.onUpdate(target, property, fraction);
            }
        });
        return animator;
    }
}
