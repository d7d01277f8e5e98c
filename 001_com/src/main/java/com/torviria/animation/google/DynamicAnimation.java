/*
 * Groups physics animations that drive one target. Each Property gets its own PhysicsAnimation in
 * springAnimations; a null property instead uses the single targetAnimation, which animates the
 * target itself, and then the target must be a FloatValueHolder. animateSpring and animateFling,
 * through animateWithType, only create or reconfigure animations and record their destinations;
 * startAnimations then sends each one to its recorded value plus any offset. Every animation made
 * here shares endListenerAdapter, which drops finished property animations from the map and tells
 * the DynamicAnimationListener once the map is empty.
 */
package com.torviria.animation.google;

import android.util.Property;

import androidx.annotation.FloatRange;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import dynamic.DynamicAnimationListener;
import androidx.dynamicanimation.animation.FloatValueHolder;
import org.brivirel.card.sdk.utils.LogUtils;

public class DynamicAnimation<T> {
    /**
     * Tag passed to LogUtils by animateWithType.
     */
    public static final String TAG = "c";
    /**
     * startValue and offset serve only targetAnimation, whose destination in startAnimations is
     * startValue + offset.
     */
    public float startValue;
    public float offset;
    public T target;

    /**
     * A ConcurrentHashMap cannot hold a null key, which is one reason the null-property case lives
     * in targetAnimation instead.
     */
    public ConcurrentHashMap<Property, PhysicsAnimation> springAnimations = new ConcurrentHashMap<>();

    /**
     * Last finalPosition recorded per property; clear() leaves these in place.
     */
    public HashMap<Property, Float> baseValues = new HashMap<>();
    /**
     * Optional amount added to the base value in startAnimations; a missing entry means no offset.
     */
    public HashMap<Property, Float> propertyOffsets = new HashMap<>();

    public PhysicsAnimation targetAnimation = null;
    public DynamicAnimationListener endListener = null;

    /**
     * Only this weak reference is handed to the shared end listener, so the listener attached to
     * every animation does not hold this object strongly.
     */
    public final WeakReference<DynamicAnimation> weakSelf;

    public AnimationEndListener endListenerAdapter;

    public DynamicAnimation(T object, DynamicAnimationListener animListener) {
        weakSelf = new WeakReference<>(this);
        endListenerAdapter = new AnimationEndListener(weakSelf);
        target = object;
        endListener = animListener;
    }

    /**
     * For a property, the listener is added whether or not that animation is running. For a null
     * property it is added only while targetAnimation is idle. An unknown property or a missing
     * targetAnimation makes this a silent no-op.
     */
    public DynamicAnimation<T> addEndListener(Property property, BaseAnimation.OnAnimationEndListener listener) {
        checkTarget(property);
        if (property != null) {
            PhysicsAnimation dynamicAnim = springAnimations.get(property);
            if (dynamicAnim != null) {
                dynamicAnim.addEndListener(listener);
            }
        } else if (targetAnimation != null && !targetAnimation.isRunning()) {
            targetAnimation.addEndListener(listener);
        }
        return this;
    }

    /**
     * Unlike addEndListener, a property animation gets the update listener only while it is not
     * running.
     */
    public DynamicAnimation addUpdateListener(Property property, BaseAnimation.OnAnimationUpdateListener listener) {
        checkTarget(property);
        if (property != null) {
            PhysicsAnimation dynamicAnim = springAnimations.get(property);
            if (dynamicAnim != null && !dynamicAnim.isRunning()) {
                dynamicAnim.addUpdateListener(listener);
            }
        } else if (targetAnimation != null && !targetAnimation.isRunning()) {
            targetAnimation.addUpdateListener(listener);
        }
        return this;
    }

    public DynamicAnimation<T> animateSpring(final Property<T,Object> propertyCompat, final float finalPosition, float stiffness, float damping) {
        // Type 1 makes the two parameters the stiffness and damping passed to setSpringParams.
        return animateWithType(propertyCompat,finalPosition,stiffness,damping,1);
    }

    public DynamicAnimation<T> animateFling(final Property<T,Object> propertyCompat, float velocity,final float min, final float max) {
        // The velocity goes through the finalPosition slot, so it is the value that baseValues or
        // startValue records; min and max go to setFlingParams.
        return animateWithType(propertyCompat,velocity,min,max,2);
    }

    /**
     * Nothing starts here; the destination is recorded and the force configured, and
     * startAnimations must be called afterwards. For an existing animation, new parameters are
     * applied only when the type differs or the force reports isChanged(). Example: two
     * animateSpring calls with stiffness 200 then 500 keep the first force unless isChanged() is
     * true.
     */
    public final DynamicAnimation<T> animateWithType(final Property<T,Object> propertyCompat, float finalPosition, float param1, float param2, int type) {
        LogUtils.log(TAG, "animWithType() called with: property = [" + propertyCompat + "], " +
                "targetValue = [" + finalPosition + "], param1 = [" + param1 + "], param2 = [" + param2 + "], type = [" + type + "]");
        checkTarget(propertyCompat);
        if (propertyCompat != null) {
            PhysicsAnimation currentAnimation = springAnimations.get(propertyCompat);
            final float currentVal = finalPosition;
            baseValues.put(propertyCompat, currentVal);
            // An existing offset is reset to 0 without adding a new key, so the next
            // startAnimations goes to the base value alone.
            if (propertyOffsets.get(propertyCompat) != null) {
                propertyOffsets.put(propertyCompat, 0f);
            }
            if (currentAnimation == null) {
                currentAnimation = new PhysicsAnimation(target, propertyCompat);
                currentAnimation.setForce(createForce(param1, param2, type));
                springAnimations.put(propertyCompat, currentAnimation);
                // Registering the shared adapter is what later removes this entry from
                // springAnimations when the animation ends.
                currentAnimation.addEndListener(endListenerAdapter);
            } else {
                final PhysicsAnimation anim = currentAnimation;
                PhysicsForce f = anim.getForce();
                if (f.getType() != type || f.isChanged()) {
                    configureForce(f, param1, param2,type);
                }
            }
        } else {
            if (targetAnimation == null) {
                // The cast is valid because checkTarget has already rejected a null property
                // unless the target is a FloatValueHolder.
                targetAnimation = new PhysicsAnimation((FloatValueHolder) target);
                targetAnimation.setForce(createForce(param1, param2, type));
                targetAnimation.addEndListener(endListenerAdapter);
            } else {
                PhysicsForce f = targetAnimation.getForce();
                if (f.getType() != type || f.isChanged()) {
                    configureForce(f, param1, param2,type);
                }
            }
            this.offset = 0;
            this.startValue = finalPosition;
        }
        return this;
    }

    /**
     * The animations stay in their maps; use clear() to drop them.
     */
    public DynamicAnimation<T> cancel() {
        for (PhysicsAnimation a : springAnimations.values()) {
            if (a != null) {
                a.cancel();
            }
        }
        if (targetAnimation != null) {
            targetAnimation.cancel();
        }
        return this;
    }

    /**
     * Throws on a null target, and on a null property unless the target is a FloatValueHolder,
     * because a null property means animating the target itself.
     */
    public final void checkTarget(final Property property) {
        if (target == null) {
            throw new IllegalArgumentException("DynamicAnimation must have a target");
        }
        if (property == null && !(target instanceof FloatValueHolder)) {
            throw new IllegalArgumentException("Target here must be FloatValueHolder");
        }
    }

    /**
     * Drops every animation and offset but keeps baseValues and startValue; the next
     * animateWithType call with a null property builds a fresh targetAnimation.
     */
    public void clear(){
        if (targetAnimation != null) {
            targetAnimation.cancel();
            targetAnimation = null;
        }
        for (Map.Entry<Property,PhysicsAnimation> entry : springAnimations.entrySet()) {
            entry.getValue().cancel();
        }
        springAnimations.clear();
        propertyOffsets.clear();
        offset = 0;
    }

    /**
     * Type 1 selects spring parameters and type 2 fling parameters; any other type falls back to
     * default parameters.
     */
    public final PhysicsForce createForce(float valueOrStiffness, float param2, int type) {
        final PhysicsForce f = new PhysicsForce();
        if (type == 1) {
            f.setSpringParams(valueOrStiffness, param2);
        } else if (type == 2) {
            f.setFlingParams(valueOrStiffness, param2);
        } else {
            f.setDefaultParams(valueOrStiffness, param2);
        }
        return f;
    }

    /**
     * True as soon as any property animation or the target animation is running.
     */
    public boolean isRunning() {
        boolean isRunning = false;
        for (PhysicsAnimation a : springAnimations.values()) {
            isRunning |= a.isRunning();
        }
        if (targetAnimation != null) {
            isRunning |= targetAnimation.isRunning();
        }
        return isRunning;
    }

    /**
     * Only values above 0 are allowed; a missing animation makes this a no-op.
     */
    public DynamicAnimation<T> setMinimumVisibleChange(Property property, @FloatRange(from = 0.0, fromInclusive = false) float minimumVisibleChange) {
        if (property != null) {
            PhysicsAnimation dynamicAnim = springAnimations.get(property);
            if (dynamicAnim != null) {
                dynamicAnim.setMinimumVisibleChange(minimumVisibleChange);
            }
        } else if (targetAnimation != null) {
            targetAnimation.setMinimumVisibleChange(minimumVisibleChange);
        }
        return this;
    }

    /**
     * Only types 0, 1 and 2 change the force; any other type leaves it as it was, unlike
     * createForce, which treats unknown types as the default.
     */
    public final void configureForce(PhysicsForce force, float param1, float param2, int type) {
        switch (type) {
            case 0:
                force.setDefaultParams(param1, param2);
                break;
            case 1:
                force.setSpringParams(param1, param2);
                break;
            case 2:
                force.setFlingParams(param1, param2);
                break;
        }
    }

    public DynamicAnimation<T> setStartVelocity(Property property, float startVelocity) {
        if (property != null) {
            PhysicsAnimation dynamicAnim = springAnimations.get(property);
            if (dynamicAnim != null) {
                dynamicAnim.setStartVelocity(startVelocity);
            }
        } else if (targetAnimation != null) {
            targetAnimation.setStartVelocity(startVelocity);
        }
        return this;
    }

    public DynamicAnimation<T> start(float value) {
        return setValue(value, true);
    }

    /**
     * Applies the same value to every property animation and to targetAnimation alike.
     */
    public DynamicAnimation<T> setValue(float targetValue, boolean check) {
        for (PhysicsAnimation a : springAnimations.values()) {
            if (a != null) {
                a.setValue(targetValue, check);
            }
        }
        if (targetAnimation != null) {
            targetAnimation.setValue(targetValue, check);
        }
        return this;
    }

    public DynamicAnimation<T> setPropertyValue(Property property, float targetValue, boolean check) {
        if (property != null) {
            PhysicsAnimation dynamicAnim = springAnimations.get(property);
            if (dynamicAnim != null) {
                dynamicAnim.setValue(targetValue, check);
            }
        } else if (targetAnimation != null) {
            targetAnimation.setValue(targetValue, check);
        }
        return this;
    }

    /**
     * The local offset hides the field of the same name. Example: base 100 with offset 20 goes to
     * 120. Every key has a base because animateWithType records the base before it creates the
     * animation, and clear() keeps baseValues.
     */
    public void startAnimations() {
        for (Map.Entry<Property, PhysicsAnimation> entry : springAnimations.entrySet()) {
            Property compat = entry.getKey();
            Float offset = propertyOffsets.get(compat);
            Float base = baseValues.get(compat);
            PhysicsAnimation anim = entry.getValue();
            if (offset != null) {
                anim.animateToFinalPosition(base + offset);
            } else {
                anim.animateToFinalPosition(base);
            }
        }
        if (targetAnimation != null) {
            targetAnimation.animateToFinalPosition(startValue + offset);
        }
    }

    /**
     * Static, so it holds no hidden reference to the enclosing animation, only the weak one it is
     * given.
     */
    public static class AnimationEndListener implements BaseAnimation.OnAnimationEndListener {
        public WeakReference<DynamicAnimation> animationRef;
        public AnimationEndListener(WeakReference<DynamicAnimation> animation) {
            animationRef = animation;
        }

        @Override
        public void onAnimationEnd(BaseAnimation animation, boolean canceled, float value, float velocity) {
            DynamicAnimation dynamicAnimation = animationRef.get();
            if (dynamicAnimation == null) {
                return;
            }
            // contains() looks at the values; the entry is removed by the animation's property key.
            if (dynamicAnimation.springAnimations != null && dynamicAnimation.springAnimations.contains(animation)) {
                dynamicAnimation.springAnimations.remove(animation.property);
            }
            // This check also runs when targetAnimation ends, so that ending with no property
            // animations left also notifies the listener. The canceled flag reported is that of
            // whichever animation ended last.
            if (dynamicAnimation.springAnimations.isEmpty()) {
                DynamicAnimationListener endListener = dynamicAnimation.endListener;
                if (endListener != null) {
                    endListener.onAnimationEnd(dynamicAnimation.target, dynamicAnimation, canceled);
                }
            }
        }
    };
}
