/*
 * Starts a callable on an executor under an optional retry policy and returns the task at once. If
 * execute itself throws, for example on rejection, the task is failed with that exception right
 * away instead of never finishing.
 */
package app.recommend;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public abstract class Tasks {
    public static IntentionTask submit(Executor executor, Callable callable, RetryPolicy retryPolicy) {
        TaskCompletionSource completionSource = new TaskCompletionSource();

        try {
            executor.execute(new RetryRunnable(completionSource, callable, retryPolicy));
        } catch (Exception e) {
            IntentionTask task = completionSource.source;
            synchronized (IntentionTask.LOCK) {
                if (!task.complete) {
                    task.complete = true;
                    task.exception = e;
                    IntentionTask.LOCK.notifyAll();
                    task.notifyListeners();
                }
            }
        }

        return completionSource.source;
    }
}
