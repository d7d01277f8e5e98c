/*
 * Keeps the bus scene's shared state in a lazily built singleton: whether the current city has
 * real-time buses (mirrored in default prefs under CITY_BUS_SUPPORT_STATUS), the station the bus
 * card shows, and whether the board is shown. A city-change Intent passed to process sets support
 * back to true, clears RealTimeBusUtils.cityUpdated, sends BusVipcServer a result 801 and asks it
 * for a new location. The card's actions either query the shown station's lines again or build a
 * bus page URL from the stored city id and the station's sid and open it in H5WebActivity. With
 * debug flags on, the constructor also registers receivers that set a fixed location or relay a
 * broadcast as the local city-change Intent.
 */
package com.vivo.assistant.services.scene.bus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.location.AssistantLocationApplication;
import com.vivo.assistant.services.ManagerService;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.ui.H5WebActivity;
import com.vivo.assistant.vipc.bus.BusVipcServer;
import com.vivo.assistant.vipc.bus.bean.BusResult;

import transit.AppConstants;

import app.service2.SdkServiceRegistry;

import app.log3.SystemUtil2;
import app.log3.JoviLog;

import app.prefs.GenericPrefs;

import app.transit2.RealTimeBusUtils;
import app.transit2.StationCallback;

import com.vivo.assistant.controller.lbs.bean.StationBean;

public class BusSceneService extends SceneService implements ManagerService {
    /**
     * Pref key for sIsCitySupported; the constructor reads it with TRUE as default when the key is
     * missing, and process writes true on a city change.
     */
    public static final String CITY_BUS_SUPPORT_STATUS = "city_bus_support_status";
    private static final String TAG = "BusSceneService";
    /** The bus service's pages, on the host the bus queries use. */
    private static final String BUS_H5_HOST = "https://transit.example/";
    /**
     * Static so other code can read it without an instance; this file only ever assigns true,
     * except for whatever the constructor loads from prefs.
     */
    public static boolean sIsCitySupported = true;
    /**
     * Stays null unless busDebugEnabled is on at construction or setTestLocation is called.
     */
    private static Location mCurrentLocationTest = null;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile BusSceneService mInstance = null;
    private Context mContext = null;
    /**
     * The station the bus card shows (the one asked for, else the first of the server's list, as
     * BusVipcServer gets them), whose lines the nearby-station screen lists.
     */
    private StationBean mShowedStation = null;
    /** True while the board (mirafen) is shown. */
    private boolean mInMirafen = false;

    private BusSceneService(Context context) {
        JoviLog.debug(TAG, "BusSceneService");
        mContext = context;
        sIsCitySupported = (Boolean) GenericPrefs.getDefaultPref(context, CITY_BUS_SUPPORT_STATUS, Boolean.TRUE);
        // In bus debug mode support is forced to true after the pref read, so the stored value has
        // no effect.
        if (AppConstants.busDebugEnabled) {
            registerTestReceiver(mContext);
            mCurrentLocationTest = new Location("gps");
            mCurrentLocationTest.setLatitude(Double.parseDouble("22.5704275000"));
            mCurrentLocationTest.setLongitude(Double.parseDouble("114.0554001000"));
            sIsCitySupported = true;
        }
        if (AppConstants.cityChangeDebugEnabled) {
            registerCityChangeReceiver(mContext);
        }
    }

    public static Location getTestLocation() {
        return mCurrentLocationTest;
    }

    public static void setTestLocation(Location location) {
        mCurrentLocationTest = location;
    }

    public void register() {
    }

    public void unregister() {
    }

    public void onTrimMemory(int level) {
    }

    public void registerService(int key) {
    }

    public void unregisterService(int key) {
    }

    public void registerAllService() {
    }

    public void unregisterAllService() {
    }

    public boolean process(Object obj, int key) {
        return false;
    }

    public void dispatchToScene(int sceneId, String eventType) {

    }

    /**
     * Only Intents count, and nothing is done on low-memory phones; the method returns false for
     * every input.
     */
    public boolean process(Object obj) {
        if (obj != null && obj instanceof Intent && !SystemUtil2.isLowMemPhone(mContext)) {
            String action = ((Intent) obj).getAction();
            JoviLog.debug(TAG, "process action: " + action);
            // The pref is written before the 801 result and the location request, so anything that
            // reads it after being notified already sees true.
            if (action != null && action.equals("com.vivo.assistant.lbs.city_change")) {
                sIsCitySupported = true;
                GenericPrefs.putDefaultPref(mContext, CITY_BUS_SUPPORT_STATUS, true);
                RealTimeBusUtils.cityUpdated = false;
                BusVipcServer.getInstance(mContext).dispatchResult(new BusResult(801));
                BusVipcServer.getInstance(mContext).requestLocation();
                JoviLog.debug(TAG, "CITY_BUS_SUPPORT_STATUS: "
                        + GenericPrefs.getDefaultPref(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), CITY_BUS_SUPPORT_STATUS, Boolean.TRUE));
            }
        }
        return false;
    }

    /**
     * Only the first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static BusSceneService getInstance(Context context) {
        if (mInstance == null) {
            synchronized (BusSceneService.class) {
                if (mInstance == null) {
                    mInstance = new BusSceneService(context);
                }
            }
        }
        return mInstance;
    }

    public static boolean hasInstance() {
        return mInstance != null;
    }

    public StationBean getShowedStation() {
        return mShowedStation;
    }

    public void setShowedStation(StationBean station) {
        mShowedStation = station;
    }

    /**
     * Asks the bus server for the lines of station sid; the answer (or null) goes to the listener's
     * onStationBean on the query's own thread.
     */
    public void getStationLines(StationCallback listener, String sid) {
        // The station name goes with the query only when sid is the shown station's; for example
        // with shown sid "A" and sn "X", sid "A" posts ("A", "X") and sid "B" posts ("B", "").
        String sn = (mShowedStation != null && TextUtils.equals(mShowedStation.sid, sid)) ? mShowedStation.sn : "";
        new RealTimeBusUtils(listener).postStationQuery(sid, sn);
    }

    /**
     * The board was entered: the nearby stations are fetched again for the current position, once
     * per stay on the board, when the city has real-time bus.
     */
    public void moveInMirafen() {
        JoviLog.debug(TAG, "moveInMirafen inMirafen=" + mInMirafen + " sIsCitySupported=" + sIsCitySupported);
        // Repeated calls while on the board request the location once; moveOutMirafen clears the
        // flag. If the city is unsupported the flag stays false, so the next call tries again.
        if (!mInMirafen && sIsCitySupported) {
            mInMirafen = true;
            BusVipcServer.getInstance(mContext).requestLocation();
        }
    }

    public void moveOutMirafen() {
        mInMirafen = false;
        JoviLog.debug(TAG, "moveOutMirafen");
    }

    /**
     * The bus card's first button on the board: the real-time page of the shown station at the bus
     * service, in the web screen.
     */
    public void goToCheLaiLeH5Detail(boolean fromMirafen) {
        StationBean station = mShowedStation;
        // Example: city id "c1" and shown sid "s 1" give the host plus
        // "stationDetail?cityId=c1&sid=s%201"; with no shown station the sid parameter is left
        // out.
        String url = BUS_H5_HOST + "stationDetail?cityId=" + Uri.encode(getCityId())
                + (station != null ? "&sid=" + Uri.encode(station.sid) : "");
        openBusH5(url, fromMirafen);
    }

    /**
     * The direction button of the bus card: the shown station's lines are asked for again, so the
     * card is rebuilt with the lines as they run now.
     */
    public void onDidrectChangeClicked(boolean fromMirafen) {
        StationBean station = mShowedStation;
        JoviLog.debug(TAG, "onDidrectChangeClicked fromMirafen=" + fromMirafen + " station=" + station);
        // No request is made without a shown station that has a sid.
        if (station == null || TextUtils.isEmpty(station.sid)) {
            return;
        }
        // Unlike getStationLines this goes through BusVipcServer's own stationManager, passing the
        // shown station's name.
        BusVipcServer.getInstance(mContext).stationManager.postStationQuery(station.sid, station.sn);
    }

    /** A line of the bus card: the line's real-time page at the bus service, in the web screen. */
    public void getBusLineDetails(String lineId, boolean fromMirafen) {
        // A null or empty line id opens nothing.
        if (TextUtils.isEmpty(lineId)) {
            return;
        }
        StationBean station = mShowedStation;
        String url = BUS_H5_HOST + "lineDetail?cityId=" + Uri.encode(getCityId()) + "&lineId=" + Uri.encode(lineId)
                + (station != null ? "&sid=" + Uri.encode(station.sid) : "");
        openBusH5(url, fromMirafen);
    }

    /**
     * Falls back to RealTimeBusUtils.DEFAULT_CITYID when no "bus_cityid" has been stored.
     */
    private String getCityId() {
        return (String) GenericPrefs.getDefaultPref(mContext, "bus_cityid", RealTimeBusUtils.DEFAULT_CITYID);
    }

    private void openBusH5(String url, boolean fromMirafen) {
        JoviLog.debug(TAG, "openBusH5 fromMirafen=" + fromMirafen);
        Intent intent = new Intent(mContext, H5WebActivity.class);
        intent.putExtra("url", url);
        // mContext is whatever getInstance first received and may not be an Activity; starting an
        // activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A failed start is only logged, so the card action silently does nothing.
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            JoviLog.error(TAG, "openBusH5 failed: " + e.getMessage());
        }
    }

    public static Location getTestCurrentLocation() {
        return mCurrentLocationTest;
    }

    private void registerCityChangeReceiver(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                JoviLog.debug(BusSceneService.TAG, "TestReceiver action: " + action);
                if (action != null && action.equals("com.vivo.assistant.send.city.change.broadcast")) {
                    // The global debug broadcast is turned into the same local city-change action
                    // that process handles.
                    LocalBroadcastManager.getInstance(AssistantLocationApplication.sAppContext).sendBroadcast(new Intent("com.vivo.assistant.lbs.city_change"));
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.vivo.assistant.send.city.change.broadcast");
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(receiver, filter);
    }

    private void registerTestReceiver(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                try {
                    String action = intent.getAction();
                    JoviLog.debug(BusSceneService.TAG, "TestReceiver action: " + action);
                    if (action != null) {
                        // Both the hash and the exact action string must match.
                        if (action.hashCode() == 241009483 && action.equals("com.vivo.assistant.bus.scene.set.current.location")) {
                            // The coordinates arrive as string extras. If one is missing or not a
                            // number, parseDouble throws and the error is logged, but the test
                            // location has already been replaced by a new Location left at its
                            // default coordinates.
                            String latitude = intent.getStringExtra("latitude");
                            String longitude = intent.getStringExtra("longitude");
                            BusSceneService.setTestLocation(new Location("gps"));
                            BusSceneService.getTestLocation().setLatitude(Double.parseDouble(latitude));
                            BusSceneService.getTestLocation().setLongitude(Double.parseDouble(longitude));
                            BusSceneService.sIsCitySupported = true;
                        }
                    }
                } catch (Exception e) {
                    JoviLog.errorWithThrowable(BusSceneService.TAG, "[registerTestReceiver] e : ", e);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.vivo.assistant.bus.scene.set.current.location");
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(receiver, filter);
    }

    /**
     * A station of a bus line as the map search returns it: name, position and the coordinate
     * system of the position (1 BD-09 from Baidu, 2 GCJ-02 from AMap).
     */
    public static class BusStationInfo {
        public String stationName;
        public double latitude;
        public double longitude;
        public int coordinateType;

        public BusStationInfo(String stationName, double latitude, double longitude, int coordinateType) {
            this.stationName = stationName;
            this.latitude = latitude;
            this.longitude = longitude;
            this.coordinateType = coordinateType;
        }
    }
}
