package com.vivo.vipc.livedata;

/**
 * Told when a consumer showed (exposure) or clicked a Nuwa card built from a producer's live data.
 */
public interface NuwaViewListener {
    void onExposure(String fromPkgName, int cmd, boolean isMulti, String objectId, String params);

    void onClick(String fromPkgName, int cmd, String objectId, String params, String provider);
}
