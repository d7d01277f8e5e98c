/*
 * Request type built from two ints, a target and a map, passing its policy upward.
 */
package app.sdk.request;

import com.norsabex.android.sdk.dex.i_2;

public class PairIntRequest extends Request2 {

    public PairIntRequest(i_2 notifyPolicy, int target, int map) {
        super(notifyPolicy);
    }

}
