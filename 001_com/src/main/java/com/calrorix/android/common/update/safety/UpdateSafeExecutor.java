/*
 * Queues tasks on one scheduled thread, so they run one at a time in order of due time. Each task
 * is wrapped so that anything it throws is logged under the executor's name. Nothing propagates.
 */
package com.calrorix.android.common.update.safety;

import com.calrorix.android.common.update.log.Log;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs the update module's work on one background thread; an exception a task throws is logged
 * and never reaches the caller.
 */
public class UpdateSafeExecutor {
    private static final String TAG = "UpdateSafeExecutor";

    private final String name;
    private final ScheduledExecutorService exeService;

    public UpdateSafeExecutor(final String name) {
        this.name = name;
        // One daemon thread named after the executor, so it never keeps the process alive.
        exeService = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /**
     * Zero delay runs the task once the thread is free, after tasks already due.
     */
    public void asyncExecute(Runnable task) {
        asyncExecuteDelayed(task, 0);
    }

    /**
     * Runs the task after delayMillis milliseconds.
     */
    public void asyncExecuteDelayed(final Runnable task, long delayMillis) {
        // After shutDown, new tasks are logged and dropped instead of raising an exception.
        if (exeService.isShutdown()) {
            Log.w(TAG, name + " is shut down, task dropped");
            return;
        }
        exeService.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable t) {
                    Log.e(TAG, name + " task failed: " + t);
                }
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Tasks already scheduled still run, delayed ones included under the executor's default
     * policy; only new ones are dropped.
     */
    public void shutDown() {
        exeService.shutdown();
    }

    public boolean isShutDown() {
        return exeService.isShutdown();
    }
}
