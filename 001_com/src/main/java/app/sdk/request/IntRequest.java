/*
 * Request type built from a notify policy and one int, handing the policy to Request2.
 */
package app.sdk.request;

import com.norsabex.android.sdk.dex.i_2;

public class IntRequest extends Request2 {
        
    public IntRequest(i_2 notifyPolicy, int val) {
        super(notifyPolicy);
    }

}
