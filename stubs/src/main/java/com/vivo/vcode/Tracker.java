// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): the host's entry for reporting events; they go to the in-memory
// tracker (TrackerImpl), which keeps and logs them and sends nothing.
package com.vivo.vcode;

import com.vivo.vcode.bean.SingleEvent;
import com.vivo.vcode.bean.TraceEvent;
import com.vivo.vcodeimpl.TrackerImpl;

public final class Tracker {

    public static final String OPERATION_TYPE = "operation_type";

    private Tracker() {
    }

    public static boolean onSingleEvent(SingleEvent event) {
        return TrackerImpl.getInstance().onSingleEvent(event);
    }

    public static boolean onTraceEvent(TraceEvent event) {
        return TrackerImpl.getInstance().onTraceEvent(event);
    }

    /** A single event reported as an immediate one. */
    public static boolean onTraceEvent(SingleEvent event) {
        return TrackerImpl.getInstance().onSingleEvent(event);
    }
}
