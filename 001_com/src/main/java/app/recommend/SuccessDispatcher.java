/*
 * Queues a success check for a task on the given executor; the SuccessNotifier it creates reads
 * the success listener back from this dispatcher when it runs.
 */
package app.recommend;

import app.task2.OnSuccessListener;
import app.task2.Task;

import java.util.concurrent.Executor;

public final class SuccessDispatcher implements TaskDispatcher {
    public final Executor executor;
    public final OnSuccessListener successListener;

    public SuccessDispatcher(Executor executor, OnSuccessListener successListener) {
        this.executor = executor;
        this.successListener = successListener;
    }

    @Override
    public final void dispatch(Task task) {
        this.executor.execute(new SuccessNotifier(this, task));
    }
}
