package com.vivo.aisdk.scenesys.request;

import android.os.Handler;
import android.os.Looper;

import com.vivo.aisdk.scenesys.model.ApiResponse;

/**
 * One call to the phone's scene engine, which this build does not have: a call is answered with
 * code 503 on the main thread unless it was cancelled first.
 */
public abstract class BaseApiRequest {
    public static final int CODE_UNAVAILABLE = 503;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private final String mData;
    private final String mApiType;
    private final long mTimeout;
    private final int mPriority;
    private volatile boolean mCancel;

    public BaseApiRequest(String data, String apiType, long timeout, int priority) {
        mData = data;
        mApiType = apiType;
        mTimeout = timeout;
        mPriority = priority;
    }

    public abstract void onResponse(ApiResponse response);

    /** A synchronous call; the engine's answer, here always unavailable. */
    public static ApiResponse syncCall(String apiType, String data) {
        return new ApiResponse(CODE_UNAVAILABLE, "scene service unavailable: " + apiType, null);
    }

    public void execute() {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mCancel) {
                    onResponse(syncCall(mApiType, mData));
                }
            }
        });
    }

    public void setCancel(boolean cancel) {
        mCancel = cancel;
    }

    public boolean isCancel() {
        return mCancel;
    }

    public String getData() {
        return mData;
    }

    public String getApiType() {
        return mApiType;
    }

    public long getTimeout() {
        return mTimeout;
    }

    public int getPriority() {
        return mPriority;
    }
}
