/*
 * Tracks a boolean system setting and tells a listener when it changes. isChildrenModeEnabled
 * reads the setting. registerChildrenModeObserver first stores the current value in the static
 * childrenModeEnabled copy, then installs a ContentObserver whose onChange re-reads the setting,
 * refreshes that copy and calls the listener on the given Handler's thread.
 * unregisterChildrenModeObserver detaches the observer from the application context's resolver.
 */
package com.vivo.carmode.helper;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.vivo.carmode.CarModeApplication;
import app.log3.JoviLog;
import carmode.util.CarModeTags;

public class ChildrenModeHelper {

    public static final String TAG = CarModeTags.prefixTag(ChildrenModeHelper.class.getSimpleName());
    /**
     * Static cache shared by all instances. It is written at registration and on each change
     * notification, so it only follows the setting while an observer is registered.
     */
    public static boolean childrenModeEnabled = false;
    public ContentObserver observer;

    public static boolean isChildrenModeEnabled(Context context) {
        try {
            String enable = Settings.System.getString(context.getContentResolver(),
                    "vivo_children_mode_enable");
            // Only the exact string "true" counts as enabled. A missing setting (null), any other
            // text, or an exception all give false.
            return "true".equals(enable);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "childrenModeStateEnable Exception:", e);
        }
        return false;
    }

    public void registerChildrenModeObserver(final Context context, Handler handler, final ChildrenModeListener listener) {
        JoviLog.debug(TAG, "registerChildrenModeObserver");
        childrenModeEnabled = isChildrenModeEnabled(context);
        // The observer is built once and reused, so the context and listener captured by the first
        // registration stay in effect on later calls.
        if (observer == null) {
            observer = new ContentObserver(handler) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    boolean childrenModeEnable = isChildrenModeEnabled(context);
                    JoviLog.debug(TAG, "onChanged + enable " + childrenModeEnable);
                    childrenModeEnabled = childrenModeEnable;
                    if (listener != null) {
                        listener.onChildrenModeChanged(childrenModeEnable);
                    }
                }
            };
        }
        try {
            // Registers with notifyForDescendants true, using the application context's resolver
            // rather than the passed context.
            Uri registerUri = Settings.System.getUriFor("vivo_children_mode_enable");
            CarModeApplication.getAppContext().getContentResolver()
                    .registerContentObserver(registerUri, true, observer);
        } catch (Exception e) {
            JoviLog.error(TAG, "registerChildrenModeObserver e = " + e.getMessage());
        }
    }

    public void unregisterChildrenModeObserver() {
        JoviLog.debug(TAG, "unregisterChildrenModeObserver");
        if (observer != null) {
            try {
                CarModeApplication.getAppContext().getContentResolver()
                        .unregisterContentObserver(observer);
            } catch (Exception e) {
                JoviLog.error(TAG, "unregisterChildrenModeObserver e = " + e.getMessage());
            }
        }
    }

    public interface ChildrenModeListener {
        void onChildrenModeChanged(boolean enabled);
    }
}
