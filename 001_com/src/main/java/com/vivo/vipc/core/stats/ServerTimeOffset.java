package com.vivo.vipc.core.stats;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Producer-side counters of the VIPC live data: fetch requests served and data-changed notices sent.
 */
public final class ServerTimeOffset {
    /** Fetch requests received from consumers. */
    public static final AtomicLong fetchGetCount = new AtomicLong();
    /** Fetch requests answered with a stored result. */
    public static final AtomicLong fetchDoneOkCount = new AtomicLong();
    /** Data-changed notices tried. */
    public static final AtomicLong sendLiveDataCount = new AtomicLong();
    /** Data-changed notices stored and announced. */
    public static final AtomicLong sendLiveDataOkCount = new AtomicLong();
    /** Change notices this process received as a consumer. */
    public static final AtomicLong receiveCount = new AtomicLong();

    /** Total time spent answering fetch requests, ms. */
    public static volatile long fetchDoneTotalTime;
    /** Total time spent sending data-changed notices, ms. */
    public static volatile long sendLiveDataTotalTime;

    private ServerTimeOffset() {
    }

    public static synchronized void addFetchDoneTime(long millis) {
        fetchDoneTotalTime += millis;
    }

    public static synchronized void addSendLiveDataTime(long millis) {
        sendLiveDataTotalTime += millis;
    }
}
