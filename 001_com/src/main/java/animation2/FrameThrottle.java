/*
 * Rate-limits frames: isFrameDue answers true at most once per interval, and that interval comes
 * from the display refresh rate.
 */
package animation2;

import display.DisplayRate;

public class FrameThrottle {
    public long lastFrameTime = -1L;
    public final int frameIntervalMillis;

    public FrameThrottle() {
        this.frameIntervalMillis = (int) (1000.0F / DisplayRate.getRefreshRate());
    }

    public boolean isFrameDue() {
        long currentTimeMillis = System.currentTimeMillis();
        // The comparison is strict: with interval 16 and a frame at 100, the next due time is 117,
        // not 116.
        if (currentTimeMillis > lastFrameTime) {
            lastFrameTime = currentTimeMillis + frameIntervalMillis;
            return true;
        }
        return false;
    }
}
