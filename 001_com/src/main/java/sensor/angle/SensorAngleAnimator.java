/*
 * Drives a progress value from 0 to 1 over durationMs milliseconds using Choreographer frame
 * callbacks, with updates spaced by roughly frameIntervalMs. start records the start time from
 * SystemClock.uptimeMillis and posts the callback. Each frame compares the frame time with that
 * start, reports progress to the listener and reposts itself until the duration is reached; then
 * stop removes the callback. Choreographer.getInstance is per thread and needs a Looper, so start
 * and stop must run on such a thread.
 */
package sensor.angle;

import android.os.SystemClock;
import android.view.Choreographer;

import log.AppLog;

public class SensorAngleAnimator {

    /**
     * fps is only read for logging and by callers through getFps; the pacing itself uses
     * frameIntervalMs, which is not derived from fps.
     */
    public int fps = 30;
    public int frameIntervalMs = 33;
    public int durationMs = 100;
    public long startTimeMs;
    public boolean running = false;
    public ProgressListener listener;
    public float progress = 0;
    public long lastUpdateTime;

    public int getFps() {
        return fps;
    }

    public boolean isRunning() {
        return running;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            if (!running) return;
            // Frame time is in nanoseconds; dividing by 1,000,000 puts it on the same millisecond
            // scale as startTimeMs and lastUpdateTime.
            long currentTimeMs = frameTimeNanos / 1000000L;
            long escaped = currentTimeMs - lastUpdateTime;
            if (SensorAngleUtils.debug) {
                AppLog.debug("SensorAngleAnimator", "doFrame(): " +
                        "currentTimeMs=" + currentTimeMs +
                        ", lastUpdateTime=" + lastUpdateTime +
                        ", elapsedMs=" + escaped +
                        ", frameInterval=" + frameIntervalMs +
                        ", frameTimeNanos=" + frameTimeNanos
                );

            }
            // Skip frames that arrive before the next frame interval is due
            if (escaped < frameIntervalMs - 2L) {
                // With frameIntervalMs at 33, a frame is skipped when fewer than 31 ms have passed
                // since the last update, a 2 ms tolerance.
                Choreographer.getInstance().postFrameCallback(this);
                return;
            }
            long elapsedMs = currentTimeMs - startTimeMs;

            // Once the duration is reached, progress is clamped to exactly 1. The listener gets
            // one final call, and the animation stops instead of reposting.
            if (elapsedMs >= durationMs) {
                progress = 1.0F;
                if (null != listener) {
                    // lastUpdateTime only advances when a listener exists. It is not reset by
                    // start, so the first frame after a restart may be skipped.
                    lastUpdateTime = currentTimeMs;
                    listener.onProgress(elapsedMs, progress);
                }
                stop();
            } else {
                // For example, 50 ms into the default 100 ms duration gives progress 0.5.
                progress = (float) elapsedMs / (float) durationMs;
                if (null != listener) {
                    lastUpdateTime = currentTimeMs;
                    listener.onProgress(elapsedMs, progress);
                }
                Choreographer.getInstance().postFrameCallback(this);
            }
        }
    };


    public void start() {
        // A second start while running is ignored, so the original start time and progress carry
        // on.
        if (running) return;
        startTimeMs = SystemClock.uptimeMillis();
        running = true;
        progress = 0.0F;
        Choreographer.getInstance().postFrameCallback(frameCallback);
        if (SensorAngleUtils.debug) {
            AppLog.debug("SensorAngleAnimator", "start(): fps=" + fps + ", duration=" + durationMs + ", frameIntervalMs=" + frameIntervalMs);
        }
    }

    /**
     * Removing a callback that is not posted has no effect, so stop can be called at any time.
     * Because doFrame checks running first, a frame that is already being dispatched returns
     * early.
     */
    public void stop() {
        running = false;
        Choreographer.getInstance().removeFrameCallback(frameCallback);
    }


    public interface ProgressListener {
        void onProgress(long elapsedMs, float progress);
    }
}
