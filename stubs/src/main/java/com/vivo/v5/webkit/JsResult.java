// Stand-in for the phone maker's web-view kernel SDK (com.vivo.v5, not served): the answer of a JavaScript dialog.
package com.vivo.v5.webkit;

public class JsResult {

    private final android.webkit.JsResult result;

    public JsResult(android.webkit.JsResult result) {
        this.result = result;
    }

    public void confirm() {
        result.confirm();
    }

    public void cancel() {
        result.cancel();
    }
}
