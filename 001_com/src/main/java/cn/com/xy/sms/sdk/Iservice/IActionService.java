/*
 * Declares two action hooks that take a Context and JSON params, report success as a boolean and
 * may throw any Throwable.
 */
package cn.com.xy.sms.sdk.Iservice;

import android.content.Context;

import org.json.JSONObject;

public interface IActionService {

	
	public boolean startAppActionViewURL(Context act,String url, String target, JSONObject params) throws Throwable;

	public boolean doAction(Context act,String syncKey, JSONObject params) throws Throwable;

}
