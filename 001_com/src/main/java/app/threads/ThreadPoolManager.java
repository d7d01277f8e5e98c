/*
 * Keeps one lazily created, process-wide set of three executors and routes tasks to one by an int
 * code. The code 0 selects the cached pool, 1 the fixed pool of 16 threads and 2 the single
 * thread; any other value falls back to the cached pool, as does execute.
 */
package app.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolManager {
    /**
     * With a SynchronousQueue nothing waits in a queue, so each task goes to an idle thread or
     * starts a new one without limit; 8 core threads stay, and extra threads exit after 16 idle
     * seconds.
     */
    public final ExecutorService cachedPool = new ThreadPoolExecutor(8, Integer.MAX_VALUE, 16L, TimeUnit.SECONDS,
            new SynchronousQueue());
    public final ExecutorService fixedPool = Executors.newFixedThreadPool(16);
    public static volatile ThreadPoolManager instance;
    public final ExecutorService singlePool = Executors.newSingleThreadExecutor();

    /**
     * Double-checked locking; the volatile field makes sure a thread that skips the lock sees a
     * fully built instance.
     */
    public static ThreadPoolManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ThreadPoolManager.class) {
            if (instance != null) {
                return instance;
            }
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executeOnPool(runnable, 0);
    }

    public void executeOnPool(Runnable runnable, int poolType) {
        switch (poolType) {
            case 0:
                cachedPool.execute(runnable);
                break;
            case 1:
                fixedPool.execute(runnable);
                break;
            case 2:
                singlePool.execute(runnable);
                break;
            default:
                cachedPool.execute(runnable);
                break;
        }
    }
}
