/*
 * Failure to interpret a response, built from that response, a cause, or nothing.
 */
package com.vivo.assistant.sms.volley;

public class ParseError extends VolleyError {
    public ParseError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public ParseError(Throwable th) {
        super(th);
    }

    public ParseError() {
    }
}
