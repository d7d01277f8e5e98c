/*
 * Listener given each new Location when the location changes.
 */
package com.vivo.assistant.baseapp.sdk;

import android.location.Location;

public interface ILocationChange{
    void onLocationChange(Location location);
}
