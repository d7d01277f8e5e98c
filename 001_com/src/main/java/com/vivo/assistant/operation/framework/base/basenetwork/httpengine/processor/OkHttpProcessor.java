/*
 * Runs GET and POST calls on OkHttp and hands the results to an ICallBack. One OkHttpClient, built
 * with OkHttpDns and no retry on connection failure, lives in a static field shared by all
 * instances. The constructor schedules its creation on a background task, and a call that finds it
 * null schedules it again. Each call builds its Request on the caller's thread, then a background
 * task enqueues it on the client. Responses are read on OkHttp's thread and posted through a
 * main-looper Handler, while transport failures call onFailed directly on OkHttp's thread.
 */
package com.vivo.assistant.operation.framework.base.basenetwork.httpengine.processor;

import android.os.Handler;
import android.os.Looper;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.networkmanager.http.OkHttpDns;
import com.vivo.assistant.operation.framework.base.basenetwork.httpengine.interfaces.ICallBack;
import com.vivo.assistant.operation.framework.base.basenetwork.httpengine.interfaces.IHttpEngine;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

import java.io.IOException;
import java.util.Map;

import task.SafeRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpProcessor implements IHttpEngine {
    public static final String TAG = "Http-OkHttpProcessor";
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=UTF-8");
    /**
     * Code passed to onFailed for transport failures and for a null response in post, where no
     * HTTP status exists.
     */
    public static int HTTP_ERROR = -1;
    public static int REQUEST_SUCCESS = 200;
    /**
     * Shared by every instance; stays null until the init task runs, and is set back to null if
     * the build throws.
     */
    private static OkHttpClient mOkHttpClient;
    /**
     * Bound to the main looper, so postParams runs callbacks on the main thread.
     */
    private Handler mHandler;

    public OkHttpProcessor() {
        // The Handler is ready at once, but the client build is only scheduled, not finished, when
        // the constructor returns.
        this.mHandler = new Handler(Looper.getMainLooper());
        initOkhttp();
    }

    /**
     * Static route to postParams used by the anonymous OkHttp callbacks, keeping the main-thread
     * hop in one place.
     */
    public static void deliverResult(OkHttpProcessor okHttpProcessor, ICallBack callback, boolean isSuccess, int code, String body) {
        okHttpProcessor.postParams(callback, isSuccess, code, body);
    }

    /**
     * Encodes each entry as a form field using the value's toString; a null or empty map yields a
     * form body with no fields.
     */
    private RequestBody appendBody(Map<String, Object> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params == null || params.isEmpty()) {
            return builder.build();
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue().toString());
        }
        return builder.build();
    }

    public static OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static void setOkHttpClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    private void initOkhttp() {
        JoviLog.debug(TAG, "init okhttp.");
        // Builds off the calling thread; each run replaces the static client, so constructing
        // another OkHttpProcessor swaps in a fresh one.
        SdkServiceRegistry.getService(IThread.class).postSingleTask(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpProcessor.setOkHttpClient(new OkHttpClient.Builder().dns(OkHttpDns.getInstance()).retryOnConnectionFailure(false).build());
                } catch (Exception e) {
                    JoviLog.errorWithThrowable(OkHttpProcessor.TAG, "okhttp init failure:", e);
                    // Null marks the failure, which makes the next get or post schedule another
                    // build.
                    OkHttpProcessor.setOkHttpClient(null);
                }
            }
        });
    }

    /**
     * With a null callback the result is only logged; otherwise isSuccess picks onSuccess or
     * onFailed, called later on the main thread.
     */
    private void postParams(final ICallBack callback, final boolean isSuccess, final int code, final String body) {
        if (callback == null) {
            JoviLog.error(TAG, "callback is null ");
        } else {
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    JoviLog.debug(OkHttpProcessor.TAG, "postParams.");
                    if (isSuccess) {
                        callback.onSuccess(code, body);
                    } else {
                        callback.onFailed(code, body);
                    }
                }
            });
        }
    }

    @Override
    public void get(String url, Map<String, Object> params, final ICallBack callback) {
        JoviLog.debug(TAG, "get");
        // Built before the background task, so an invalid url throws IllegalArgumentException on
        // the caller's thread.
        final Request request = new Request.Builder().url(url).build();
        // Schedules a build when an earlier one failed or has not run yet; the task below checks
        // again and may still find the client null.
        if (mOkHttpClient == null) {
            initOkhttp();
        }
        SdkServiceRegistry.getService(IThread.class).postSingleTask(new SafeRunnable() {
            @Override
            public void catchRun() {
                // If the client is still null, the call ends here with a log and the callback is
                // never invoked.
                if (OkHttpProcessor.getOkHttpClient() == null) {
                    JoviLog.error(OkHttpProcessor.TAG, "network init failure.");
                } else {
                    OkHttpProcessor.getOkHttpClient().newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            JoviLog.debug(OkHttpProcessor.TAG, "get onFailure.");
                            if (callback == null) {
                                JoviLog.debug(OkHttpProcessor.TAG, " onFailure callback isNull");
                            } else {
                                // Called directly on OkHttp's callback thread, not through the
                                // main-thread Handler.
                                callback.onFailed(OkHttpProcessor.HTTP_ERROR, e.toString());
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            JoviLog.debug(OkHttpProcessor.TAG, "get onResponse.");
                            // Every HTTP response lands here, including 4xx and 5xx; isSuccessful
                            // is true only for 200 to 299, so a 404 arrives as onFailed(404,
                            // body). The body is read here, off the main thread, before the hop.
                            OkHttpProcessor.deliverResult(OkHttpProcessor.this, callback, response.isSuccessful(), response.code(), response.body().string());
                        }
                    });
                }
            }
        });
    }

    @Override
    public void post(String url, Map<String, Object> params, final ICallBack callback) {
        JoviLog.debug(TAG, "post");
        // params must map "body" to a String, as ConfigQueryRequest.getmDataParams does; any other
        // type fails this cast.
        String body = (String) params.get("body");
        RequestBody formBody = RequestBody.create(MEDIA_TYPE_JSON, body);
        // Connection: close asks the server not to keep the connection open after this exchange.
        final Request request = new Request.Builder().url(url).addHeader("Content-Type", "application/json; charset=UTF-8").addHeader("Accept", "application/json").addHeader("Connection", "close").post(formBody).build();
        if (mOkHttpClient == null) {
            initOkhttp();
        }
        SdkServiceRegistry.getService(IThread.class).postSingleTask(new SafeRunnable() {
            @Override
            public void catchRun() {
                if (OkHttpProcessor.getOkHttpClient() == null) {
                    JoviLog.error(OkHttpProcessor.TAG, "network init failure.");
                } else {
                    OkHttpProcessor.getOkHttpClient().newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            JoviLog.debug(OkHttpProcessor.TAG, "post onFailure.");
                            if (callback != null) {
                                callback.onFailed(OkHttpProcessor.HTTP_ERROR, e.toString());
                            } else {
                                JoviLog.error(OkHttpProcessor.TAG, "callback is null " + request.toString());
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String result = "";
                            JoviLog.debug(OkHttpProcessor.TAG, "post onResponse.");
                            // Delivers a failure with code -1 and an empty result through the main
                            // thread.
                            if (response == null) {
                                OkHttpProcessor.deliverResult(OkHttpProcessor.this, callback, false, -1, result);
                                return;
                            }
                            boolean isSuccess = response.isSuccessful();
                            // Without a body the result stays empty; string() reads the body fully
                            // and closes it.
                            if (response.body() != null) {
                                result = response.body().string();
                                JoviLog.debug(OkHttpProcessor.TAG, " onResponse =" + response.toString());
                            }
                            // Status and body go to onSuccess for 2xx and to onFailed otherwise,
                            // on the main thread.
                            OkHttpProcessor.deliverResult(OkHttpProcessor.this, callback, isSuccess, response.code(), result);
                        }
                    });
                }
            }
        });
    }
}
