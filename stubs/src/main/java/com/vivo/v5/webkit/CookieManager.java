// Stand-in for the phone maker's web-view kernel SDK (com.vivo.v5, not served): the cookies of the web views, handed on to the platform CookieManager.
package com.vivo.v5.webkit;

import android.webkit.ValueCallback;

public class CookieManager {

    private static CookieManager instance;

    private CookieManager() {
    }

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager();
        }
        return instance;
    }

    private static android.webkit.CookieManager platform() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        platform().setAcceptCookie(accept);
    }

    public boolean acceptCookie() {
        return platform().acceptCookie();
    }

    public void setCookie(String url, String value) {
        platform().setCookie(url, value);
    }

    public String getCookie(String url) {
        return platform().getCookie(url);
    }

    public void removeSessionCookies(ValueCallback<Boolean> callback) {
        platform().removeSessionCookies(callback);
    }

    public void removeAllCookies(ValueCallback<Boolean> callback) {
        platform().removeAllCookies(callback);
    }

    public void flush() {
        platform().flush();
    }
}
