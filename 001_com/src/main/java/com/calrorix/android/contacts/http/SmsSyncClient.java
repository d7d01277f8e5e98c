/*
 * Sends blocking POST requests through one shared synchronous client and returns their outcome
 * directly. Because the synchronous client runs the handler callbacks before post returns, each
 * method can read the result straight off the handler it passed in. The string overload uses its
 * own private text handler, and the entity overloads read what the caller's NumHttpResponseHandler
 * parsed.
 */
package com.calrorix.android.contacts.http;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.calrorix.android.data.BusinessData;
import com.calrorix.android.net.NumHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * 短信业务接口类
 *
 */
public class SmsSyncClient {
	private static final String TAG = SmsSyncClient.class.getSimpleName();
	private static SyncHttpClient client = new SyncHttpClient();
	static {
		client.addHeader("Accept-Encoding", "gzip");
	}

	/**
	 * Keeps the response body on success and null on failure, so it can be read once the blocking
	 * call is done.
	 */
	private static class TedTextHttpResponseHandler extends TextHttpResponseHandler {
		private String result;
		public String getResult() {
			return result;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			result = null;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseString) {
			result = responseString;
		}
	}

	public static String post(String url, RequestParams params) {
		if (!TextUtils.isEmpty(url)) {
			TedTextHttpResponseHandler handler = new TedTextHttpResponseHandler();
			client.post(url, params, handler);
			// Null when the request failed; an empty url skips the request and also yields null.
			return handler.getResult();
		}

		return null;
	}

	public static BusinessData post(String url, StringEntity params, NumHttpResponseHandler responseHandler) {
		client.post(null, url, params, null, responseHandler);
		return responseHandler.getBusinessData();
	}

	public static JSONObject post(String url, StringEntity params, NumHttpResponseHandler responseHandler,
			boolean isReturnJson) {
		client.post(null, url, params, null, responseHandler);
		// Returns the whole decrypted response object instead of the parsed business data.
		return responseHandler.getJsonResponse();
	}

}
