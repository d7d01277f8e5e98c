/*
 * Keeps the CloudApi given to its constructor in a public final delegate field.
 */
package com.vivo.healthservice.kit.cloud;

import android.content.Context;

public final class CloudWrapper implements CloudApi {
    public final CloudApi delegate;

    public CloudWrapper(Context context, CloudApi cloudApi) {
        this.delegate = cloudApi;
    }
}
