/*
 * Holds the parameters, headers, response state and callback for one network request, and drives
 * its retry loop. A caller fills the parameters, then calls a doRequest overload, which stores the
 * tag and callback, may fire onStart, and hands the request to the INetAbility. That ability
 * reports back through doReqSuccess, doReqFail or netError. The failure paths deliver onFail or
 * onNetError once the retry count has reached zero, and otherwise decrement the count and send
 * again. getDecoratedUrl adds the cifa parameter and, for any method other than POST, appends the
 * parameters as a query string.
 */
package com.autonavi.its.protocol;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.autonavi.its.data.db.DbKeyProvider;
import com.autonavi.its.protocol.ability.net.INetAbility;
import com.autonavi.its.protocol.ability.net.VolleyStringRequest;
import com.autonavi.volley.NetworkResponse;
import com.autonavi.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {
	/**
	 * Also marks the first attempt: doRequest fires onStart only while mRetryCount equals this
	 * value, so a request given another count through setRetryCount never receives onStart.
	 */
	private static final int DEFAULT_RETRY_COUNT = 3;
	public abstract void dealBusinessData(String data);
	public abstract String getUrl();
	public abstract String getType();
	/**
	 * Filled only in strong mode, so the callback stays reachable until success or final failure,
	 * when unregisterListener clears it.
	 */
	private ReqCallback mCallbackStrongRef;//强引用持有，请求结束后置null
	/**
	 * setCallback always sets this weak copy, but getCallback reads it only when mIsStrongRef is
	 * false.
	 */
	private WeakReference<ReqCallback> mCallback;
	private String mTag;
	private Bitmap mBitmap;
	/**
	 * 请求重试的次数
	 */
	private int mRetryCount = DEFAULT_RETRY_COUNT;
	/**
	 * 网络请求的异常堆栈
	 */
	private Exception mException = null;
	/**
	 * 请求返回的字符串
	 */
	private String mResponseContent = "";
	/**
	 * 请求返回的字节数据
	 */
	private byte[] mResponseData;
	/**
	 * 请求返回的提示信息
	 */
	private String mMsg = null;
	/**
	 * 请求返回的状态码
	 */
	private int mCode = -1;
	/**
	 * HTTP错误码
	 */
	private int mHttpReturnCode;
	/**
	 * HTTP请求成功，且请求返回的内容信息是正确的，也就是请求业务是成功的
	 */
	private boolean mIsBusinessSuccess = false;
	/**
	 * 网络请求参数
	 */
	private Map<String, String> mParams = new HashMap<String, String>();
	/**
	 * 网络请求header数据
	 */
	private Map<String, String> mHeader = new HashMap<String, String>();

	private String mUserKey;
	/**
	 * The doRequest overloads that take isStrongReference change this before setCallback runs, so
	 * it decides whether the strong field gets filled.
	 */
	private boolean mIsStrongRef = true;
	/**
	 * Each request gets its own VolleyStringRequest unless setNetAbility replaces it.
	 */
	private INetAbility mNetAbility = new VolleyStringRequest();
	private boolean mIsZipParams = false;
	
	/**
	 * Builds a new DbKeyProvider on every call from RequestManager's stored context, so
	 * RequestManager.init must have run first.
	 */
	public static String getCifa() {
		DbKeyProvider proider = new DbKeyProvider(RequestManager.getAppContext());
		return proider.getKey();
	}
	
	/**
	 * getParamUrl compares this with "POST" exactly, so any other string, including "post", sends
	 * the parameters in the URL.
	 */
	private String mMethod = "POST";

	public void doSpecDeal() {
		
	}
	
	/**
	 * Copies the entries into the existing map, overwriting equal keys; a null or empty map
	 * changes nothing.
	 */
	public BaseRequest addParams(Map<String, String> params) {
		if (params != null && params.size() > 0) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				mParams.put(entry.getKey(), entry.getValue());
			}
			
		}
		return this;
	}
	
	public BaseRequest addParams(String key, int value) {
		mParams.put(key, String.valueOf(value));
		return this;
	}
	
	public BaseRequest addParams(String key, double value) {
		mParams.put(key, String.valueOf(value));
		return this;
	}
	
	/**
	 * A null or empty value is skipped, and any earlier value under that key stays in place.
	 */
	public BaseRequest addParams(String key, String value) {
		if (!TextUtils.isEmpty(value)) {
            mParams.put(key, value);
        }
		
		return this;
	}
	/**
	 * 设置渠道号，为空时使用默认渠道号
	 * @param source 渠道号
	 */
	public void addSource(String source) {
		// A non-empty source is stored URL-encoded as UTF-8, since wrapGetParams joins values
		// without encoding; an empty one falls back to "trafficard".
		if (!TextUtils.isEmpty(source)) {
			try {
				addParams("source",  URLEncoder.encode(source, "utf-8"));
			} catch (UnsupportedEncodingException e) {
			}
		} else {
			addParams("source",  "trafficard");
		}
				
	}
	
	public BaseRequest addParams(String key, boolean value) {
		mParams.put(key, value ? "true" : "false");
		return this;
	}

	public Map<String, String> getParams() {
		return mParams;
	}
	
	public BaseRequest setParams(Map<String, String> params) {
		if (params != null && params.size() > 0) {
			// Takes the caller's map itself rather than a copy, so later addParams calls write
			// into it; a null or empty map leaves the current parameters in place.
			this.mParams = params;
		}
		
		return this;
	}
	
	public void setHeader(Map<String, String> header) {
		this.mHeader = header;
	}
	
	public Map<String, String> getHeader() {
		return mHeader;
	}
	
	/**
	 * 向请求参数中添加K-v值，当value为空时，是否忽略该参数
	 * @param key 
	 * 			  K值
	 * @param value 
	 * 			  V值
	 * @param ignoreEmptyV 
	 * 					<ul>
	 * 					<li>false，任何情况都会加入到请求参数中</li>
	 * 					<li>true，value为空时，不会加入到请求参数中</li>
	 * 					</ul>
	 * @return BaseRequest
	 */
	public BaseRequest addParams(String key, String value, boolean ignoreEmptyV) {
		// With ignoreEmptyV false, a null or empty value is stored as is.
		if (!ignoreEmptyV) {
			mParams.put(key, value);
		} else {
			if (!TextUtils.isEmpty(value)) {
				mParams.put(key, value);
			}
		}
		
		return this;
	}
	
	private void addStatisticsParams() {
		addParams("cifa", getCifa());
	}
	
	/**
	 * Adds cifa to the parameters as a side effect; the buffer is empty, so the result is just the
	 * URL with its separator.
	 */
	public String addStatisticsParams(String url) {
		addStatisticsParams();
		StringBuffer params = new StringBuffer();
		return preprocessUrl(url).append(params).toString();
	}
	
	private StringBuffer preprocessUrl(String url) {
		StringBuffer ret = new StringBuffer(url);
		
		int index = url.indexOf('?');
		if (index < 0) {
			ret.append('?');
		} else if (index > 0 && index < url.length() - 1) {
			ret.append('&');
		}
		return ret;
	}

	
	
	/**
	 * Joins entries as key=value with '&' in HashMap iteration order, with no encoding; {a=1, b=2}
	 * gives "a=1&b=2" or "b=2&a=1", and an empty map gives "".
	 */
	public String wrapGetParams() {
		Map<String, String> params = getParams();
		StringBuffer sBuffer = new StringBuffer();
		Iterator it = params.keySet().iterator();
		while(it.hasNext()){
			if(!TextUtils.isEmpty(sBuffer))sBuffer.append("&");
			String key = (String) it.next();
			sBuffer.append(key);
			sBuffer.append("=");
			sBuffer.append(params.get(key));
		}
		return sBuffer.toString();
	}
	
	public String getParamUrl(String url) {
		if ("POST".equals(getMethod()) || TextUtils.isEmpty(wrapGetParams())) {
			return url;
		} else {
			StringBuffer params = new StringBuffer();
			params.append(wrapGetParams());
			return preprocessUrl(url).append(params).toString();
		}
	}

	/**
	 * Every value is put as a string; a JSONException stops the loop and returns the object with
	 * only the entries added so far.
	 */
	public JSONObject wrapParams() {
		
		Map<String, String> params = getParams();
		JSONObject jsonArgs = new JSONObject();
		try {
			Iterator<String> iterator = params.keySet().iterator();
			while(iterator.hasNext()) {
				String key = iterator.next();
				jsonArgs.put(key, params.get(key));
			}
		} catch (JSONException e) {
		}
		
		return jsonArgs;
	}
	
	public String lookUpParameter(String key) {
		return mParams.get(key);
	}
	/**
	 * 获取发送请求之前的URL
	 * @return
	 */
	public String getDecoratedUrl() {
		// Each call puts cifa into the parameters again, replacing the earlier value, before
		// building the URL.
		addStatisticsParams();
		return getParamUrl(getUrl());
	}

	public String getMethod() {
		return mMethod;
	}

	public void setMethod(String method) {
		this.mMethod = method;
	}

	public Exception getException() {
		return mException;
	}
	
	public BaseRequest setException(Exception e) {
		mException=e;
		return this;
	}
	
	public byte[] getResponseData() {
		// Never returns null: with no data it returns an empty array, and otherwise a copy.
		if (mResponseData == null) {
			return new byte[0];
		} else {
			return mResponseData.clone();
		}
	}
	
	public BaseRequest setResponseData(byte[] responseData) {
		// A null array leaves the previous data in place; otherwise a copy is stored.
		if (responseData == null) {
			return this;
		}
		mResponseData = responseData.clone();
		return this;
	}
	
	public String getResponseContent() {
		return mResponseContent;
	}
	
	public BaseRequest setResponseContent(String mResponseContent) {
		this.mResponseContent = mResponseContent;
		return this;
	}
	
	public int getRetryCount() {
		return mRetryCount;
	}
	
	public BaseRequest setRetryCount(int mRetryCount) {
		this.mRetryCount = mRetryCount;
		return this;
	}
	
	public String getMsg() {
		return mMsg;
	}
	
	public void setMsg(String mMsg) {
		this.mMsg = mMsg;
	}
	
	public int getCode() {
		return mCode;
	}
	
	public void setCode(int mCode) {
		this.mCode = mCode;
	}
	
	public int getHttpReturnCode() {
		return mHttpReturnCode;
	}
	
	public void setHttpReturnCode(int mHttpReturnCode) {
		this.mHttpReturnCode = mHttpReturnCode;
	}
	
	public boolean isBusinessSuccess() {
		return mIsBusinessSuccess;
	}
	public void setIsBusinessSuccess(boolean mIsSuccess) {
		this.mIsBusinessSuccess = mIsSuccess;
	}
	
	public ReqCallback getCallback() {
		// In strong mode this returns null after unregisterListener even though the weak copy
		// still exists; in weak mode it returns null once the callback has been collected.
		if (mIsStrongRef) {
			if (mCallbackStrongRef == null) {
				return null;
			} else {
				return mCallbackStrongRef;
			}
		} else {
			if (mCallback == null) {
				return null;
			} else {
				return mCallback.get();
			}
		}
	}
	
	public void setCallback(ReqCallback mCallback) {
		// A null argument keeps the previous callback.
		if (mCallback != null) {
			this.mCallback = new WeakReference<ReqCallback>(mCallback);
			if (mIsStrongRef) {
				mCallbackStrongRef = mCallback;
			}
		}
		
	}
	
	public String getTag() {
		return mTag;
	}
	
	public BaseRequest setTag(String mTag) {
		this.mTag = mTag;
		return this;
	}

	public String getUserKey() {
		return mUserKey;
	}

	public void setUserKey(String key) {
		this.mUserKey = key;
	}

	private void doTask() {
	}

	public void doRequest(ReqCallback callback, boolean isStrongReference) {
		this.mIsStrongRef = isStrongReference;
		doRequest(getMethod(), callback, getTag());
	}
	
	public void doRequest(ReqCallback callback, String tag, boolean isStrongReference) {
		this.mIsStrongRef = isStrongReference;
		doRequest(getMethod(), callback, tag);
	}
	
	public void doRequest(ReqCallback callback, String tag) {
		doRequest(getMethod(), callback, tag);
	}

	public void doRequest(ReqCallback callback) {
		doRequest(getMethod(), callback, getTag());
	}


	/**
	 * Tag and callback are stored before onStart so that getCallback sees the new callback. An
	 * Activity callback gets onStart posted to its UI thread; any other callback is called on the
	 * current thread.
	 */
	private void doRequest(String method, ReqCallback callback, String tag) {
		setTag(tag);
		setCallback(callback);
		if (getRetryCount() == DEFAULT_RETRY_COUNT) {
			if (getCallback() != null) {
				if (getCallback() instanceof Activity) {
					((Activity)getCallback()).runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							getCallback().onStart(BaseRequest.this);
						}
					});
				} else {
					getCallback().onStart(this);
				}
				
			}
		}
		doTask();
		getNetAbility().doRequest(method, this, tag);
	}

	/**
	 * With the default count of 3, failures at counts 3, 2 and 1 each resend, and the fourth
	 * failure, at 0, calls onFail. doRetry then does nothing because the count is not above zero.
	 */
	public void doReqFail(Exception e) {
		setException(e);
		if (getRetryCount() == 0) {
			if (getCallback() != null) {
				getCallback().onFail(this);
				unregisterListener();
			}
		}
		doRetry();
	}

	public void doReqSuccess() {
		if (getCallback() != null) {
			getCallback().onSuccess(this);
		}
		// Clears the strong reference even when no callback is set; the retry count is not reset.
		unregisterListener();
	}

	public void unregisterListener() {
		mCallbackStrongRef = null;
	}

	public void netError(Exception e) {
		setException(e);
		// When a VolleyError carries a body, that body is decoded as UTF-8 into the response
		// content so the callback can read the server's error text; the retry rule matches
		// doReqFail but ends in onNetError.
		if (e instanceof VolleyError) {
			NetworkResponse response = ((VolleyError) e).networkResponse;
			if (response != null) {
				if (response.data != null) {
					try {
						String errorContent = new String(((VolleyError)e).networkResponse.data, "UTF-8");
						setResponseContent(errorContent);
					} catch (UnsupportedEncodingException ex) {
						
					}
				}
			}
		}
		
		if (getRetryCount() == 0) {
			if (getCallback() != null) {
				getCallback().onNetError(this);
				unregisterListener();
			}
		}
		doRetry();
	}

	public void doRetry() {
		// The count is decremented before resending, so each failure costs one retry; a count of
		// zero or below ends the loop.
		if (getRetryCount() > 0) {
			setRetryCount(getRetryCount() - 1);
			doRequest(getMethod(), getCallback(), getTag());
		}
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	public void setBitmap(Bitmap mBitmap) {
		this.mBitmap = mBitmap;
	}

	public INetAbility getNetAbility() {
		return mNetAbility;
	}

	public void setNetAbility(INetAbility netAbility) {
		this.mNetAbility = netAbility;
	}

	public boolean isZipParams() {
		return mIsZipParams;
	}

	public void setIsZipParams(boolean isZipParams) {
		this.mIsZipParams = isZipParams;
	}

}
