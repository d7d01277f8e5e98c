// Stand-in for the phone maker's web-view kernel SDK (com.vivo.v5, not served): a resource answer given to the page.
package com.vivo.v5.webkit;

import java.io.InputStream;
import java.util.Map;

public class WebResourceResponse {

    private final android.webkit.WebResourceResponse response;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        response = new android.webkit.WebResourceResponse(mimeType, encoding, data);
    }

    public WebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase,
            Map<String, String> responseHeaders, InputStream data) {
        response = new android.webkit.WebResourceResponse(mimeType, encoding, statusCode, reasonPhrase, responseHeaders, data);
    }

    public WebResourceResponse(android.webkit.WebResourceResponse response) {
        this.response = response;
    }

    public android.webkit.WebResourceResponse toPlatform() {
        return response;
    }

    public String getMimeType() {
        return response.getMimeType();
    }

    public String getEncoding() {
        return response.getEncoding();
    }

    public int getStatusCode() {
        return response.getStatusCode();
    }

    public String getReasonPhrase() {
        return response.getReasonPhrase();
    }

    public Map<String, String> getResponseHeaders() {
        return response.getResponseHeaders();
    }

    public InputStream getData() {
        return response.getData();
    }
}
