/*
 * Base for location sources that start and stop updates and pass each fix to an optional callback.
 */
package com.vivo.assistant.services.scene.sport.location;

import android.content.Context;
import android.location.Location;
import android.support.annotation.Nullable;

public abstract class LocationChangeListener {

    private Context mContext;
    private LocationChangeCallBack mLocationChangeCallBack;

    /**
     * Leaves the callback null, so subclasses must check getlocationChangeCallBack before use.
     */
    public LocationChangeListener(Context context) {
        mContext = context;
    }

    public LocationChangeListener(Context context, LocationChangeCallBack callBack) {
        mContext = context;
        mLocationChangeCallBack = callBack;
    }

    abstract public void requestLocationUpdated();

    abstract public void removeLocationUpdated();

    public Context getContext() {
        return mContext;
    }

    public LocationChangeCallBack getlocationChangeCallBack() {
        return mLocationChangeCallBack;
    }

    public interface LocationChangeCallBack {

        /**
         * The location may be null.
         */
        void onLocationChange(@Nullable Location location);
    }
}
