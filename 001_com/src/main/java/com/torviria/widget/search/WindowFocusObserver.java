package com.torviria.widget.search;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import com.torviria.core.utils.VViewUtils;

/**
 * Tells a callback when the window of an activity gains or loses focus (a dialog or another app
 * in front), while started.
 */
public class WindowFocusObserver {

    /** Told each focus change of the window. */
    public interface WindowFocusCallback {
        void onWindowFocusChanged(boolean hasWindowFocus);
    }

    private final Context context;
    private WindowFocusCallback callback;
    private ViewTreeObserver observer;
    private final ViewTreeObserver.OnWindowFocusChangeListener listener = hasFocus -> {
        if (callback != null) {
            callback.onWindowFocusChanged(hasFocus);
        }
    };

    public WindowFocusObserver(Context context) {
        this.context = context;
    }

    /** Starts telling the callback; nothing happens when the context has no activity window. */
    public void start(WindowFocusCallback callback) {
        stop();
        this.callback = callback;
        Activity activity = VViewUtils.getActivityFromContext(context);
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        observer = decor.getViewTreeObserver();
        observer.addOnWindowFocusChangeListener(listener);
    }

    public void stop() {
        if (observer != null && observer.isAlive()) {
            observer.removeOnWindowFocusChangeListener(listener);
        }
        observer = null;
        callback = null;
    }
}
