/*
 * Turns an encrypted recognition response into BusinessData and reports it to an INumCallback. The
 * library first calls parseResponse with the raw body, which decrypts it, stores the whole JSON
 * and the parsed data in fields and records the status. The later onSuccess passes that status and
 * data to the callback, and the getters let a synchronous caller read the same fields after the
 * request. The fields belong to the instance, so a handler only holds its latest response.
 */
package com.calrorix.android.net;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.calrorix.android.data.BusinessData;
import com.calrorix.android.utils.EncryptUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求返回的处理类
 *
 */
public class NumHttpResponseHandler extends BaseJsonHttpResponseHandler<BusinessData> {
	private static final String TAG = NumHttpResponseHandler.class.getSimpleName();
	private static final boolean DEBUG = false;

	private INumCallback callback;
	private Context mContext;
	private BusinessData mBusinessData;
	private JSONObject mJsonResponse;

	public INumCallback getCallback() {
		return callback;
	}

	public void setCallback(INumCallback callback) {
		this.callback = callback;
	}

	/**
	 * Stays NOT_FOUND when the body cannot be decrypted or parsed, has no "data" object, or
	 * nameFromJson returns null for an offline or unchanged number.
	 */
	private INumCallback.StatusCode retCode = INumCallback.StatusCode.NOT_FOUND;

	public NumHttpResponseHandler() {

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BusinessData response) {
		if (callback != null) {
			callback.onSuccess(retCode, mBusinessData);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
			BusinessData response) {
		if (callback != null) {
			callback.onFail(throwable);
		}
	}

	@Override
	protected BusinessData parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
		JSONObject jsonData = null;
		if (!TextUtils.isEmpty(rawJsonData)) {
			String decodeData = EncryptUtil.decrypt(rawJsonData);
			if (!TextUtils.isEmpty(decodeData)) {
				try {
					jsonData = new JSONObject(decodeData);
					mJsonResponse = jsonData;
					if (jsonData.has("data")) {
						Object obj = jsonData.get("data");
						if (obj != null) {
							if (obj instanceof JSONObject) {
								mBusinessData = BusinessData.nameFromJson((JSONObject) obj);// 封装对象
								if (mBusinessData != null) {
									retCode = mBusinessData.getmStatuCode();
								}
							}
						}
					}
				} catch (JSONException e) {
				}
			} else {
				return null;
			}
		} else {
			return null;
		}

		return mBusinessData;
	}

	public Context getContext() {
		return mContext;
	}

	public void setContext(Context mContext) {
		// The argument must not be null; only its application context is stored.
		this.mContext = mContext.getApplicationContext();
	}

	public BusinessData getBusinessData() {
		return mBusinessData;
	}

	public JSONObject getJsonResponse() {
		return mJsonResponse;
	}

}
