/*
 * Network-level failure, built from a cause, a received response, or nothing.
 */
package com.vivo.assistant.sms.volley;

public class NetworkError extends VolleyError {
    public NetworkError(Throwable th) {
        super(th);
    }

    public NetworkError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public NetworkError() {
    }
}
