package com.torviria.animation.google;

import android.animation.ValueAnimator;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A progress animator (0 to 1) that tells its frame listeners (c_2) the progress, whether it runs
 * in reverse, and the time since the last frame.
 */
public class b_2 extends ValueAnimator {

    /** Told each frame of the animation. */
    public interface c_2 {
        void a(b_2 animator, boolean isReverse, float progress, float playTimeSinceLastFrame);
    }

    private final List<c_2> frameListeners = new ArrayList<>();
    private boolean reverse;
    private long lastFrameTime = -1;

    public b_2() {
        setFloatValues(0f, 1f);
        addUpdateListener(animation -> {
            long now = AnimationUtils.currentAnimationTimeMillis();
            float sinceLast = lastFrameTime < 0 ? 0f : now - lastFrameTime;
            lastFrameTime = now;
            float progress = (float) animation.getAnimatedValue();
            for (c_2 listener : new ArrayList<>(frameListeners)) {
                listener.a(this, reverse, progress, sinceLast);
            }
        });
    }

    public void addFrameListener(c_2 listener) {
        if (listener != null && !frameListeners.contains(listener)) {
            frameListeners.add(listener);
        }
    }

    public void removeFrameListener(c_2 listener) {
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
        reverse = true;
        lastFrameTime = -1;
        super.reverse();
    }
}
