package com.vivo.assistant.network.handle;

import okhttp3.Call;

/**
 * Handle of one request sent through NetworkClient: tells whether it has finished and cancels it.
 */
public class RequestHandle {
    private final Call mCall;
    private volatile boolean mDone;

    public RequestHandle(Call call) {
        mCall = call;
        // A request that was never sent has nothing left to do.
        mDone = call == null;
    }

    /** Marks the request finished (answered, failed or cancelled). */
    public void setDone() {
        mDone = true;
    }

    public boolean isDone() {
        return mDone || (mCall != null && mCall.isCanceled());
    }

    public boolean isCancelled() {
        return mCall != null && mCall.isCanceled();
    }

    public void cancel() {
        if (mCall != null && !mDone) {
            mCall.cancel();
        }
        mDone = true;
    }
}
