// Stand-in for the phone maker's web-view wrapper library (com.vivo.ic, not served): a resource request of the page.
package com.vivo.ic.webkit;

public class WebResourceRequest extends com.vivo.v5.webkit.WebResourceRequest {

    public WebResourceRequest(android.webkit.WebResourceRequest request) {
        super(request);
    }
}
