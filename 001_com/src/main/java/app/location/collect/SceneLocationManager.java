/*
 * Routes scene location requests through one Handler on a business HandlerThread. The public
 * request methods pack a callback plus scene and provider strings into a Message. handleMessage
 * registers the callback, bumps the persisted per-scene count and calls startLocate, which picks a
 * provider and registers either the single-shot listener, guarded by a 10-second timeout message,
 * or the persistent listener. Fixes go into SceneLocationState and then to the matching callback
 * set: single callbacks are dropped once told, while persistent ones stay until
 * stopLocationRequest empties the set. Keyed change listeners are fed by notifyLocationChange, and
 * checkCityChange geocodes a fix on the handler thread to broadcast a local city-change intent.
 */
package app.location.collect;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ILocationCallback;
import com.vivo.assistant.baseapp.sdk.ILocationChange;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.ISdkTime;
import com.vivo.assistant.location.AssistantLocationApplication;
import com.vivo.assistant.location.LocationBroadcastReceiver;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.location.utils.LocationUtils;

import app.auth.UiAuthUtils;
import app.service2.SdkServiceRegistry;
import app.calendar2.ComponentUtils;
import com.vivo.analytics.util.LogUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Singleton reached through getInstance. Registering callbacks and bumping request counts happens
 * in handleMessage on the handler's looper. The callback sets are still locked because the
 * listeners and notifyLocateFailure iterate them, and those run on whatever thread LocationManager
 * delivers to or the caller's thread.
 */
public class SceneLocationManager {
    private static final String TAG = "SceneLocationManager";
    public LocationManager locationManager;
    public Context context;
    /**
     * Callbacks waiting for one fix; each is told success or failure once and is removed in that
     * same loop.
     */
    public HashSet<ILocationCallback> singleCallbacks;
    /**
     * Callbacks that get every fix from persistentListener; message 3 removes them one by one, and
     * only an empty set stops the updates.
     */
    public HashSet<ILocationCallback> persistentCallbacks;
    /**
     * Keyed by the caller's string, so registering the same key again replaces the earlier
     * listener.
     */
    public HashMap<String, ILocationChange> locationChangeListeners;
    public Handler handler;
    public LocationListener singleListener;
    public LocationListener persistentListener = null;
    /**
     * Per scene type, the number of non-passive requests; replaced by the persisted map in message
     * 4 and saved whole after each increment.
     */
    public HashMap<String, Integer> sceneRequestCounts = null;
    /**
     * Per key, the number of share failures counted by updateShareLocationFailData; loaded in
     * message 4 and cleared by clearLocationCounts.
     */
    public HashMap<String, Integer> shareFailCounts = null;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile SceneLocationManager instance;
    /**
     * Wall-clock millis of the last non-passive startLocate. At -1 the one-second cache check in
     * message 2 fails, since the gap from now is far above 1000.
     */
    public long lastLocateTime = -1;
    /**
     * Set by the local-time mismatch callback registered in message 4; stays 0 until that callback
     * fires.
     */
    public long standardTimeOffset = 0;

    /**
     * Builds both listeners and the handler before anything is posted; singleListener calls
     * handler.removeMessages, so the handler has to exist before any single request registers it.
     */
    public SceneLocationManager() {
        LogUtil.debug(TAG, "SceneLocationManager");
        // AssistantLocationApplication.appContext must already be set before the first
        // getInstance, or getSystemService is called on null.
        context = AssistantLocationApplication.appContext;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        singleCallbacks = new HashSet<>();
        persistentCallbacks = new HashSet<>();
        locationChangeListeners = new HashMap<>();
        sceneRequestCounts = new HashMap<>();
        shareFailCounts = new HashMap<>();
        // Listener for single requests: the first fix completes every pending single callback,
        // then the listener unregisters itself.
        singleListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                try {
                    // Debug override of the reported coordinates
                    if (SystemLocationProps.isLocationSettingEnabled()) {
                        // Both override strings must be non-empty; an unparsable one throws inside
                        // the try, so callbacks are skipped but the finally block still
                        // unregisters.
                        String latitude = SystemLocationProps.getSystemLatitude();
                        String longitude = SystemLocationProps.getSystemLongitude();
                        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                            location.setLongitude(Double.parseDouble(longitude));
                            location.setLatitude(Double.parseDouble(latitude));
                        }
                    }
                    // Cancels the pending timeout (message 5) so it cannot fail callbacks that
                    // this fix is about to satisfy.
                    handler.removeMessages(5);
                    // The state is updated before callbacks run, so a callback that calls
                    // getInnerLocation sees this same fix.
                    SceneLocationState.getInstance(context).updateLocation(location,
                            "single-onLocationChanged");
                    SceneLocationState.getInstance(context).onResume();
                    if (singleCallbacks != null) {
                        synchronized (singleCallbacks) {
                            // Re-checked inside the lock because another thread may have emptied
                            // the set between the outer check and acquiring the lock.
                            if (singleCallbacks != null && singleCallbacks.size() > 0) {
                                LogUtil.debug(TAG, "singleSize: " + singleCallbacks.size());
                                Iterator<ILocationCallback> it = singleCallbacks.iterator();
                                while (it.hasNext()) {
                                    ILocationCallback callback = it.next();
                                    // Each pending callback gets the fix and is removed right
                                    // after, so a later fix or timeout does not reach it again.
                                    callback.onLocSuccess(location);
                                    it.remove();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.error(TAG, "onLocationChanged exception:" + e);
                } finally {
                    // A single request is done after the first fix
                    if (locationManager != null) {
                        try {
                            // In the finally block so the listener is unregistered whether the
                            // callbacks succeeded or threw.
                            locationManager.removeUpdates(singleListener);
                        } catch (Exception e) {
                            LogUtil.error(TAG, "removeUpdates e= " + e);
                        }
                    }
                }
            }

            @Override
            public void onProviderDisabled(String provider) {
                LogUtil.debug(TAG, "onProviderDisabled");
                // A disabled network provider fails pending single callbacks with 1000 and a
                // disabled GPS provider with 1001; other providers are ignored here. The listener
                // stays registered and the timeout stays armed, but the timeout then finds an
                // empty set.
                if (TextUtils.equals(provider, LocationManager.NETWORK_PROVIDER)) {
                    synchronized (singleCallbacks) {
                        if (singleCallbacks != null && singleCallbacks.size() > 0) {
                            Iterator<ILocationCallback> it = singleCallbacks.iterator();
                            while (it.hasNext()) {
                                it.next().onLocFail(1000);
                                it.remove();
                            }
                        }
                    }
                }  else if (TextUtils.equals(provider, LocationManager.GPS_PROVIDER)) {
                    synchronized (singleCallbacks) {
                        if (singleCallbacks != null && singleCallbacks.size() > 0) {
                            Iterator<ILocationCallback> it = singleCallbacks.iterator();
                            while (it.hasNext()) {
                                it.next().onLocFail(1001);
                                it.remove();
                            }
                        }
                    }
                }
            }

            @Override
            public void onProviderEnabled(String provider) {
                LogUtil.debug(TAG, "onProviderEnabled");
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                LogUtil.debug(TAG, "onStatusChanged status: " + status);
            }
        };

        // Listener for persistent requests: unlike singleListener it never removes callbacks or
        // unregisters itself, so updates continue until message 3 empties the set.
        persistentListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Same state update as the single path, tagged with a different source string for
                // the log.
                SceneLocationState.getInstance(context).updateLocation(location,
                        "persistent-onLocationChanged");
                SceneLocationState.getInstance(context).onResume();
                if (persistentCallbacks != null) {
                    synchronized (persistentCallbacks) {
                        if (persistentCallbacks != null && persistentCallbacks.size() > 0) {
                            // Every registered persistent callback gets each fix, iterated under
                            // the set's lock.
                            for (ILocationCallback callback : persistentCallbacks) {
                                callback.onLocSuccess(location);
                            }
                        }
                    }
                }
            }

            @Override
            public void onProviderDisabled(String provider) {
                LogUtil.debug(TAG, "onProviderDisabled");
                // Maps the disabled provider to a code: network gives 1000, GPS 1001 and passive
                // 1003. Callbacks are told but kept, so they hear from a later fix if the provider
                // comes back.
                if (TextUtils.equals(provider, LocationManager.NETWORK_PROVIDER)) {
                    if (persistentCallbacks != null) {
                        synchronized (persistentCallbacks) {
                            if (persistentCallbacks.size() > 0) {
                                for (ILocationCallback callback : persistentCallbacks) {
                                    callback.onLocFail(1000);
                                }
                            }
                        }
                    }
                }  else if (TextUtils.equals(provider, LocationManager.GPS_PROVIDER)) {
                    if (persistentCallbacks != null) {
                        synchronized (persistentCallbacks) {
                            if (persistentCallbacks.size() > 0) {
                                for (ILocationCallback callback : persistentCallbacks) {
                                    callback.onLocFail(1001);
                                }
                            }
                        }
                    }
                } else if (TextUtils.equals(provider, LocationManager.PASSIVE_PROVIDER)) {
                    if (persistentCallbacks != null) {
                        synchronized (persistentCallbacks) {
                            if (persistentCallbacks.size() > 0) {
                                for (ILocationCallback callback : persistentCallbacks) {
                                    callback.onLocFail(1003);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onProviderEnabled(String provider) {
                LogUtil.debug(TAG, "onProviderEnabled");
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                LogUtil.debug(TAG, "onStatusChanged status: " + status);
            }
        };

        // Thread comes from the SDK's IHandlerThread service; requireNonNull makes construction
        // fail at once rather than with a null looper later.
        HandlerThread thread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread(
                "com.vivo.assistant.location", "location_scene");
        Objects.requireNonNull(thread);
        // All request, stop, timeout, init and city-check messages run one at a time on this
        // looper, which orders them against each other.
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                LogUtil.debug(TAG, "handle msg: " + msg.what);
                // Message codes: 1 persistent request, 2 single request, 3 stop persistent, 4
                // init, 5 single timeout, 6/7 register/unregister change listener, 8 city check.
                switch (msg.what) {
                    // Adds the persistent callback, counts the request unless it is passive, then
                    // starts persistent updates.
                    case 1:
                        LogUtil.debug(TAG, "persistent locate request");
                        String sceneType = bundle.getString("key_scene_type");
                        String locationType = bundle.getString("key_location_type");
                        if (persistentCallbacks != null) {
                            synchronized (persistentCallbacks) {
                                if (persistentCallbacks != null) {
                                    persistentCallbacks.add((ILocationCallback) msg.obj);
                                }
                            }
                        }
                        // Passive requests are left out of the per-scene counts.
                        if (!LocationManager.PASSIVE_PROVIDER.equals(locationType)) {
                            int requestTimes = 0;
                            // Example: the first request for scene "x" finds no entry, so
                            // requestTimes is 0, the map stores 1, and the log shows the value
                            // before the increment.
                            if (sceneRequestCounts.get(sceneType) != null) {
                                requestTimes = sceneRequestCounts.get(sceneType);
                            }
                            LogUtil.debug(TAG, "sceneType: " + sceneType + " requestTimes: " + requestTimes);
                            sceneRequestCounts.put(sceneType, requestTimes + 1);
                            // The whole map is written after every increment, so the stored counts
                            // match memory after each request.
                            LocationUtils.saveCountMap("request_count_location",
                                    sceneRequestCounts);
                            if (ComponentUtils.isDebuggable(context)) {
                                LogUtil.debug("RomDevTest_VivoAssistant", "locate_start,locationType=" + locationType +
                                        ",sceneType=" + sceneType + "_requestTimes=" + requestTimes);
                            }
                        }
                        // Runs on every persistent request; requestLocationUpdates with the same
                        // listener replaces its earlier registration rather than adding a second
                        // one.
                        startLocate(true, locationType);
                        break;
                    // Single request: served from the cache when a locate started within a second,
                    // otherwise counted, queued and started.
                    case 2:
                        LogUtil.debug(TAG, "single locate request: " +
                                (System.currentTimeMillis() - lastLocateTime));
                        sceneType = bundle.getString("key_scene_type");
                        locationType = bundle.getString("key_location_type");
                        // Example: lastLocateTime 10000 and now 10800 gives a gap of 800, which is
                        // at most 1000, so a non-null cached fix is handed straight to the
                        // callback. Math.abs also accepts a clock that moved back by under a
                        // second.
                        Location innerLocation =
                                SceneLocationState.getInstance(context).getLastLocation();
                        // Reuse the cached fix when a locate was started within the last second
                        if (Math.abs(System.currentTimeMillis() - lastLocateTime) <= 1000 &&
                                innerLocation != null) {
                            ((ILocationCallback) msg.obj).onLocSuccess(innerLocation);
                            // The cached path skips counting, is never added to singleCallbacks
                            // and starts no locate.
                            break;
                        }
                        if (!LocationManager.PASSIVE_PROVIDER.equals(locationType)) {
                            int requestTimes =
                                    sceneRequestCounts.get(sceneType) == null ? 0 : sceneRequestCounts.get(sceneType);
                            LogUtil.debug(TAG, "sceneType: " + sceneType + " requestTimes: " + requestTimes);
                            sceneRequestCounts.put(sceneType, requestTimes + 1);
                            LocationUtils.saveCountMap("request_count_location",
                                    sceneRequestCounts);
                            if (ComponentUtils.isDebuggable(context)) {
                                LogUtil.debug("RomDevTest_VivoAssistant", "locate_start,locationType=" + locationType +
                                        ",sceneType=" + sceneType + "_requestTimes=" + requestTimes);
                            }
                        }
                        // Added to the set before startLocate, so the failure paths inside
                        // startLocate (no provider, no permission) find and fail it.
                        ILocationCallback callback = (ILocationCallback) msg.obj;
                        if (singleCallbacks != null) {
                            synchronized (singleCallbacks) {
                                if (singleCallbacks != null) {
                                    singleCallbacks.add(callback);
                                }
                            }
                        }
                        // Each single request restarts the listener and the shared 10-second
                        // timeout for all pending singles.
                        startLocate(false, locationType);
                        break;
                    // Removes one persistent callback and stops persistent updates once none
                    // remain.
                    case 3:
                        LogUtil.debug(TAG, "stopLocationRequest");
                        if (persistentCallbacks != null) {
                            synchronized (persistentCallbacks) {
                                if (persistentCallbacks != null && persistentCallbacks.size() > 0) {
                                    LogUtil.debug(TAG, "remove location callback");
                                    persistentCallbacks.remove((ILocationCallback) msg.obj);
                                }
                            }
                        }
                        // This emptiness check runs outside the lock, after the removal above
                        // released it.
                        if (persistentCallbacks != null && persistentCallbacks.size() == 0 &&
                                locationManager != null) {
                            LogUtil.debug(TAG, "stop persistent location");
                            if (locationManager != null) {
                                try {
                                    locationManager.removeUpdates(persistentListener);
                                } catch (Exception e) {
                                    LogUtil.error(TAG, "removeUpdates e= " + e);
                                }
                            }
                        }
                        break;
                    // Init, posted once from the constructor when user agreement holds; being
                    // first in the queue, it loads both count maps before any request message is
                    // handled.
                    case 4:
                        registerBroadcastReceiver();
                        LocationUtils.initReportAlarm(context);
                        sceneRequestCounts = LocationUtils.loadCountMap(context,
                                "request_count_location");
                        shareFailCounts = LocationUtils.loadCountMap(context,
                                "share_aie_location_fail");
                        // The offset delivered here is what getStandardTimeOffset returns
                        // afterwards.
                        SdkServiceRegistry.getService(ISdkTime.class).registerLocalTimeChange(new ISdkTime.OnLocalTimeMisMatchCallBack() {
                            @Override
                            public void onChange(long offset) {
                                LogUtil.debug(TAG, "onChange");
                                standardTimeOffset = offset;
                            }
                        });
                        // Starts the separate location collector only after counts and the
                        // receiver are set up.
                        LocationCollector.getInstance().collectLocation();
                        break;
                    case 5:
                        // Timeout of a single locate request
                        LogUtil.debug(TAG, "release single listener");
                        if (singleCallbacks != null) {
                            synchronized (singleCallbacks) {
                                if (singleCallbacks != null && singleCallbacks.size() > 0) {
                                    Iterator<ILocationCallback> it = singleCallbacks.iterator();
                                    while (it.hasNext()) {
                                        ILocationCallback callbacks = it.next();
                                        // Every still-pending single callback fails with 1002 and
                                        // is removed, then the single listener is unregistered so
                                        // no late fix arrives.
                                        callbacks.onLocFail(1002);
                                        it.remove();
                                    }
                                }
                            }
                        }
                        if (locationManager != null) {
                            try {
                                locationManager.removeUpdates(singleListener);
                            } catch (Exception e) {
                                LogUtil.error(TAG, "removeUpdates e= " + e);
                            }
                        }
                        break;
                    // Registers a keyed change listener; an empty key returns from handleMessage,
                    // which here has the same effect as break.
                    case 6:
                        String key = bundle.getString("key_location_change");
                        LogUtil.debug(TAG, "key: " + key);
                        if (TextUtils.isEmpty(key)) {
                            LogUtil.debug(TAG, "empty location key");
                            return;
                        }
                        ILocationChange locationChange = (ILocationChange) msg.obj;
                        if (locationChangeListeners != null) {
                            synchronized (locationChangeListeners) {
                                locationChangeListeners.put(key, locationChange);
                            }
                        }
                        break;
                    // Unregisters by key; nothing happens while the map is empty or the key is
                    // empty.
                    case 7:
                        if (locationChangeListeners != null) {
                            synchronized (locationChangeListeners) {
                                if (locationChangeListeners.size() > 0) {
                                    key = bundle.getString("key_location_change");
                                    LogUtil.debug(TAG, "key: " + key);
                                    if (TextUtils.isEmpty(key)) {
                                        LogUtil.debug(TAG, "empty location key");
                                        return;
                                    }
                                    LogUtil.debug(TAG, "remove: " + key);
                                    locationChangeListeners.remove(key);
                                }
                            }
                        }
                        break;
                    // City check on the handler thread, because geocoding may be slow. With the
                    // override active, the override coordinates are geocoded instead of the
                    // message's location.
                    case 8:
                        Location location = (Location) msg.obj;
                        String lastCity = LocationUtils.getCurrentCity();
                        Address address = null;
                        if (SystemLocationProps.isLocationSettingEnabled()) {
                            LogUtil.debug(TAG, "debug");
                            String latitude = SystemLocationProps.getSystemLatitude();
                            String longitude = SystemLocationProps.getSystemLongitude();
                            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                                address = GeoUtils.getAddress(Double.valueOf(latitude), Double.valueOf(longitude));
                            }
                        } else {
                            address = GeoUtils.getAddress(location.getLatitude(), location.getLongitude());
                        }
                        // A null address, or an empty place name, leaves the stored city unchanged
                        // and sends nothing.
                        if (address != null) {
                            String currentCity = LocationUtils.getPlaceName(address);
                            LogUtil.debug(TAG, "lastCity:" + lastCity + "currentCity:" + currentCity);
                            if (!TextUtils.isEmpty(currentCity)) {
                                // No stored city yet: saves it and sends a first-time broadcast,
                                // which is delayed. A different city: saves and broadcasts at
                                // once. The same city: does nothing.
                                if (TextUtils.isEmpty(lastCity)) {
                                    LocationUtils.saveCurrentCity(currentCity);
                                    sendCityChangeBroadcast(lastCity, currentCity, location, address, true);
                                } else if (!currentCity.equals(lastCity)) {
                                    LocationUtils.saveCurrentCity(currentCity);
                                    sendCityChangeBroadcast(lastCity, currentCity, location, address, false);
                                }
                            }
                        } else {
                            LogUtil.debug(TAG, "address is null");
                        }
                        break;
                }
            }
        };
        // Without agreement message 4 is never sent: counts stay as empty maps and the receiver is
        // not registered. A later getInstance returns the cached instance and does not retry.
        if (UiAuthUtils.checkAndSyncAgreePermission(context)) {
            handler.sendEmptyMessage(4);
        } else {
            LogUtil.debug(TAG, "ai scene is not allowed");
        }

    }


    /**
     * Double-checked locking: the second null check inside the lock stops two racing threads from
     * both building an instance.
     */
    public static SceneLocationManager getInstance() {
        if (instance == null) {
            synchronized (SceneLocationManager.class) {
                if (instance == null) {
                    instance = new SceneLocationManager();
                }
            }
        }
        return instance;
    }


    /**
     * Returns silently without agreement, so the callback is never called. Otherwise the request
     * is handled as message 1.
     */
    public void requestPersistentLocation(String sceneType, @NonNull ILocationCallback callback,
                                          String locationType) {
        if (!UiAuthUtils.checkAndSyncAgreePermission(context)) {
            LogUtil.debug(TAG, "ai scene is not allowed");
            return;
        }
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = callback;
        Bundle bundle = new Bundle();
        bundle.putString("key_scene_type", sceneType);
        bundle.putString("key_location_type", locationType);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Same gate as requestPersistentLocation; handled as message 2, where it may be answered from
     * the one-second cache.
     */
    public void requestSingleLocation(String sceneType, @NonNull ILocationCallback callback,
                                      String locationType) {
        if (!UiAuthUtils.checkAndSyncAgreePermission(context)) {
            LogUtil.debug(TAG, "ai scene is not allowed");
            return;
        }
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = callback;
        Bundle bundle = new Bundle();
        bundle.putString("key_scene_type", sceneType);
        bundle.putString("key_location_type", locationType);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Builds the local city-change intent with both city names, the Address and the Location as
     * extras.
     */
    public void sendCityChangeBroadcast(String lastCity, String currentCity, Location location,
                                        Address address, boolean isFirstTime) {
        LogUtil.debug(TAG, "sendCityChangeBC");
        try {
            final Intent intent = new Intent("com.vivo.assistant.lbs.city_change");
            intent.putExtra("lastCity", lastCity);
            intent.putExtra("currentCity", currentCity);
            intent.putExtra("address_city_change", address);
            intent.putExtra("location_ctiy_change", location);
            // First-time broadcasts go out 60000 ms (60 s) later through the same handler; later
            // changes go out at once.
            if (isFirstTime) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.debug(TAG, "send delay broadcast");
                        LocalBroadcastManager.getInstance(AssistantLocationApplication.appContext).sendBroadcast(intent);
                    }
                }, 60000L);
            } else {
                LocalBroadcastManager.getInstance(AssistantLocationApplication.appContext).sendBroadcast(intent);
            }
        } catch (Exception e) {
            LogUtil.error(TAG, "sendCityChangeBC exception: " + e);
        }
    }

    /**
     * Registers a LocationBroadcastReceiver that gets the handler for the report-count and per-day
     * actions; senders must hold the named permission. Only message 4 calls this, so it runs once
     * per instance.
     */
    public final void registerBroadcastReceiver() {
        LogUtil.debug(TAG, "registerBroadcastReceiver");
        LocationBroadcastReceiver receiver = new LocationBroadcastReceiver(handler);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_report_location_count");
        filter.addAction("com.vivo.assistant.lbs.per_day_loc");
        // From Android 13 the receiver is registered with RECEIVER_NOT_EXPORTED; older releases
        // use the four-argument form without flags.
        if(ComponentUtils.isAboveAndroid13()){
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(
                    receiver, filter, "com.vivo.assistant.SET_ALARM", null, Context.RECEIVER_NOT_EXPORTED
            );
        }else{
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(receiver, filter,
                    "com.vivo.assistant.SET_ALARM", null);
        }
    }

    /**
     * Picks a provider for the requested type and registers the matching listener; no provider
     * means failing the callbacks of the requested kind.
     */
    public final void startLocate(boolean isPersistent, String locationType) {
        LogUtil.debug(TAG, "startLocate locationType: " + locationType);
        try {
            // LocationUtils chooses the provider from the requested type; null means none is
            // usable.
            String locationProvider = LocationUtils.getAvailableProvider(locationManager,
                    locationType);
            LogUtil.debug(TAG, "locationProvider: " + locationProvider);
            if (locationProvider == null) {
                notifyLocateFailure(isPersistent, locationType);
                LogUtil.warn(TAG, "location provider is not available");
                return;
            }
            // Only non-passive locates update lastLocateTime, so a passive start never enables the
            // one-second cache in message 2.
            if (!locationProvider.equals(LocationManager.PASSIVE_PROVIDER)) {
                lastLocateTime = System.currentTimeMillis();
            }
            // Without either permission it returns before the timeout is armed, so pending single
            // callbacks are failed here. Persistent callbacks are not told.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                LogUtil.warn(TAG, "no location permission");
                if (!isPersistent) {
                    notifyLocateFailure(false, locationType);
                }
                return;
            }
            if (!isPersistent) {
                // Give up on a single request after 10 seconds
                handler.removeMessages(5);
                // 10 * 1000 = 10000 ms. Clearing first keeps a single timeout outstanding, so the
                // newest single request restarts the window for every pending single callback.
                handler.sendEmptyMessageDelayed(5, 10 * 1000);
                // Asks for updates at least 5000 ms apart with no minimum distance; singleListener
                // unregisters itself after the first fix anyway.
                locationManager.requestLocationUpdates(locationProvider,
                        5000L, 0, singleListener);
            } else {
                locationManager.requestLocationUpdates(locationProvider,
                        5000L, 0, persistentListener);
            }
        } catch (Exception e) {
            // Exceptions are only logged. If the timeout was armed before the throw, pending
            // single callbacks still fail with 1002 when it fires.
            LogUtil.error(TAG, "requestLocationUpdates e=" + e);
        }
    }

    /**
     * No agreement check, so a callback registered earlier can always be removed; handled as
     * message 3.
     */
    public void stopLocationRequest(@NonNull ILocationCallback callback) {
        Message msg = Message.obtain();
        msg.what = 3;
        msg.obj = callback;
        Bundle bundle = new Bundle();
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Gated by isAgreePermission rather than checkAndSyncAgreePermission; handled as message 6.
     */
    public void registerLocationChange(String key, ILocationChange locationChange) {
        if (!UiAuthUtils.isAgreePermission(context)) {
            LogUtil.debug(TAG, "ai scene is not allowed");
            return;
        }
        LogUtil.debug(TAG, "registerLocationChange");
        Message msg = Message.obtain();
        msg.what = 6;
        msg.obj = locationChange;
        Bundle bundle = new Bundle();
        bundle.putString("key_location_change", key);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Handled as message 7; no agreement check.
     */
    public void unregisterLocationChange(String key) {
        LogUtil.debug(TAG, "unRegisterLocationChange");
        Message msg = Message.obtain();
        msg.what = 7;
        Bundle bundle = new Bundle();
        bundle.putString("key_location_change", key);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Runs on the caller's thread rather than the handler. Example: key "a" missing gives 0,
     * stores 1 and saves the whole map.
     */
    public void updateShareLocationFailData(@NonNull String key) {
        int requestTimes =
                shareFailCounts.get(key) == null ? 0 : shareFailCounts.get(key);
        LogUtil.debug(TAG, "updateShareLocationFailData key: " + key +
                " requestTimes: " + requestTimes);
        shareFailCounts.put(key, ++requestTimes);
        LocationUtils.saveCountMap("share_aie_location_fail",
                shareFailCounts);
    }

    /**
     * With the override active and both values present, a network-provider Location built from
     * them replaces the given one before message 8 is queued.
     */
    public void checkCityChange(@NonNull Location location) {
        LogUtil.debug(TAG, "checkCityChange");
        Message msg = Message.obtain();
        msg.what = 8;
        if (SystemLocationProps.isLocationSettingEnabled()) {
            LogUtil.debug(TAG, "checkCityChange debug");
            String latitude = SystemLocationProps.getSystemLatitude();
            String longitude = SystemLocationProps.getSystemLongitude();
            if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                Location lastLocation = new Location(LocationManager.NETWORK_PROVIDER);
                lastLocation.setLongitude(Double.parseDouble(longitude));
                lastLocation.setLatitude(Double.parseDouble(latitude));
                msg.obj = lastLocation;
            } else {
                msg.obj = location;
            }
        } else {
            msg.obj = location;
        }
        handler.sendMessage(msg);
    }

    /**
     * Posted to the handler so clearing is ordered after any count updates already queued. apply()
     * writes the cleared preferences in the background.
     */
    public void clearLocationCounts() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sceneRequestCounts.clear();
                shareFailCounts.clear();
                SharedPreferences sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(AssistantLocationApplication.appContext);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove("request_count_location");
                editor.remove("share_aie_location_fail");
                editor.apply();
            }
        });

    }

    /**
     * Returns whatever fix SceneLocationState last recorded, which may be null before the first
     * update.
     */
    public Location getInnerLocation() {
        LogUtil.debug(TAG, "getInnerLocation");
        return SceneLocationState.getInstance(context).getLastLocation();
    }

    /**
     * Keeps the fix with the smallest accuracy radius among enabled providers. Example: GPS at 20
     * m and network at 100 m gives the GPS fix; ties keep the first seen. A SecurityException ends
     * the loop and returns the best fix so far, possibly null.
     */
    public Location getLastKnownLocation() {
        LogUtil.debug(TAG, "getLastKnownLocation");
        Location bestLocation = null;
        try {
            List<String> providers = locationManager.getProviders(true);
            if (providers != null && providers.size() > 0) {
                for (String provider : providers) {
                    Location l = locationManager.getLastKnownLocation(provider);
                    if (l != null) {
                        if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                            bestLocation = l;
                        }
                    }
                }
            }
        } catch (SecurityException se) {
            LogUtil.error(TAG, "getLastKnownLocation error " + se);
        }
        return bestLocation;
    }

    public long getStandardTimeOffset() {
        LogUtil.debug(TAG, "getStandardTimeOffset");
        return standardTimeOffset;
    }

    /**
     * Runs on the caller's thread and calls every listener synchronously while holding the map's
     * lock. With the override active, listeners get a fresh network-provider Location built from
     * it.
     */
    public void notifyLocationChange(@NonNull Location location) {
        if (SystemLocationProps.isLocationSettingEnabled()) {
            String latitude = SystemLocationProps.getSystemLatitude();
            String longitude = SystemLocationProps.getSystemLongitude();
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                location = new Location(LocationManager.NETWORK_PROVIDER);
                location.setLatitude(Double.valueOf(latitude));
                location.setLongitude(Double.valueOf(longitude));
            }
        }
        if (locationChangeListeners != null) {
            synchronized (locationChangeListeners) {
                Iterator iterator = locationChangeListeners.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    ILocationChange locationChange = (ILocationChange) entry.getValue();
                    LogUtil.debug(TAG, "locationChange: " + locationChange);
                    locationChange.onLocationChange(location);
                }
            }
        } else {
            LogUtil.warn(TAG, "mLocationChangeMap is null");
        }
    }

    /**
     * Error code from the requested type: null or network gives 1000, GPS gives 1001, and any
     * other type leaves -1. Persistent callbacks are told but kept; single callbacks are told and
     * removed.
     */
    public final void notifyLocateFailure(boolean isPersistent, String locationType) {
        if (isPersistent) {
            if (persistentCallbacks != null) {
                synchronized (persistentCallbacks) {
                    if (persistentCallbacks.size() > 0) {
                        for (ILocationCallback callback : persistentCallbacks) {
                            if (callback != null) {
                                int errorCode = -1;
                                if (locationType == null) {
                                    errorCode = 1000;
                                } else if (TextUtils.equals(locationType, LocationManager.NETWORK_PROVIDER)) {
                                    errorCode = 1000;
                                } else if (TextUtils.equals(locationType, LocationManager.GPS_PROVIDER)) {
                                    errorCode = 1001;
                                }
                                callback.onLocFail(errorCode);
                            }
                        }
                    }
                }
            }
        } else {
            // Unlike the persistent branch, single callbacks are not null-checked before
            // onLocFail.
            if (singleCallbacks != null) {
                synchronized (singleCallbacks) {
                    if (singleCallbacks != null && singleCallbacks.size() > 0) {
                        Iterator<ILocationCallback> it = singleCallbacks.iterator();
                        while (it.hasNext()) {
                            ILocationCallback callback = it.next();
                            int errorCode = -1;
                            if (locationType == null) {
                                errorCode = 1000;
                            } else if (TextUtils.equals(locationType, LocationManager.NETWORK_PROVIDER)) {
                                errorCode = 1000;
                            } else if (TextUtils.equals(locationType, LocationManager.GPS_PROVIDER)) {
                                errorCode = 1001;
                            }
                            callback.onLocFail(errorCode);
                            it.remove();
                        }
                    }
                }
            }
        }
    }

}
