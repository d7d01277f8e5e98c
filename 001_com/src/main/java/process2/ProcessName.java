/*
 * Finds the current process name by reading /proc/self/cmdline once and caches the result in
 * static fields.
 */
package process2;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;

public class ProcessName {

    public static boolean initialized = false;
    public static String processName;

    public static int indexOfByte(byte[] src, int srcOffset, int srcEnd, byte target) {
        for (int i = 0; i < src.length; ++i) {
            if (src[i] == target) {
                return i;
            }
        }
        return -1;
    }

    /**
     * initialized is set before the read, so a failed read leaves processName null for all later
     * calls, with no retry.
     */
    public static synchronized String getProcessName() {
        if (!initialized) {
            initialized = true;
            final String cmdline;
            try {
                cmdline = readCmdline();
                processName = cmdline;
            } catch (final IOException e) {
                // ignore
            }
        }
        return processName;
    }

    public static void closeQuietly(Closeable closeable, boolean silently) throws IOException {
        if (closeable != null) {
            if (silently) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    // ignore
                }
            } else {
                closeable.close();
            }
        }
    }

    /**
     * Reads at most 64 bytes and cuts the text at the first zero byte, which ends the first
     * argument. A longer name is cut off at 64 bytes.
     */
    public static String readCmdline() throws IOException {
        FileInputStream cmdlineReader = null;
        boolean swallowIOException = false;
        try {
            cmdlineReader = new FileInputStream("/proc/self/cmdline");
            final byte[] buffer = new byte[64];
            int len = cmdlineReader.read(buffer);
            // After a successful read, the close in finally may throw. If open or read failed, the
            // close is silent so it does not hide the first exception.
            swallowIOException = true;
            int nullIndex = indexOfByte(buffer, 0, len, (byte) 0);
            if (nullIndex > 0) {
                len = nullIndex;
            }
            return new String(buffer, 0, len);
        } finally {
            closeQuietly(cmdlineReader, !swallowIOException);
        }
    }

}
