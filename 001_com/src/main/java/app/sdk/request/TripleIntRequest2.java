/*
 * Request type built from three ints, cacheHit, absent and update, handing its policy to Request2.
 */
package app.sdk.request;

import com.norsabex.android.sdk.dex.i_2;

public class TripleIntRequest2 extends Request2 {

    public TripleIntRequest2(i_2 notifyPolicy, int cacheHit, int absent, int update) {
        super(notifyPolicy);
    }

}
