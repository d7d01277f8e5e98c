/*
 * Result callback for a location request: a Location, or a failure reason code.
 */
package com.vivo.assistant.baseapp.sdk;

import android.location.Location;

public interface ILocationCallback {
    void onLocSuccess(Location location);
    void onLocFail(int reason);
}
