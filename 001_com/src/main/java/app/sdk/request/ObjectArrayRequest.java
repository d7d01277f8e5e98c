/*
 * Abstract Request2 base for requests built from an int id and a Label array, forwarding the
 * notify policy.
 */
package app.sdk.request;

import app.descriptor.Label;

import com.norsabex.android.sdk.dex.i_2;

public abstract class ObjectArrayRequest extends Request2 {

	public ObjectArrayRequest(i_2 notifyPolicy, int id, Label[] slots) {
		super(notifyPolicy);
	}

}
