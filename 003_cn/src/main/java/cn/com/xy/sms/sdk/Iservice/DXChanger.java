/*
 * Adapts the XChanger interface by running ParseUtilCommon's preprocess and then convert on the
 * message text, returning null if either throws.
 */
package cn.com.xy.sms.sdk.Iservice;

import com.xy.nlp.model.XChanger;

public class DXChanger implements XChanger {

	@Override
	public String change(String smsContent) {
		String bodyAfter = null;
		try
		{
			ParseUtilCommon.preprocess(smsContent,smsContent);
			bodyAfter = ParseUtilCommon.convert(smsContent,smsContent);
		}
		catch (Exception e) {}
		return bodyAfter;
	}

}
