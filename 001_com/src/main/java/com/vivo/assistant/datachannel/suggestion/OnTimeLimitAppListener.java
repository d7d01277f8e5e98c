/*
 * Callbacks for packages that gain or lose a time limit, plus a notifier singleton. A static lock
 * guards its listener set, and the first successful add sets the registered flag.
 */
package com.vivo.assistant.datachannel.suggestion;

import android.util.ArraySet;

import java.util.List;

public interface OnTimeLimitAppListener {
    void onAppAddTimeLimit(List<String> list);

    void onAppRemoveTimeLimit(List<String> list);

    class TimeLimitNotifier {
        public static final Object lock = new Object();
        public static final TimeLimitNotifier instance = new TimeLimitNotifier();
        public final ArraySet<OnTimeLimitAppListener> listeners = new ArraySet<>();
        public boolean registered;

        public static TimeLimitNotifier getInstance() {
            return instance;
        }

        /**
         * Adding the same listener twice returns false and leaves the flag unchanged.
         */
        public boolean addListener(OnTimeLimitAppListener listener) {
            synchronized (lock) {
                boolean added = this.listeners.add(listener);
                if (added && !this.registered) {
                    markRegistered();
                }
                return added;
            }
        }

        public final void markRegistered() {
            this.registered = true;
        }
    }
}
