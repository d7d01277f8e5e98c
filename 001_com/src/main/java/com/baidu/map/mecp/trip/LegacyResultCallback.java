package com.baidu.map.mecp.trip;

import com.baidu.map.mecp.http.HttpClient;

/**
 * HTTP callback in the status-code form TripApi's handlers are written in: a reply arrives as
 * onSuccess(200, text), a failure as onFailure(-1, null, error named after the HttpStateError).
 */
abstract class LegacyResultCallback extends HttpClient.ProtoResultCallback {

    static final int STATUS_OK = 200;
    static final int STATUS_FAILED = -1;

    public abstract void onSuccess(int statusCode, String content);

    public abstract void onFailure(int statusCode, String content, Throwable error);

    @Override
    public final void onSuccess(String data) {
        onSuccess(STATUS_OK, data);
    }

    @Override
    public final void onFailed(HttpClient.HttpStateError error) {
        onFailure(STATUS_FAILED, null, new Exception(String.valueOf(error)));
    }
}
