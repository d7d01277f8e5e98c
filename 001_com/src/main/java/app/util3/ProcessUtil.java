/*
 * Caches this process's pid in a static field on first call, with -1 meaning not read yet.
 */
package app.util3;

import android.os.Process;

public class ProcessUtil {
    public static int pid = -1;

    public static int getProcessId() {
        if (pid == -1) {
            pid = Process.myPid();
            Logger.warn("ProcessUtil", "getProcessId init " + pid);
        }

        return pid;
    }
}
