/*
 * Registers a broadcast receiver for a given user by calling Context.registerReceiverAsUser
 * through ReflectTarget on the wrapped object, so the call compiles against the public API while
 * the method itself is looked up at run time.
 */
package calnevex;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.UserHandle;

public class ContextRegistrar {

    public final Object target;

    public ContextRegistrar(Object context) {
        this.target = context;
    }

    public static final ReflectTarget contextClass = ReflectTarget.wrap("android.content.Context");

    /**
     * Returns the first matching sticky Intent or null; it also returns null when the reflective
     * lookup or call fails.
     */
    public Intent registerReceiver(BroadcastReceiver receiver, UserHandle user, IntentFilter filter, String broadcastPermission, Handler scheduler) {
        return (Intent) contextClass.invokeMethod(target, "registerReceiverAsUser",
            new Class[] {BroadcastReceiver.class, UserHandle.class, IntentFilter.class, String.class, Handler.class},
            new Object[] {receiver, user, filter, broadcastPermission, scheduler});
    }

}
