/*
 * Wraps one static OkHttpClient for JSON POST requests and reports each outcome to an ICallBack.
 * post rebuilds the client if an earlier build failed, then enqueues the call. On a received
 * response it reads the body and status, and notifyCallback and postResult forward them to the
 * main looper. There the HTTP status decides between success and failure. Transport failures skip
 * that hop and call onFailed directly from the OkHttp callback thread.
 */
package datasync;

import android.os.Handler;
import android.os.Looper;

import com.vivo.assistant.datasync.network.ICallBack;
import com.vivo.assistant.networkmanager.http.OkHttpDns;

import app.util3.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 网络请求封装：统一初始化 OkHttp，发送 post 请求并在主线程回调结果。
 */
public class OkHttpAdapter {
    /**
     * Static and shared by all adapters. Every constructor rebuilds it and replaces whatever an
     * earlier one built.
     */
    public static OkHttpClient client = null;
    /**
     * 错误的返回码。
     */
    public static int errorCode = -1;
    /**
     * 成功的返回码。
     */
    public static int successCode = 200;

    public static final MediaType JSON_MEDIA_TYPE
            = MediaType.parse("application/json; charset=UTF-8");

    /**
     * Bound to the main looper, so results routed through postResult run on the UI thread.
     */
    public Handler handler;



    public OkHttpAdapter() {
        handler = new Handler(Looper.getMainLooper());
        initClient();
    }

    public final void initClient() {
        Logger.debug("OkHttpAdapter", "init okhttp.");
        try {
            // Connect and read each time out after 10 seconds. A failed connection is not retried,
            // so one failure goes straight to onFailure.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .dns(OkHttpDns.getInstance())
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(false);

            client = clientBuilder.build();
        } catch (Exception e) {
            Logger.error("OkHttpAdapter", "okhttp init failure:", e);
            // Leaving the client null lets the next post try to build it again.
            client = null;
        }
    }

    /**
     * post 网络请求
     *
     * @param url 请求地址
     * @param requestId 请求id
     * @param jsonObject 请求json data
     * @param callback 结果callback
     */
    public void post(String url, String requestId, JSONObject jsonObject, ICallBack callback) {
        if (client == null) {
            initClient();
        }

        if (client == null) {
            Logger.error("OkHttpAdapter", "network init failure.");
            // With no client the request is dropped, and the callback is never called.
            return;
        }
        Logger.debug("OkHttpAdapter", "post");
        String obj = "";
        // A null jsonObject sends an empty body instead of failing.
        if (jsonObject != null) {
            obj = jsonObject.toString();
        }
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, obj);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json; charset=UTF-8")
                .addHeader("Request-Id", requestId)
                .addHeader("Accept", "application/json")
                .addHeader("Connection", "close")
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Logger.debug("OkHttpAdapter", "post onFailure.");
                if (callback != null) {
                    // Reports the fixed code -1, with the exception text as the data.
                    callback.onFailed(errorCode, e.toString());
                } else {
                    Logger.error("OkHttpAdapter", "callback is null " + String.valueOf(request));
                }
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                Logger.debug("OkHttpAdapter", "post onResponse.");
                boolean result = false;
                String dataString = "";
                int respCode = -1;
                // A null response ends as onFailed(-1, "") through the same main-thread path.
                if (response == null) {
                    notifyCallback(OkHttpAdapter.this, callback, result, respCode, dataString);
                    return;
                }
                // isSuccessful is true only for codes 200 to 299. Example: a 404 with body "{}"
                // ends as onFailed(404, "{}") on the main thread, while a 201 goes to onSuccess.
                result = response.isSuccessful();
                if (null != response.body()) {
                    // Reading the body as a string consumes it, so it can be read only once.
                    dataString = response.body().string();
                    Logger.debug("OkHttpAdapter", " onResponse =" + String.valueOf(response));
                }
                respCode = response.code();
                notifyCallback(OkHttpAdapter.this, callback, result, respCode, dataString);
            }
        });
    }

    public static void notifyCallback(OkHttpAdapter adapter, ICallBack back, boolean result, int code, String data) {
        adapter.postResult(back, result, code, data);
    }

    public final void postResult(final ICallBack callback, final boolean success, final int code, final String data) {
        // A null callback is logged, and the result is dropped.
        if (callback == null) {
            Logger.error("OkHttpAdapter", "callback is null.");
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.debug("OkHttpAdapter", "postParams.");
                if (success) {
                    callback.onSuccess(code, data);
                } else {
                    callback.onFailed(code, data);
                }
            }
        });
    }

}
