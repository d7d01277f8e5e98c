/*
 * Template for providers: getScenicSpotInfo builds a request value with bulidRequestInfo and
 * passes it straight to request, which returns the result or null.
 */
package com.vivo.assistant.services.scene.scenicspot.serviceprovider;

import com.vivo.assistant.services.scene.scenicspot.ScenicSpotInfo;

public abstract class SceneryProvider<T> {

    protected abstract T bulidRequestInfo();

    public ScenicSpotInfo getScenicSpotInfo() {
        return request(bulidRequestInfo());
    }

    protected abstract ScenicSpotInfo request(T id);
}
