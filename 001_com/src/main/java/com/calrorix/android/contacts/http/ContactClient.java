/*
 * Wraps one process-wide asynchronous HTTP client so callers can send GET and POST requests
 * without building their own. Each method only forwards to the shared client, so it returns at
 * once and the result arrives later through the supplied response handler.
 */
package com.calrorix.android.contacts.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/**
 * 短信业务接口类
 *
 */
public class ContactClient {
	private static final String TAG = ContactClient.class.getSimpleName();
	private static final boolean DEBUG = false;

	/**
	 * Shared by every request, so the gzip header added below applies to all of them.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	static {
		client.addHeader("Accept-Encoding", "gzip");
	}

	public static void get(String url, RequestParams params,
			ResponseHandlerInterface responseHandler) {
		client.get(url, params, responseHandler);
	}

	public static void post(String url, RequestParams params,
			ResponseHandlerInterface responseHandle) {
		client.post(url, params, responseHandle);
	}

	public static void postEntity(String url, HttpEntity params,
			ResponseHandlerInterface responseHandler) {
		// No Android context and no explicit content type are passed on to the client.
		client.post(null, url, params, null, responseHandler);
	}

	public static void get(String url, Header[] headers, RequestParams params,
			ResponseHandlerInterface responseHandler) {
		client.get(null, url, headers, params, responseHandler);
	}

	public static void postEntity(String url, Header[] headers,
			HttpEntity params, ResponseHandlerInterface responseHandler) {
		client.post(null, url, headers, params, null, responseHandler);
	}
}
