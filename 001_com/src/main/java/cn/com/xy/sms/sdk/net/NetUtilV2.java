package cn.com.xy.sms.sdk.net;

import cn.com.xy.sms.sdk.Iservice.XyCallBack;
import cn.com.xy.sms.sdk.log.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the requests of the SDK's server protocol version 2. The server's address is not
 * in the tree (NetUtil.SERVER_URL), so no request is sent and no token is fetched: each callback
 * gets status -7 with a JSON body whose desc says so, as NewXyHttpRunnableV2 answers a request
 * that cannot be made.
 */
public class NetUtilV2 {

	private static final String TAG = "v2_update";

	/** Status of a request that could not be made. */
	public static final int STATUS_NO_REQUEST = -7;

	/**
	 * Posts data to path of the server and hands (status, JSONObject) to callBack.
	 */
	public static void executeHttpRequest(boolean isLogin, String path, String data, XyCallBack callBack) {
		if (NetUtil.SERVER_URL == null) {
			answerNoServer(path, callBack);
			return;
		}
		new NewXyHttpRunnableV2(data, NetUtil.SERVER_URL + path, callBack, isLogin, null).run();
	}

	/**
	 * Asks the server for a new token and keys; force asks even when a token is held.
	 */
	public static void queryNewTokenRequest(boolean force, XyCallBack callBack) {
		if (!force && NewXyHttpRunnableV2.getmNewToken() != null) {
			return;
		}
		// the token request is a login request, signed with a key no one holds
		answerNoServer("token", callBack);
	}

	/**
	 * Asks for a token only when none is held.
	 */
	public static void queryNewTokenRequestIfNeed(boolean force, XyCallBack callBack) {
		if (NewXyHttpRunnableV2.getmNewToken() == null || force) {
			queryNewTokenRequest(true, callBack);
		}
	}

	private static void answerNoServer(String path, XyCallBack callBack) {
		LogManager.w(TAG, "no server for request: " + path);
		if (callBack == null) {
			return;
		}
		JSONObject body = new JSONObject();
		try {
			body.put("desc", "no server");
		} catch (JSONException e) {
			LogManager.e(TAG, "answerNoServer", e);
		}
		callBack.execute(STATUS_NO_REQUEST, body);
	}
}
