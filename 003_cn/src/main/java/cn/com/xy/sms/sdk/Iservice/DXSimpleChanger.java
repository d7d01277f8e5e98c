package cn.com.xy.sms.sdk.Iservice;

import com.xy.nlp.model.XChanger;

/**
 * Changer of the trie models: normalises a feature parameter in one pass, without the
 * preprocess step DXChanger does for the old models.
 */
public class DXSimpleChanger implements XChanger {

	@Override
	public String change(String smsContent) {
		if (smsContent == null) {
			return null;
		}
		return ParseUtilCommon.normalize(smsContent);
	}

}
