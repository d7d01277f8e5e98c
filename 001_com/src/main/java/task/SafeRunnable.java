package task;

import log.AppLog;

/**
 * A Runnable whose work goes in catchRun(): an exception thrown there is logged instead of
 * reaching the thread or handler that runs it.
 */
public abstract class SafeRunnable implements Runnable {
    private static final String TAG = "SafeRunnable";

    @Override
    public final void run() {
        try {
            catchRun();
        } catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "task " + getClass().getName() + " failed", e);
        }
    }

    public abstract void catchRun();
}
