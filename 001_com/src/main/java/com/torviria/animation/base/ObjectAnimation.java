/*
 * Keeps per-property animation state for one target object. Spring animations are grouped into one
 * SpringAnimationSet per Property in dynamicAnimations, and each Property gets at most one
 * PropertyAnimator in tweenAnimations. addSpringAnimation should come before the first
 * createAnimation for a property, because the animator looks up its spring set only when it is
 * first built. A set created after that point is never passed to it. startAnimation and
 * cancelAnimation find the animator by property and do nothing when none exists.
 */
package com.torviria.animation.base;

import android.animation.TimeInterpolator;
import android.util.Property;

import java.util.concurrent.ConcurrentHashMap;

import animator.AnimatorBuilder;
import animator.PropertyAnimator;
import androidx.dynamicanimation.animation.SpringAnimation;
import animator.SpringAnimationSet;

public abstract class ObjectAnimation<T> {
    public T target;
    public ConcurrentHashMap<Property, SpringAnimationSet> dynamicAnimations = new ConcurrentHashMap<>();
    public ConcurrentHashMap<Property, PropertyAnimator> tweenAnimations = new ConcurrentHashMap<>();

    public ObjectAnimation(T target) {
        this.target = target;
    }

    public TimeInterpolator interpolator;
    public long delay = 0;
    public long startTime = 0;

    public @interface RepeatMode {
    }

    public int repeatMode = 0;

    public long durationScale = 1;

    public boolean running = false;

    public boolean enabled = true;

    public Property currentProperty = null;

    /**
     * The set for a property is made on first use, and later springs join that same set;
     * currentProperty records whichever property was touched last.
     */
    public SpringAnimation addSpringAnimation(Property property, SpringAnimation animation) {
        SpringAnimationSet mAnimationState = dynamicAnimations.get(property);
        if (mAnimationState == null) {
            mAnimationState = new SpringAnimationSet();
            dynamicAnimations.put(property, mAnimationState);
        }
        mAnimationState.add(animation);
        currentProperty = property;
        return animation;
    }

    /**
     * Appends to the existing builder when there is one; otherwise a fresh builder holding only
     * this listener is made and handed to createAnimation, which also covers an existing animator
     * that has no builder yet.
     */
    public ObjectAnimation<T> addUpdateListener(Property property, AnimatorBuilder.UpdateListener updateListener) {
        PropertyAnimator a = tweenAnimations.get(property);
        if (a != null && a.hasBuilder()) {
            a.getBuilder().addUpdateListener(updateListener);
        } else {
            AnimatorBuilder callback1 = new AnimatorBuilder();
            callback1.addUpdateListener(updateListener);
            createAnimation(property, callback1);
        }
        return this;
    }

    /**
     * Reuses the animator for this property if one exists and just sets the given builder on it,
     * so a second call does not create a second animator.
     */
    public void createAnimation(Property property, AnimatorBuilder builder) {
        PropertyAnimator a = tweenAnimations.get(property);
        if (a == null) {
            // The spring set, or null if addSpringAnimation has not run for this property yet, is
            // fixed here at construction.
            a = new PropertyAnimator<>(target, property, dynamicAnimations.get(property));
            tweenAnimations.put(property, a);
        }
        a.setBuilder(builder);
    }

    public void startAnimation(Property property) {
        PropertyAnimator a = tweenAnimations.get(property);
        if (a != null) {
            a.start();
        }
    }

    /**
     * Returns early on null because ConcurrentHashMap rejects null keys with a
     * NullPointerException.
     */
    public void cancelAnimation(Property property) {
        if (property == null) {
            return;
        }
        PropertyAnimator a = tweenAnimations.get(property);
        if (a != null) {
            a.cancel();
        }
    }
}
