// Stand-in for the phone maker's web-view wrapper library (com.vivo.ic, not served): a resource answer given to the page.
package com.vivo.ic.webkit;

import java.io.InputStream;
import java.util.Map;

public class WebResourceResponse extends com.vivo.v5.webkit.WebResourceResponse {

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }

    public WebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase,
            Map<String, String> responseHeaders, InputStream data) {
        super(mimeType, encoding, statusCode, reasonPhrase, responseHeaders, data);
    }

    public WebResourceResponse(android.webkit.WebResourceResponse response) {
        super(response);
    }
}
