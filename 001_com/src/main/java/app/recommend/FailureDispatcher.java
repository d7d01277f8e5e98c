/*
 * Queues a failure check for a task on the given executor; the FailureNotifier it creates reads
 * the failure listener back from this dispatcher when it runs.
 */
package app.recommend;

import app.task2.OnFailureListener;
import app.task2.Task;

import java.util.concurrent.Executor;

public final class FailureDispatcher implements TaskDispatcher {
    public final Executor executor;
    public final OnFailureListener failureListener;

    public FailureDispatcher(Executor executor, OnFailureListener failureListener) {
        this.executor = executor;
        this.failureListener = failureListener;
    }

    @Override
    public final void dispatch(Task task) {
        this.executor.execute(new FailureNotifier(this, task));
    }
}
