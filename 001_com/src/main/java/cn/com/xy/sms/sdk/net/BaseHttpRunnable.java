package cn.com.xy.sms.sdk.net;

import cn.com.xy.sms.sdk.Iservice.XyCallBack;
import cn.com.xy.sms.sdk.constant.Constant;
import cn.com.xy.sms.sdk.log.LogManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Base of the SDK's requests: holds what is sent where, opens the connection with the headers of
 * the request and hands the answer to the request's callBack.
 */
public abstract class BaseHttpRunnable implements Runnable {

	private static final String TAG = "BaseHttpRunnable";

	private static final int TIMEOUT = 30000;

	protected String content;
	protected String url;
	protected boolean isLogin;
	protected XyCallBack callBack;
	/** Short name of the request in the logs, e.g. "version/package". */
	protected String mUrlTag;

	private final HttpHeaderDto httpHeader;
	private final boolean isPost;

	public BaseHttpRunnable(String content, Map<String, String> head, String url, boolean isLogin,
			String urlTag, XyCallBack callBack, boolean isPost) {
		this.content = content;
		this.httpHeader = new HttpHeaderDto(head);
		this.url = url;
		this.isLogin = isLogin;
		this.mUrlTag = urlTag;
		this.callBack = callBack;
		this.isPost = isPost;
	}

	/**
	 * Hands the status (0 for success) and the answer or error text on.
	 */
	public abstract void callBack(int status, String body);

	/**
	 * Adds the request's headers to conn; this base adds those given to the constructor.
	 */
	public void setHttpHeader(HttpHeaderDto httpHeader, boolean isLogin, String url, HttpURLConnection conn)
			throws Exception {
		for (Map.Entry<String, String> entry : httpHeader.getHeaders().entrySet()) {
			conn.addRequestProperty(entry.getKey(), entry.getValue());
		}
	}

	/**
	 * The connection to url with its headers set, not yet connected; null without an url.
	 */
	protected HttpURLConnection getHttpURLConnection() throws Exception {
		if (url == null || url.length() == 0) {
			return null;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setUseCaches(false);
		conn.setDoInput(true);
		if (isPost) {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
		}
		setHttpHeader(httpHeader, isLogin, url, conn);
		return conn;
	}

	/**
	 * The path of url after its host, without query, as the request's name in the logs.
	 */
	protected static String getRequestUrlTagV2(String url) {
		if (url == null) {
			return "";
		}
		String tag = url;
		int scheme = tag.indexOf("://");
		if (scheme >= 0) {
			int slash = tag.indexOf('/', scheme + 3);
			tag = slash >= 0 ? tag.substring(slash + 1) : "";
		}
		int query = tag.indexOf('?');
		return query >= 0 ? tag.substring(0, query) : tag;
	}

	protected void logInfo(String urlTag, boolean start) {
		LogManager.i(TAG, (start ? "request start: " : "request end: ") + urlTag);
	}

	protected void logNetInfo(String content, int dataLength) {
		LogManager.i(TAG, mUrlTag + " sent " + (content == null ? 0 : content.length()) + " chars, got "
				+ dataLength + " bytes");
	}

	/**
	 * Network now in use, as NetUtil.getNetType gives it.
	 */
	protected int getCurrentNetType() {
		return NetUtil.getNetType(Constant.getContext());
	}
}
