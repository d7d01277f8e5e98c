/*
 * Calls the failure listener with the task's exception. IntentionTask only dispatches once done,
 * so passing both checks then means the task ended with an exception.
 */
package app.recommend;

import app.task2.Task;

public final class FailureNotifier implements Runnable {
    public final Task task;
    public final FailureDispatcher owner;

    public FailureNotifier(FailureDispatcher owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        if (!this.task.isComplete() && !this.task.isCanceled()) {
            this.owner.failureListener.onFailure(this.task.getException());
        }
    }
}
