/*
 * Runs background tasks on one process-wide pool that is built eagerly when the class loads, and
 * every caller of getInstance shares it. execute hands each task straight to that pool.
 */
package com.vivo.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A shared pool for short background work (caching, small file and database jobs).
 */
public final class ThreadPoolUtil {
    private static final ThreadPoolUtil INSTANCE = new ThreadPoolUtil();
    private final ExecutorService executor;

    private ThreadPoolUtil() {
        final AtomicInteger count = new AtomicInteger();
        // The pool has at least two threads, even on a single-core device.
        int cores = Math.max(2, Runtime.getRuntime().availableProcessors());
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past cores threads, and extra tasks wait in the queue in arrival order.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(cores, cores, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                // The shared counter gives each new thread a distinct numbered name.
                Thread thread = new Thread(r, "common-pool-" + count.incrementAndGet());
                thread.setPriority(Thread.NORM_PRIORITY - 1);
                return thread;
            }
        });
        // Core threads also end after 30 idle seconds, so an idle pool holds no threads and starts
        // new ones on the next execute.
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    public static ThreadPoolUtil getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
