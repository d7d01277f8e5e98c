/*
 * Sends JSON POST requests through one shared OkHttpClient and delivers the outcome to a
 * ResultListener. getInstance() creates a single helper lazily; its constructor starts a dedicated
 * HandlerThread and builds the client. postJson() enqueues the call asynchronously. A completed
 * HTTP response is passed to notifyCallback(), which posts the listener call onto that
 * HandlerThread, while a transport failure calls the listener directly on OkHttp's callback
 * thread.
 */
package http;

import android.os.Handler;
import android.os.HandlerThread;

import app.util5.Logger;

import train.sdk.api.ResultListener;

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

public class OkHttpHelper {

    public final static MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");

    /**
     * Code passed to onFailed when the request fails with an IOException before any response.
     */
    public static int failedCode = -1;
    public static int requestCount = 0;

    /**
     * Static and shared by every instance; a null value means the build failed, and postJson()
     * then tries to build it again.
     */
    public static OkHttpClient client;

    public static volatile OkHttpHelper instance;

    public Handler handler;

    public OkHttpHelper(){
        HandlerThread handlerThread = new HandlerThread("RailwayOkHttpClient");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        initClient();
    }

    /**
     * Double-checked locking on the class; the volatile field ensures that other threads see a
     * fully constructed helper.
     */
    public static OkHttpHelper getInstance(){
        if (instance == null) {
            synchronized (OkHttpHelper.class) {
                if (instance == null) {
                    instance = new OkHttpHelper();
                }
            }
        }
        return instance;
    }

    public final void initClient(){
        try{
            // Connect and read timeouts are both 10 seconds, and failed connections are not
            // retried automatically.
            int connectionTimeout = 10 * 1000;
            int socketTimeout = 10 * 1000;
            client = new OkHttpClient.Builder()
                    .readTimeout(socketTimeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectionTimeout, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(false)
                    .build();
        }catch (Exception e){
            client = null;
        }
    }



    public void postJson(String url, final JSONObject params, final ResultListener listener){

        if(client == null){
            initClient();
        }
        // If the client still cannot be built, the request is dropped without notifying the
        // listener.
        if(client == null){
            return;
        }
        // A null params object is sent as an empty body with the JSON media type.
        RequestBody requestBody = RequestBody.create(JSON_TYPE, params != null ? params.toString() : "");
        Logger.logDebug("OkHttpHelper", "params: " + params);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json; charset=UTF-8")
                .addHeader("Accept", "application/json")
                .addHeader("Connection", "close")
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.logDebug("OkHttpHelper", "onFailure callback: " + listener);
                // This path calls the listener on OkHttp's thread, unlike responses, which go
                // through the handler.
                if (listener != null)
                    listener.onFailed(failedCode, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Logger.logDebug("OkHttpHelper", "onResponse response: " + response);
                if(response == null){
                    notifyCallback(listener, false, -1, "");
                    return;
                }
                // isSuccessful() is true only for status codes 200 to 299. For example, a 404 with
                // body text goes to onFailed(404, text).
                boolean isSuccess = response.isSuccessful();
                String value = "";
                if ((response.body() != null))
                    value = response.body().string();
                notifyCallback(listener, isSuccess, response.code(), value);
            }
        });

    }
    /**
     * The errorMsg argument carries the response body on success as well as on failure. The
     * listener is invoked on the helper's HandlerThread, so callbacks run one at a time in posting
     * order.
     */
    public final void notifyCallback(final ResultListener listener, final boolean isSuccess, final int code, final String errorMsg){

        Logger.logDebug("OkHttpHelper", "postParams callback: " + listener + "isSuccess : " + isSuccess + "code : " + code + "content : " + errorMsg );
        if(listener == null)
            return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isSuccess)
                    listener.onSuccess(code, errorMsg);
                else
                    listener.onFailed(code, errorMsg);
            }
        });
    }
}
