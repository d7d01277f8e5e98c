package com.vivo.assistant.util;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

import app.io.CloseUtils;

/**
 * Stream helpers; closing goes through CloseUtils.
 */
public final class IoUtils {
    private IoUtils() {
    }

    public static void close(Closeable closeable) {
        CloseUtils.close(closeable);
    }

    public static void closeQuietly(Closeable closeable) {
        CloseUtils.closeQuietly(closeable);
    }

    public static void closeInputStreamQuietly(InputStream in) {
        CloseUtils.closeQuietly(in);
    }

    /** Flushes what is buffered before closing; failures are ignored. */
    public static void closeOutputStreamQuietly(OutputStream out) {
        if (out == null) {
            return;
        }
        try {
            out.flush();
        } catch (java.io.IOException ignored) {
            // Closing below still releases the stream.
        }
        CloseUtils.closeQuietly(out);
    }
}
