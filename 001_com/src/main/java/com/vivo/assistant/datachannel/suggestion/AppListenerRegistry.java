/*
 * Static entry points that hand listeners to the singleton notifiers. The first update listener
 * added starts the package broadcast receiver, and removing the last one stops it.
 */
package com.vivo.assistant.datachannel.suggestion;

public class AppListenerRegistry {
    /**
     * Null listeners are rejected with false. Otherwise the result is whether the listener was
     * newly added, so registering the same listener twice yields false the second time.
     */
    public static boolean registerAppUpdate(OnAppUpdateListener l) {
        if (l != null) {
            return OnAppUpdateListener.AppUpdateReceiver.getInstance().addListener(l);
        }
        return false;
    }

    public static boolean registerAppDisable(OnAppDisableListener l) {
        if (l != null) {
            return OnAppDisableListener.AppDisableNotifier.getInstance().addListener(l);
        }
        return false;
    }

    /**
     * Passes the notifier's add result straight back to the caller.
     */
    public static boolean registerTimeLimit(OnTimeLimitAppListener l) {
        return OnTimeLimitAppListener.TimeLimitNotifier.getInstance().addListener(l);
    }

    public static boolean unregisterAppUpdate(OnAppUpdateListener l) {
        if (l != null) {
            return OnAppUpdateListener.AppUpdateReceiver.getInstance().removeListener(l);
        }
        return false;
    }
}
