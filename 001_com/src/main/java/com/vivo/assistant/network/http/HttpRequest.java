package com.vivo.assistant.network.http;

import com.vivo.assistant.networkmanager.http.HttpClient;

import org.brivirel.card.sdk.utils.LogUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain GET requests over the app's shared HTTP clients, run on the caller's thread. The body
 * comes back as text: "" for an empty body, null when the request fails or the server answers
 * with an error status.
 */
public class HttpRequest {
    private static final String TAG = "HttpRequest";

    private HttpRequest() {
    }

    /** GET over the client that retries a failed connection. */
    public static String request(String url) {
        return get(url, true);
    }

    /** GET; with retry the client that retries a failed connection, else the one that does not. */
    public static String get(String url, boolean retry) {
        OkHttpClient client = retry ? HttpClient.getInstance().getOkHttpClient()
                : HttpClient.getInstance().getNoRetryOkHttpClient();
        try (Response response = client.newCall(new Request.Builder().url(url).get().build()).execute()) {
            if (!response.isSuccessful()) {
                LogUtils.w(TAG, "get failed code " + response.code());
                return null;
            }
            ResponseBody body = response.body();
            return body == null ? "" : body.string();
        } catch (Exception e) {
            LogUtils.w(TAG, "get error " + e.getMessage());
            return null;
        }
    }
}
