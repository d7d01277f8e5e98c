/*
 * Holds, for the whole process, the newest Location passed in by callers. It is a singleton built
 * with double-checked locking, and it keeps the Context from the first getInstance call.
 * updateLocation replaces the stored location only with one that has a later time.
 */
package app.location.collect;

import android.content.Context;
import android.location.Location;

import app.util3.Logger;

public class SceneLocationState {
    private static final String TAG = "SceneLocationState";
    public static volatile SceneLocationState instance = null;
    /**
     * Replaced only by a location with a strictly later time, as decided in updateLocation.
     */
    public Location lastLocation = null;
    public Context context;

    public static SceneLocationState getInstance(Context context) {
        if (instance == null) {
            synchronized (SceneLocationState.class) {
                if (instance == null) {
                    instance = new SceneLocationState(context);
                }
            }
        }
        return instance;
    }

    public synchronized Location getLastLocation() {
        return this.lastLocation;
    }

    public void onResume() {
        Logger.debug(TAG, "onResume2");
    }

    public void updateLocation(Location location, String str) {
        Logger.debug(TAG, "set source=" + str);
        // The first call stores its location even if that is null; later calls ignore null and any
        // location with an equal or earlier time, so a stored time of 1000 is not replaced by
        // another at 1000.
        if (lastLocation == null) {
            lastLocation = location;
        } else if (location != null && location.getTime() > lastLocation.getTime()) {
            lastLocation = location;
        } else {
            Logger.debug(TAG, "not set");
        }
    }

    public SceneLocationState(Context context) {
        Logger.debug(TAG, "SceneLocationState");
        this.context = context;
    }
}
