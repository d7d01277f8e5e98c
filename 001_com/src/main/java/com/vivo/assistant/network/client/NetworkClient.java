/*
 * Turns a Request into an OkHttp call and returns a RequestHandle at once, while the answer
 * arrives later on OkHttp's callback thread. The flow is the callback's onPreExecute gate, then
 * building either a form POST or a query-string GET, then enqueueing. On reply the status is
 * checked, the body is read and parsed, and the result or error goes through the callback's
 * deliver methods, which also run onPostExecute. The client's only state is one Gson instance
 * reused for every parse.
 */
package com.vivo.assistant.network.client;

import com.google.gson.Gson;
import com.vivo.assistant.network.callback.ResponseCallback;
import com.vivo.assistant.network.handle.RequestHandle;
import com.vivo.assistant.network.model.Request;
import com.vivo.assistant.networkmanager.http.HttpClient;

import java.io.IOException;
import java.util.Map;

import app.log3.JoviLog;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends Requests over the shared OkHttp client and parses the body (JSON) into the request's
 * response type before handing it to the callback. Calls run asynchronously.
 */
public class NetworkClient {
    private static final String TAG = "NetworkClient";
    private static volatile NetworkClient sInstance;
    /**
     * Shared by every request; Gson keeps no per-request state.
     */
    private final Gson mGson = new Gson();

    private NetworkClient() {
    }

    /**
     * Double-checked locking: the volatile field publishes a fully built instance, and the lock
     * stops two threads creating two.
     */
    public static NetworkClient getInstance() {
        if (sInstance == null) {
            synchronized (NetworkClient.class) {
                if (sInstance == null) {
                    sInstance = new NetworkClient();
                }
            }
        }
        return sInstance;
    }

    /**
     * Sends the request; the callback decides in onPreExecute whether it goes out.
     *
     * @return the handle of the request (already done when it was not sent)
     */
    public <T> RequestHandle execute(final Request request, final ResponseCallback<T> callback) {
        // With a null callback there is no gate and the request goes on to be built. A refused
        // request returns a handle that is already marked done.
        if (callback != null && !callback.onPreExecute(request.isAutoGetData())) {
            JoviLog.debug(TAG, "request dropped by onPreExecute: " + request.getUrl());
            return new RequestHandle(null);
        }
        okhttp3.Request httpRequest;
        try {
            httpRequest = buildHttpRequest(request);
        } catch (IllegalArgumentException e) {
            if (callback != null) {
                callback.deliverError(e);
            }
            return new RequestHandle(null);
        }
        Call call = HttpClient.getInstance().getOkHttpClient().newCall(httpRequest);
        final RequestHandle handle = new RequestHandle(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // The handle is marked done before the callback runs, so isDone checked from
                // inside the callback already reads true.
                handle.setDone();
                if (callback != null) {
                    callback.deliverError(e);
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                handle.setDone();
                T result;
                // try-with-resources closes the body on every path, including the error-status
                // throw just below.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx reply becomes an IOException so it takes the same path as a
                        // parse failure. For example, a 404 reaches doOnError as "http code 404".
                        throw new IOException("http code " + response.code());
                    }
                    // A missing body gives null, which parse passes through unchanged.
                    String text = body != null ? body.string() : null;
                    result = parse(text, request);
                } catch (Exception e) {
                    if (callback != null) {
                        callback.deliverError(e);
                    }
                    // Returning here keeps deliverSuccess from also running; onPostExecute has
                    // already run with null.
                    return;
                }
                // deliverSuccess sits outside the try, so an exception thrown by onSuccess is not
                // turned into a doOnError call.
                if (callback != null) {
                    callback.deliverSuccess(result);
                }
            }
        });
        return handle;
    }

    @SuppressWarnings("unchecked")
    private <T> T parse(String text, Request request) {
        // With no text, or with String as the response type, the raw text comes back without Gson.
        // For example, the body {"a":1} stays that string.
        if (text == null || request.getResponseType() == String.class) {
            return (T) text;
        }
        return mGson.fromJson(text, request.getResponseType());
    }

    private okhttp3.Request buildHttpRequest(Request request) {
        Map<String, String> params = request.getParams();
        // POST sends the params as a form body, skipping any entry whose key or value is null. The
        // map is never null, because the builder never stores null.
        if (request.isPost()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            return new okhttp3.Request.Builder().url(request.getUrl()).post(form.build()).build();
        }
        HttpUrl url = HttpUrl.parse(request.getUrl());
        if (url == null) {
            throw new IllegalArgumentException("bad url: " + request.getUrl());
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        // GET appends the params as query parameters. A null value is kept as a bare name, so
        // {q=null} gives "?q".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return new okhttp3.Request.Builder().url(urlBuilder.build()).get().build();
    }
}
