/*
 * Keeps the device's current administrative area code and city, shared through one lazily created
 * instance. A background looper runs the startup load from default SharedPreferences, code
 * requests, and listener registration one message at a time. A request is answered from the cached
 * code or, when none is held, by taking one location fix, converting it to map coordinates and
 * reverse-geocoding it. A successful geocode updates the cache, notifies change listeners when the
 * code differs, and may persist it. Results reach callers only through their callbacks.
 */
package talvatec;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.vivo.assistant.baseapp.sdk.AdCode;
import com.vivo.assistant.baseapp.sdk.IAdCodeChange;
import com.vivo.assistant.baseapp.sdk.IGetAdCode;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ILocationCallback;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.location.AssistantLocationApplication;
import com.vivo.assistant.location.model.AieLocation;
import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.location.utils.GeoUtils;

import app.agreement.RegeoEventReporter;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AdCodeManager {
    public String currentCity;
    /**
     * lastLocation and lastAdCode form a one-entry cache for convertToAdCode; both are set
     * together, and only after a successful reverse geocode.
     */
    public LatLonPoint lastLocation;
    public AdCode lastAdCode;
    /**
     * Null until the startup load or the first successful geocode supplies a value. Requests made
     * while it is null trigger a fresh location fix.
     */
    public AdCode currentAdCode;
    /**
     * Listeners are keyed by caller-chosen strings, so registering the same key again replaces the
     * earlier listener.
     */
    public HashMap<String, IAdCodeChange> adCodeChangeListeners = new HashMap<>();
    public Handler handler;
    public SharedPreferences preferences;
    /**
     * Double-checked locking on the class object; volatile makes the fully constructed instance
     * visible to other threads before it is returned.
     */
    public static volatile AdCodeManager instance = null;

    /**
     * Guards the cached code, the city and the listener map across the handler thread, the geocode
     * callback and getter callers.
     */
    public static final Object lock = new Object();

    public static AdCodeManager getInstance() {
        if (instance == null) {
            synchronized (AdCodeManager.class) {
                if (instance == null) {
                    instance = new AdCodeManager();
                }
            }
        }
        return instance;
    }

    public AdCodeManager() {
        JoviLog.debug("AdCodeManager", "AdCodeManager constructor");
        preferences = PreferenceManager
                .getDefaultSharedPreferences(AssistantLocationApplication.appContext);
        // All four message kinds below run on this single business thread, so they are applied in
        // the order they were sent.
        HandlerThread handlerThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("com.vivo.assistant.location", "location_scene");
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                switch (msg.what) {
                    // Message 1 restores the last persisted code. A missing key or a parse failure
                    // leaves currentAdCode null, so the first request locates instead.
                    case 1:
                        //get last adcode when init
                        try {
                            synchronized (lock) {
                                String adCodeJson = preferences.getString("key_current_adcode", null);
                                JoviLog.debug("AdCodeManager", "adCodeJson: " + adCodeJson);
                                if (!TextUtils.isEmpty(adCodeJson)) {
                                    currentAdCode = (AdCode) GsonTool.fromJson(adCodeJson, AdCode.class);
                                    JoviLog.debug("AdCodeManager", "currentAdCode: " + currentAdCode);
                                    if (currentAdCode != null) {
                                        currentCity = currentAdCode.cityName;
                                        JoviLog.debug("AdCodeManager", "currentCity: " + currentCity);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            JoviLog.error("AdCodeManager", "parse adcode json exception");
                        }
                        break;
                    // Message 2 answers requestAdCode. A cached code is returned at once;
                    // otherwise the request key goes to locateAdCode and the answer arrives later
                    // from the geocode callback.
                    case 2:
                        synchronized (lock) {
                            IGetAdCode getAdCode = (IGetAdCode) msg.obj;
                            if (getAdCode == null) {
                                JoviLog.warn("AdCodeManager", "getAdCode objet is null");
                                return;
                            }
                            if (currentAdCode != null) {
                                getAdCode.onGetAdCode(currentAdCode);
                            } else {
                                String key = bundle.getString("key_request_adcode");
                                locateAdCode(key, getAdCode);
                            }
                        }
                        break;
                    // Message 3 stores the listener under its key. With an empty key the listener
                    // is never stored.
                    case 3:
                        String key = bundle.getString("key_adcode_change");
                        JoviLog.debug("AdCodeManager", "key: " + key);
                        if (TextUtils.isEmpty(key)) {
                            JoviLog.debug("AdCodeManager", "empty adcode change key");
                            return;
                        }
                        IAdCodeChange listener = (IAdCodeChange) msg.obj;
                        if (adCodeChangeListeners != null) {
                            synchronized (lock) {
                                adCodeChangeListeners.put(key, listener);
                            }
                        }
                        break;
                    // Message 4 removes the keyed listener. An empty key or an empty map leaves
                    // everything unchanged.
                    case 4:
                        if (adCodeChangeListeners != null) {
                            synchronized (lock) {
                                if (adCodeChangeListeners.size() > 0) {
                                    key = bundle.getString("key_adcode_change");
                                    if (TextUtils.isEmpty(key)) {
                                        JoviLog.debug("AdCodeManager", "empty adcode key");
                                        return;
                                    }
                                    JoviLog.debug("AdCodeManager", "remove: " + key);
                                    adCodeChangeListeners.remove(key);
                                }
                            }
                        }
                        break;
                }
            }
        };
        // Queued in the constructor before any other message can be sent, so the persisted code is
        // loaded before the first request or registration is handled.
        handler.sendEmptyMessage(1);
    }

    /**
     * Returns at once. getAdCode is called later, either on the handler thread or, after a lookup,
     * from the geocode callback.
     */
    public void requestAdCode(String key, @NonNull IGetAdCode getAdCode) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = getAdCode;
        Bundle bundle = new Bundle();
        bundle.putString("key_request_adcode", key);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Synchronous read that returns null until the startup load or the first geocode has set a
     * code.
     */
    public AdCode getAdCode() {
        synchronized (lock) {
            JoviLog.debug("AdCodeManager", "mCurrentAdCode: " + currentAdCode);
            return currentAdCode;
        }
    }

    public String getCity() {
        synchronized (lock) {
            return currentCity;
        }
    }

    /**
     * locate adcode when adcode is null
     */
    public final void locateAdCode(String key, IGetAdCode getAdCode) {
        // When the secure setting is absent, the default of 1 counts as enabled. Any other value
        // makes the method return, and getAdCode then gets no callback at all.
        boolean sportSwitch = Settings.Secure.getInt(AssistantLocationApplication.appContext.getContentResolver(), "sport_scene_enable", 1) == 1;
        JoviLog.debug("AdCodeManager", "getAdCode key: " + key + " ,sportSwitch: " + sportSwitch);
        if (!sportSwitch) {
            return;
        }
        SdkServiceRegistry.getService(ISdkLocate.class).requestSingleLocation(key, new ILocationCallback() {
            @Override
            public void onLocSuccess(Location loc) {
                // A null location, or a null result from GeoUtils.toAmapCoordinates, also ends without any
                // callback.
                if (loc != null) {
                    AieLocation aieLocation = new AiePosition(loc.getLatitude(), loc.getLongitude());
                    aieLocation.setCoorType(0);
                    double[] location = GeoUtils.toAmapCoordinates(aieLocation);
                    if (location == null) {
                        return;
                    }
                    LatLonPoint latLonPoint = new LatLonPoint(location[0], location[1]);
                    convertToAdCode(latLonPoint, getAdCode);
                }
            }

            @Override
            public void onLocFail(int errorCode) {
                // Every location failure is passed on as code 0; the error code received here is
                // not forwarded.
                getAdCode.onFail(0);
            }
        });
    }

    /**
     * convert latlon to adcode
     */
    public void convertToAdCode(LatLonPoint latLonPoint, @NonNull IGetAdCode getAdCode) {
        if (latLonPoint == null) {
            getAdCode.onFail(0);
            return ;
        }
        // Converting the same point again reuses the last result instead of doing another network
        // reverse geocode.
        if (latLonPoint.equals(lastLocation) && lastAdCode != null) {
            JoviLog.debug("AdCodeManager", "convert get adcode from last");
            getAdCode.onGetAdCode(lastAdCode);
        } else {
            JoviLog.debug("AdCodeManager", "convert get adcode from net");
            GeocodeSearch geocodeSearch = new GeocodeSearch(AssistantLocationApplication.appContext);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {
                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
                    // A non-success result code, a missing address or an empty area code each end
                    // in onFail(0).
                    if (resultCode != AMapException.CODE_AMAP_SUCCESS) {
                        getAdCode.onFail(0);
                        return;
                    }
                    if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                        getAdCode.onFail(0);
                        return;
                    }
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    AdCode adCode = new AdCode();
                    if (!TextUtils.isEmpty(regeocodeAddress.getAdCode())) {
                        adCode.adCode = regeocodeAddress.getAdCode();
                        adCode.priName = regeocodeAddress.getProvince();
                        adCode.cityName = regeocodeAddress.getCity();
                        adCode.areaName = regeocodeAddress.getDistrict();
                        // The province code is the first two characters followed by four zeros, so
                        // area code "123456" gives "120000". Codes shorter than two characters
                        // leave priCode unset.
                        if (regeocodeAddress.getAdCode().length() >= 2) {
                            adCode.priCode = regeocodeAddress.getAdCode().substring(0, 2);
                            adCode.priCode += "0000";
                        }
                        // The cache is updated and the caller is answered before updateAdCode
                        // runs, so the requester sees the new code before change listeners do.
                        lastAdCode = adCode;
                        lastLocation = latLonPoint;
                        getAdCode.onGetAdCode(adCode);
                        updateAdCode(adCode);
                    } else {
                        getAdCode.onFail(0);
                    }
                }
            });
            // The query runs asynchronously, and one regeo event is reported for each network
            // lookup but none for a cached answer.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
            geocodeSearch.getFromLocationAsyn(query);
            RegeoEventReporter.reportRegeo("other");
        }
    }

    /**
     * update adcode value and notify adcode change to all register listeners
     */
    public void updateAdCode(@NonNull AdCode adCode) {
        synchronized (lock) {
            // Listeners fire only when no code was held or the code text differs. They receive the
            // old value, which can be null, and the new one.
            if (currentAdCode == null || !TextUtils.equals(currentAdCode.adCode, adCode.adCode)) {
                //notify adcode change
                if (adCodeChangeListeners != null && adCodeChangeListeners.size() > 0) {
                    Set<Map.Entry<String, IAdCodeChange>> entries = adCodeChangeListeners.entrySet();
                    for (Map.Entry<String, IAdCodeChange> entry : entries) {
                        IAdCodeChange adCodeChange = entry.getValue();
                        JoviLog.debug("AdCodeManager", "adCodeChange: " + adCodeChange);
                        adCodeChange.onAdCodeChange(currentAdCode, adCode);
                    }
                    // Writing to preferences sits inside the listener branch, so with no listener
                    // registered the new code is held in memory only.
                    try {
                        JoviLog.debug("AdCodeManager", "adcode json: " + GsonTool.toJson(adCode));
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("key_current_adcode", GsonTool.toJson(adCode));
                        editor.apply();
                    } catch (Exception e) {
                        JoviLog.error("AdCodeManager", "save adcode json exception");
                    }
                }
            }
            // The in-memory code and city are replaced even when the code text is unchanged, so
            // the newest names win.
            currentAdCode = adCode;
            if (currentAdCode != null) {
                currentCity = adCode.cityName;
            }
        }
    }

    /**
     * Registration is deferred to the handler thread, so a geocode that finishes before message 3
     * is handled does not reach this listener.
     */
    public void registerAdCodeChange(String key, IAdCodeChange listener) {
        JoviLog.debug("AdCodeManager", "registerAdCodeChange");
        Message msg = Message.obtain();
        msg.what = 3;
        msg.obj = listener;
        Bundle bundle = new Bundle();
        bundle.putString("key_adcode_change", key);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Also deferred: a change notified before message 4 is handled can still reach the listener.
     */
    public void unregisterAdCodeChange(String key) {
        JoviLog.debug("AdCodeManager", "unRegisterAdCodeChange");
        Message msg = Message.obtain();
        msg.what = 4;
        Bundle bundle = new Bundle();
        bundle.putString("key_adcode_change", key);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}
