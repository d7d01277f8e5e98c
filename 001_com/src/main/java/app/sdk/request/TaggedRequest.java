/*
 * Request type built from an int type and an extra object, handing its policy upward.
 */
package app.sdk.request;

import com.norsabex.android.sdk.dex.i_2;

public class TaggedRequest extends Request2 {

    public TaggedRequest(i_2 notifyPolicy, int type, Object extra) {
        super(notifyPolicy);
    }

}
