/*
 * Calls the success listener with the task's result, but only when, at the time this runs, the
 * task finished without exception or cancel.
 */
package app.recommend;

import app.task2.Task;

public final class SuccessNotifier implements Runnable {
    public final Task task;
    public final SuccessDispatcher owner;

    public SuccessNotifier(SuccessDispatcher owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        if (this.task.isComplete() && !this.task.isCanceled()) {
            this.owner.successListener.onSuccess(this.task.getResult());
        }
    }
}
