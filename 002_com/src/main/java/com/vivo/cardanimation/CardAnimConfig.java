/*
 * Holds the duration and interpolator for a card switch's start phase and end phase;
 * CardAnimationManager creates one and feeds the start pair into each CardAnimation it runs.
 */
package com.vivo.cardanimation;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

class CardAnimConfig {

    private long startDuring;

    private long endDuring;

    private TimeInterpolator startInterpolator;

    private TimeInterpolator endInterpolator;

    CardAnimConfig() {
        defaultConfig();
    }

    /**
     * The start phase defaults to 500 ms with deceleration, the end phase to 250 ms with
     * accelerate-then-decelerate. The setters accept any value, and a null interpolator makes
     * CardAnimation keep the AnimatorSet default.
     */
    private void defaultConfig() {
        startDuring = 500;
        endDuring = 250;
        startInterpolator = new DecelerateInterpolator();
        endInterpolator = new AccelerateDecelerateInterpolator();
    }

    long getStartDuring() {
        return startDuring;
    }

    void setStartDuring(long startDuring) {
        this.startDuring = startDuring;
    }

    long getEndDuring() {
        return endDuring;
    }

    void setEndDuring(long endDuring) {
        this.endDuring = endDuring;
    }

    TimeInterpolator getStartInterpolator() {
        return startInterpolator;
    }

    void setStartInterpolator(TimeInterpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    TimeInterpolator getEndInterpolator() {
        return endInterpolator;
    }

    void setEndInterpolator(TimeInterpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }
}
