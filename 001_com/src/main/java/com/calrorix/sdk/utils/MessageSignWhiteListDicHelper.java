/*
 * Holds the sign white list dictionary, sign_white.dic, in a lazily created singleton. init
 * refreshes the file from assets through TedDicUtils.checkAndCopyDic and opens it in a TedDic.
 * queryDic and release then delegate to that object.
 */
package com.calrorix.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calrorix.android.utils.TedSDKLog;
import com.calrorix.sdk.dic.TedDic;
import com.calrorix.sdk.dic.TedDicUtils;

import java.io.File;
import java.io.IOException;

public class MessageSignWhiteListDicHelper {
	private static final String TAG = MessageSignWhiteListDicHelper.class.getSimpleName();

	private TedDic mControlDic;
	private boolean mInitDone = false;
	private static MessageSignWhiteListDicHelper sInstance;

	/**
	 * Double-checked creation: only the first caller that finds sInstance null under the class
	 * lock builds the instance.
	 */
	public static MessageSignWhiteListDicHelper getInstance() {
		if (sInstance == null) {
			synchronized (MessageSignWhiteListDicHelper.class) {
				if (sInstance == null) {
					sInstance = new MessageSignWhiteListDicHelper();
				}
			}
		}
		return sInstance;
	}

	private static final String CONTROL_DIC = "sign_white.dic";

	/**
	 * Copies the sign white list dic if needed and opens it
	 * @param context
	 */
	public void init(Context context) {
		if (mInitDone) {
			return;
		}

		String dir = context.getFilesDir().getAbsolutePath();
		boolean usefulDic = TedDicUtils.checkAndCopyDic(context, CONTROL_DIC, dir);
		if (usefulDic) {
			mControlDic = new TedDic();
			try {
				mControlDic.init(context, dir + File.separator + CONTROL_DIC);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Set even when the copy failed and no TedDic was created, so init is not retried and
		// queryDic keeps returning null.
		mInitDone = true;
	}

	/**
	 * Query the sign white list dic
	 * 
	 * @return queried string result
	 */
	public String queryDic(String string) {
		// If the TedDic exists but failed to open, the lookup yields the empty string rather than
		// null.
		if ((mControlDic) != null && !TextUtils.isEmpty(string)) {
			try {
				String data = mControlDic.queryData(string);
				return data;
			} catch (IOException e) {
				TedSDKLog.d(TAG, "query dic error input " + string);
			}
		}
		return null;
	}

	public void release() {
		if (mControlDic != null) {
			try {
				mControlDic.release();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
