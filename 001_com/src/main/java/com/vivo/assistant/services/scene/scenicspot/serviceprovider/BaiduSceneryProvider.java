/*
 * Fetches scenic-spot details from the Baidu SceneryApi for the position given to
 * setLocationPosition, which must be set before getScenicSpotInfo. request registers one listener
 * with the singleton API on first use, starts a lookup, then blocks the calling thread polling a
 * flag that the listener sets. The listener fills mScenicSpotInfo only when the POI has a route or
 * shoot URL, so any other outcome, including a timeout, returns null.
 */
package com.vivo.assistant.services.scene.scenicspot.serviceprovider;

import android.text.TextUtils;

import com.baidu.map.mecp.scenery.OnGetSceneryInfoListener;
import com.baidu.map.mecp.scenery.SceneryApi;
import com.baidu.map.mecp.scenery.SceneryPoi;
import com.baidu.map.mecp.scenery.model.CityInfo;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.scenicspot.ScenicSpotInfo;
import com.vivo.assistant.services.scene.scenicspot.location.LocationPosition;

public class BaiduSceneryProvider extends SceneryProvider<LocationPosition> {
    private static final String TAG = "BaiduSceneryProvider-Scenery";

    private OnGetSceneryInfoListener mOnGetSceneryInfoListener = null;
    private LocationPosition mLocationPosition;


    /**
     * Written by the listener callback and read by the polling loop; cleared at the start of each
     * request.
     */
    ScenicSpotInfo mScenicSpotInfo;
    /**
     * Set true by the callback when any answer arrives, success or failure; request clears it
     * again before returning.
     */
    boolean mIsLoadOver = false;

    @Override protected LocationPosition bulidRequestInfo() {
        return mLocationPosition;
    }

    /**
     * The parameter shadows the field, so the position used is whatever bulidRequestInfo handed
     * in.
     */
    @Override protected ScenicSpotInfo request(LocationPosition mLocationPosition) {
        CommonLogger.d(TAG, "request");
        // Clearing both fields first stops an answer from an earlier call being returned by this
        // one.
        mScenicSpotInfo = null;
        mIsLoadOver = false;
        if (mLocationPosition == null) return null;

        // The listener is built and registered only once per provider; later calls reuse it, and
        // its callbacks write into this instance's fields.
        if (mOnGetSceneryInfoListener == null) {
            mOnGetSceneryInfoListener = new OnGetSceneryInfoListener() {

                //回调景区推荐信息
                @Override
                public void onGetSceneryInfo(int resultCode, SceneryPoi sceneryInfo) {
                    CommonLogger.e(TAG, "onGetSceneryInfo");
                    if (resultCode == 0 && sceneryInfo != null) {
                        String name = sceneryInfo.getName();
                        String ardAction = sceneryInfo.getArAction();

                        String routeAction = sceneryInfo.getRouteAction();
                        String sceneryArActionUrl = sceneryInfo.getSceneryArActionUrl();
                        String sceneryNearbyCateActionUrl = sceneryInfo.getSceneryNearbyCateActionUrl();
                        String sceneryPoiDetailActionUrl = sceneryInfo.getSceneryPoiDetailActionUrl();
                        String sceneryRouteActionUrl = sceneryInfo.getSceneryRouteActionUrl();
                        String sceneryShootActionUrl = sceneryInfo.getSceneryShootActionUrl();
                        SceneryPoiInfo sceneryPoiInfo = new SceneryPoiInfo();
                        sceneryPoiInfo.setArAction(ardAction);
                        sceneryPoiInfo.setRouteAction(routeAction);
                        sceneryPoiInfo.setSceneryArActionUrl(sceneryArActionUrl);
                        sceneryPoiInfo.setSceneryNearbyCateActionUrl(sceneryNearbyCateActionUrl);
                        sceneryPoiInfo.setSceneryPoiDetailActionUrl(sceneryPoiDetailActionUrl);
                        sceneryPoiInfo.setSceneryRouteActionUrl(sceneryRouteActionUrl);
                        sceneryPoiInfo.setSceneryShootActionUrl(sceneryShootActionUrl);
                        sceneryPoiInfo.setName(name);
                        CommonLogger.d(TAG, "ToString:" + sceneryPoiInfo.toString() + "name:" + sceneryInfo.getName());
                        // A POI with neither a route URL nor a shoot URL counts as no result.
                        if (TextUtils.isEmpty(sceneryPoiInfo.getSceneryRouteActionUrl())
                            && TextUtils.isEmpty(sceneryPoiInfo.getSceneryShootActionUrl())) {
                            mScenicSpotInfo = null;
                        } else {
                            mScenicSpotInfo = new ScenicSpotInfo();
                            mScenicSpotInfo.setSceneryPoiInfo(sceneryPoiInfo);
                        }

                    } else {
                        CommonLogger.e(TAG, "onGetSceneryInfo fail");
                        mScenicSpotInfo = null;
                    }
                    // Set on both branches, so a failed lookup also ends the wait early, with a
                    // null result.
                    mIsLoadOver = true;
                }

                @Override public void onGetCityInfo(int i, CityInfo cityInfo) {

                }
            };
            SceneryApi sceneryApi = SceneryApi.getInstance();
            sceneryApi.registerOnGetSceneryInfoListener(mOnGetSceneryInfoListener);
        }
        ///下面方法调用会回调mOnGetSceneryInfoListener 监听方法

        CommonLogger.d(TAG, "Latitude:" + mLocationPosition.getLatitude() + "Longitude:" + mLocationPosition.getLongitude());
        // The answer arrives through onGetSceneryInfo, which the loop below waits for.
        SceneryApi.getInstance().getSceneryInfo(mLocationPosition.getLatitude(), mLocationPosition.getLongitude(), 100);
        int times = 0;
        // Polls at most 10 times with 1000 ms sleeps, so the call can block about 10 seconds; an
        // interrupted sleep counts as two attempts.
        while (times < 10) {
            if (mIsLoadOver) {
                mIsLoadOver = false;
                return mScenicSpotInfo;
            } else {
                times++;
                try {
                    Thread.sleep(1000);
                }catch (Exception e){
                    e.printStackTrace();
                    times++;
                }
            }
        }
        // On timeout the returned value is null unless the callback landed between the last check
        // and here.
        mIsLoadOver = false;
        return mScenicSpotInfo;
    }

    public void setLocationPosition(LocationPosition locationPosition) {
        mLocationPosition = locationPosition;
    }
}
