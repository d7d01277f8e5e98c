/*
 * Queues a cancel check for a task on the given executor; the CancelNotifier it creates reads the
 * listener back from this dispatcher when it runs.
 */
package app.recommend;

import app.task2.OnCanceledListener;
import app.task2.Task;

import java.util.concurrent.Executor;

public final class CancelDispatcher implements TaskDispatcher {
    public final Executor executor;
    public final OnCanceledListener cancelListener;

    public CancelDispatcher(Executor executor, OnCanceledListener cancelListener) {
        this.executor = executor;
        this.cancelListener = cancelListener;
    }

    @Override
    public final void dispatch(Task task) {
        this.executor.execute(new CancelNotifier(this, task));
    }
}
