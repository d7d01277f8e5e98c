/*
 * Implements ISdkLocate by delegating without state. Location requests and listeners go to the
 * SceneLocationManager singleton, and city and ad-code queries and listeners go to the
 * AdCodeManager singleton. Overloads without a permission argument pass null for it. The paired
 * stop and unregister calls use the same key as their start: stopLocationRequest takes the
 * callback, while unRegisterLocationChange and unregisterAdCodeChange take the source string.
 */
package com.vivo.assistant.sdkimp.impl;

import android.location.Location;

import androidx.annotation.NonNull;

import com.vivo.assistant.annotations.SDKServiceInit;
import com.vivo.assistant.baseapp.sdk.AdCode;
import com.vivo.assistant.baseapp.sdk.IAdCodeChange;
import com.vivo.assistant.baseapp.sdk.IGetAdCode;
import com.vivo.assistant.baseapp.sdk.ILocationCallback;
import com.vivo.assistant.baseapp.sdk.ILocationChange;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;

import app.location.collect.SceneLocationManager;

import talvatec.AdCodeManager;

@SDKServiceInit
public class SdkLocateImpl implements ISdkLocate {
    @Override
    public Location getInnerLocation() {
        // Returned directly from SceneLocationManager, with no caching here.
        return SceneLocationManager.getInstance().getInnerLocation();
    }

    @Override
    public String getCurrentCity() {
        // The city comes from AdCodeManager, not from the location manager.
        return AdCodeManager.getInstance().getCity();
    }

    @Override
    public Location getLastKnownLocation() {
        return SceneLocationManager.getInstance().getLastKnownLocation();
    }

    @Override
    public void requestPersistentLocation(String source, ILocationCallback
            localeCallback) {
        // null fills the permission argument; the overload with a permission parameter passes the
        // caller's value instead.
        SceneLocationManager.getInstance().requestPersistentLocation(source, localeCallback, null);
    }

    @Override
    public void stopLocationRequest(ILocationCallback localeCallback) {
        SceneLocationManager.getInstance().stopLocationRequest(localeCallback);
    }

    @Override
    public void unRegisterLocationChange(String source) {
        // The interface spells this unRegister, while the manager method is
        // unregisterLocationChange.
        SceneLocationManager.getInstance().unregisterLocationChange(source);
    }

    @Override
    public void requestSingleLocation(String source, ILocationCallback
            localeCallback) {
        // Passes the same null permission as the persistent request.
        SceneLocationManager.getInstance().requestSingleLocation(source, localeCallback, null);
    }

    @Override
    public void requestSingleLocation(String source, ILocationCallback localeCallback, String permissionString) {
        SceneLocationManager.getInstance().requestSingleLocation(source, localeCallback, permissionString);
    }

    @Override
    public void requestAdCode(String source, @NonNull IGetAdCode adCode) {
        // The @NonNull annotations on the ad-code calls require a non-null source and listener;
        // they are not checked here.
        AdCodeManager.getInstance().requestAdCode(source, adCode);
    }

    @Override
    public void registerAdCodeChange(@NonNull String source, @NonNull IAdCodeChange changeListener) {
        AdCodeManager.getInstance().registerAdCodeChange(source, changeListener);
    }

    @Override
    public void unregisterAdCodeChange(@NonNull String source) {
        AdCodeManager.getInstance().unregisterAdCodeChange(source);
    }

    @Override
    public void requestPersistentLocation(String source, ILocationCallback localeCallback, String permission) {
        SceneLocationManager.getInstance().requestPersistentLocation(source, localeCallback, permission);
    }

    @Override
    public void registerLocationChange(String source, ILocationChange locationChange) {
        SceneLocationManager.getInstance().registerLocationChange(source, locationChange);
    }

    @Override
    public AdCode getAdCode() {
        return AdCodeManager.getInstance().getAdCode();
    }
}
