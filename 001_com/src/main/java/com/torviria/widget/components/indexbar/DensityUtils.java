package com.torviria.widget.components.indexbar;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.util.SparseArray;

/**
 * The screen density for the index bar's thumb: a listener registered for a context hears the
 * density at once and again whenever the configuration changes it, until it is unregistered.
 */
public final class DensityUtils {

    /** Told the density (pixels per dp) of the context's screen. */
    public interface DensityListener {
        void onDensityChanged(float density);
    }

    private static final SparseArray<ComponentCallbacks> CALLBACKS = new SparseArray<>();
    private static int sNextKey = 1;

    private DensityUtils() {
    }

    /** Registers the listener and tells it the current density; returns the key to unregister with. */
    public static int register(final Context context, final DensityListener listener) {
        if (context == null || listener == null) {
            return 0;
        }
        listener.onDensityChanged(context.getResources().getDisplayMetrics().density);
        ComponentCallbacks callbacks = new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                listener.onDensityChanged(newConfig.densityDpi / 160f);
            }

            @Override
            public void onLowMemory() {
            }
        };
        context.getApplicationContext().registerComponentCallbacks(callbacks);
        synchronized (CALLBACKS) {
            int key = sNextKey++;
            CALLBACKS.put(key, callbacks);
            return key;
        }
    }

    public static void unregister(Context context, int key) {
        ComponentCallbacks callbacks;
        synchronized (CALLBACKS) {
            callbacks = CALLBACKS.get(key);
            CALLBACKS.remove(key);
        }
        if (context != null && callbacks != null) {
            context.getApplicationContext().unregisterComponentCallbacks(callbacks);
        }
    }

    public static float dpToPx(float dp, float density) {
        return dp * density;
    }
}
