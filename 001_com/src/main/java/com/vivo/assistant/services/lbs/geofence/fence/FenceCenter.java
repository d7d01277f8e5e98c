/*
 * Tracks geofences registered by other apps and tells each app when the phone has stayed inside
 * one of its fences. addFences and removeFences change the fence map under the instance lock and
 * then call updateLocating. updateLocating starts a persistent location request when the first
 * fence arrives and stops it when the last one goes. Every fix, persistent or from checkNow,
 * reaches onLocation. onLocation drops expired fences and keeps an entry time for each fence whose
 * clock window and circle contain the fix. Once a fence's stay time has passed, onLocation
 * broadcasts to its app and removes it.
 */
package com.vivo.assistant.services.lbs.geofence.fence;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.ILocationCallback;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.location.utils.CoordTransform;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

/**
 * Watches the geofences other apps added: while there are fences it follows the location, and
 * when the phone has stayed long enough inside a fence (within its clock window, before it
 * expires) it sends the fence's broadcast to its app once, then drops the fence. Expired fences are
 * dropped as well. Fences live as long as the app process.
 */
public class FenceCenter {
    private static final String TAG = "FenceCenter";
    private static final String LOCATE_TAG = "geofence";
    public static final String EXTRA_FENCE_ID = "fence_id";
    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile FenceCenter sInstance;

    private final Context mContext;
    private final Map<String, Fence> mFences = new HashMap<>();
    /** When the phone entered each fence it is inside of now. */
    private final Map<String, Long> mEnterTimes = new HashMap<>();
    /**
     * Whether a persistent request is running; only updateLocating reads and writes it, and it
     * runs under the instance lock, so a second add does not start a second request.
     */
    private boolean mLocating;

    /**
     * Both persistent and single requests report here; a failed fix is only logged, so entry times
     * stay as they were until the next fix.
     */
    private final ILocationCallback mLocationCallback = new ILocationCallback() {
        @Override
        public void onLocSuccess(Location location) {
            onLocation(location);
        }

        @Override
        public void onLocFail(int reason) {
            JoviLog.debug(TAG, "onLocFail " + reason);
        }
    };

    private FenceCenter(Context context) {
        mContext = context;
    }

    /** The fence center, or null when the app has no context yet. */
    public static FenceCenter getInstance() {
        if (sInstance == null) {
            synchronized (FenceCenter.class) {
                Context context = VivoAssistantApplication.getAppFrameApplication();
                // The context is read inside the lock; while it is null no instance is made, and a
                // later call tries again.
                if (sInstance == null && context != null) {
                    sInstance = new FenceCenter(context);
                }
            }
        }
        return sInstance;
    }

    public synchronized void addFences(List<Fence> fences) {
        if (fences == null) {
            return;
        }
        for (Fence fence : fences) {
            // A fence with the key of one already held replaces it.
            mFences.put(fence.getKey(), fence);
            // Clearing the entry time makes a replaced fence count its stay from scratch.
            mEnterTimes.remove(fence.getKey());
        }
        JoviLog.debug(TAG, "addFences, now " + mFences.size());
        updateLocating();
    }

    public synchronized void removeFences(List<Fence> fences) {
        if (fences == null) {
            return;
        }
        for (Fence fence : fences) {
            mFences.remove(fence.getKey());
            mEnterTimes.remove(fence.getKey());
        }
        JoviLog.debug(TAG, "removeFences, now " + mFences.size());
        updateLocating();
    }

    /** Locates once now, while there are fences, and checks them against that fix. */
    public void checkNow() {
        // Without fences nothing is located at all.
        if (getFenceCount() == 0) {
            return;
        }
        ISdkLocate locate = SdkServiceRegistry.getService(ISdkLocate.class);
        if (locate == null) {
            JoviLog.error(TAG, "checkNow: no location service");
            return;
        }
        // The single fix goes through the same callback, so onLocation checks it like a persistent
        // one.
        locate.requestSingleLocation(LOCATE_TAG, mLocationCallback);
    }

    public synchronized int getFenceCount() {
        return mFences.size();
    }

    private void updateLocating() {
        ISdkLocate locate = SdkServiceRegistry.getService(ISdkLocate.class);
        // When the service is missing mLocating stays as it was, so the next add or remove tries
        // again.
        if (locate == null) {
            JoviLog.error(TAG, "no location service");
            return;
        }
        if (!mFences.isEmpty() && !mLocating) {
            mLocating = true;
            locate.requestPersistentLocation(LOCATE_TAG, mLocationCallback);
        } else if (mFences.isEmpty() && mLocating) {
            mLocating = false;
            locate.stopLocationRequest(mLocationCallback);
        }
    }

    final synchronized void onLocation(Location location) {
        if (location == null) {
            return;
        }
        long now = System.currentTimeMillis();
        List<Fence> done = new ArrayList<>();
        // Finished fences are gathered in done and removed after the loop, because removing from
        // mFences while iterating its values would throw ConcurrentModificationException.
        for (Fence fence : mFences.values()) {
            // An expire time of 0 or less means the fence never expires.
            if (fence.getExpireTime() > 0 && now > fence.getExpireTime()) {
                done.add(fence);
                continue;
            }
            if (!inClockWindow(fence, now) || !isInside(fence, location)) {
                // Leaving the circle or the window clears the entry time, so the stay must hold
                // across consecutive fixes: inside at 10:00, outside at 10:02 and inside at 10:03
                // restarts the count at 10:03.
                mEnterTimes.remove(fence.getKey());
                continue;
            }
            Long enter = mEnterTimes.get(fence.getKey());
            if (enter == null) {
                mEnterTimes.put(fence.getKey(), now);
                enter = now;
            }
            // With staySec 300 the stay needs 300000 ms: if the entry is recorded at a fix at t, a
            // fix at t+5 min or later fires; with staySec 0 the first fix inside fires at once.
            if (now - enter >= fence.getStaySec() * 1000L) {
                notifyFence(fence, location);
                done.add(fence);
            }
        }
        if (!done.isEmpty()) {
            // removeFences re-enters the same lock and stops locating if this emptied the map.
            removeFences(done);
        }
    }

    private static boolean inClockWindow(Fence fence, long now) {
        // Begin and end both 0 means the fence applies all day.
        if (fence.getBeginClock() == 0 && fence.getEndClock() == 0) {
            return true;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        // Milliseconds since local midnight in the default time zone, to the second; 22:00 gives
        // 79200000.
        long clock = ((calendar.get(Calendar.HOUR_OF_DAY) * 60L + calendar.get(Calendar.MINUTE)) * 60L
                + calendar.get(Calendar.SECOND)) * 1000L;
        if (fence.getBeginClock() <= fence.getEndClock()) {
            // Both ends of the window are inclusive.
            return clock >= fence.getBeginClock() && clock <= fence.getEndClock();
        }
        // a window over midnight, e.g. 22:00 to 06:00
        return clock >= fence.getBeginClock() || clock <= fence.getEndClock();
    }

    /** Whether the location (WGS-84) lies within the fence, compared in the fence's coordinates. */
    private static boolean isInside(Fence fence, Location location) {
        double[] point;
        // The fix is converted into the fence's coordinate system before measuring: 1 to BD-09, 2
        // to GCJ-02, and any other value compares raw WGS-84.
        if (fence.getCoordinate() == 1) {
            point = CoordTransform.wgs84ToBd09(location.getLatitude(), location.getLongitude());
        } else if (fence.getCoordinate() == 2) {
            point = CoordTransform.wgs84ToGcj02(location.getLatitude(), location.getLongitude());
        } else {
            point = new double[]{location.getLatitude(), location.getLongitude()};
        }
        float[] distance = new float[1];
        // distanceBetween writes the distance in meters into distance[0], so the radius is
        // compared as meters.
        Location.distanceBetween(point[0], point[1], fence.getLat(), fence.getLng(), distance);
        return distance[0] <= fence.getRadius();
    }

    private void notifyFence(Fence fence, Location location) {
        Intent intent = new Intent(fence.getAction());
        // setPackage limits delivery of the broadcast to the app that owns the fence.
        intent.setPackage(fence.getPkgName());
        intent.putExtra(EXTRA_FENCE_ID, fence.getId());
        intent.putExtra(EXTRA_LATITUDE, location.getLatitude());
        intent.putExtra(EXTRA_LONGITUDE, location.getLongitude());
        mContext.sendBroadcast(intent);
        JoviLog.debug(TAG, "notifyFence " + fence);
    }
}
