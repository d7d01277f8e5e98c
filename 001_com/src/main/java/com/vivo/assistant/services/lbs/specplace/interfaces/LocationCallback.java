package com.vivo.assistant.services.lbs.specplace.interfaces;

import android.location.Location;

/**
 * Result of a single location request (see controller.lbs.LocationHelper).
 */
public interface LocationCallback {
    /** The fix; null when locating failed and the callback does not handle onLocFail itself. */
    void onLocSuccess(Location location);

    /** Locating failed; unless overridden this is reported as a null fix. */
    default void onLocFail(int errorCode) {
        onLocSuccess(null);
    }
}
