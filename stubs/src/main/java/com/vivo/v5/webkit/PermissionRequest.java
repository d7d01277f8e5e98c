// Stand-in for the phone maker's web-view kernel SDK (com.vivo.v5, not served): a page asks for a protected resource (camera, microphone...).
package com.vivo.v5.webkit;

import android.net.Uri;

public class PermissionRequest {

    private final android.webkit.PermissionRequest request;

    public PermissionRequest(android.webkit.PermissionRequest request) {
        this.request = request;
    }

    public Uri getOrigin() {
        return request.getOrigin();
    }

    public String[] getResources() {
        return request.getResources();
    }

    public void grant(String[] resources) {
        request.grant(resources);
    }

    public void deny() {
        request.deny();
    }
}
