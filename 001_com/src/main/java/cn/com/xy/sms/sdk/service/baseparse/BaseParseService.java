package cn.com.xy.sms.sdk.service.baseparse;

import android.content.Context;

import cn.com.xy.sms.sdk.log.LogManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SDK's base parse engine. The engine comes in the jars the SDK downloads
 * (parseUtilMain and its partners) and its interface is not in the tree, so no message is parsed:
 * every message is answered with parseStatu -1 ("not parsed"), which ParseCardManager reports as
 * Result=false.
 */
public class BaseParseService {

	private static final String TAG = "XIAOYUAN";

	/** parseStatu of a message the engine did not parse. */
	public static final int PARSE_STATU_FAIL = -1;

	public static Map<String, Object> baseParseMsg(Context ctx, String phoneNumber, String smsCenterNum,
			String smsContent, long smsTime, Map<String, String> extend) {
		LogManager.i(TAG, "baseParseMsg: no parse engine, message from " + phoneNumber + " not parsed");
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("parseStatu", PARSE_STATU_FAIL);
		return result;
	}
}
