/*
 * Array request type built from local ids, a tag, a signature, a start frame and arguments; it
 * passes the policy and ids on.
 */
package app.sdk.request;

import app.descriptor.Frame;
import app.descriptor.MethodSignature;

import com.norsabex.android.sdk.dex.i_2;

public class ArrayStringRequest extends ArrayRequest {

    public ArrayStringRequest(i_2 notifyPolicy, int[] localIds, String tag, MethodSignature signature, Frame argStart, Object[] args) {
        super(notifyPolicy, localIds);
    }

}
