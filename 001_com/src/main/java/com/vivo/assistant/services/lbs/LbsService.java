package com.vivo.assistant.services.lbs;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.vivo.assistant.services.lbs.geofence.GeofenceLbsService;
import com.vivo.assistant.services.lbs.specplace.SpecialPlaceService;

/**
 * A location service LbsManagerService runs and hands its broadcasts to: type 1 learns the
 * special places (home, office, often places), type 3 watches the geofences apps added.
 */
public abstract class LbsService {
    public static final int TYPE_SPECIAL_PLACE = 1;
    public static final int TYPE_GEOFENCE = 3;

    protected final Context mContext;
    /** The manager's handler thread, for work off the broadcast thread. */
    protected final Handler mHandler;

    protected LbsService(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    public static boolean isSupported(int type) {
        return type == TYPE_SPECIAL_PLACE || type == TYPE_GEOFENCE;
    }

    /** The service of the type; null for a type there is none of. */
    public static LbsService create(Context context, Handler handler, int type) {
        switch (type) {
            case TYPE_SPECIAL_PLACE:
                return new SpecialPlaceService(context, handler);
            case TYPE_GEOFENCE:
                return new GeofenceLbsService(context, handler);
            default:
                return null;
        }
    }

    public void handleBroadcast(Intent intent) {
        handleBroadcast(intent, 0);
    }

    /**
     * @param event what the broadcast means to the service (for the geofences 1: an alarm or a
     *              network change, 2: a wifi change or a fence check); 0 when it does not say
     */
    public abstract void handleBroadcast(Intent intent, int event);
}
