/*
 * Tallies step events by name in memory for this process and logs each running count; the tally
 * lives only in the singleton.
 */
package app.step;

import android.content.Context;

import app.util3.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点: counts the step events of this process by name and logs them.
 */
public class ExpressData {
    private static final String TAG = "StepTrack";
    private static volatile ExpressData instance;

    private final Map<String, Integer> counts = new HashMap<>();

    public static ExpressData getInstance() {
        if (instance == null) {
            synchronized (ExpressData.class) {
                if (instance == null) {
                    instance = new ExpressData();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized because the plain HashMap is shared by all callers; the third call with one
     * name logs count=3.
     */
    public synchronized void trackEvent(Context context, String eventName) {
        Integer count = counts.get(eventName);
        int newCount = count == null ? 1 : count + 1;
        counts.put(eventName, newCount);
        Logger.debug(TAG, "trackEvent " + eventName + " count=" + newCount);
    }
}
