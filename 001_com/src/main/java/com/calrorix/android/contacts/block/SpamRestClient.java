/*
 * Sends POST requests through one shared static SyncHttpClient, so each call blocks the calling
 * thread until the response handler has run. getAbsoluteUrl returns its argument unchanged, so
 * callers must pass full URLs.
 */
package com.calrorix.android.contacts.block;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

public class SpamRestClient {
    private static SyncHttpClient client = new SyncHttpClient();

    private static String getAbsoluteUrl(String relativeUrl) {
        return relativeUrl;
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(getAbsoluteUrl(url), params, responseHandler);
    }
}
