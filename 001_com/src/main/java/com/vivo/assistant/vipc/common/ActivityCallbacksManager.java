/*
 * Keeps a process-wide registry of live activities so they can all be finished at once. Activities
 * enter through addActiveActivity and leave through removeActiveActivity, each keyed by its
 * hashCode in a SparseArray; exitAllActiveActivity walks that array and calls finish on each
 * activity still reachable. Entries hold weak references, so a registered activity can still be
 * garbage-collected, and every access to the array is synchronized on the array itself.
 */
package com.vivo.assistant.vipc.common;

import android.app.Activity;
import android.util.SparseArray;

import org.brivirel.card.sdk.utils.LogUtils;

import java.lang.ref.WeakReference;

public class ActivityCallbacksManager {
    public static final String TAG = "ActivityCallbacksManager";
    private static ActivityCallbacksManager mInstance;
    private SparseArray<WeakReference<Activity>> mActiveActivity = new SparseArray<>();

    /**
     * The singleton is created lazily with a check, then a lock on the class, then a second check,
     * so only the first caller constructs it.
     */
    public static ActivityCallbacksManager getInstance() {
        if (mInstance == null) {
            synchronized (ActivityCallbacksManager.class) {
                if (mInstance == null) {
                    mInstance = new ActivityCallbacksManager();
                }
            }
        }
        return mInstance;
    }

    public void exitAllActiveActivity() {
        try {
            synchronized (this.mActiveActivity) {
                LogUtils.info(TAG, "exitAllActiveActivity  mActiveActivity size : " + this.mActiveActivity.size());
                if (this.mActiveActivity.size() > 0) {
                    for (int i = 0; i < this.mActiveActivity.size(); i++) {
                        // get returns null once the activity has been collected; such entries are
                        // skipped but stay in the array.
                        Activity activity = this.mActiveActivity.valueAt(i).get();
                        if (activity != null) {
                            LogUtils.debug(TAG, "exitAllActiveActivity activity : " + activity + " hashcode:" + activity.hashCode());
                            activity.finish();
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.debug(TAG, "exitAllActiveActivity e:" + e.getMessage());
        }
    }

    public void addActiveActivity(Activity activity) {
        if (activity != null) {
            try {
                synchronized (this.mActiveActivity) {
                    LogUtils.debug(TAG, "addActiveActivity activity : " + activity + " hashcode:" + activity.hashCode());
                    // Registering the same activity again replaces its entry, because the key is
                    // its hashCode.
                    this.mActiveActivity.put(activity.hashCode(), new WeakReference<>(activity));
                }
            } catch (Exception e) {
                LogUtils.debug(TAG, "addActiveActivity e:" + e.getMessage());
            }
        }
    }

    public void removeActiveActivity(Activity activity) {
        if (activity != null) {
            try {
                synchronized (this.mActiveActivity) {
                    LogUtils.debug(TAG, "removeActiveActivity activity : " + activity + " hashcode:" + activity.hashCode());
                    this.mActiveActivity.remove(activity.hashCode());
                }
            } catch (Exception e) {
                LogUtils.debug(TAG, "removeActiveActivity e:" + e.getMessage());
            }
        }
    }
}
