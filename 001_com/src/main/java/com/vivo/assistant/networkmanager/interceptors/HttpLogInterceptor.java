/*
 * An OkHttp interceptor that logs each call on both sides of the rest of the chain. Before
 * forwarding, it reads the request body into a string and logs headers, method, cache control and
 * the HTTPS flag; the URL and body are logged only when private debug logging is on. After the
 * response returns, it logs headers, code and elapsed time, and the response body when private
 * debug logging is on and the body is small enough. The contentType, body and rBody fields are
 * overwritten on each call rather than held per call.
 */
package com.vivo.assistant.networkmanager.interceptors;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import app.log3.JoviLog;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class HttpLogInterceptor implements Interceptor {

    private static final String TAG = "HttpLogInterceptor";
    private MediaType contentType;
    private String body;
    private final Charset UTF8 = StandardCharsets.UTF_8;
    private String rBody;

    public HttpLogInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        StringBuilder sRequest = new StringBuilder();
        if (requestBody != null) {
            try (Buffer requestBufferedSink = new Buffer()) {
                requestBody.writeTo(requestBufferedSink);
                Charset charset = UTF8;
                contentType = requestBody.contentType();
                // OkHttp's charset(UTF8) returns UTF-8 when the media type has no charset
                // parameter, so the request body is decoded as UTF-8 whether the type is missing
                // or has no charset.
                body = requestBufferedSink.readString(contentType != null ? contentType.charset(UTF8) : charset);
            }
        }
        sRequest.append("request header:").append(request.headers())
                .append("\nmethod:").append(request.method())
                .append("\ncacheControl:").append(request.cacheControl())
                .append("\nisHttps:").append(request.isHttps());
        JoviLog.debug(TAG, sRequest.toString());

        boolean loggable = JoviLog.isPrivLogDebugOn();
        if (loggable) {
            JoviLog.debug(TAG, "======================================\n" +
                    "------request url:"+request.url()+
                    "\n------request parameters:"+body);
        }

        StringBuilder sResponse = new StringBuilder();
        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        // Only the time spent in chain.proceed is measured, so this covers later interceptors and
        // the network exchange, not the request logging above.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        ResponseBody responseBody = response.body();
        // contentLength() is -1 when the length is unknown, and -1 is below 3072 (3 * 1024), so
        // bodies of unknown length are also buffered for logging.
        if (responseBody.contentLength() < 3 * 1024 && loggable)  {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            try (Buffer responseBufferedSink = buffer) {
                Charset charset = UTF8;
                contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        charset = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {
                        JoviLog.getStackTraceString(e);
                    }
                }
                // Reading from a clone leaves the source buffer unconsumed, so the caller can
                // still read the full body from the returned response.
                try (Buffer responseBufferedSinkClone = responseBufferedSink.clone()) {
                    rBody = responseBufferedSinkClone.readString(charset);
                }
            }
        }

        sResponse.append("response header:").append(response.headers())
                .append("\nresponse code:").append(response.code())
                .append("\nresponse time:").append(tookMs).append("ms");

        JoviLog.debug(TAG, sResponse.toString());

        if (loggable) {
            JoviLog.debug(TAG, "------response body:"+rBody);
        }

        return response;
    }

}
