/*
 * OkHttp interceptor that fills in the Accept and Connection headers only when the request lacks
 * them, then passes the rebuilt request down the chain.
 */
package com.vivo.assistant.networkmanager.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 为请求补上公共请求头：JSON 应答，连接用后关闭。请求自己已设的头不覆盖。
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // header returns null only when unset, so a caller's own value, such as Accept: text/html,
        // is kept.
        if (request.header("Accept") == null) {
            builder.header("Accept", "application/json");
        }
        if (request.header("Connection") == null) {
            builder.header("Connection", "close");
        }
        return chain.proceed(builder.build());
    }
}
