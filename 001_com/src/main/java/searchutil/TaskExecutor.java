/*
 * A single instance is created with the class and hands every task to one cached thread pool,
 * which reuses idle threads and starts new ones when none is free.
 */
package searchutil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs short background jobs (search requests, map track work) on a shared pool of daemon threads.
 */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final ExecutorService pool;

    private TaskExecutor() {
        final AtomicInteger count = new AtomicInteger();
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                // The counter is shared by every thread the factory makes, so the names run
                // TaskExecutor-1, TaskExecutor-2 and so on; daemon threads do not keep the process
                // alive.
                Thread thread = new Thread(r, "TaskExecutor-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        // A null task is dropped here instead of reaching the pool, which would throw on it.
        if (task != null) {
            pool.execute(task);
        }
    }
}
