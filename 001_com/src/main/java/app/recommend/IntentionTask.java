/*
 * A one-shot task whose outcome is written by TaskCompletionSource.setResult, RetryRunnable or
 * Tasks.submit, each holding LOCK and skipping the write if complete is already set, so the first
 * outcome wins. Listeners are wrapped in TaskDispatchers; those added before completion are queued
 * and flushed once by notifyListeners, and those added afterwards are dispatched straight away.
 * Each notifier reads the task state when it runs and decides then whether its listener fires.
 */
package app.recommend;

import app.task2.OnCanceledListener;
import app.task2.OnCompleteListener;
import app.task2.OnFailureListener;
import app.task2.OnSuccessListener;
import app.task2.Task;
import app.task2.TaskExecutors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class IntentionTask extends Task {
    public boolean canceled;
    public boolean complete;
    public Exception exception;
    public Object result;
    /**
     * Static, so one monitor guards every IntentionTask in the process; the completing code also
     * calls notifyAll on it.
     */
    public static final Object LOCK = new Object();

    /**
     * Pending TaskDispatchers; set to null once notified, after which the add methods never touch
     * it because isDone is then true.
     */
    public ArrayList listeners = new ArrayList();

    @Override
    public final Task addOnCanceledListener(OnCanceledListener listener) {
        return this.addCanceledListener(TaskExecutors.getImmediateExecutor(), listener);
    }

    @Override
    public final Task addOnCompleteListener(OnCompleteListener listener) {
        return this.addCompleteListener(TaskExecutors.getImmediateExecutor(), listener);
    }

    @Override
    public final Task addOnFailureListener(OnFailureListener listener) {
        return this.addFailureListener(TaskExecutors.getImmediateExecutor(), listener);
    }

    @Override
    public final Task addOnSuccessListener(OnSuccessListener listener) {
        return this.addSuccessListener(TaskExecutors.getImmediateExecutor(), listener);
    }

    @Override
    public final Exception getException() {
        synchronized (LOCK) {
            return this.exception;
        }
    }

    @Override
    public final Object getResult() {
        synchronized (LOCK) {
            return this.result;
        }
    }

    @Override
    public final boolean isCanceled() {
        synchronized (LOCK) {
            return this.canceled;
        }
    }

    /**
     * True only for a successful finish: complete, not canceled and no exception. isDone is the
     * check for finished in any way.
     */
    @Override
    public final boolean isComplete() {
        synchronized (LOCK) {
            return this.complete && !this.canceled && this.exception == null;
        }
    }

    /**
     * Must be called under LOCK right after complete is set, and only once, since it nulls the
     * list it iterates.
     */
    public final void notifyListeners() {
        synchronized (LOCK) {
            Iterator iterator = this.listeners.iterator();

            while (iterator.hasNext()) {
                TaskDispatcher dispatcher = (TaskDispatcher) iterator.next();
                dispatcher.dispatch(this);
            }

            this.listeners = null;
        }
    }

    /**
     * Checking isDone and adding happen in one lock hold, so a completion cannot slip between them
     * and skip this listener; an already-done task dispatches at once, outside the lock. The other
     * three add methods follow the same pattern.
     */
    public final Task addCanceledListener(Executor executor, OnCanceledListener cancelListener) {
        CancelDispatcher dispatcher = new CancelDispatcher(executor, cancelListener);
        boolean done;
        synchronized (LOCK) {
            done = this.isDone();
            if (!done) {
                this.listeners.add(dispatcher);
            }
        }

        if (done) {
            dispatcher.dispatch(this);
        }

        return this;
    }

    public final Task addCompleteListener(Executor executor, OnCompleteListener completeListener) {
        ResultDispatcher dispatcher = new ResultDispatcher(executor, completeListener);
        boolean done;
        synchronized (LOCK) {
            done = this.isDone();
            if (!done) {
                this.listeners.add(dispatcher);
            }
        }

        if (done) {
            dispatcher.dispatch(this);
        }

        return this;
    }

    public final Task addFailureListener(Executor executor, OnFailureListener failureListener) {
        FailureDispatcher dispatcher = new FailureDispatcher(executor, failureListener);
        boolean done;
        synchronized (LOCK) {
            done = this.isDone();
            if (!done) {
                this.listeners.add(dispatcher);
            }
        }

        if (done) {
            dispatcher.dispatch(this);
        }

        return this;
    }

    public final Task addSuccessListener(Executor executor, OnSuccessListener successListener) {
        SuccessDispatcher dispatcher = new SuccessDispatcher(executor, successListener);
        boolean done;
        synchronized (LOCK) {
            done = this.isDone();
            if (!done) {
                this.listeners.add(dispatcher);
            }
        }

        if (done) {
            dispatcher.dispatch(this);
        }

        return this;
    }

    /**
     * True once any outcome is recorded, success or exception, unlike isComplete.
     */
    public final boolean isDone() {
        synchronized (LOCK) {
            return this.complete;
        }
    }
}
