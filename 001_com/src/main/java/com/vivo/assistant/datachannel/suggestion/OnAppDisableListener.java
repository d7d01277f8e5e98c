/*
 * Callback for a list of changed component names, plus a notifier singleton that keeps listeners
 * in a set. Adding the first listener only sets the registered flag.
 */
package com.vivo.assistant.datachannel.suggestion;

import android.util.ArraySet;

import java.util.List;

public interface OnAppDisableListener {
    void onAppDisableChanged(List<String> list);

    class AppDisableNotifier {
        /**
         * Static lock that guards the listener set and the flag.
         */
        public static final Object lock = new Object();
        public static final AppDisableNotifier instance = new AppDisableNotifier();
        public final ArraySet<OnAppDisableListener> listeners = new ArraySet<>();
        public boolean registered;

        public static AppDisableNotifier getInstance() {
            return instance;
        }

        /**
         * Returns false for a listener already in the set. The flag is set only on the first
         * successful add.
         */
        public boolean addListener(OnAppDisableListener listener) {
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
