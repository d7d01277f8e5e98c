/*
 * Closing helpers for streams, cursors and datagram sockets, plus readers that load a whole file
 * or app asset into a UTF-8 string. The two readers share readText and close their stream through
 * closeSilently in finally, so a failed read is logged and returns "" instead of throwing.
 */
package com.vivo.iot.sdk.utils;

import android.database.Cursor;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;

import vivo.util.VLog;

/**
 * I/O helpers of the IoT scan: closing without throwing, reading a file or a bundled asset as text.
 */
public final class VivoIoUtils {
    private static final String TAG = "VivoIoUtils";

    private VivoIoUtils() {
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            VLog.e(TAG, "[closeSilently] ex:" + e.getMessage());
        }
    }

    public static void closeSilently(Cursor cursor) {
        // The isClosed check skips a second close. Neither this overload nor the socket one
        // catches anything.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public static void closeSilently(DatagramSocket socket) {
        if (socket != null && !socket.isClosed()) {
            socket.close();
        }
    }

    /** The file's text (UTF-8), "" when it cannot be read. */
    public static String readFile(String fileName) {
        // Declared outside the try so finally can close it. It stays null if opening fails, and
        // closeSilently then does nothing.
        FileInputStream in = null;
        try {
            in = new FileInputStream(fileName);
            return readText(in);
        } catch (IOException e) {
            // FileNotFoundException is an IOException, so a missing path is logged and gives ""
            // just as a read error does.
            VLog.e(TAG, "[readFile] " + fileName + " ex:" + e.getMessage());
            return "";
        } finally {
            closeSilently(in);
        }
    }

    /** The text (UTF-8) of an asset of this app, "" when it cannot be read. */
    public static String readAssertResource(String assetName) {
        // Without the static context no asset manager can be reached, so this returns "" without
        // logging anything.
        if (Constants.CONTEXT == null) {
            return "";
        }
        InputStream in = null;
        try {
            in = Constants.CONTEXT.getAssets().open(assetName);
            return readText(in);
        } catch (IOException e) {
            VLog.e(TAG, "[readAssertResource] " + assetName + " ex:" + e.getMessage());
            return "";
        } finally {
            closeSilently(in);
        }
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 4096-byte chunks until read returns -1, so the whole stream is held in memory
        // before it is decoded.
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // Decodes once at the end, so a multi-byte UTF-8 character split across two chunks still
        // decodes correctly; invalid bytes become replacement characters.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
