/*
 * Serves bus-station requests for the "biz_hb_bus" schema over the VIPC data bus as a lazily built
 * singleton. process validates and rate-limits each request, starts a single location fix and
 * replies at once with 201. The real answer arrives later through notifyData. The fix goes to
 * RealTimeBusUtils, whose StationCallback picks the station to show, may post a second query for
 * the selected station, and dispatches a BusResult. requestParams and allStationJson are fields
 * that the callbacks read, so they see whatever process or an earlier callback last stored.
 */
package com.vivo.assistant.vipc.bus;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.ILocationCallback;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.component.utils.ScreenManager;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.controller.lbs.bean.StationBean;
import com.vivo.assistant.controller.lbs.bean.StationData;
import com.vivo.assistant.location.model.AieLocation;
import com.vivo.assistant.services.scene.bus.BusSceneService;
import com.vivo.assistant.vipc.bus.bean.BusRequestParams;
import com.vivo.assistant.vipc.bus.bean.BusResult;
import com.vivo.vipc.databus.request.Param;
import com.vivo.vipc.databus.request.Response;

import transit.AppConstants;

import app.util3.Logger;

import app.prefs.GenericPrefs;

import app.service2.SdkServiceRegistry;

import vipc.VipcServerBase;

import app.transit2.StationCallback;
import app.transit2.RealTimeBusUtils;

import app.mitavo.MitaVoHolder;

public class BusVipcServer  extends VipcServerBase {

    /**
     * Published by getInstance with double-checked locking; volatile lets threads that read it
     * outside the lock see the constructed object.
     */
    public static volatile BusVipcServer instance;

    public Context context;

    public RealTimeBusUtils stationManager;
    /**
     * Set when requestLocation starts, not when the fix succeeds, so a failed fix still blocks
     * type 1 requests for 20 seconds.
     */
    public long lastLocationTime = 0;  //上次定位请求的时间，用于限制频次
    /**
     * windowStartTime and requestCount form a fixed one-minute window that only type 3 requests
     * use.
     */
    public long windowStartTime = 0;  //当前起始计数的时间
    public long requestCount = 0; //当前计数时间内的请求次数
    /**
     * Last request parsed by process; the station callback reads its stationID to choose which
     * station to show.
     */
    public BusRequestParams requestParams;
    /**
     * Station-list JSON kept from the list query so that onStationBean can return it together with
     * the selected station's data.
     */
    public String allStationJson;

    public BusVipcServer(Context context) {
        Logger.debug("BusVipcServer", "BusVipcServer,init");
        this.context = context;
        stationManager = new RealTimeBusUtils(new StationCallback() {
            @Override
            public void onStationData(StationData stationData, String jsonData) {
                Logger.debug("BusVipcServer", "onGetDatas");
                // A null result or null list yields 504; an empty list yields 505 below.
                if (stationData == null || stationData.stations == null) {
                    dispatchResult(new BusResult(504));
                    return;
                }

                if (stationData.stations.size() > 0) {
                    String requestStationID = null;
                    // If requestParams is still null, the exception is logged and requestStationID
                    // stays null. TextUtils.equals then matches only a station whose sid is also
                    // null.
                    try {
                        requestStationID = requestParams.getStationID();
                    } catch (Exception e) {
                        Logger.error("BusVipcServer", "onGetDatas err!");
                    }

                    // Looks for the requested station. If it is at index 0, the loop breaks and
                    // the normal reply follows. At any other index, that station is shown, the
                    // list JSON is kept, and a second query is posted, so the reply comes from
                    // onStationBean instead. Example: a requested sid at index 2 leads to
                    // postStationQuery and an early return, and no 200 is sent here.
                    for (int countStatition = 0; countStatition < stationData.stations.size(); countStatition++) {
                       if (TextUtils.equals(stationData.stations.get(countStatition).sid, requestStationID)) {
                           if(countStatition != 0){
                               Logger.debug("BusVipcServer", "current other station is the selected station");
                               BusSceneService.getInstance(BusVipcServer.this.context).setShowedStation(stationData.stations.get(countStatition));
                               allStationJson = jsonData;
                               stationManager.postStationQuery(requestStationID,"");  //不带jsonData进行查询
                               return;
                           }
                           Logger.debug("BusVipcServer", "current first station is the selected station");
                           break;
                       }
                    }
                    // Reached when the requested station is first or absent: the first station is
                    // shown, and the reply carries the list JSON with an empty selected-station
                    // part.
                    BusSceneService.getInstance(BusVipcServer.this.context).setShowedStation(stationData.stations.get(0));
                    dispatchResult(new BusResult(200, jsonData, "", stationData.cityID));
                } else {
                    dispatchResult(new BusResult(505));
                }
            }

            @Override
            public void onStationBean(StationBean stationBean, String jsonData) {
                Logger.debug("BusVipcServer", "onGetStationData");
                if (stationBean != null) {
                    // Depends on allStationJson stored by the earlier list callback; the city ID
                    // comes from stationManager, not from the bean.
                    dispatchResult(new BusResult(200,  allStationJson, jsonData, stationManager.getCityId()));
                } else {
                    dispatchResult(new BusResult(504));
                }
            }

            @Override  //失败回调onfail
            public void onStatus(int code) {
                Logger.debug("BusVipcServer", "onFail errorCode:" + code);
                // Only code 1 is handled: it marks the city unsupported both in memory and in
                // default prefs, then replies 502. Any other code is only logged, and no result is
                // dispatched.
                if (code == 1) {
                    BusSceneService.sIsCitySupported = false;
                    GenericPrefs.putDefaultPref(BusVipcServer.this.context, "city_bus_support_status",
                            BusSceneService.sIsCitySupported);
                    dispatchResult(new BusResult(502));
                }
            }
        });
    }

    /**
     * Later calls return the existing server and do not use their context argument, so the first
     * caller's context is kept for the server's lifetime.
     */
    public static BusVipcServer getInstance(Context context) {
        if (instance != null) {
            return instance;
        } else {
            synchronized (BusVipcServer.class) {
                if (instance != null) {
                    return instance;
                } else {
                    // MitaVoHolder is initialised before the first instance is built and
                    // registered. This happens once, under the class lock.
                    MitaVoHolder.init(context);
                    instance = new BusVipcServer(context);
                    instance.register();
                    return instance;
                }
            }
        }
    }

    /**
     * 将结果转换为Response
     */
    public Response createResponse(BusResult busVipcResult) {
        // The whole BusResult, including the empty strings set by the one-argument constructor,
        // becomes the response payload.
        String response = GsonTool.toJson(busVipcResult);
        Logger.debug("BusVipcServer","createResponse:" + response);
        return Response.obtainData(response);
    }
    public void dispatchResult(BusResult sceneResult) {
        Logger.debug("BusVipcServer","dispatcher");
        if (null == sceneResult) {
            return;
        }
         notifyData(createResponse(sceneResult));
    }
    /**
     * 查询BUS场景  异步查询
     */
    public void requestLocation() {
        lastLocationTime = System.currentTimeMillis();
        SdkServiceRegistry.getService(ISdkLocate.class)
                .requestSingleLocation("inst_bus", new ILocationCallback() {
                    @Override
                    public void onLocSuccess(Location location) {
                        Logger.debug("BusVipcServer", "onLocSuccess");
                        if (location == null) {
                            Logger.debug("BusVipcServer", "location == null");
                            dispatchResult(new BusResult(503));
                            return;
                        }
                        // Each getter decides on every call: with busDebugEnabled it returns
                        // BusSceneService's test location, otherwise the coordinates of this fix.
                        stationManager.postLocationUpdate(new AieLocation() { //地图位置更新
                            @Override
                            public double getLatitude() {
                                if (AppConstants.busDebugEnabled) {
                                    return BusSceneService.getTestCurrentLocation().getLatitude();
                                } else {
                                    return location.getLatitude();
                                }
                            }

                            @Override
                            public double getLongitude() {
                                if (AppConstants.busDebugEnabled) {
                                    return BusSceneService.getTestCurrentLocation().getLongitude();
                                } else {
                                    return location.getLongitude();
                                }
                            }

                            @Override
                            public int getCoorType() {
                                return 0;
                            }
                        }, true);
                    }

                    @Override
                    public void onLocFail(int errorCode) {
                        Logger.debug("BusVipcServer", "onLocFail: " + errorCode);
                        // A location failure gets the same code, 503, as a null location.
                        dispatchResult(new BusResult(503));
                    }
                });

    }


    @Override
    @NonNull
    public String getSchema() {
        return "biz_hb_bus";
    }

    @NonNull
    @Override
    public Response process(Param param) {
        // The checks run in order: screen off gives 507, then a null or wrong-schema request gives
        // 501, then the per-type limits apply. Only a request that passes all of them starts a
        // location fix.
        if(ScreenManager.getInstance().isScreenOff()){  //锁屏时限制请求
            return createResponse(new BusResult(507));
        }
        if(null == param){
           return createResponse(new BusResult(501));
        }
        // requestParams is replaced here even when the request is rejected further down, so the
        // station callbacks of an earlier fix then read this request's stationID.
        requestParams = GsonTool.fromJson(param.getStringData(),BusRequestParams.class);
        Logger.debug("BusVipcServer","process mRequestParams:" + requestParams);
        if (requestParams == null || !"biz_hb_bus".equals(requestParams.getSchema())) {
            return createResponse(new BusResult(501));
        }
        if (requestParams.getRequestType() == 1) {
            // Type 1 is refused with 506 if a fix was started less than 20 seconds away from now;
            // Math.abs also covers a clock set backwards. Example: last fix at 100000 ms and a
            // request at 115000 ms give 15000 < 20000, so the answer is 506.
            if (Math.abs(lastLocationTime - System.currentTimeMillis()) < 20000L) {
                return createResponse(new BusResult(506));
            }
        } else if (requestParams.getRequestType() == 3) {
            //每分钟最多5个请求
            if (Math.abs(System.currentTimeMillis() - windowStartTime) > 60000L){
                windowStartTime = System.currentTimeMillis();
                requestCount = 1;
            } else {
                requestCount += 1;
                if (requestCount > 5) {
                    return createResponse(new BusResult(508));
                }
            }
        } else if (requestParams.getRequestType() != 2) {
            return createResponse(new BusResult(501));
        }

        // The 201 reply only acknowledges the request; station data or an error code follows
        // through dispatchResult.
        requestLocation();
        return createResponse(new BusResult(201));

    }


}
