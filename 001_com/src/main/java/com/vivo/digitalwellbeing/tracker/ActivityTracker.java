package com.vivo.digitalwellbeing.tracker;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Tracks which page is in front: pages report when they come to the front and when they leave.
 * Only a weak reference is kept, so a finished activity is never held.
 */
public final class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private WeakReference<Activity> topActivity = new WeakReference<>(null);

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /** The page in front, or null when none is (or it has been collected). */
    public static Activity getTopActivity() {
        synchronized (INSTANCE) {
            return INSTANCE.topActivity.get();
        }
    }

    public synchronized void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    public synchronized void onActivityPaused() {
        topActivity = new WeakReference<>(null);
    }

    public void onResumed(Activity activity) {
        onActivityResumed(activity);
    }

    public void onPaused() {
        onActivityPaused();
    }

    public void register(Activity activity) {
        onActivityResumed(activity);
    }

    public void unregister() {
        onActivityPaused();
    }
}
