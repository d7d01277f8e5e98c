package thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work to the main (UI) thread.
 */
public final class MainThreadRunner {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadRunner() {
    }

    /** Queues the task on the main thread, even when called from it. */
    public static void post(Runnable task) {
        if (task != null) {
            MAIN_HANDLER.post(task);
        }
    }

    /** Runs the task at once when already on the main thread, else queues it there. */
    public static void runOnMainThread(Runnable task) {
        if (task == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN_HANDLER.post(task);
        }
    }
}
