/*
 * Logs each HTTP call passing through an OkHttp interceptor chain. Request headers, method, cache
 * control and scheme, plus response headers, code and elapsed time, are logged on every call. The
 * URL and both bodies are logged only when the private-debug switch is on. The request body is
 * copied into a buffer before the call proceeds; the response body is read from a clone of the
 * fully buffered source, so the returned response still carries it.
 */
package app.http;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import app.util.RailwayLogTool;

public class HttpLogInterceptor2 implements Interceptor {
    /**
     * Written during intercept and kept afterwards, so they hold the values from the latest call
     * that reached each read.
     */
    public String requestBody;
    public String responseBody;
    public MediaType mediaType;
    public final Charset defaultCharset=StandardCharsets.UTF_8;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBodyObj = request.body();//请求体
        StringBuilder sb=new StringBuilder();
        if(requestBodyObj != null) {
            try (Buffer requestBuffer = new Buffer()) {//Okio
                // Serializes the body into a local buffer so it can be decoded to text for the
                // log.
                requestBodyObj.writeTo(requestBuffer);//写入缓冲区
                Charset charset=defaultCharset;
                mediaType = requestBodyObj.contentType();//请求的媒体数据格式
                if (mediaType != null) {
                    // Uses the charset parameter of the Content-Type, falling back to UTF-8 when
                    // it has none.
                    charset = mediaType.charset(defaultCharset);//请求编码
                }
                requestBody = requestBuffer.readString(charset);//读取请求数据
            }
        }
        RailwayLogTool.debug("HttpLogInterceptor",
                sb.append("request header:").append(request.headers())
                        .append("\nmethod:").append(request.method())
                        .append("\ncacheControl:").append(request.cacheControl())
                        .append("\nisHttps:").append(request.isHttps()).toString());
        // Read once so the request and response logging for one call follow the same switch value.
        boolean isPrivLogDebugOn = RailwayLogTool.isPrivLogDebugOn();
        if (isPrivLogDebugOn) {
            RailwayLogTool.debug("HttpLogInterceptor", "======================================\n------request url:" + request.url()+"\n------request parameters:" + requestBody);
        }
        StringBuilder sbForResponse=new StringBuilder();
        long startNs = System.nanoTime();
        //请求进行完接收响应数据
        Response response = chain.proceed(request);
        long endNs = System.nanoTime();
        // Converting truncates toward zero, e.g. 2,999,999 ns becomes 2 ms.
        long duration = TimeUnit.NANOSECONDS.toMillis(endNs-startNs);
        ResponseBody respBody = response.body();//响应体
        // Bodies of 3072 bytes or more are not read; an unknown length is reported as -1, which
        // passes this check, so such bodies are fully read.
        if (respBody.contentLength() < 3072L && isPrivLogDebugOn){//限制日志读取响应数据的大小，
            BufferedSource bodySource = respBody.source();
            // Asks the source to load the whole body into its buffer before it is copied.
            bodySource.request(Long.MAX_VALUE);
            try (Buffer b = bodySource.buffer()){
                Charset charset = defaultCharset;
                mediaType = respBody.contentType();//返回的数据类型
                if (mediaType != null) {
                    // If the named charset is unsupported, the charset stays UTF-8.
                    try{
                        charset = mediaType.charset(defaultCharset);
                    }catch (UnsupportedCharsetException unsupportedCharsetException){
                        RailwayLogTool.getStackTraceString(unsupportedCharsetException);
                    }
                }
                // Reading a clone leaves the original bytes in the source buffer, so the caller
                // can still consume the body.
                try (Buffer clonedBuffer = b.clone()){
                    responseBody = clonedBuffer.readString(charset);//读取返回数据
                }
            }
        }
        RailwayLogTool.debug("HttpLogInterceptor",
                sbForResponse.append("response header:").append(response.headers())
                        .append("\nresponse code:").append(response.code())
                        .append("\nresponse time:").append(duration).append("ms").toString());
        if(isPrivLogDebugOn){
            RailwayLogTool.debug("HttpLogInterceptor","------request url:"+request.url()+"\n------response body:"+responseBody);
        }
        return response;
    }
}
