package com.vivo.assistant.sms.volley;

import java.util.Collections;
import java.util.Map;

/**
 * A response as received from the network: status code, body, headers, whether the server
 * answered "not modified", and the time the request took.
 */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;
    public final boolean notModified;
    public final long networkTimeMs;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified, long networkTimeMs) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
        this.notModified = notModified;
        this.networkTimeMs = networkTimeMs;
    }

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified) {
        this(statusCode, data, headers, notModified, 0);
    }

    /** A plain 200 answer with the given body. */
    public NetworkResponse(byte[] data) {
        this(200, data, null, false, 0);
    }
}
