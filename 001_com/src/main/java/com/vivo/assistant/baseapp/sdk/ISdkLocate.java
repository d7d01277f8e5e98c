/*
 * SDK service contract for location. It makes single or persistent requests reported through
 * ILocationCallback, optionally from a named provider. It looks up ad codes and lets listeners for
 * ad-code and location changes register under a tag. It also has direct getters for the current
 * AdCode, the last and inner location, and the city.
 */
package com.vivo.assistant.baseapp.sdk;

import android.location.Location;

import androidx.annotation.NonNull;

public interface ISdkLocate extends ISDKService {
    void requestSingleLocation(String tag, ILocationCallback callback);
    void requestSingleLocation(String tag, ILocationCallback callback, String providerName);
    void requestPersistentLocation(String tag, ILocationCallback callback);
    void requestPersistentLocation(String tag, ILocationCallback callback, String providerName);
    /**
     * Stops by callback, not by tag, so pass the same callback instance that was given to the
     * request.
     */
    void stopLocationRequest(ILocationCallback callback);

    void requestAdCode(String tag, @NonNull IGetAdCode callback);
    void registerAdCodeChange(@NonNull String tag, @NonNull IAdCodeChange change);
    void unregisterAdCodeChange(@NonNull String tag);

    void registerLocationChange(String tag, ILocationChange change);
    void unRegisterLocationChange(String tag);

    AdCode getAdCode();
    @Deprecated
    Location getLastKnownLocation();
    //只返回城市，可能为空
    String getCurrentCity();

    Location getInnerLocation();
}
