// Stand-in for the phone maker's web-view kernel SDK (com.vivo.v5, not served): the page's server asks for a client certificate.
package com.vivo.v5.webkit;

import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public class ClientCertRequest {

    private final android.webkit.ClientCertRequest request;

    public ClientCertRequest(android.webkit.ClientCertRequest request) {
        this.request = request;
    }

    public String[] getKeyTypes() {
        return request.getKeyTypes();
    }

    public Principal[] getPrincipals() {
        return request.getPrincipals();
    }

    public String getHost() {
        return request.getHost();
    }

    public int getPort() {
        return request.getPort();
    }

    public void proceed(PrivateKey privateKey, X509Certificate[] chain) {
        request.proceed(privateKey, chain);
    }

    public void ignore() {
        request.ignore();
    }

    public void cancel() {
        request.cancel();
    }
}
