package com.torviria.animation.google;

import android.util.Property;

import java.util.ArrayList;

/**
 * Base of the physics animations: the property animated (null when the target is a
 * FloatValueHolder) and the listeners told each frame and at the end.
 */
public abstract class BaseAnimation {
    public final Property property;
    private final ArrayList<OnAnimationEndListener> endListeners = new ArrayList<>();
    private final ArrayList<OnAnimationUpdateListener> updateListeners = new ArrayList<>();

    /** Told when the animation ends: canceled, or at rest with its last value and velocity. */
    public interface OnAnimationEndListener {
        void onAnimationEnd(BaseAnimation animation, boolean canceled, float value, float velocity);
    }

    /** Told each frame the value and velocity of the animation. */
    public interface OnAnimationUpdateListener {
        void onAnimationUpdate(BaseAnimation animation, float value, float velocity);
    }

    protected BaseAnimation(Property property) {
        this.property = property;
    }

    public void addEndListener(OnAnimationEndListener listener) {
        if (listener != null && !endListeners.contains(listener)) {
            endListeners.add(listener);
        }
    }

    public void addUpdateListener(OnAnimationUpdateListener listener) {
        if (listener != null && !updateListeners.contains(listener)) {
            updateListeners.add(listener);
        }
    }

    protected void notifyEnd(boolean canceled, float value, float velocity) {
        // A copy, since an end listener may add or remove listeners.
        for (OnAnimationEndListener listener : new ArrayList<>(endListeners)) {
            listener.onAnimationEnd(this, canceled, value, velocity);
        }
    }

    protected void notifyUpdate(float value, float velocity) {
        for (OnAnimationUpdateListener listener : new ArrayList<>(updateListeners)) {
            listener.onAnimationUpdate(this, value, velocity);
        }
    }

    public abstract boolean isRunning();
}
