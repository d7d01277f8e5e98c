/*
 * Request type built from local ids and a string, passing its policy to Request2.
 */
package app.sdk.request;

import com.norsabex.android.sdk.dex.i_2;

public class StringRequest2 extends Request2 {

	public StringRequest2(i_2 notifyPolicy, int[] localIds, String stringData) {
		super(notifyPolicy);
	}

}
