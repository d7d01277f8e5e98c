/*
 * Shares one cached thread pool: idle threads are reused and new ones made on demand, all daemon
 * so they never keep the process alive.
 */
package toolkit;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The background executor for network requests off the caller's thread.
 */
public final class AppExecutors {
    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            // COUNT is shared by all threads, so names run app-executor-1, app-executor-2 and so
            // on in creation order.
            Thread thread = new Thread(runnable, "app-executor-" + COUNT.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private AppExecutors() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
