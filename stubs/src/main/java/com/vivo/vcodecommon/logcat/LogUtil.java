// Stand-in for com.vivo.vcodecommon.logcat.LogUtil: the phone maker's event-tracking SDK log class (com.vivo.vcodecommon, not served).
// Hands each message on to android.util.Log (the calls are vivo.util.VLog's).
package com.vivo.vcodecommon.logcat;

import vivo.util.VLog;

public final class LogUtil extends VLog {

    private LogUtil() {
    }
}
