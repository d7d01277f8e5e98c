/*
 * Queues a completion callback for a task on the given executor; the ResultNotifier it creates
 * reads the listener back from this dispatcher when it runs.
 */
package app.recommend;

import app.task2.OnCompleteListener;
import app.task2.Task;

import java.util.concurrent.Executor;

public final class ResultDispatcher implements TaskDispatcher {
    public final Executor executor;
    public final OnCompleteListener resultListener;

    public ResultDispatcher(Executor executor, OnCompleteListener resultListener) {
        this.executor = executor;
        this.resultListener = resultListener;
    }

    @Override
    public final void dispatch(Task task) {
        this.executor.execute(new ResultNotifier(this, task));
    }
}
