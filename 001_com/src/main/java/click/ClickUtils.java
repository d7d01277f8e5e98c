package click;

import android.os.SystemClock;

/**
 * Drops taps that come too soon after the previous one. isFastClick guards buttons and menu
 * items (one tap a second), isFastDoubleClick guards toggles against a quick double tap.
 */
public class ClickUtils {
    private static final long FAST_CLICK_INTERVAL = 1000L;
    private static final long DOUBLE_CLICK_INTERVAL = 500L;

    private static long lastClickTime;
    private static long lastToggleTime;

    private ClickUtils() {
    }

    /** True when the last accepted tap was less than a second ago; otherwise this tap is accepted. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** True for the second tap of a quick double tap; otherwise this tap is accepted. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastToggleTime != 0 && now - lastToggleTime < DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        lastToggleTime = now;
        return false;
    }
}
