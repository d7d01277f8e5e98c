package com.vivo.assistant.base;

import android.content.Context;

/**
 * One network request of a scene: BuildRequest sends it and returns the raw reply (null or empty
 * when it could not be made). It runs on the calling thread, so callers use a worker thread.
 */
public abstract class BaseRequest<T> {
    private final Context mContext;

    public BaseRequest(Context context) {
        this.mContext = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract T BuildRequest();
}
