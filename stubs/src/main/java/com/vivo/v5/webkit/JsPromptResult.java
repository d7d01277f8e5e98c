// Stand-in for the phone maker's web-view kernel SDK (com.vivo.v5, not served): the answer of a JavaScript prompt.
package com.vivo.v5.webkit;

public class JsPromptResult extends JsResult {

    private final android.webkit.JsPromptResult result;

    public JsPromptResult(android.webkit.JsPromptResult result) {
        super(result);
        this.result = result;
    }

    public void confirm(String value) {
        result.confirm(value);
    }
}
