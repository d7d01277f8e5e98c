// Stand-in for vivo.util.VivoLog: the phone maker's framework log class (vivo.util, on the phone only).
// Hands each message on to android.util.Log (the calls are vivo.util.VLog's).
package vivo.util;

public final class VivoLog extends VLog {

    private VivoLog() {
    }
}
