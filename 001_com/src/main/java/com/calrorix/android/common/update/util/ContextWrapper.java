/*
 * Holds one Context and returns its application context, or the held context when that is null;
 * returns null if none was given.
 */
package com.calrorix.android.common.update.util;

import android.content.Context;

public class ContextWrapper {
	private final Context mContext;
	
	public ContextWrapper(Context context){
		this.mContext = context;
	}

	public Context getAppContext() {
		if (mContext != null) {
			Context appContext = mContext.getApplicationContext();;
			return appContext != null? appContext : mContext;
		}
		return null;
	}
}
