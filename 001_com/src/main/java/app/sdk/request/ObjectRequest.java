/*
 * Request type built from a cache expiry and an extra object, passing its policy to Request2.
 */
package app.sdk.request;

import com.norsabex.android.sdk.dex.i_2;

public class ObjectRequest extends Request2 {

	public ObjectRequest(i_2 notifyPolicy, int cacheExpiry, Object extra) {
		super(notifyPolicy);
	}

}
