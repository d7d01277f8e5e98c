package com.vivo.vipc.core.stats;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Consumer-side counters of the VIPC live data fetches.
 */
public final class ConsumerStatistics {
    public static final AtomicLong fetchCount = new AtomicLong();
    public static final AtomicLong fetchOkCount = new AtomicLong();
    public static final AtomicLong fetchFailCount = new AtomicLong();
    public static final AtomicLong fetchTimeoutCount = new AtomicLong();
    /** Total time of the fetches that ended in success or failure, ms. */
    public static final AtomicLong fetchTotalTime = new AtomicLong();

    public static volatile long fetchMaxTime;
    public static volatile long fetchMinTime;

    private ConsumerStatistics() {
    }

    /** Counts one fetch that ended (not by timeout) after the given time. */
    public static synchronized void onFetchEnd(boolean success, long millis) {
        if (success) {
            fetchOkCount.incrementAndGet();
        } else {
            fetchFailCount.incrementAndGet();
        }
        boolean first = fetchOkCount.get() + fetchFailCount.get() == 1;
        fetchTotalTime.addAndGet(millis);
        if (first || millis > fetchMaxTime) {
            fetchMaxTime = millis;
        }
        if (first || millis < fetchMinTime) {
            fetchMinTime = millis;
        }
    }
}
