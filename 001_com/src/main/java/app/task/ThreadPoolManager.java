/*
 * Lazily creates one static holder of three executors and routes runnables to them by an integer
 * type. CachedPoolTask, FixedPoolTask and SingleThreadTask post through it with types 0, 1 and 2.
 */
package app.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import log.AppLog;

public class ThreadPoolManager {
    /**
     * volatile lets the double-checked locking in getInstance hand a fully built manager to other
     * threads.
     */
    public static volatile ThreadPoolManager instance;

    public final ThreadPoolExecutor cachedPool;

    public final ThreadPoolExecutor fixedPool;

    public final ExecutorService singleThreadPool;

    public static ThreadPoolManager getInstance(){
        if(instance != null){
            return instance;
        }
        synchronized (ThreadPoolManager.class){
            if(instance != null){
                return instance;
            }
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public ThreadPoolManager(){
        // A SynchronousQueue holds no tasks, so a submission that arrives while 40 threads are
        // busy is rejected; idle threads, core ones included, end after 16 seconds.
        cachedPool = new ThreadPoolExecutor(4, 40, 16L, TimeUnit.SECONDS, new SynchronousQueue());
        // Core and maximum sizes are both 16 and the queue is unbounded, so at most 16 tasks run
        // at once and the rest wait.
        fixedPool = new ThreadPoolExecutor(16, 16, 16L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        singleThreadPool = Executors.newSingleThreadExecutor();
        cachedPool.allowCoreThreadTimeOut(true);
        fixedPool.allowCoreThreadTimeOut(true);
    }

    // type 0: cached pool, 1: fixed pool, 2: single thread; any other value uses the fixed pool
    public void post(Runnable task,int type){
        try{
            switch (type){
                case 0:
                    cachedPool.execute(task);
                    break;
                case 1:
                    fixedPool.execute(task);
                    break;
                case 2:
                    singleThreadPool.execute(task);
                    break;
                default:
                    fixedPool.execute(task);
                    break;
            }

        }catch (Exception e){
            // A rejected or failed submission is only logged and the task is dropped; the caller
            // gets no signal.
            AppLog.error("ThuFar_ThreadPoolExecutors",e.getMessage());

        }
    }

    /** Same as post: type picks the pool. */
    public void execute(Runnable task, int type) {
        post(task, type);
    }
}
