package cn.com.xy.sms.sdk.net;

import java.util.HashMap;
import java.util.Map;

/**
 * Header fields a request adds to its connection, besides those its setHttpHeader builds.
 */
public class HttpHeaderDto {

	private final Map<String, String> headers = new HashMap<String, String>();

	public HttpHeaderDto(Map<String, String> headers) {
		if (headers != null) {
			this.headers.putAll(headers);
		}
	}

	public Map<String, String> getHeaders() {
		return headers;
	}
}
