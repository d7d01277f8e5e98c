/*
 * Owns one IntentionTask and completes it; the first setResult stores the result, wakes waiters on
 * LOCK and notifies listeners, and later calls are ignored.
 */
package app.recommend;

public final class TaskCompletionSource {
    public final IntentionTask source = new IntentionTask();

    public final void setResult(Object result) {
        IntentionTask task = this.source;
        synchronized (IntentionTask.LOCK) {
            if (!task.complete) {
                task.complete = true;
                task.result = result;
                IntentionTask.LOCK.notifyAll();
                task.notifyListeners();
            }
        }
    }
}
