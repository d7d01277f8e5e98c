// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): schedules jobs for the next time inside their hour window
// (periodic ones again each day) and runs them on a worker thread or the main thread.
package com.vivo.vcodeimpl.job;

import android.os.Handler;
import android.os.Looper;

import java.util.Calendar;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class JobManager {

    private static final JobManager INSTANCE = new JobManager();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, ScheduledFuture<?>> scheduled = new ConcurrentHashMap<>();
    private final Random random = new Random();

    private JobManager() {
    }

    public static JobManager getInstance() {
        return INSTANCE;
    }

    public boolean isScheduled(int id) {
        ScheduledFuture<?> future = scheduled.get(id);
        return future != null && !future.isDone();
    }

    long delayUntilWindow(Job job, long now) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(now);
        start.set(Calendar.HOUR_OF_DAY, job.startHour);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        long windowStart = start.getTimeInMillis();
        long windowEnd = windowStart + (job.endHour - job.startHour) * 3600_000L;
        if (now >= windowEnd) {
            windowStart += 24 * 3600_000L;
            windowEnd += 24 * 3600_000L;
        }
        long from = Math.max(now, windowStart);
        long offset = job.randomInWindow ? (long) (random.nextDouble() * (windowEnd - from)) : 0L;
        return from + offset - now;
    }

    public synchronized void addJob(final Job job) {
        if (job == null || isScheduled(job.getId())) {
            return;
        }
        long delay = delayUntilWindow(job, System.currentTimeMillis());
        ScheduledFuture<?> future = executor.schedule(() -> run(job), delay, TimeUnit.MILLISECONDS);
        scheduled.put(job.getId(), future);
    }

    private void run(Job job) {
        scheduled.remove(job.getId());
        int attempts = Math.max(0, job.retryCount) + 1;
        for (int i = 0; i < attempts; i++) {
            try {
                if (job.callbackPolicy == Job.CallbackPolicy.MainThread) {
                    mainHandler.post(job.task);
                } else {
                    job.task.run();
                }
                break;
            } catch (RuntimeException e) {
                if (i == attempts - 1) {
                    android.util.Log.e("JobManager", "job " + job.getName() + " failed", e);
                }
            }
        }
        if (job.isPeriodic()) {
            addJob(job);
        }
    }

    public synchronized void removeJob(int id, boolean cancelRunning) {
        ScheduledFuture<?> future = scheduled.remove(id);
        if (future != null) {
            future.cancel(cancelRunning);
        }
    }
}
