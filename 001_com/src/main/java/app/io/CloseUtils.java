package app.io;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes cursors, streams and other Closeables that may be null, without throwing.
 */
public final class CloseUtils {
    private static final String TAG = "CloseUtils";

    private CloseUtils() {
    }

    /** Closes the resource; a failure is logged. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "close " + closeable.getClass().getName() + " failed", e);
        }
    }

    /** Closes the resource and ignores any failure. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException ignored) {
            // Nothing to do: the resource is being dropped anyway.
        }
    }
}
