/*
 * ObjectArrayRequest subtype that also takes a dataType and forwards the policy, cacheExpiry and
 * labels to its parent.
 */
package app.sdk.request;

import app.descriptor.Label;

import com.norsabex.android.sdk.dex.i_2;

public class IndexedArrayRequest extends ObjectArrayRequest {

    public IndexedArrayRequest(i_2 notifyPolicy, int cacheExpiry, int dataType, Label[] labels) {
        super(notifyPolicy, cacheExpiry, labels);
    }

}
