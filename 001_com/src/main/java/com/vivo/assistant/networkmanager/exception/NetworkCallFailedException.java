/*
 * Turns any throwable from a network call into one checked exception that carries a numeric code
 * and a message. handleException picks the code by testing the throwable's type in order. HTTP
 * errors keep their status code, connection and timeout failures share TIMEOUT_ERROR, other known
 * types map to fixed codes in ERROR, and anything else gets UNKNOWN. The original throwable stays
 * attached as the cause.
 */
package com.vivo.assistant.networkmanager.exception;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;

import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class NetworkCallFailedException extends Exception {

    /**
     * These codes run from 1000 to 1006, above the range of HTTP status codes, so a mapped local
     * failure can be told apart from a status carried over from an HttpException.
     */
    public static class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1005;
        /**
         * 网络错误
         */
        public static final int TIMEOUT_ERROR = 1001;
        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1003;
        /**
         * 类型转换错误
         */
        public static final int CAST_ERROR = 1004;

        public static final int NULL_POINTER_EXCEPTION = 1002;

        public static final int ILLEGAL_STATE_ERROR = 1006;
    }

    private String message = "";
    private int code;

    /**
     * The first matching branch wins; for example, a SocketTimeoutException yields 1001, and a
     * throwable that matches no branch yields 1000. e must not be null, since its message is read.
     */
    public static NetworkCallFailedException handleException(Throwable e) {
        NetworkCallFailedException ex;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The code is the HTTP response status, so a 404 response gives code 404.
            ex = new NetworkCallFailedException(httpException, httpException.code());
            ex.message = httpException.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            ex = new NetworkCallFailedException(e, ERROR.TIMEOUT_ERROR);
        } else if (e instanceof ConnectException) {
            // Connect failures, connect timeouts and unknown hosts all map to the same 1001 as
            // socket timeouts, so callers cannot tell them apart by code.
            ex = new NetworkCallFailedException(e, ERROR.TIMEOUT_ERROR);
        } else if (e instanceof ConnectTimeoutException) {
            ex = new NetworkCallFailedException(e, ERROR.TIMEOUT_ERROR);
        } else if (e instanceof UnknownHostException) {
            ex = new NetworkCallFailedException(e, ERROR.TIMEOUT_ERROR);
        } else if (e instanceof NullPointerException) {
            ex = new NetworkCallFailedException(e, ERROR.NULL_POINTER_EXCEPTION);
        } else if (e instanceof SSLHandshakeException) {
            ex = new NetworkCallFailedException(e, ERROR.SSL_ERROR);
        } else if (e instanceof ClassCastException) {
            ex = new NetworkCallFailedException(e, ERROR.CAST_ERROR);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof JsonSerializer
                || e instanceof NotSerializableException
                || e instanceof ParseException) {
            // Gson, org.json, serialization and text-parse failures all yield 1005.
            ex = new NetworkCallFailedException(e, ERROR.PARSE_ERROR);
        } else if (e instanceof IllegalStateException) {
            ex = new NetworkCallFailedException(e, ERROR.ILLEGAL_STATE_ERROR);
            ex.message = e.getMessage();
        } else {
            ex = new NetworkCallFailedException(e, ERROR.UNKNOWN);
        }
        // Whichever branch ran, the final message is the throwable's own message.
        ex.message = e.getMessage();
        return ex;
    }

    /**
     * The throwable must not be null, because its message is read here.
     */
    public NetworkCallFailedException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        this.message = throwable.getMessage();
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        // Returns the stored field rather than the superclass message, which would otherwise be
        // the cause's toString.
        return message;
    }

}
