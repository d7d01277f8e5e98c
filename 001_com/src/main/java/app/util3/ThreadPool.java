/*
 * Singleton over a cached thread pool, which reuses idle threads and creates new ones on demand;
 * startThread instead spawns a fresh named thread.
 */
package app.util3;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    public static final ThreadPool instance = new ThreadPool();
    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPool getInstance() {
        return instance;
    }

    public static void startThread(@NonNull String threadName, @NonNull Runnable run) {
        Thread th = new Thread(run, threadName);
        // Each call gets its own thread at maximum priority, outside the pool.
        th.setPriority(Thread.MAX_PRIORITY);
        th.start();
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
