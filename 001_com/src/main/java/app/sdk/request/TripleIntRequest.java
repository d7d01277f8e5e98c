/*
 * Request type built from an opcode, an argument count and an argument offset, passing its policy
 * upward.
 */
package app.sdk.request;

import com.norsabex.android.sdk.dex.i_2;

public class TripleIntRequest extends Request2 {

    public TripleIntRequest(i_2 notifyPolicy, int opcode, int argsCount, int argsOffset) {
        super(notifyPolicy);
    }

}
