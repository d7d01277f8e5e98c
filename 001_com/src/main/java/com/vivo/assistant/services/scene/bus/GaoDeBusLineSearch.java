/*
 * Looks up a bus line by name in a city through the AMap bus-line search and reports the stations
 * that remain on the rider's journey. searchBusLine saves the line name and start, end, current
 * and next stations, then starts an asynchronous query. The listener uses those saved fields when
 * the result arrives. Matching lines are turned into station lists tagged with location type 2 and
 * narrowed by BusSceneUtils.getAfterStations. The listener then gets the first non-null narrowed
 * list or null.
 */
package com.vivo.assistant.services.scene.bus;

import android.content.Context;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.lbs.bean.LineBean;

import java.util.ArrayList;
import java.util.List;

public class GaoDeBusLineSearch {
    private static final String TAG = "GaoDeBusLineSearch";
    /**
     * One shared instance, so a new search overwrites the fields read by the callback of an
     * earlier one.
     */
    private static GaoDeBusLineSearch sInstance;
    private BusLineSearch busLineSearch;
    private BusLineQuery busLineQuery;
    private Context mContext;

    private BusLineSearchListener mBusLineSearchListener;
    private String mCityName;
    private String mBusLineName;
    private String mStartStation;
    private String mEndStation;
    private String mCurrentStation;
    private String mNextStation;

    public interface BusLineSearchListener {
        public void onGetBusStations(List<BusSceneService.BusStationInfo> list);
    }

    private GaoDeBusLineSearch(Context context) {
        mContext = context.getApplicationContext();
    }

    public static GaoDeBusLineSearch getInstance(Context context) {
        if (sInstance == null) {
            synchronized (GaoDeBusLineSearch.class) {
                if (sInstance == null) {
                    sInstance = new GaoDeBusLineSearch(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The fields must be set before searchBusLineAsyn starts, because the callback reads them
     * rather than its own copies.
     */
    public void searchBusLine(String cityName, LineBean lineBean, BusLineSearchListener listener) {
        CommonLogger.d(TAG, "searchBusLine");
        mBusLineSearchListener = listener;
        mCityName = cityName;
        // Brackets are stripped from the line name before querying, and the same stripped name is
        // later compared with each returned line name.
        mBusLineName = BusSceneUtils.removeBracket(lineBean.name);
        mStartStation = lineBean.startSn;
        mEndStation = lineBean.endSn;
        mCurrentStation = lineBean.currentSn;
        mNextStation = lineBean.nextSn;
        CommonLogger.d(TAG, "mCityName:" + mCityName
                + " mBusLineName:" + mBusLineName
                + " mCurrentStation:" + mCurrentStation
                + " mNextStation:" + mNextStation);

        // Searches by line name in the cityName passed in; mCityName is only logged.
        busLineQuery = new BusLineQuery(mBusLineName, BusLineQuery.SearchType.BY_LINE_NAME, cityName);
        busLineSearch = new BusLineSearch(mContext, busLineQuery);
        busLineSearch.setOnBusLineSearchListener(new myOnBusLineSearchListener());
        busLineSearch.searchBusLineAsyn();
    }

    /**
     * 按公交线路名称查询
     */
    private class myOnBusLineSearchListener implements BusLineSearch.OnBusLineSearchListener {
        /**
         * Delivers at most one list per query; results that do not belong to the latest
         * busLineQuery are dropped silently.
         */
        @Override
        public void onBusLineSearched(BusLineResult busLineResult, int rCode) {
            CommonLogger.d(TAG, "onBusLineSearched");
            try{
                // Only result code 1000 is processed; any other code falls through to the null
                // report.
                if (rCode == 1000) {
                    // Comparing with the latest busLineQuery filters out results of superseded
                    // searches.
                    if (busLineResult != null && busLineResult.getQuery() != null
                            && busLineResult.getQuery().equals(busLineQuery)) {
                        if (busLineResult.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_NAME) {
                            if (busLineResult.getPageCount() > 0 && busLineResult.getBusLines() != null
                                    && busLineResult.getBusLines().size() > 0) {
                                for (BusLineItem busLineItem : busLineResult.getBusLines()) {
                                    String name = busLineItem.getBusLineName();

                                    /***
                                     * 公交车方向站点精确匹配坐标
                                     */
                                    if (BusSceneUtils.isBusLineSame(mBusLineName, name)) {
                                        List<BusStationItem> busStations = busLineItem.getBusStations();
                                        List<BusSceneService.BusStationInfo> stations = new ArrayList<>();
                                        for (BusStationItem busStationItem : busStations) {
                                            String busStationName = busStationItem.getBusStationName();
                                            LatLonPoint latLonPoint = busStationItem.getLatLonPoint();
                                            double latitude = latLonPoint.getLatitude();
                                            double longitude = latLonPoint.getLongitude();
                                            // Type 2 makes BusStationFenceManager.getDistance
                                            // convert these coordinates with gcj02ToBd09 before
                                            // measuring.
                                            stations.add(new BusSceneService.BusStationInfo(busStationName, latitude, longitude, 2));
                                        }

                                        // If one matching line yields null here, the loop tries
                                        // the next matching line before giving up.
                                        List<BusSceneService.BusStationInfo> afterStations = BusSceneUtils.getAfterStations(stations,
                                                mStartStation, mEndStation, mCurrentStation, mNextStation);
                                        if (afterStations != null) {
                                            mBusLineSearchListener.onGetBusStations(afterStations);
                                            return;
                                        }
                                    }
                                }
                            } else {
                                CommonLogger.d(TAG, "result.getPageCount():" + busLineResult.getPageCount());//可能0
                            }
                        } else {
                            CommonLogger.d(TAG, "result.getQuery().getCategory():" + busLineResult.getQuery().getCategory());
                        }
                    } else {
                        CommonLogger.d(TAG, "result:" + busLineResult);
                        // A result that carries some other query belongs to an earlier search;
                        // only a missing result or query falls through to the null report.
                        if (busLineResult != null && busLineResult.getQuery() != null) {
                            // Result of an earlier query; the latest search reports on its own.
                            return;
                        }
                    }
                } else {
                    CommonLogger.d(TAG, "rCode:" + rCode);
                }

                // Reached when there is no success code, no pages, the wrong category, or no
                // matching line gives stations; the listener then gets null.
                mBusLineSearchListener.onGetBusStations(null);
            }catch (Exception e){
                // An exception is logged and the listener is not called for this result.
                CommonLogger.d(TAG,"onBusLineSearched error:",e);
            }

        }
    }

}
