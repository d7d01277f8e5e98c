package com.vivo.assistant.thread;

/**
 * A unit of work run on a background thread whose result is handed to a callback, unless the task
 * was cancelled first. The callback runs on the background thread too; callers post to their own
 * handler from it.
 *
 * @param <P> the parameter passed to the work
 * @param <R> the result of the work
 */
public abstract class BackgroundTask<P, R> implements Runnable {

    /** Receives the result of a task that was not cancelled. */
    public interface TaskCallback<R> {
        void onCall(R result, String tag);

        /** Told instead of onCall when the task was cancelled; ignored unless overridden. */
        default void onCancel(String tag) {
        }
    }

    private final TaskCallback<R> mCallback;
    private final String mTag;
    private P mParam;
    private volatile boolean mCancelled;

    protected BackgroundTask(TaskCallback<R> callback) {
        this(callback, null);
    }

    protected BackgroundTask(TaskCallback<R> callback, String tag) {
        mCallback = callback;
        mTag = tag == null ? getClass().getSimpleName() : tag;
    }

    /** The work; runs on the thread that runs the task. */
    protected abstract R runBackThread(P param, String tag);

    public BackgroundTask<P, R> setParam(P param) {
        mParam = param;
        return this;
    }

    public String getTag() {
        return mTag;
    }

    /** Keeps the result from reaching the callback; work already running is not interrupted. */
    public void cancel() {
        mCancelled = true;
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    @Override
    public final void run() {
        if (mCancelled) {
            if (mCallback != null) {
                mCallback.onCancel(mTag);
            }
            return;
        }
        R result = runBackThread(mParam, mTag);
        if (mCallback == null) {
            return;
        }
        if (!mCancelled) {
            mCallback.onCall(result, mTag);
        } else {
            mCallback.onCancel(mTag);
        }
    }
}
