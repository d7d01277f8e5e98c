package animator;

import android.animation.ValueAnimator;
import android.util.Property;

/**
 * The tween animator of one property of a target, made by its AnimatorBuilder. Starting it stops
 * the property's springs, so the two do not drive the value at once.
 */
public class PropertyAnimator<T> {
    private final T target;
    private final Property property;
    private final SpringAnimationSet springs;
    private AnimatorBuilder builder;
    private ValueAnimator animator;

    public PropertyAnimator(T target, Property property, SpringAnimationSet springs) {
        this.target = target;
        this.property = property;
        this.springs = springs;
    }

    public boolean hasBuilder() {
        return builder != null;
    }

    public AnimatorBuilder getBuilder() {
        return builder;
    }

    /** A new builder takes effect at the next start. */
    public void setBuilder(AnimatorBuilder builder) {
        this.builder = builder;
    }

    public void start() {
        cancel();
        if (builder == null) {
            return;
        }
        if (springs != null) {
            springs.cancel();
        }
        animator = builder.build(target, property);
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
