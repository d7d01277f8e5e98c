// Stand-in for vivo.util.a: the phone maker's framework log class (vivo.util, on the phone only) (the shrinker-named log class).
// Hands each message on to android.util.Log (the calls are vivo.util.VLog's).
package vivo.util;

public final class a extends VLog {

    private a() {
    }
}
