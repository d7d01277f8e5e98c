/*
 * Abstract Request2 base for requests built from int slot ids, forwarding the notify policy.
 */
package app.sdk.request;

import com.norsabex.android.sdk.dex.i_2;

public abstract class ArrayRequest extends Request2 {

	public ArrayRequest(i_2 notifyPolicy, int[] slotIds) {
		super(notifyPolicy);
	}

}
