// Stand-in for the phone maker's web-view wrapper library (com.vivo.ic, not served): decides on a page's certificate error.
package com.vivo.ic.webkit;

public class SslErrorHandler {

    private final android.webkit.SslErrorHandler handler;

    public SslErrorHandler(android.webkit.SslErrorHandler handler) {
        this.handler = handler;
    }

    public void proceed() {
        handler.proceed();
    }

    public void cancel() {
        handler.cancel();
    }
}
