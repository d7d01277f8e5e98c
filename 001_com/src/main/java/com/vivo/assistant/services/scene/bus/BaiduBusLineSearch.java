/*
 * Finds the stops ahead on a bus line with the Baidu map search SDK, in two asynchronous stages.
 * searchBusLine stores the query and runs a city POI search on the line name. The POI callback
 * then collects the uid of every result, and searchNextBusline queries those uids in turn. Each
 * matching bus line result becomes a list of station entries, which BusSceneUtils.getAfterStations
 * cuts down. A non-null cut is delivered; otherwise the next uid is tried, and null is delivered
 * once the uids run out. All query state sits in fields of one shared instance, so a new search
 * replaces the previous search's state.
 */
package com.vivo.assistant.services.scene.bus;

import android.content.Context;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.vivo.assistant.controller.lbs.bean.LineBean;
import com.vivo.common.log.CommonLogger;

import java.util.ArrayList;
import java.util.List;

public class BaiduBusLineSearch {
    private static final String TAG = "BaiduBusLineSearch";
    private static BaiduBusLineSearch sInstance;
    private String mBusLineName;
    private BusLineSearchListener mBusLineSearchListener;
    private BusLineSearch mBusLineSearch = null;
    /**
     * Holds the uids from the current POI search, tried in order. busLineIndex is the position of
     * the next uid to query.
     */
    private List<String> busLineIDList = null;
    private String mCityName;
    private String mCurrentStation;
    private String mEndStation;
    private int busLineIndex = 0;
    private Context mContext;
    private String mNextStation;
    private BusLineResult route = null;
    private String mStartStation;
    PoiSearch mSearch;

    public interface BusLineSearchListener {
        void onGetBusStations(List<BusSceneService.BusStationInfo> list);
    }

    private class myGetPoiSearchResultListener implements OnGetPoiSearchResultListener {
        private myGetPoiSearchResultListener() {
        }

        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            CommonLogger.d("BaiduBusLineSearch", "onGetPoiResult");
            try {
                // A null or error result ends the search at once by delivering null.
                if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    CommonLogger.d("BaiduBusLineSearch", "未找到结果");
                    BaiduBusLineSearch.this.mBusLineSearchListener.onGetBusStations(null);
                    return;
                }
                // The uid list is rebuilt from every POI in the result before the first bus line
                // query is issued.
                BaiduBusLineSearch.this.busLineIDList.clear();
                for (PoiInfo poiInfo : poiResult.getAllPoi()) {
                    BaiduBusLineSearch.this.busLineIDList.add(poiInfo.uid);
                }
                BaiduBusLineSearch.this.searchNextBusline(null);
                BaiduBusLineSearch.this.route = null;
            } catch (Exception e) {
                // Exceptions are only logged, so in that case the listener is never called for
                // this search.
                CommonLogger.d("BaiduBusLineSearch", "onGetPoiResult error:", e);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }
    }

    private class myGetBusLineSearchResultListener implements OnGetBusLineSearchResultListener {
        private myGetBusLineSearchResultListener() {
        }

        @Override
        public void onGetBusLineResult(BusLineResult busLineResult) {
            CommonLogger.d("BaiduBusLineSearch", "onGetBusLineResult");
            try {
                List<BusSceneService.BusStationInfo> list;
                if (busLineResult == null || busLineResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    CommonLogger.d("BaiduBusLineSearch", "未找到结果");
                    BaiduBusLineSearch.this.mBusLineSearchListener.onGetBusStations(null);
                    return;
                }
                // route keeps the latest successful bus line result.
                BaiduBusLineSearch.this.route = busLineResult;
                String busLineName = busLineResult.getBusLineName();
                // Names are compared after stripping brackets, slashes and line suffix characters.
                // A mismatch falls through to the next uid.
                if (BusSceneUtils.isBusLineSame(BaiduBusLineSearch.this.mBusLineName, busLineName)) {
                    List<BusLineResult.BusStation> stations = busLineResult.getStations();
                    List<BusSceneService.BusStationInfo> arrayList = new ArrayList<>();
                    for (BusLineResult.BusStation busStation : stations) {
                        String title = busStation.getTitle();
                        LatLng location = busStation.getLocation();
                        double d = location.latitude;
                        double d2 = location.longitude;
                        // Each station keeps its title and coordinates, with 1 passed as the last
                        // BusStationInfo argument.
                        arrayList.add(new BusSceneService.BusStationInfo(title, d, d2, 1));
                    }
                    list = BusSceneUtils.getAfterStations(arrayList, BaiduBusLineSearch.this.mStartStation, BaiduBusLineSearch.this.mEndStation, BaiduBusLineSearch.this.mCurrentStation, BaiduBusLineSearch.this.mNextStation);
                    // getAfterStations returns null when neither end station loosely matches the
                    // query's, and then the next uid is tried. An empty list is still delivered.
                    if (list != null) {
                        BaiduBusLineSearch.this.mBusLineSearchListener.onGetBusStations(list);
                        return;
                    }
                }
                BaiduBusLineSearch.this.searchNextBusline(null);
            } catch (Exception e) {
                CommonLogger.d("BaiduBusLineSearch", "onGetBusLineResult error:", e);
            }
        }
    }

    /**
     * Uses double-checked creation under the class lock. Later calls ignore their context and
     * return the first instance.
     */
    public static BaiduBusLineSearch getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BaiduBusLineSearch.class) {
                if (sInstance == null) {
                    sInstance = new BaiduBusLineSearch(context);
                }
            }
        }
        return sInstance;
    }

    private BaiduBusLineSearch(Context context) {
        // Only the application context is kept, so the singleton does not hold on to a caller's
        // activity.
        this.mContext = context.getApplicationContext();
        this.mSearch = PoiSearch.newInstance();
        this.mSearch.setOnGetPoiSearchResultListener(new myGetPoiSearchResultListener());
        this.mBusLineSearch = BusLineSearch.newInstance();
        this.mBusLineSearch.setOnGetBusLineSearchResultListener(new myGetBusLineSearchResultListener());
        this.busLineIDList = new ArrayList<>();
    }

    /**
     * lineBean and its name must be non-null, because removeBracket calls contains on the name.
     * The listener and query fields are overwritten, and the uid list and index are reset, before
     * the POI search starts.
     */
    public void searchBusLine(String str, LineBean lineBean, BusLineSearchListener busLineSearchListener) {
        CommonLogger.d("BaiduBusLineSearch", "searchBusLine");
        this.mBusLineSearchListener = busLineSearchListener;
        this.mCityName = str;
        this.mBusLineName = BusSceneUtils.removeBracket(lineBean.name);
        this.mStartStation = lineBean.startSn;
        this.mEndStation = lineBean.endSn;
        this.mCurrentStation = lineBean.currentSn;
        this.mNextStation = lineBean.nextSn;
        this.busLineIDList.clear();
        this.busLineIndex = 0;
        CommonLogger.d("BaiduBusLineSearch", "mCityName:" + this.mCityName + " mBusLineName:" + this.mBusLineName + " mCurrentStation:" + this.mCurrentStation + " mNextStation:" + this.mNextStation);
        this.mSearch.searchInCity(new PoiCitySearchOption().city(this.mCityName).keyword(this.mBusLineName));
    }

    /**
     * Queries the uid at busLineIndex and then advances the index. For example, with three uids,
     * successive calls query uids 0, 1 and 2; a fourth call finds index 3 not below size 3, resets
     * the index to 0 and delivers null. The view argument is not read.
     */
    private void searchNextBusline(View view) {
        CommonLogger.d("BaiduBusLineSearch", "searchNextBusline busLineIDList.size:" + this.busLineIDList.size() + " busLineIndex:" + this.busLineIndex);
        if (this.busLineIndex >= this.busLineIDList.size()) {
            this.busLineIndex = 0;
            this.mBusLineSearchListener.onGetBusStations(null);
        } else if (this.busLineIndex < 0 || this.busLineIndex >= this.busLineIDList.size() || this.busLineIDList.size() <= 0) {
            this.mBusLineSearchListener.onGetBusStations(null);
        } else {
            this.mBusLineSearch.searchBusLine(new BusLineSearchOption().city(this.mCityName).uid(this.busLineIDList.get(this.busLineIndex)));
            this.busLineIndex++;
        }
    }
}
