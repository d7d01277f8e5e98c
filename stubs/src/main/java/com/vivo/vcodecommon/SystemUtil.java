// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): system facts of the host.
package com.vivo.vcodecommon;

import android.app.Application;
import android.content.Context;

public final class SystemUtil {

    private SystemUtil() {
    }

    /** Whether this is the host's main process (its name is the package name). */
    public static boolean isAIEMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        return context.getPackageName().equals(Application.getProcessName());
    }
}
