/*
 * Delivers a task's outcome to one listener.
 */
package app.recommend;

import app.task2.Task;

public interface TaskDispatcher {
    void dispatch(Task task);
}
