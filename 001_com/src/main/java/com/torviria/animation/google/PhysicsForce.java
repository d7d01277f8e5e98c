package com.torviria.animation.google;

import androidx.dynamicanimation.animation.SpringForce;

/**
 * Parameters of a physics animation by type: 1 a spring (stiffness, damping ratio), 2 a fling
 * (min and max value), 0 a default spring whose values that are not positive fall back to the
 * library's medium stiffness and bouncy damping. Changed until an animation has applied it.
 */
public class PhysicsForce {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SPRING = 1;
    public static final int TYPE_FLING = 2;

    private int type = TYPE_DEFAULT;
    private float param1;
    private float param2;
    private boolean changed = true;

    public void setSpringParams(float stiffness, float dampingRatio) {
        set(TYPE_SPRING, stiffness, dampingRatio);
    }

    public void setFlingParams(float minValue, float maxValue) {
        set(TYPE_FLING, minValue, maxValue);
    }

    public void setDefaultParams(float stiffness, float dampingRatio) {
        set(TYPE_DEFAULT, stiffness, dampingRatio);
    }

    private void set(int newType, float newParam1, float newParam2) {
        if (newType != type || newParam1 != param1 || newParam2 != param2) {
            changed = true;
        }
        type = newType;
        param1 = newParam1;
        param2 = newParam2;
    }

    public int getType() {
        return type;
    }

    public boolean isChanged() {
        return changed;
    }

    void markApplied() {
        changed = false;
    }

    float getMinValue() {
        return param1;
    }

    float getMaxValue() {
        return param2;
    }

    /** Puts the spring values of this force on the library's spring. */
    void applyTo(SpringForce spring) {
        if (type == TYPE_DEFAULT) {
            spring.setStiffness(param1 > 0 ? param1 : SpringForce.STIFFNESS_MEDIUM);
            spring.setDampingRatio(param2 > 0 ? param2 : SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY);
        } else {
            spring.setStiffness(param1);
            spring.setDampingRatio(param2);
        }
    }
}
