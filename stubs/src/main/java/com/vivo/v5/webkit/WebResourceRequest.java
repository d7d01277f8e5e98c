// Stand-in for the phone maker's web-view kernel SDK (com.vivo.v5, not served): a resource request of the page (the platform request).
package com.vivo.v5.webkit;

import android.net.Uri;

import java.util.Map;

public class WebResourceRequest {

    private final android.webkit.WebResourceRequest request;

    public WebResourceRequest(android.webkit.WebResourceRequest request) {
        this.request = request;
    }

    public Uri getUrl() {
        return request.getUrl();
    }

    public boolean isForMainFrame() {
        return request.isForMainFrame();
    }

    public boolean isRedirect() {
        return request.isRedirect();
    }

    public boolean hasGesture() {
        return request.hasGesture();
    }

    public String getMethod() {
        return request.getMethod();
    }

    public Map<String, String> getRequestHeaders() {
        return request.getRequestHeaders();
    }

    @Override
    public String toString() {
        return String.valueOf(getUrl());
    }
}
