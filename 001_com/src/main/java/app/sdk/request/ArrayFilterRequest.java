/*
 * Array request type built from local ids, a bound method and a signature; it passes the notify
 * policy and ids to ArrayRequest.
 */
package app.sdk.request;

import app.descriptor.MethodRef;
import app.descriptor.MethodSignature;

import com.norsabex.android.sdk.dex.i_2;

public class ArrayFilterRequest extends ArrayRequest {

    public ArrayFilterRequest(i_2 notifyPolicy, int[] localIds, MethodRef bindMethod,
            MethodSignature signature) {
        super(notifyPolicy, localIds);
    }

}
