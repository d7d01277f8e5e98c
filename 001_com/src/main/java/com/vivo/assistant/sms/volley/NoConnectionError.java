/*
 * Narrower network failure; any handler catching NetworkError also catches this.
 */
package com.vivo.assistant.sms.volley;

public class NoConnectionError extends NetworkError {
    public NoConnectionError(Throwable th) {
        super(th);
    }

    public NoConnectionError() {
    }
}
