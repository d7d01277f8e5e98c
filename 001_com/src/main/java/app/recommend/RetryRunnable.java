/*
 * Runs the callable and, while the policy asks for a retry, reschedules itself on the scheduled
 * executor with a growing delay; otherwise it completes the task with the result, or with the
 * exception if the call throws.
 */
package app.recommend;

import app.task2.TaskExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class RetryRunnable implements Runnable {
    public final TaskCompletionSource source;
    public final Callable callable;
    public final RetryPolicy policy;

    public RetryRunnable(TaskCompletionSource source, Callable callable, RetryPolicy policy) {
        this.source = source;
        this.callable = callable;
        this.policy = policy;
    }

    @Override
    public final void run() {
        try {
            Object result = this.callable.call();
            if (this.policy != null) {
                int retryCount = this.policy.retryCount;
                long nextDelay;
                // With maxRetries 3: run 1 waits 1*200*1.5=300 ms, run 2 waits 600 ms, run 3 gets
                // -1 and finishes, so the callable runs at most maxRetries times.
                if (retryCount < this.policy.maxRetries) {
                    this.policy.retryCount = retryCount + 1;
                    nextDelay = (long) (retryCount * this.policy.delayMillis * this.policy.backoffFactor);
                } else {
                    nextDelay = -1L;
                }
                if (this.policy.shouldRetry(result) && nextDelay > 0L && !this.source.source.isCanceled() && !this.source.source.isDone()) {
                    TaskExecutors.getScheduledExecutor().schedule(this, nextDelay, TimeUnit.MILLISECONDS);
                } else {
                    this.source.setResult(result);
                    // Resets the counter so the same policy starts over on its next use.
                    this.policy.retryCount = 1;
                }
            } else {
                this.source.setResult(result);
            }
        } catch (Exception e) {
            IntentionTask task = this.source.source;
            synchronized (IntentionTask.LOCK) {
                if (!task.complete) {
                    task.complete = true;
                    task.exception = e;
                    IntentionTask.LOCK.notifyAll();
                    task.notifyListeners();
                }
            }
        }

    }
}
