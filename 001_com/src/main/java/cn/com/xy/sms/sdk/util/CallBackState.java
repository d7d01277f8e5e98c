/*
 * Holds integer status codes for a successful request and for an error.
 */
package cn.com.xy.sms.sdk.util;

public class CallBackState {
	public final static int REQUEST_SUCCESS = 3;
	public final static int ERROR = -10;
}
