/*
 * Builds a cookie from a name, value, domain and expiry, either as an HttpClient BasicClientCookie
 * or as a header-style string; both set the path to the root.
 */
package com.baidu.pass.ndid.base.utils;

import org.apache.http.impl.cookie.BasicClientCookie;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds the NDID cookie, as an object or as a Set-Cookie style string.
 */
public final class CookieUtils {

    private CookieUtils() {
    }

    public static BasicClientCookie buildBasicCookie(String name, String value, String domain, Date expiry) {
        BasicClientCookie cookie = new BasicClientCookie(name, value);
        cookie.setDomain(domain);
        cookie.setPath("/");
        cookie.setExpiryDate(expiry);
        return cookie;
    }

    /**
     * e.g. "NDID=abc;domain=.baidu.com;path=/;expires=Tue, 14 Dec 2027 10:00:00 GMT"
     */
    public static String buildCookieString(String name, String value, String domain, Date expiry) {
        // Locale.US keeps the day and month names in English whatever the device locale. A new
        // formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        // Formats the expiry in GMT so the time matches the literal GMT suffix.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Name, value and domain are joined as given, with no escaping.
        return name + "=" + value + ";domain=" + domain + ";path=/;expires=" + format.format(expiry);
    }
}
