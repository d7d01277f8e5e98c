/*
 * JSON field names shared by the lookup and number-recognition request bodies.
 */
package com.calrorix.android.net;

public interface TedBusinessServiceKey {
	// parameters.
	public static final String J_KEY_DATA = "data";
	public static final String J_KEY_KEY = "key";
	public static final String J_KEY_TYPE = "type";
	public static final String J_KEY_DATE = "date";
}
