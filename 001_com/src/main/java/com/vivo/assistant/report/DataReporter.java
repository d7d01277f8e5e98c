package com.vivo.assistant.report;

import com.vivo.vcode.Tracker;
import com.vivo.vcode.bean.SingleEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the app's numbered events ("10005_12" with its sub event "10005_12_2") to the phone's
 * event tracker. report sends at once; reportEvent joins the tracker's next batch. The last
 * argument is the kind of the event (1 show, 2 click, 3 failure ...), sent as the event's type.
 */
public final class DataReporter {
    private static volatile DataReporter sInstance;

    private DataReporter() {
    }

    public static DataReporter getInstance() {
        if (sInstance == null) {
            synchronized (DataReporter.class) {
                if (sInstance == null) {
                    sInstance = new DataReporter();
                }
            }
        }
        return sInstance;
    }

    private static SingleEvent event(String eventId, String subEventId, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("sub_id", subEventId == null ? "" : subEventId);
        params.put("type", String.valueOf(type));
        return new SingleEvent(eventId, String.valueOf(System.currentTimeMillis()), "0", params);
    }

    public boolean report(String eventId, String subEventId, int type) {
        return Tracker.onTraceEvent(event(eventId, subEventId, type));
    }

    public boolean reportEvent(String eventId, String subEventId, int type) {
        return Tracker.onSingleEvent(event(eventId, subEventId, type));
    }
}
