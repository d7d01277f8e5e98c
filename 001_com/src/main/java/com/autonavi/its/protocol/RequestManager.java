/*
 * Process-wide static holder for the application context, the shared Volley RequestQueue and the
 * developer key. init must run first: it stores the context and key, creates the queue and starts
 * the AdiuManager lookup with that key. getRequestQueue rebuilds the queue from the saved context
 * after stop, while cancelRequest throws instead. setUserKey and getUserKey(String) go through
 * PreferenceUtil, apart from the init key.
 */
package com.autonavi.its.protocol;

import android.content.Context;

import com.autonavi.adiu.AdiuManager;
import com.autonavi.its.common.PreferenceUtil;
import com.autonavi.volley.RequestQueue;
import com.autonavi.volley.toolbox.Volley;

public class RequestManager {

	private static Context mContext;
	/**
	 * Volatile so the double-checked null test in initRequestQueue sees a fully built queue.
	 */
	private static volatile RequestQueue mRequestQueue;
	private static String mUserKey;
	
	private RequestManager() {
		
	}
	
	public static void init(final Context context, final String devKey) {
		mContext = context;
		
		initRequestQueue(context);
		
		mUserKey = devKey;
		
		AdiuManager adiuManager = AdiuManager.getInstance(context);
		adiuManager.initAdiuFromStorage();
		adiuManager.asyncGetAdiu(true, devKey);
	}
	
	
	private static void initRequestQueue(Context context) {
		if (mRequestQueue == null) {
			synchronized (RequestManager.class) {
				// A null context leaves the queue null, and getRequestQueue then throws.
				if (mRequestQueue == null && context != null) {
					mRequestQueue = Volley.newRequestQueue(context);
				} 
			}
		}
	}
	
	public static RequestQueue getRequestQueue() {
		if (mRequestQueue != null) {
			return mRequestQueue;
		} else {
			initRequestQueue(mContext);
		}
		
		if (mRequestQueue != null) {
			return mRequestQueue;
		} else {
			throw new IllegalStateException("Not initialized Volley");
		}
	}
	
	public static Context getAppContext() {
		return mContext;
	}
	
	public static void cancelRequest(Object tag) {
		if (mRequestQueue == null) {
			throw new IllegalStateException("Not initialized Volley");
		}
		// Cancels every queued request carrying this tag.
		mRequestQueue.cancelAll(tag);
	}
	
	public static void stop() {
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		
		// Nulled so the next getRequestQueue builds a fresh queue.
		mRequestQueue = null;
	}
	
	public static void setUserKey(String key, String value) {
		PreferenceUtil.putString(key, value);
	}
	
	public static String getUserKey() {
		return mUserKey;
	}
	
	public static String getUserKey(String key) {
		return PreferenceUtil.getString(key);
	}
	
}
