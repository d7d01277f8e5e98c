/*
 * Per-thread frame scheduler: getInstance gives each thread its own handler through a ThreadLocal.
 * Callers register callbacks with addAnimationFrameCallback, optionally delayed; the first
 * registration on an empty list posts a Choreographer frame through the lazily created provider.
 * On each frame, FrameUpdater.doFrame stamps lastFrameTime, runs every non-null callback whose
 * delay has passed, compacts removed slots, and posts the next frame only while callbacks remain.
 * The provider calls Choreographer.getInstance, so the handler must be used on a thread that has a
 * Looper.
 */
package com.torviria.animation.google;

import android.os.SystemClock;
import android.view.Choreographer;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;

import dynamic.SimpleMap;

public class AnimationHandler {
    /**
     * Maps a callback to the uptime millisecond after which it may first run; a callback with no
     * entry runs on the next frame.
     */
    public final SimpleMap<AnimationFrameCallback, Long> startTimes = new SimpleMap<>();
    /**
     * May hold null slots between removeCallback and the end of the next frame's cleanup.
     */
    public final ArrayList<AnimationFrameCallback> callbacks = new ArrayList<>();
    public final FrameUpdater frameUpdater;
    public AnimationFrameCallbackProvider frameProvider;
    public long lastFrameTime = 0;
    public boolean needsCleanup = false;

    public interface AnimationFrameCallback {
        boolean doAnimationFrame(long frameTime);
    }

    public static abstract class AnimationFrameCallbackProvider {
        public final FrameUpdater frameUpdater;

        public AnimationFrameCallbackProvider(FrameUpdater frameUpdater) {
            this.frameUpdater = frameUpdater;
        }

        public abstract void postFrameCallback();
    }

    @RequiresApi(16)
    public static class ChoreographerFrameCallbackProvider extends AnimationHandler.AnimationFrameCallbackProvider {
        public final Choreographer choreographer = Choreographer.getInstance();
        public final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                // The Choreographer's nanosecond timestamp is ignored; doFrame takes its own
                // SystemClock.uptimeMillis reading instead.
                frameUpdater.doFrame();
            }
        };

        public ChoreographerFrameCallbackProvider(FrameUpdater updater) {
            super(updater);
        }

        @Override
        public void postFrameCallback() {
            choreographer.postFrameCallback(frameCallback);
        }
    }

    /**
     * Each thread sees its own handler, so callbacks registered on one thread never run on
     * another.
     */
    public static final ThreadLocal<AnimationHandler> THREAD_LOCAL_INSTANCE = new ThreadLocal();

    public static AnimationHandler getInstance() {
        if (THREAD_LOCAL_INSTANCE.get() == null) {
            THREAD_LOCAL_INSTANCE.set(new AnimationHandler());
        }
        return THREAD_LOCAL_INSTANCE.get();
    }

    public AnimationHandler() {
        frameUpdater = new FrameUpdater();
    }

    public void addAnimationFrameCallback(final AnimationFrameCallback callback, long delay) {
        // A frame is posted only when the list is empty, so one pending frame serves all callbacks
        // and doFrame reposts while any remain.
        if (callbacks.size() == 0) {
            getProvider().postFrameCallback();
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }

        // Example: at uptime 5000 with delay 300 the entry is 5300, so frames up to 5300 skip the
        // callback. A delay of 0 or less leaves any earlier stored start time in place.
        if (delay > 0) {
            startTimes.put(callback, SystemClock.uptimeMillis() + delay);
        }
    }

    public class FrameUpdater {

        /**
         * The repost check happens after doAnimationFrame has cleaned up removed slots, so the
         * frame loop stops by itself once every callback has been removed.
         */
        public void doFrame() {
            lastFrameTime = SystemClock.uptimeMillis();
            doAnimationFrame(lastFrameTime);
            if (callbacks.size() > 0) {
                getProvider().postFrameCallback();
            }
        }
    }

    /**
     * Walks backward so removing a slot never shifts an index that has not been visited yet.
     */
    public final void cleanUpCallbacks() {
        if (needsCleanup) {
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                if (callbacks.get(i) == null) {
                    callbacks.remove(i);
                }
            }
            needsCleanup = false;
        }
    }

    public void doAnimationFrame(long frameTime) {
        long currentTime = SystemClock.uptimeMillis();
        // The size is re-read on every pass, so a callback added during a frame runs in that same
        // frame, and one removed during it is skipped as a null slot.
        for (int i = 0; i < callbacks.size(); i++) {
            AnimationFrameCallback callback = callbacks.get(i);
            if (callback == null) {
                continue;
            }
            if (isReadyToRun(callback, currentTime)) {
                // The boolean the callback returns is not used here; a callback leaves the list
                // only through removeCallback.
                callback.doAnimationFrame(frameTime);
            }
        }
        cleanUpCallbacks();
    }

    /**
     * Uses a strict comparison, so a callback whose start time equals currentTime waits one more
     * frame; once it is ready, its entry is dropped so later frames skip the lookup.
     */
    public final boolean isReadyToRun(AnimationFrameCallback callback, long currentTime) {
        Long startDelay = startTimes.get(callback);
        if (startDelay == null) {
            return true;
        }
        if (startDelay < currentTime) {
            startTimes.remove(callback);
            return true;
        }
        return false;
    }

    /**
     * Created on first need so that a handler that never schedules a frame never touches
     * Choreographer.
     */
    public AnimationFrameCallbackProvider getProvider() {
        if (frameProvider == null) {
            frameProvider = new ChoreographerFrameCallbackProvider(frameUpdater);
        }
        return frameProvider;
    }

    public void removeCallback(AnimationFrameCallback callback) {
        // The start time goes at once, so re-adding the same callback without a delay lets it run
        // immediately.
        startTimes.remove(callback);
        int id = callbacks.indexOf(callback);
        if (id >= 0) {
            // Only marked here; the null slot is dropped in cleanUpCallbacks() after the frame.
            callbacks.set(id, null);
            needsCleanup = true;
        }
    }

}
