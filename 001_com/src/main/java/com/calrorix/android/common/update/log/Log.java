/*
 * Wraps android.util.Log so that every call is dropped unless UpdateConfig.DEBUG is true, offering
 * the same level methods with and without a Throwable. getStackTraceString formats a throwable's
 * full trace into a string and returns an empty string for null input.
 */
package com.calrorix.android.common.update.log;

import com.calrorix.android.common.update.config.UpdateConfig;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class Log {

	/**
	 * Copied from UpdateConfig.DEBUG when this class is initialised, so every call afterwards uses
	 * that one value.
	 */
	private static final boolean DEBUG = UpdateConfig.DEBUG;

	public static void i(String tag, String msg) {
		if (DEBUG) {
			android.util.Log.i(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (DEBUG) {
			android.util.Log.w(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (DEBUG) {
			android.util.Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (DEBUG) {
			android.util.Log.e(tag, msg);
		}
	}

	public static void v(String tag, String msg) {
		if (DEBUG) {
			android.util.Log.v(tag, msg);
		}
	}

	public static void i(String tag, String msg, Throwable tr) {
		if (DEBUG) {
			android.util.Log.i(tag, msg, tr);
		}
	}

	public static void w(String tag, String msg, Throwable tr) {
		if (DEBUG) {
			android.util.Log.w(tag, msg, tr);
		}
	}

	public static void d(String tag, String msg, Throwable tr) {
		if (DEBUG) {
			android.util.Log.d(tag, msg, tr);
		}
	}

	public static void e(String tag, String msg, Throwable tr) {
		if (DEBUG) {
			android.util.Log.e(tag, msg, tr);
		}
	}

	public static void v(String tag, String msg, Throwable tr) {
		if (DEBUG) {
			android.util.Log.v(tag, msg, tr);
		}
	}

	public static String getStackTraceString(Throwable tr) {
		if (tr == null) {
			return "";
		}
		// No trace when an UnknownHostException is anywhere in the cause chain.
		Throwable t = tr;
		// Checks tr itself first and then each cause in turn until getCause returns null.
		while (t != null) {
			if (t instanceof UnknownHostException) {
				return "";
			}
			t = t.getCause();
		}
		// printStackTrace writes the trace, including its causes, into the StringWriter; the flush
		// ensures all of it is there before it is read.
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		tr.printStackTrace(pw);
		pw.flush();
		return sw.toString();
	}
}
