/*
 * Array request type built from local ids and a bound method, passed to ArrayRequest with its
 * policy.
 */
package app.sdk.request;

import app.descriptor.MethodRef;

import com.norsabex.android.sdk.dex.i_2;

public class ArrayTypedRequest extends ArrayRequest {

    public ArrayTypedRequest(i_2 notifyPolicy, int[] localIds, MethodRef bindMethod) {
        super(notifyPolicy, localIds);
    }

}
