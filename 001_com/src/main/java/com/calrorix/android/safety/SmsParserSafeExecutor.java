package com.calrorix.android.safety;

import com.calrorix.android.utils.TedSDKLog;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs parse tasks on one worker thread so a slow or failing parse cannot hang or crash its
 * caller: a synchronous task that throws or runs past its timeout gives null, and the message it
 * was working on is logged.
 */
public class SmsParserSafeExecutor {
    private static final String TAG = "SmsParserSafeExecutor";

    private final String name;
    private final ContextMessageListener contextMessage;
    private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
    private ExecutorService exeService;

    public SmsParserSafeExecutor(final String name, ContextMessageListener contextMessage) {
        this.name = name;
        this.contextMessage = contextMessage;
        exeService = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /**
     * Queues the task; an exception it throws is logged.
     */
    public void asyncExecute(final Runnable task) {
        ExecutorService service = exeService;
        if (service == null || service.isShutdown()) {
            TedSDKLog.w(TAG, name + " is shut down, task dropped");
            return;
        }
        service.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable t) {
                    logFailure(t, contextMessage);
                }
            }
        });
    }

    /**
     * Runs the task and waits for it at most timeout milliseconds; null when it throws, times
     * out or the executor is shut down.
     */
    public <T> T syncExecute(Callable<T> task, long timeout, ContextMessageListener message) {
        ExecutorService service = exeService;
        if (service == null || service.isShutdown()) {
            TedSDKLog.w(TAG, name + " is shut down, task dropped");
            return null;
        }
        Future<T> future = service.submit(task);
        try {
            return future.get(timeout, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            future.cancel(true);
            logFailure(e, message);
        } catch (InterruptedException e) {
            future.cancel(true);
            Thread.currentThread().interrupt();
            logFailure(e, message);
        } catch (Exception e) {
            logFailure(e.getCause() != null ? e.getCause() : e, message);
        }
        return null;
    }

    private void logFailure(Throwable t, ContextMessageListener message) {
        String text = message != null ? message.getMessage() : null;
        TedSDKLog.e(TAG, name + " task failed: " + t + (text != null ? ", message: " + text : ""));
        if (message != null) {
            message.clearMessage();
        }
    }

    public boolean isQueueEmpty() {
        return queue.isEmpty();
    }

    public void shutDown() {
        if (exeService != null) {
            exeService.shutdown();
        }
    }

    public boolean isShutDown() {
        return exeService == null || exeService.isShutdown();
    }

    public boolean isTerminated() {
        return exeService == null || exeService.isTerminated();
    }

    public boolean isNullExeService() {
        return exeService == null;
    }

    public void setNullExeService() {
        exeService = null;
    }
}
