/*
 * Request type created from a Label; it gives Request2 a null notify policy.
 */
package app.sdk.request;

import app.descriptor.Label;

public class DelegatingRequest extends Request2 {

    public DelegatingRequest(Label handler) {
        super(null);
    }

}
