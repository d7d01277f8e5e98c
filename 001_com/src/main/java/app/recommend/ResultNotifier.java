/*
 * Calls the completion listener with the task whatever its outcome; unlike the other notifiers it
 * checks no state first.
 */
package app.recommend;

import app.task2.Task;

public final class ResultNotifier implements Runnable {
    public final Task task;
    public final ResultDispatcher owner;

    public ResultNotifier(ResultDispatcher owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        this.owner.resultListener.onComplete(this.task);
    }
}
