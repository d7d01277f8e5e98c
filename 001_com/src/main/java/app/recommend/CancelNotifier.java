/*
 * Runnable that calls the owning dispatcher's cancel listener, but only if the task reports
 * canceled at the moment it runs, not when it was queued.
 */
package app.recommend;

import app.task2.Task;

public final class CancelNotifier implements Runnable {
    public final Task task;
    public final CancelDispatcher owner;

    public CancelNotifier(CancelDispatcher owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        if (this.task.isCanceled()) {
            this.owner.cancelListener.onCanceled();
        }
    }
}
