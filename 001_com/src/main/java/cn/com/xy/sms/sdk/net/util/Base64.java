package cn.com.xy.sms.sdk.net.util;

/**
 * Base64 of the SDK's requests, on top of the platform's codec.
 */
public class Base64 {

	/**
	 * Bytes of a Base64 text; null for a null or empty text or one that is no Base64.
	 */
	public static byte[] decode(String text) {
		if (text == null || text.length() == 0) {
			return null;
		}
		try {
			return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
