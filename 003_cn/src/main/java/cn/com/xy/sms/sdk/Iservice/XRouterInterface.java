package cn.com.xy.sms.sdk.Iservice;

import java.util.Map;

/**
 * Contract of a parser plug-in: the SMS SDK creates it by class name with a (sid, params)
 * constructor, hands it its cache, then calls parse for each message body.
 */
public interface XRouterInterface {

	void setCache(Map<String, String> cache);

	Map<String, Object> parse(String line);
}
