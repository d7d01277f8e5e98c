/*
 * Request type built from a notify policy alone, which it hands to Request2.
 */
package app.sdk.request;

import com.norsabex.android.sdk.dex.i_2;

public class SimpleRequest extends Request2 {

    public SimpleRequest(i_2 notifyPolicy) {
        super(notifyPolicy);
    }
    
}
