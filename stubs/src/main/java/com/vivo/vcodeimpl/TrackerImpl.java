// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): the tracker. Events are kept in memory (the last 500) and
// logged while tracking is on; nothing is sent.
package com.vivo.vcodeimpl;

import android.util.Log;

import com.vivo.vcode.bean.SingleEvent;
import com.vivo.vcode.bean.TraceEvent;
import com.vivo.vcode.interf.ITracker;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class TrackerImpl implements ITracker {

    private static final String TAG = "VCodeTracker";
    private static final int MAX_EVENTS = 500;
    private static final TrackerImpl INSTANCE = new TrackerImpl();

    private final Deque<Object> events = new ArrayDeque<>();

    public TrackerImpl() {
    }

    public static TrackerImpl getInstance() {
        return INSTANCE;
    }

    private boolean keep(Object event) {
        if (event == null || !TrackerConfigImpl.isEnabled()) {
            return false;
        }
        synchronized (events) {
            if (events.size() >= MAX_EVENTS) {
                events.removeFirst();
            }
            events.addLast(event);
        }
        Log.d(TAG, String.valueOf(event));
        return true;
    }

    @Override
    public boolean onSingleEvent(SingleEvent event) {
        return keep(event);
    }

    @Override
    public boolean onTraceEvent(TraceEvent event) {
        return keep(event);
    }

    /** The events kept so far, oldest first. */
    public List<Object> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
