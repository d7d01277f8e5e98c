/*
 * Request type built from a min and max int and a string; it hands the policy to Request2.
 */
package app.sdk.request;

import com.norsabex.android.sdk.dex.i_2;

public class IntStringRequest extends Request2 {

    public IntStringRequest(i_2 notifyPolicy, int min, int max, String stringList) {
        super(notifyPolicy);
    }

}
