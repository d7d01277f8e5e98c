/*
 * Executor that posts each command to the main looper, so commands run later on the main thread;
 * getInstance shares one instance.
 */
package app.recommend;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    /**
     * Builds a fresh main-looper Handler per call, whereas post reuses the static one; both queue
     * on the same main thread.
     */
    @Override
    public final void execute(Runnable command) {
        (new Handler(Looper.getMainLooper())).post(command);
    }

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final MainThreadExecutor INSTANCE = new MainThreadExecutor();

    public static MainThreadExecutor getInstance() {
        return INSTANCE;
    }

    /** The shared handler of the main thread. */
    public static Handler getHandler() {
        return MAIN_HANDLER;
    }

    /** Queues the task on the main thread. */
    public void post(Runnable command) {
        MAIN_HANDLER.post(command);
    }
}
