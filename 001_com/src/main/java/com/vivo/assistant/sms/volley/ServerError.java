/*
 * Server-side failure, optionally holding the response that reported it.
 */
package com.vivo.assistant.sms.volley;

public class ServerError extends VolleyError {
    public ServerError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public ServerError() {
    }
}
