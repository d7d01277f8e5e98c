/*
 * Fans each Choreographer frame out to the registered callbacks, and keeps a frame callback posted
 * only while callbacks remain. addFrameCallback registers a callback and starts the scheduler if
 * it is idle. Each frame, doFrame dispatches to the singleton's list and re-posts itself.
 * removeFrameCallback stops scheduling once the list is empty. The manager and scheduler are
 * static singletons, so all callers share one list and one posted callback.
 */
package choreographer;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;
import android.view.Choreographer;

import java.util.concurrent.CopyOnWriteArrayList;

import org.brivirel.card.sdk.utils.LogUtils;

public class FrameCallbackManager {

    public static FrameScheduler frameScheduler;
    public static final ThreadLocal<FrameCallbackManager> threadLocal = new ThreadLocal<>();

    /**
     * Dispatch order is registration order.
     */
    public final CopyOnWriteArrayList<FrameCallback> callbacks = new CopyOnWriteArrayList<>();

    public FrameCallbackManager() {

    }


    public static FrameScheduler getScheduler() {
        if (frameScheduler == null) {
            frameScheduler = ChoreographerScheduler.create();
        }
        return frameScheduler;
    }

    public static volatile FrameCallbackManager instance = null;

    public static FrameCallbackManager getInstance() {
        if (instance == null) {
            synchronized (FrameCallbackManager.class) {
                if (instance == null) {
                    instance = new FrameCallbackManager();
                }
            }
        }
        return instance;
    }

    public boolean addFrameCallback(FrameCallback callback) {
        // A duplicate is rejected and returns false, but the scheduler is still started if it is
        // idle.
        boolean added = !callbacks.contains(callback) && callbacks.add(callback);

        if (!getScheduler().scheduled) {
            LogUtils.log("ChoreographerManager", "addFrameCallback");
            getScheduler().start();
        }
        return added;
    }

    public boolean removeFrameCallback(FrameCallback callback) {
        boolean result = callbacks.remove(callback);
        // Scheduling stops whenever the list ends up empty, even if the callback was never
        // registered.
        if (callbacks.size() <= 0) {
            getScheduler().stop();
        }
        return result;
    }

    public void dispatchFrame(long dt) {
        // The size is read on every pass, so a callback appended during dispatch is called in the
        // same frame.
        for (int i = 0; i < callbacks.size(); i++) {
            FrameCallback e = callbacks.get(i);
            if (e != null) {
                e.doAnimationFrame(dt);
            }
        }
    }


    public static class ChoreographerScheduler extends FrameScheduler {

        public final Choreographer choreographer;
        public final Choreographer.FrameCallback frameCallback;

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public ChoreographerScheduler(Choreographer choreographer) {
            this.choreographer = choreographer;
            this.frameCallback = frameTimeNanos -> doFrame(frameTimeNanos);
        }

        public static FrameScheduler create() {
            return new ChoreographerScheduler(Choreographer.getInstance());
        }

        public static void doFrame(long frameTimeNanos) {
            // The frame time is ignored; callbacks receive the uptime in milliseconds.
            long dt = SystemClock.uptimeMillis();
            getInstance().dispatchFrame(dt);
            // A posted Choreographer callback runs once, so it must be posted again here or frames
            // stop after the first.
            if (getInstance().callbacks.size() > 0) {
                getScheduler().start();
            } else {
                getScheduler().stop();
            }
        }

        @Override
        public void start() {
            // The flag is set before posting, so a concurrent addFrameCallback sees it scheduled
            // and does not post again.
            scheduled = true;
            choreographer.postFrameCallback(frameCallback);
        }

        @Override
        public void stop() {
            scheduled = false;
            choreographer.removeFrameCallback(frameCallback);
        }
    }


    public interface FrameCallback {

        void doAnimationFrame(long dt);

    }

    public abstract static class FrameScheduler {
        public boolean scheduled = false;

        public abstract void start();

        public abstract void stop();

    }

}
