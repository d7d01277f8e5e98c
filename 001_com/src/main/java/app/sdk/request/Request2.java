/*
 * Abstract root of these request types; each subclass constructor hands it a notify policy.
 */
package app.sdk.request;

import com.norsabex.android.sdk.dex.i_2;

public abstract class Request2 {

    public Request2(i_2 notifyPolicy) {
    }

}
