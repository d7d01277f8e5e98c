package cn.com.xy.sms.sdk.Iservice;

/**
 * Callback of the SMS SDK: a request or a parser hands its results to execute, e.g. a status code
 * and a JSON response, or an xml tag name and its text.
 */
public interface XyCallBack {

	public void execute(Object... objects);

}
