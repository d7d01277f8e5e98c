/*
 * Lazily created singleton that owns a main-thread Handler, one HandlerThread worker and a cached
 * thread pool. The execute family sends background tasks to the pool, where they may run at once
 * and in any order. The post family sends them to the single worker, which runs them one at a time
 * in the order posted. Type 0 goes to the main thread in both families, and any other value counts
 * as background.
 */
package com.vivo.common.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.vivo.common.log.CommonLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the app's short tasks. Type 0 runs a task on the main thread; any other type runs it in
 * the background: execute/submit/runTask on a thread pool, post/postTask/schedule one after
 * another on a worker thread.
 */
public final class TaskScheduler {
    private static final String TAG = "TaskScheduler";
    public static final int TYPE_MAIN = 0;
    public static final int TYPE_BACKGROUND = 1;

    /**
     * Volatile, so a thread that sees it non-null also sees the fully built instance in the
     * double-checked getInstance.
     */
    private static volatile TaskScheduler sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Handler workerHandler;
    private final ExecutorService pool;

    private TaskScheduler() {
        HandlerThread worker = new HandlerThread("TaskScheduler-worker");
        worker.start();
        // The worker thread is started before its looper is read, and it is never quit, so it
        // lives as long as the process.
        workerHandler = new Handler(worker.getLooper());
        final AtomicInteger count = new AtomicInteger();
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                // The counter names the threads TaskScheduler-pool-1, TaskScheduler-pool-2 and so
                // on. Daemon threads do not keep the process alive.
                Thread thread = new Thread(r, "TaskScheduler-pool-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static TaskScheduler getInstance() {
        if (sInstance == null) {
            synchronized (TaskScheduler.class) {
                if (sInstance == null) {
                    sInstance = new TaskScheduler();
                }
            }
        }
        return sInstance;
    }

    public void execute(Runnable task, int type) {
        if (task == null) {
            CommonLogger.w(TAG, "execute: null task");
            return;
        }
        if (type == TYPE_MAIN) {
            mainHandler.post(task);
        } else {
            // Any type other than TYPE_MAIN, such as 1 or 7, lands here, with no ordering between
            // pool tasks.
            pool.execute(task);
        }
    }

    public void submit(Runnable task, int type) {
        execute(task, type);
    }

    public void runTask(Runnable task, int type) {
        execute(task, type);
    }

    public void post(Runnable task, int type) {
        if (task == null) {
            CommonLogger.w(TAG, "post: null task");
            return;
        }
        (type == TYPE_MAIN ? mainHandler : workerHandler).post(task);
    }

    public void postTask(Runnable task, int type) {
        post(task, type);
    }

    public void schedule(Runnable task, int type) {
        post(task, type);
    }

    /** Runs the task on the worker thread once the delay has passed. */
    public void postDelayed(Runnable task, long delayMillis) {
        if (task == null) {
            CommonLogger.w(TAG, "postDelayed: null task");
            return;
        }
        // A negative delay is clamped to 0, so postDelayed(task, -500) runs the task as soon as
        // the worker is free. Unlike post, there is no main-thread choice.
        workerHandler.postDelayed(task, Math.max(0L, delayMillis));
    }
}
