/*
 * Makes the parser.dic dictionary available in the app's files directory and answers lookups in
 * it. init keeps an existing copy unless AssetsVersionCompare reports a new version, and otherwise
 * copies it from assets. It then opens the file in a TedDic, and queryParserStation and release
 * delegate to that object.
 */
package com.calrorix.sdk.dic;

import android.content.Context;

import com.calrorix.android.common.update.AssetsVersionCompare;
import com.calrorix.android.contacts.common.util.AssetsHelper;

import java.io.File;
import java.io.IOException;

public class TedParserHelper {

	private static final String PARSER_NUMBER = "parser.dic";

	private TedDic mParserDic;

	private boolean mInitDone = false;

	public void init(Context context) {

		if (mInitDone) {
			return;
		}

		boolean usefulDic = false;
		String fileExt = PARSER_NUMBER;
		String dir = context.getFilesDir().getAbsolutePath();
		File file = new File(dir + File.separator + fileExt);
		boolean exist = file.exists();
		if (exist) {
			if (!AssetsVersionCompare.isNewVersion(context, 4)) {
				usefulDic = true;
			} else {
				if (AssetsHelper.moveAssetsFile(context, fileExt, context
						.getFilesDir().getAbsolutePath())) {
					usefulDic = true;
				}
			}
		} else {
			if (AssetsHelper.moveAssetsFile(context, fileExt, context
					.getFilesDir().getAbsolutePath())) {
				usefulDic = true;
			}
		}

		if (usefulDic) {
			mParserDic = new TedDic();

			try {
				mParserDic.init(context, context.getFilesDir() + File.separator
						+ fileExt);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {

			// Leaving mInitDone false here means a later init call tries the copy again.
			return;
		}

		// Set even when TedDic.init threw, in which case queries return the empty string that
		// TedDic gives for an unopened dictionary.
		mInitDone = true;
	}

	public String queryParserStation(String number) {

		try {
			if (mInitDone) {
				return mParserDic.queryData(number);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// null means init has not completed or the lookup threw.
		return null;
	}

	public void release() {
		if (mParserDic != null) {
			try {
				mParserDic.release();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
