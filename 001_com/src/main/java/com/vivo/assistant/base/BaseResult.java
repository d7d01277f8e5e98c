package com.vivo.assistant.base;

import android.content.Context;

import app.log3.JoviLog;

/**
 * Turns the reply of a request into its data structure. getResult sends the request and parses
 * the reply through revertToInfoStruct and hands it to the callback, if one was given; after
 * destroy it sends nothing and gives null.
 */
public abstract class BaseResult<I, R extends BaseRequest<?>> {
    private static final String TAG = "BaseResult";
    private Context mContext;
    private volatile boolean mDestroyed;
    private DataCallback<I> mCallback;

    public BaseResult(Context context) {
        this.mContext = context;
    }

    /**
     * The callback also gets every result getResult returns, unless destroyed by then.
     */
    public BaseResult(Context context, DataCallback<I> callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Sends the request and parses its reply; null when destroyed, when the request is null or
     * when parsing throws.
     */
    public I getResult(R request) {
        if (mDestroyed || request == null) {
            return null;
        }
        I result = null;
        try {
            result = revertToInfoStruct(request);
        } catch (Exception e) {
            JoviLog.error(TAG, getClass().getSimpleName() + " getResult " + e.getMessage());
        }
        DataCallback<I> callback = mCallback;
        if (callback != null && !mDestroyed) {
            callback.onGetData(result);
        }
        return result;
    }

    public abstract I revertToInfoStruct(R request);

    /**
     * Ends the result's use, typically when its screen closes.
     */
    public void destroy() {
        mDestroyed = true;
        mContext = null;
        mCallback = null;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }
}
