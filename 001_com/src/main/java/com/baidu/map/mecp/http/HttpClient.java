/*
 * Performs one HTTP request and reports its outcome through a ProtoResultCallback, with
 * HttpStateError classifying failures. The two request paths behave differently. post writes a
 * JSON body, reads only the first response line and hands each outcome to the Handler, which
 * defaults to the main looper. fetch opens an HTTPS connection via openConnection, reads the whole
 * body as UTF-8 and calls the callback directly on the calling thread. The timeout setters feed
 * openConnection, which fetch uses.
 */
package com.baidu.map.mecp.http;

public class HttpClient {
    public static ProtoResultCallback getCallback(HttpClient httpClient) {
        return httpClient.callback;
    }

    /**
     * Builds, but does not connect, a connection for url using method and the stored timeouts. The
     * result is cast to HttpsURLConnection, so a plain http URL, a malformed URL or any other
     * exception makes it log and return null, which fetch turns into INNER_ERROR.
     */
    private java.net.HttpURLConnection openConnection() {
        try {
            java.net.URL url = new java.net.URL(this.url);
            javax.net.ssl.HttpsURLConnection httpURLConnection = (javax.net.ssl.HttpsURLConnection) url.openConnection();
            // Hostname checking is handed to the platform default verifier on each call.
            httpURLConnection.setHostnameVerifier(new javax.net.ssl.HostnameVerifier() {

                @Override
                public boolean verify(java.lang.String hostname, javax.net.ssl.SSLSession sslSession) {
                    return javax.net.ssl.HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
                }
            });

            httpURLConnection.setRequestMethod(method);
            httpURLConnection.setDoOutput(false);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setConnectTimeout(connectTimeout);
            httpURLConnection.setReadTimeout(readTimeout);
            return httpURLConnection;
        } catch (java.lang.Exception e) {
            android.util.Log.e("HttpClient", "url connect failed");
            return null;
        }
    }

    /**
     * Failure kinds passed to onFailed; NO_ERROR appears only as the starting value in fetch
     * before the status code is classified.
     */
    public enum HttpStateError {
        NO_ERROR,//无错误
        NETWORK_ERROR,//网络异常
        INNER_ERROR,//内部异常
        REQUEST_ERROR,//请求异常
        SERVER_ERROR,//服务端异常
        DECODE_ERROR//解码错误
    }

    public abstract static class ProtoResultCallback {
        public abstract void onFailed(HttpClient.HttpStateError error);

        public abstract void onSuccess(String data);
    }


    /**
     * Set by fetch before openConnection reads it; post takes its URL as a parameter instead.
     */
    private String url = null;
    private String method;
    private int connectTimeout;
    private int readTimeout;
    /**
     * The connection last opened by fetch, disconnected in fetch's finally block.
     */
    java.net.HttpURLConnection connection;
    private ProtoResultCallback callback;
    /**
     * Holds the full body read by fetch, passed to onSuccess only after the streams are released.
     */
    private String responseText = null;
    /**
     * Target for post's callbacks; fetch does not use it.
     */
    private android.os.Handler handler;

    public HttpClient(String method, ProtoResultCallback callback) {
        this(method, callback, null);
    }

    /**
     * A null handler is replaced with one on the main looper, so post callbacks then run on the UI
     * thread.
     */
    public HttpClient(String method, ProtoResultCallback callback, android.os.Handler handler) {
        this.method = method;
        this.callback = callback;
        if (handler == null) {
            this.handler = new android.os.Handler(android.os.Looper.getMainLooper());
        } else {
            this.handler = handler;
        }
    }

    /**
     * Sends data as the request body and returns the first response line, or an empty string when
     * the status is not 200 or an exception occurs. The outcome is also posted to handler:
     * onSuccess with that line on 200, SERVER_ERROR for any other status, and INNER_ERROR for
     * exceptions.
     */
    public String post(String url, String data) {
        java.io.BufferedReader reader = null;
        java.lang.String result = "";
        try {
            java.net.URL realUrl = new java.net.URL(url);
            // 打开和URL之间的连接
            java.net.HttpURLConnection conn = (java.net.HttpURLConnection) realUrl.openConnection();
            // 设置通用的请求属性
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // Post 请求不能使用缓存
            conn.setUseCaches(false);

            conn.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("accept", "application/json");

            // The body is written only when non-empty; otherwise the request is sent with no body.
            if (data != null && !android.text.TextUtils.isEmpty(data)) {
                // 设置内容长度
                conn.setRequestProperty("Content-Length", String.valueOf(data.getBytes().length));
                // 获取URLConnection对象对应的输出流
                java.io.OutputStream outputStream = conn.getOutputStream();
                outputStream.write(data.getBytes());
                outputStream.flush();
                outputStream.close();
            }
            if (conn.getResponseCode() == 200) {
                // 定义BufferedReader输入流来读取URL的响应
                reader = new java.io.BufferedReader(new java.io.InputStreamReader(conn.getInputStream()));
                String line;
                // Only the first line is kept and later lines are ignored; an empty 200 body makes
                // readLine return null, so both the result and onSuccess get null.
                line = reader.readLine();
                // Copied into a final local so the anonymous Runnable can capture it.
                final String finalLine = line;
                result = line;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(finalLine);
                    }
                });
            } else {


                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailed(HttpStateError.SERVER_ERROR);
                    }
                });
            }

        } catch (Exception e) {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed(HttpStateError.INNER_ERROR);
                }
            });
            e.printStackTrace();
        }

        // 使用finally块来关闭输入流
        finally {
            // The outcome has already been posted by this point, so a failure while closing the
            // reader is only printed.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (java.io.IOException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }


    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /**
     * Requests url synchronously and reports on the calling thread. NETWORK_ERROR means there is
     * no active network. INNER_ERROR means the connection could not be built or something threw. A
     * non-200 status maps to an error by range. Otherwise onSuccess receives the whole body.
     */
    public void fetch(String url) {
        this.url = url;
        if (!isNetworkAvailable()) {
            callback.onFailed(HttpStateError.NETWORK_ERROR);
            return;
        }

        connection = this.openConnection();
        if (connection == null) {
            android.util.Log.e("HttpClient", "url connection failed");
            callback.onFailed(HttpStateError.INNER_ERROR);
            return;
        }
        if (!android.text.TextUtils.isEmpty(this.url)) {
            try {
                connection.connect();
                java.io.InputStream inputStream = null;
                java.io.BufferedReader reader = null;
                try {
                    int responseCode = connection.getResponseCode();
                    if (java.net.HttpURLConnection.HTTP_OK == responseCode) {

                        inputStream = connection.getInputStream();
                        reader = new java.io.BufferedReader(new java.io.InputStreamReader(inputStream, "UTF-8"));

                        StringBuffer sb = new StringBuffer();
                        // InputStreamReader.read returns one UTF-16 unit per call, so casting each
                        // value to char keeps multi-byte and surrogate characters intact.
                        for (int i; (i = reader.read()) != -1; ) {

                            sb.append((char) i);
                        }
                        responseText = sb.toString();
                    } else {
                        android.util.Log.e("HttpClient", "responseCode is: " + responseCode);
                        HttpStateError code = HttpStateError.NO_ERROR;
                        // Example: 503 gives SERVER_ERROR, 404 gives REQUEST_ERROR, and a non-200
                        // status below 400, such as 204 or 302, gives INNER_ERROR.
                        if (responseCode >= 500) {
                            code = HttpStateError.SERVER_ERROR;
                        } else if (responseCode >= 400) {
                            code = HttpStateError.REQUEST_ERROR;
                        } else {
                            code = HttpStateError.INNER_ERROR;
                        }

                        callback.onFailed(code);
                        return;
                    }
                } catch (Exception e) {
                    android.util.Log.e("HttpClient", "Catch exception. INNER_ERROR");
                    callback.onFailed(HttpStateError.INNER_ERROR);
                    return;
                } finally {
                    // The streams are closed only when the success path opened them. disconnect
                    // runs for every outcome, including the early returns above, and an exception
                    // here reaches the outer catch.
                    if (inputStream != null && reader != null) {
                        reader.close();
                        inputStream.close();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            } catch (Exception e) {
                android.util.Log.e("HttpClient", "Catch connection exception, INNER_ERROR");
                callback.onFailed(HttpStateError.INNER_ERROR);
                return;
            }
            // 资源释放后再回调成功结果
            callback.onSuccess(responseText);
        } else {
            callback.onFailed(HttpStateError.REQUEST_ERROR);
        }
    }

    /**
     * Checks the active network through the context held by ParkDataHub; a missing service, no
     * active network or any exception counts as unavailable.
     */
    public boolean isNetworkAvailable() {
        try {
            android.net.ConnectivityManager connectivityManager = (android.net.ConnectivityManager) com.baidu.map.mecp.util.ParkDataHub.getContext().getSystemService("connectivity");
            if (connectivityManager == null) {
                return false;
            }
            android.net.NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            return (info != null && info.isAvailable());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
