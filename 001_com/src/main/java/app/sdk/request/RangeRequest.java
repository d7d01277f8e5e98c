/*
 * Request type built from a min and max bound and a Label, handing its notify policy to Request2.
 */
package app.sdk.request;

import app.descriptor.Label;

import com.norsabex.android.sdk.dex.i_2;

public class RangeRequest extends Request2 {

    public RangeRequest(i_2 notifyPolicy, int min, int max, Label labels) {
        super(notifyPolicy);
    }

}
