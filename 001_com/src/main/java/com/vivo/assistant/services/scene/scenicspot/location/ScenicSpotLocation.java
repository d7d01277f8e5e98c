/*
 * Resolves a device fix into scenic-spot context. getLocation converts a WGS84 fix into GCJ-02 and
 * Baidu coordinates and caches them in mLocationMap. isNeedBulideCard rejects positions near the
 * user's home, office or often-visited places, then looks the position up in the scenic-spot
 * store, records the matched id and adds the spot's Baidu center to the same map. getId returns
 * the id from the latest isNeedBulideCard call, or 0 when nothing matched; getLocation must run
 * before isNeedBulideCard, because the latter writes into the map the former creates.
 */
package com.vivo.assistant.services.scene.scenicspot.location;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.baidu.mapapi.model.LatLng;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.lbs.CoordinateConverter;
import com.vivo.assistant.services.lbs.specplace.model.AiePosition;
import com.vivo.assistant.services.scene.cityrecommendation.location.TicketCityLocation;
import com.vivo.assistant.services.scene.scenicspot.GpsUtil;
import com.vivo.assistant.services.scene.scenicspot.IScenicSpotLocationCallBack;
import com.vivo.assistant.services.scene.scenicspot.SceneryInfo;
import com.vivo.assistant.services.scene.scenicspot.ScenicSpotLocationManager;
import com.vivo.assistant.services.scene.scenicspot.cardControl.RemoveCardListener;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.OnDutyTimeUtils;

import java.util.HashMap;

public class ScenicSpotLocation implements LocationImpl {
    private final String TAG = "ScenicSpotLocation-Scenery";
    private Context mContext;
    private int mScenicSpotId;
    /**
     * Radius passed to OnDutyTimeUtils.isNearPlace for the home, office and often-place checks.
     */
    public static final int SCENIC_MIN_DISTANCE = 1000;
    private IScenicSpotLocationCallBack<SceneryInfo> mScenicSpotLocationManager;
    /**
     * Reused across calls and returned directly, so a map obtained from getLocation is cleared and
     * refilled by the next call and extended by isNeedBulideCard.
     */
    private HashMap<Integer, LocationPosition> mLocationMap;

    public ScenicSpotLocation(Context context) {
        mContext = context;
    }

    @Override public HashMap<Integer, LocationPosition> getLocation(double latitude, double longitude) {
        // Clearing keeps the same instance but drops stale entries, including the center entry
        // from an earlier match.
        if (mLocationMap == null) {
            mLocationMap = new HashMap<>();
        } else {
            mLocationMap.clear();
        }
        CommonLogger.d(TAG, "loc_long wgs84= " + longitude);
        CommonLogger.d(TAG, "loc_lat wgs84=" + latitude);
        mLocationMap.put(LocationPosition.COORDINATE_WGS84, new LocationPosition(latitude, longitude));
        // The flag from CoordinateConverter is passed through to GpsUtil; gcj[0] is latitude and
        // gcj[1] longitude, as the put below uses them.
        double[] gcj = GpsUtil.gps84_To_Gcj02(CoordinateConverter.getGcjConvertFlag(latitude, longitude), latitude, longitude);
        CommonLogger.d(TAG, "loc_long gcj2=" + gcj[1]);
        CommonLogger.d(TAG, "loc_lat gcj2=" + gcj[0]);
        mLocationMap.put(LocationPosition.COORDINATE_GJ, new LocationPosition(gcj[0], gcj[1], LocationPosition.COORDINATE_GJ));
        LatLng latLng = CoordinateConverter.toBaiduLatLng(latitude, longitude);
        // The Baidu entry is optional: when conversion returns null the map holds only the WGS84
        // and GCJ entries.
        if (latLng != null) {
            CommonLogger.d(TAG, "loc_long bd=" + latLng.latitude);
            CommonLogger.d(TAG, "loc_lat bd=" + latLng.longitude);
            mLocationMap.put(LocationPosition.COORDINATE_BD, new LocationPosition(latLng.latitude, latLng.longitude, LocationPosition.COORDINATE_BD));
        }
        return  mLocationMap;
    }

    @Override public boolean isNeedBulideCard(@NonNull LocationPosition locationPosition, @Nullable RemoveCardListener removeCardListener) {
        CommonLogger.d(TAG, "isNeedBulideCard");
        if (locationPosition == null) return false;
        // Each proximity check below runs only when that place is recorded; a hit notifies
        // removeCardListener, if given, and returns false before any scenic lookup.
        AiePosition aiePosition = new AiePosition(locationPosition.getLatitude(), locationPosition.getLongitude());
        // place types: 0 home, 1 office, 2 often visited places
        if (!TicketCityLocation.isEmptyPlace(OnDutyTimeUtils.getHomePlace()) && OnDutyTimeUtils.isNearPlace(aiePosition, 0, SCENIC_MIN_DISTANCE)) {
            CommonLogger.d(TAG, "isAtHome");
            if (removeCardListener != null) {
                removeCardListener.onRemove();
            }
            return false;
        }
        if (!TicketCityLocation.isEmptyPlace(OnDutyTimeUtils.getOfficePlace()) && OnDutyTimeUtils.isNearPlace(aiePosition, 1, SCENIC_MIN_DISTANCE)) {
            CommonLogger.d(TAG, "isAtOffice");
            if (removeCardListener != null) {
                removeCardListener.onRemove();
            }
            return false;
        }
        if (!CollectionUtils.isEmpty(OnDutyTimeUtils.getOftenPlaces()) && OnDutyTimeUtils.isNearPlace(aiePosition, 2, SCENIC_MIN_DISTANCE)) {
            CommonLogger.d(TAG, "isAtOftenPlaces PLACE_TYPE_OFTEN");
            if (removeCardListener != null) {
                removeCardListener.onRemove();
            }
            return false;
        }

        // Reached only away from known places; from here the method always returns true, so
        // callers must check getId for 0 to tell whether a spot matched.
        SceneryInfo sceneryInfo = getScenicIdFromDataBase(locationPosition);
        if (sceneryInfo == null) {
            mScenicSpotId = 0;
        } else {
            mScenicSpotId = sceneryInfo.id;
            // The stored center is converted and put under COORDINATE_CENTER_BD; this put needs
            // mLocationMap to exist already.
            LatLng latLng = CoordinateConverter.toBaiduLatLng(sceneryInfo.centerLat, sceneryInfo.centerLon);
            if (latLng != null) {
                CommonLogger.d(TAG, "loc_long bd center=" + latLng.latitude);
                CommonLogger.d(TAG, "loc_lat bd center=" + latLng.longitude);
                mLocationMap.put(LocationPosition.COORDINATE_CENTER_BD, new LocationPosition(latLng.latitude, latLng.longitude, LocationPosition.COORDINATE_BD));
            }
        }

        if (mScenicSpotId == 0) {
            CommonLogger.d(TAG, "has out of sanmao scenic range=");
        }
        return true;
    }

    @Override public int getId() {
        return mScenicSpotId;
    }

    private SceneryInfo getScenicIdFromDataBase(LocationPosition locationPosition) {
        // The lookup manager is created on first use and kept for later calls.
        if (mScenicSpotLocationManager == null) {
            mScenicSpotLocationManager = new ScenicSpotLocationManager();
        }
        // findScenicSpotAt takes longitude first, then latitude.
        return mScenicSpotLocationManager.findScenicSpotAt(locationPosition.getLongitude(), locationPosition.getLatitude());
    }
}
