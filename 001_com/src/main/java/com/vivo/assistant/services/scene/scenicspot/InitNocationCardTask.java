/*
 * Runs a one-shot location request and hands the result to a listener as an intent. The
 * constructor wires a LocationHelper callback. run() first writes 0 to the "scenic_id" default
 * preference, then starts location. A successful non-null fix is packed into an intent with action
 * "com.vivo.assistant.scenic.location", the location extras and NEW_CARD set to false, and passed
 * to the LocationDataImpl given at construction. onLocFail is empty, so the listener hears nothing
 * when location fails.
 */
package com.vivo.assistant.services.scene.scenicspot;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.preference.PreferenceManager;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.common.LocationRecorder;
import com.vivo.assistant.controller.lbs.LocationHelper;
import com.vivo.assistant.services.lbs.specplace.interfaces.LocationCallback;

public class InitNocationCardTask implements Runnable {
   private Context mContext;
   private LocationHelper mLocationTask;
   private LocationDataImpl mLocationDataImpl;
   private final String TAG = "InitNocationCardTask";
   public static final String NEW_CARD = "new_card";

    public interface LocationDataImpl {
        void loadSuccess(Intent intent);
    }

    public InitNocationCardTask(Context context, LocationDataImpl impl) {
        CommonLogger.d("InitNocationCardTask", "InitNocationCardTask");
        mContext = context;
        mLocationDataImpl = impl;
        mLocationTask = new LocationHelper(new LocationCallback() {
            @Override
            public void onLocSuccess(Location location) {
                CommonLogger.d("InitNocationCardTask", "onLocSuccess");
                // A null fix builds no intent, so the listener is not called.
                if (location != null) {
                    Intent intent = new Intent("com.vivo.assistant.scenic.location");
                    LocationRecorder.putLocationExtra(intent, location);
                    intent.putExtra(NEW_CARD, false);
                    // The listener given to the constructor may be null; the fix is then dropped.
                    if (mLocationDataImpl != null) {
                        mLocationDataImpl.loadSuccess(intent);
                    }
                }
            }
            @Override
            public void onLocFail(int code) {
            }
        });
    }

    @Override
    public void run() {
        CommonLogger.d("InitNocationCardTask", "InitNocationCardTask run");
        // commit() writes synchronously, so the 0 id is stored before location starts.
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putInt("scenic_id", 0).commit();
        mLocationTask.startLocation();
    }
}
