/*
 * Request type built from a code start, a code length and a MemberMapping, passing its notify
 * policy to Request2.
 */
package app.sdk.request;

import app.descriptor.MemberMapping;

import com.norsabex.android.sdk.dex.i_2;

public class CodeRequest extends Request2 {

	public CodeRequest(i_2 notifyPolicy, int codeStart, int codeLength, MemberMapping codeMapping) {
		super(notifyPolicy);
	}

}
