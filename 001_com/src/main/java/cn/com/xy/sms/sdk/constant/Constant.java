package cn.com.xy.sms.sdk.constant;

import android.content.Context;

import java.io.File;

/**
 * Context and folders of the SMS SDK. The host sets the context once with setContext before the
 * SDK runs; all folders lie under the app's files folder.
 */
public class Constant {

	private static final String ROOT_DIR = "xy_sms_sdk";

	private static Context context;

	public static void setContext(Context ctx) {
		context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * Folder name under the SDK root, created when missing; ends with a separator, so file names
	 * can be appended.
	 */
	public static String getPath(String name) {
		if (context == null) {
			return null;
		}
		File dir = new File(new File(context.getFilesDir(), ROOT_DIR), name);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath() + File.separator;
	}

	/**
	 * Folder of the parse engine jars and their data folders.
	 */
	public static String getPARSE_PATH() {
		return getPath("parse");
	}

	/**
	 * Folder where updates are unpacked before they are moved into the parse folder.
	 */
	public static String getTempPARSE_PATH() {
		return getPath("parse_temp");
	}
}
