package tools;

import android.os.Trace;

/**
 * Marks sections of work in the system trace.
 */
public final class TraceLog {

    private TraceLog() {
    }

    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
