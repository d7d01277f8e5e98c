// Stand-in for the map vendor's bundled HTTP request-queue library (com.autonavi.volley, not served): reads charset and cache facts from response headers.
package com.autonavi.volley.toolbox;

import com.autonavi.volley.Cache;
import com.autonavi.volley.NetworkResponse;

import java.util.Map;

public final class HttpHeaderParser {

    private static final String DEFAULT_CHARSET = "ISO-8859-1";

    private HttpHeaderParser() {
    }

    private static String header(Map<String, String> headers, String name) {
        if (headers == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    public static String parseCharset(Map<String, String> headers) {
        String contentType = header(headers, "Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1].trim();
                }
            }
        }
        return DEFAULT_CHARSET;
    }

    /** Cache entry from Date, Cache-Control max-age and ETag. */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        long maxAge = 0;
        String cacheControl = header(headers, "Cache-Control");
        if (cacheControl != null) {
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                if (token.startsWith("max-age=")) {
                    try {
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (NumberFormatException ignored) {
                        maxAge = 0;
                    }
                } else if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                }
            }
        }
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = header(headers, "ETag");
        // serverDate takes the local clock here, where Volley reads the response's Date header;
        // Expires, Last-Modified and stale-while-revalidate are not read either, so ttl always
        // equals softTtl, e.g. max-age=60 gives both now plus 60000 ms.
        entry.serverDate = now;
        entry.softTtl = now + maxAge * 1000;
        entry.ttl = entry.softTtl;
        entry.responseHeaders = headers;
        return entry;
    }
}
