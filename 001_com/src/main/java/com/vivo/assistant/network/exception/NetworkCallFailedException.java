/*
 * Wraps any throwable from a network call in a checked exception that carries an integer category
 * code and the cause's message. Callers hand the caught error to handleException, which picks the
 * code by testing the error's type in a fixed order. They then read getCode and getMessage instead
 * of inspecting the cause.
 */
package com.vivo.assistant.network.exception;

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

public class NetworkCallFailedException extends Exception {
    private int code;
    private String message = "";

    /**
     * Keeps the cause for stack traces and copies its message, so throwable must not be null here.
     */
    public NetworkCallFailedException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        this.message = throwable.getMessage();
    }

    /**
     * The first matching instanceof test wins, and anything unmatched gets 1000. For example, an
     * UnknownHostException yields code 1001 with its own message.
     */
    public static NetworkCallFailedException handleException(Throwable e) {
        NetworkCallFailedException ex;
        if (e instanceof SocketTimeoutException) {
            ex = new NetworkCallFailedException(e, 1001);
        } else if (e instanceof ConnectException) {
            ex = new NetworkCallFailedException(e, 1001);
        } else if (e instanceof ConnectTimeoutException) {
            ex = new NetworkCallFailedException(e, 1001);
        } else if (e instanceof UnknownHostException) {
            ex = new NetworkCallFailedException(e, 1001);
        } else if (e instanceof NullPointerException) {
            ex = new NetworkCallFailedException(e, 1002);
        } else if (e instanceof SSLHandshakeException) {
            ex = new NetworkCallFailedException(e, 1003);
        } else if (e instanceof ClassCastException) {
            ex = new NetworkCallFailedException(e, 1004);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof JsonSerializer
                || e instanceof NotSerializableException
                || e instanceof ParseException) {
            ex = new NetworkCallFailedException(e, 1005);
        } else if (e instanceof IllegalStateException) {
            ex = new NetworkCallFailedException(e, 1006);
            ex.message = e.getMessage();
        } else {
            ex = new NetworkCallFailedException(e, 1000);
        }
        // Every branch ends here, so the stored message is always the cause's message, which may
        // be null.
        ex.message = e.getMessage();
        return ex;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Returns the stored field instead of the superclass message, which would be the cause's
     * toString.
     */
    public String getMessage() {
        return this.message;
    }
}
