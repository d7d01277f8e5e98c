// Stand-in for the phone maker's web-view kernel SDK (com.vivo.v5, not served): the cookies of the web views, handed on to the platform CookieManager.
package com.vivo.v5.webkit;

import android.net.Uri;
import android.text.TextUtils;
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

    /** As the kernel does, any url is taken: one with no host (a local file:android_asset/ page) keeps no cookie. */
    public void setCookie(String url, String value) {
        if (hasHost(url)) {
            platform().setCookie(url, value);
        }
    }

    public String getCookie(String url) {
        return hasHost(url) ? platform().getCookie(url) : null;
    }

    private static boolean hasHost(String url) {
        return url != null && !TextUtils.isEmpty(Uri.parse(url).getHost());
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
