/*
 * Runs a ValueAnimator from 0 to 1, and on each update passes the progress, a direction flag and
 * the milliseconds since the previous update to a copy of the frame listener list. start and
 * reverse set the direction flag and reset the frame timing, so the first frame of each run
 * reports 0.
 */
package com.torviria.animation.google;

import android.animation.ValueAnimator;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A progress animator (0 to 1) that tells its frame listeners (OnFrameListener) the progress, whether it runs
 * in reverse, and the time since the last frame.
 */
public class ProgressAnimator extends ValueAnimator {

    /** Told each frame of the animation. */
    public interface OnFrameListener {
        void onFrame(ProgressAnimator animator, boolean isReverse, float progress, float playTimeSinceLastFrame);
    }

    private final List<OnFrameListener> frameListeners = new ArrayList<>();
    private boolean reverse;
    /**
     * -1 means no frame has come since the last start or reverse.
     */
    private long lastFrameTime = -1;

    public ProgressAnimator() {
        setFloatValues(0f, 1f);
        addUpdateListener(animation -> {
            long now = AnimationUtils.currentAnimationTimeMillis();
            // Frames at 1000 and 1016 ms give 0, then 16.
            float sinceLast = lastFrameTime < 0 ? 0f : now - lastFrameTime;
            lastFrameTime = now;
            float progress = (float) animation.getAnimatedValue();
            // Iterating a copy lets a listener add or remove listeners during its callback.
            for (OnFrameListener listener : new ArrayList<>(frameListeners)) {
                listener.onFrame(this, reverse, progress, sinceLast);
            }
        });
    }

    public void addFrameListener(OnFrameListener listener) {
        // Null and duplicate listeners are ignored, so each listener is called at most once per
        // frame.
        if (listener != null && !frameListeners.contains(listener)) {
            frameListeners.add(listener);
        }
    }

    public void removeFrameListener(OnFrameListener listener) {
        frameListeners.remove(listener);
    }

    @Override
    public void start() {
        reverse = false;
        lastFrameTime = -1;
        super.start();
    }

    @Override
    public void reverse() {
        // The flag stays true until the next start.
        reverse = true;
        lastFrameTime = -1;
        super.reverse();
    }
}
