/*
 * Animates one float value, either a target's property through a FloatPropertyCompat adapter or a
 * FloatValueHolder, with an androidx.dynamicanimation spring or fling chosen by the current
 * PhysicsForce's type. Callers set the force, start value, start velocity and minimum visible
 * change, then call animateToFinalPosition. That call builds or reuses the library animation,
 * hands it the pending start values once and starts it. The animation field holds the latest
 * library animation, so isRunning, cancel and setMinimumVisibleChange act on that one, and its
 * update and end events are forwarded to the BaseAnimation notify methods.
 */
package com.torviria.animation.google;

import android.util.Property;

import androidx.dynamicanimation.animation.FlingAnimation;
import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

/**
 * A physics animation of one property of a target, or of a FloatValueHolder, driven by its
 * PhysicsForce: the physics are those of androidx.dynamicanimation (a spring to a final position,
 * or a fling between the force's min and max). Runs on the main thread.
 */
public class PhysicsAnimation extends BaseAnimation {
    private final Object target;
    /**
     * Only one of propertyCompat and holder is set, by the constructor used; the animation code
     * picks its branch by testing holder against null.
     */
    private final FloatPropertyCompat<Object> propertyCompat;
    private final FloatValueHolder holder;
    private PhysicsForce force = new PhysicsForce();
    private androidx.dynamicanimation.animation.DynamicAnimation<?> animation;

    private float startVelocity;
    private boolean startVelocitySet;
    private float startValue;
    private boolean startValueSet;
    /**
     * Zero means unset: prepare passes it to a new library animation only when it is above 0.
     */
    private float minimumVisibleChange;

    public <T> PhysicsAnimation(T target, Property<T, Object> property) {
        super(property);
        this.target = target;
        this.propertyCompat = toCompat(property);
        this.holder = null;
    }

    public PhysicsAnimation(FloatValueHolder holder) {
        super(null);
        this.target = holder;
        this.propertyCompat = null;
        this.holder = holder;
    }

    @SuppressWarnings("unchecked")
    private static FloatPropertyCompat<Object> toCompat(final Property property) {
        return new FloatPropertyCompat<Object>(property.getName()) {
            @Override
            public float getValue(Object object) {
                Object value = property.get(object);
                return value instanceof Number ? ((Number) value).floatValue() : 0f;
            }

            @Override
            public void setValue(Object object, float value) {
                Class<?> type = property.getType();
                if (type == Integer.class || type == int.class) {
                    property.set(object, Math.round(value));
                } else {
                    property.set(object, value);
                }
            }
        };
    }

    public void setForce(PhysicsForce force) {
        this.force = force;
    }

    public PhysicsForce getForce() {
        return force;
    }

    @Override
    public boolean isRunning() {
        return animation != null && animation.isRunning();
    }

    public void cancel() {
        if (isRunning()) {
            animation.cancel();
        }
    }

    public void setMinimumVisibleChange(float minimumVisibleChange) {
        this.minimumVisibleChange = minimumVisibleChange;
        // The current animation takes the new value at once; animations created later get it in
        // prepare.
        if (animation != null) {
            animation.setMinimumVisibleChange(minimumVisibleChange);
        }
    }

    public void setStartVelocity(float startVelocity) {
        this.startVelocity = startVelocity;
        this.startVelocitySet = true;
    }

    /**
     * The value the next run starts from (at once, when running); with check it is also put on
     * the target now.
     */
    public void setValue(float value, boolean check) {
        // While running, the value goes straight to the running animation and is not kept as a
        // pending start value.
        if (isRunning()) {
            animation.setStartValue(value);
            return;
        }
        startValue = value;
        startValueSet = true;
        if (check) {
            if (holder != null) {
                holder.setValue(value);
            } else {
                propertyCompat.setValue(target, value);
            }
        }
    }

    /**
     * A spring runs to finalPosition (a running spring is retargeted); a fling is given its start
     * velocity here, as DynamicAnimation.animateFling passes it.
     */
    public void animateToFinalPosition(float finalPosition) {
        // A fling always gets a new FlingAnimation, and the previous animation is cancelled before
        // the field is replaced.
        if (force.getType() == PhysicsForce.TYPE_FLING) {
            cancel();
            FlingAnimation fling = holder != null ? new FlingAnimation(holder)
                    : new FlingAnimation(target, propertyCompat);
            fling.setMinValue(force.getMinValue());
            fling.setMaxValue(force.getMaxValue());
            prepare(fling);
            applyStart(fling);
            // This runs after applyStart, so finalPosition overrides any velocity given to
            // setStartVelocity. For example, setStartVelocity(500) and then
            // animateToFinalPosition(1200) starts the fling at 1200.
            fling.setStartVelocity(finalPosition);
            force.markApplied();
            fling.start();
            return;
        }
        SpringAnimation spring;
        // A spring held in the field is reused whether or not it runs, so it keeps its listeners
        // and a running one is retargeted.
        if (animation instanceof SpringAnimation) {
            spring = (SpringAnimation) animation;
        } else {
            cancel();
            spring = holder != null ? new SpringAnimation(holder)
                    : new SpringAnimation(target, propertyCompat);
            // Gives the new spring a SpringForce for the force to fill in below.
            spring.setSpring(new SpringForce());
            prepare(spring);
        }
        // The force is put on the spring at every call, whether or not isChanged reports a change.
        force.applyTo(spring.getSpring());
        force.markApplied();
        applyStart(spring);
        spring.animateToFinalPosition(finalPosition);
    }

    private void prepare(androidx.dynamicanimation.animation.DynamicAnimation<?> newAnimation) {
        animation = newAnimation;
        if (minimumVisibleChange > 0) {
            newAnimation.setMinimumVisibleChange(minimumVisibleChange);
        }
        // Listeners are added once per library animation, here only, so a reused spring does not
        // report each frame twice.
        newAnimation.addUpdateListener((anim, value, velocity) -> notifyUpdate(value, velocity));
        newAnimation.addEndListener((anim, canceled, value, velocity) -> notifyEnd(canceled, value, velocity));
    }

    /** Hands the start value and velocity set since the last run to the next one. */
    private void applyStart(androidx.dynamicanimation.animation.DynamicAnimation<?> next) {
        // A running animation leaves the pending start value and velocity set, so they carry over
        // to a later run.
        if (next.isRunning()) {
            return;
        }
        if (startValueSet) {
            next.setStartValue(startValue);
            startValueSet = false;
        }
        if (startVelocitySet) {
            next.setStartVelocity(startVelocity);
            startVelocitySet = false;
        }
    }
}
