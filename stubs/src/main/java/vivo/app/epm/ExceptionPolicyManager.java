// Stand-in for vivo.app.epm.ExceptionPolicyManager: the phone maker's framework class (vivo.*, on the phone only).
// Keeps the recorded exception events in memory (the last ones) and logs them; it sends nothing.
package vivo.app.epm;

import android.content.ContentValues;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class ExceptionPolicyManager {

    private static final String TAG = "ExceptionPolicyManager";
    private static final int MAX_EVENTS = 100;
    private static final ExceptionPolicyManager INSTANCE = new ExceptionPolicyManager();

    /** One recorded event. */
    public static final class Event {
        public final int type;
        public final long time;
        public final ContentValues values;

        Event(int type, long time, ContentValues values) {
            this.type = type;
            this.time = time;
            this.values = values;
        }
    }

    private final Deque<Event> events = new ArrayDeque<>();

    public static ExceptionPolicyManager getInstance() {
        return INSTANCE;
    }

    public synchronized void recordEvent(int type, long time, ContentValues values) {
        if (events.size() >= MAX_EVENTS) {
            events.removeFirst();
        }
        events.addLast(new Event(type, time, values == null ? new ContentValues() : new ContentValues(values)));
        Log.d(TAG, "recordEvent type=" + type + " time=" + time + " values=" + values);
    }

    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }
}
