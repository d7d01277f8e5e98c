/*
 * Wraps a native trie dictionary library behind TedDicBase: init opens a file and keeps the native
 * handle, queryData looks keys up through it, and release frees it. The inherited initDone flag
 * gates all three, and native RuntimeExceptions are rethrown as IOException.
 */
package com.calrorix.sdk.dic;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

public class TedDic extends TedDicBase {
	private byte[] dicLock = new byte[0];
	private static final String TAG = TedDicBase.class.getSimpleName();

	static {
		System.loadLibrary("triedic");
	}

	private long mNativeHandle;

	private native long initDic(String path);

	private native String queryDic(long handle, String key);

	private native void releaseDic(long handle);

	public TedDic() {
		super();
	}

	@Override
	public void init(Context context, String filepath) throws IOException {
		long startTime = System.currentTimeMillis();
		if (!initDone) {
			try {
				mNativeHandle = this.initDic(filepath);
			} catch (RuntimeException e) {
				e.printStackTrace();
				throw new IOException(e);
			}
			initDone = true;
		}
	}

	@Override
	public String queryData(String key) throws IOException {
		long startTime = System.currentTimeMillis();
		String result = "";

		// An empty or null key, or a dictionary not yet opened, returns the empty string rather
		// than null.
		if (initDone && !TextUtils.isEmpty(key)) {
			try {
				synchronized (dicLock) {
					result = this.queryDic(mNativeHandle, key);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
				throw new IOException(e);
			}
		}
		return result;
	}

	@Override
	public void release() throws IOException {
		if (!initDone) {
			return;
		}
		try {
			this.releaseDic(mNativeHandle);
			// Clearing the flag and the handle lets a later init call open the file again.
			initDone = false;
			mNativeHandle = 0;
		} catch (RuntimeException e) {
			e.printStackTrace();
			throw new IOException(e);
		}
	}
}
