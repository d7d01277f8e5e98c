// Stand-in for the map vendor's bundled HTTP request-queue library (com.autonavi.volley, not served): runs requests over HttpURLConnection on worker threads and
// delivers the answers on the main thread.
package com.autonavi.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> current = ConcurrentHashMap.newKeySet();
    private ExecutorService executor;

    public RequestQueue(int threads) {
        executor = Executors.newFixedThreadPool(Math.max(1, threads));
    }

    public synchronized void start() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(4);
        }
    }

    public synchronized void stop() {
        if (executor != null) {
            executor.shutdownNow();
        }
        for (Request<?> request : current) {
            request.cancel();
        }
        current.clear();
    }

    public <T> Request<T> add(final Request<T> request) {
        current.add(request);
        ExecutorService running;
        synchronized (this) {
            start();
            running = executor;
        }
        running.execute(() -> perform(request));
        return request;
    }

    public void cancelAll(Object tag) {
        if (tag == null) {
            return;
        }
        for (Request<?> request : current) {
            if (tag.equals(request.getTag())) {
                request.cancel();
            }
        }
    }

    private <T> void perform(final Request<T> request) {
        try {
            if (request.isCanceled()) {
                return;
            }
            NetworkResponse networkResponse;
            try {
                networkResponse = execute(request);
            } catch (IOException e) {
                deliverError(request, new VolleyError(e));
                return;
            }
            if (networkResponse.statusCode < 200 || networkResponse.statusCode > 299) {
                deliverError(request, new VolleyError(networkResponse));
                return;
            }
            final Response<T> response = request.parseNetworkResponse(networkResponse);
            mainHandler.post(() -> {
                if (request.isCanceled()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    request.deliverResponse(response.result);
                } else {
                    request.deliverError(response == null ? new VolleyError("no response") : response.error);
                }
            });
        } catch (RuntimeException e) {
            deliverError(request, new VolleyError(e));
        } finally {
            current.remove(request);
        }
    }

    private void deliverError(final Request<?> request, final VolleyError error) {
        mainHandler.post(() -> {
            if (!request.isCanceled()) {
                request.deliverError(error);
            }
        });
    }

    private static String methodName(int method) {
        switch (method) {
            case Request.Method.POST:
                return "POST";
            case Request.Method.PUT:
                return "PUT";
            case Request.Method.DELETE:
                return "DELETE";
            default:
                return "GET";
        }
    }

    private static NetworkResponse execute(Request<?> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(request.getTimeoutMs());
            connection.setReadTimeout(request.getTimeoutMs());
            connection.setRequestMethod(methodName(request.getMethod()));
            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            byte[] body = request.getMethod() == Request.Method.GET ? null : request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = new byte[0];
            if (in != null) {
                try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = input.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    data = out.toByteArray();
                }
            }
            Map<String, String> responseHeaders = new HashMap<>();
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null && !entry.getValue().isEmpty()) {
                    responseHeaders.put(entry.getKey(), entry.getValue().get(0));
                }
            }
            return new NetworkResponse(status, data, responseHeaders);
        } finally {
            connection.disconnect();
        }
    }
}
