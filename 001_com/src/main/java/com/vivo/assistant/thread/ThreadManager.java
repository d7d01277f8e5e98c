package com.vivo.assistant.thread;

import android.os.AsyncTask;
import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The app's shared background workers: a pool whose queue runs higher priorities first (equal
 * priorities in arrival order), and one handler thread for work that must run in order.
 */
public final class ThreadManager {
    private static final String TAG = "ThreadManager";
    private static final int POOL_SIZE = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));

    private static volatile ThreadManager sInstance;

    private final PriorityExecutor mExecutor;
    private Handler mHandler;

    private ThreadManager() {
        mExecutor = new PriorityExecutor(POOL_SIZE);
    }

    public static ThreadManager getInstance() {
        if (sInstance == null) {
            synchronized (ThreadManager.class) {
                if (sInstance == null) {
                    sInstance = new ThreadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The pool itself, for AsyncTask.executeOnExecutor; its tasks take priority 0.
     */
    public Executor getExecutor() {
        return mExecutor;
    }

    /**
     * AsyncTask's shared pool, for AsyncTask.executeOnExecutor: a task that it refuses runs on
     * this pool instead. A task refused once is already marked running and can't be executed again.
     */
    public Executor getTaskExecutor() {
        return command -> {
            try {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(command);
            } catch (RejectedExecutionException e) {
                mExecutor.execute(command);
            }
        };
    }

    public void execute(Runnable runnable) {
        execute(runnable, 0);
    }

    /**
     * Queues the runnable; a waiting task of higher priority starts before those of lower.
     */
    public void execute(Runnable runnable, int priority) {
        if (runnable == null) {
            return;
        }
        mExecutor.execute(new PriorityTask(runnable, priority));
    }

    /**
     * Runs the runnable on the manager's own handler thread, after what was posted before it.
     */
    public void post(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        getHandler().post(runnable);
    }

    private synchronized Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(HandlerThreadFactory.getHandlerThread(TAG).getLooper());
        }
        return mHandler;
    }

    private static final class PriorityTask implements Runnable, Comparable<PriorityTask> {
        private static final AtomicLong SEQUENCE = new AtomicLong();
        private final Runnable mRunnable;
        private final int mPriority;
        private final long mSequence;

        PriorityTask(Runnable runnable, int priority) {
            mRunnable = runnable;
            mPriority = priority;
            mSequence = SEQUENCE.getAndIncrement();
        }

        @Override
        public void run() {
            mRunnable.run();
        }

        @Override
        public int compareTo(PriorityTask other) {
            if (mPriority != other.mPriority) {
                return mPriority > other.mPriority ? -1 : 1;
            }
            return Long.compare(mSequence, other.mSequence);
        }
    }

    private static final class PriorityExecutor extends ThreadPoolExecutor {
        PriorityExecutor(int size) {
            super(size, size, 30L, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(), new ThreadFactory() {
                private final AtomicInteger mCount = new AtomicInteger();

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, TAG + "-" + mCount.incrementAndGet());
                    thread.setPriority(Thread.NORM_PRIORITY - 1);
                    return thread;
                }
            });
            allowCoreThreadTimeOut(true);
        }

        @Override
        public void execute(Runnable command) {
            // The queue orders PriorityTasks only, so anything else is wrapped at priority 0.
            super.execute(command instanceof PriorityTask ? command : new PriorityTask(command, 0));
        }
    }
}
