/*
 * Sends trip, ticket, taxi, bus-station, indoor-capability and location-semantic requests to one
 * remote mecp endpoint, turns the responses into listener callbacks, and builds URIs that open the
 * installed map app. Every request carries the same header fields (oem, mb, os, cuid, sdkVer, mpk)
 * plus a method name, and each kind of request has its own HTTP callback. Ticket, trip, taxi and
 * location-semantic results pass through a main-looper Handler keyed by MessageCode, while the
 * three indoor support checks call their listeners straight from the HTTP callback. The
 * location-semantic flow keeps state in fields across calls: getLocationSemantic stores
 * coordinates, floor and place types, starts a Wi-Fi scan and posts WifiScanCallBack after a
 * delay, which then sends the request with the latest scan. Listeners must be set before a
 * response arrives, because each callback reads its listener field only at that moment.
 */
package com.baidu.map.mecp.trip;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.map.mecp.config.ConfigStore;
import com.baidu.map.mecp.http.HttpClient;
import com.baidu.map.mecp.http.HttpClientManager;
import com.baidu.map.mecp.trip.listener.OnGetIndoorDirectionListener;
import com.baidu.map.mecp.trip.listener.OnGetIndoorMapPoiListener;
import com.baidu.map.mecp.trip.listener.OnGetIndoorNaviListener;
import com.baidu.map.mecp.trip.listener.OnGetTaxiInfoListener;
import com.baidu.map.mecp.trip.listener.OnGetTripResultListener;
import com.baidu.map.mecp.trip.listener.OnGetUserPortraitResultListener;
import com.baidu.map.mecp.trip.listener.OnLocationSemanticListener;
import com.baidu.map.mecp.trip.listener.OnReportUserPortraitListener;
import com.baidu.map.mecp.trip.model.LocationSemantic;
import com.baidu.map.mecp.trip.model.LocationSemantic.LatLng;
import com.baidu.map.mecp.trip.model.RouteParaOption;
import com.baidu.map.mecp.trip.model.TaxiInfoOption;
import com.baidu.map.mecp.trip.model.TaxiInfo;
import com.baidu.map.mecp.trip.model.Ticket;
import com.baidu.map.mecp.trip.model.TripState;
import com.baidu.map.mecp.util.ChannelConfig;
import com.baidu.map.mecp.util.MecpLogUtil;
import com.baidu.map.mecp.util.MecpHelper;
import com.baidu.map.mecp.util.MecpResponseParser;
import com.baidu.map.mecp.util.wifi.WifiInfoProvider;
import com.baidu.map.mecp.util.wifi.WifiScanList;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：出行信息api
 */
public class TripApi {

    /**
     * Place categories sent in the placetype field. The constants are declared in the same order
     * as their numbers, so ordinal() equals mType for each of them; getLocSematicPlaceType relies
     * on this by using ordinal().
     */
    public enum PlaceType {
        FOREIGN(0),             //国外
        SCENICSPOT(1),          //景区
        AIRPORT(2),             //机场
        TRAINSTATION(3),        //火车站
        BUSSTATION(4),          //汽车站
        SHOPMALL(5),            //商厦
        HOSPITAL(6),            //医院
        BUSINESSCICLE(7),       //商圈
        SHOPS(8);               //单个商铺



        private int mType;
        PlaceType(int type) {
            this.mType = type;
        }
        /**
         * Overloads the enum's built-in valueOf(String) with a lookup by number. Any value outside
         * 0..8, such as -1 or 9, returns null rather than throwing, so callers must null-check the
         * result.
         */
        public static PlaceType valueOf(int  placeType) {
            switch (placeType) {
                case 0:
                    return FOREIGN;
                case 1:
                    return SCENICSPOT;
                case 2:
                    return AIRPORT;
                case 3:
                    return TRAINSTATION;
                case 4:
                    return BUSSTATION;
                case 5:
                    return SHOPMALL;
                case 6:
                    return HOSPITAL;
                case 7:
                    return BUSINESSCICLE;
                case 8:
                    return SHOPS;
                default:
                    return null;
            }
        }

        /**
         * Returns the number given in the constructor; for example, SHOPMALL gives 5, which
         * postLocationSemanticReq sends as the default placetype.
         */
        public int getmType(){
            return mType;
        }
    }

    /**
     * Lowest value of MecpHelper.getMapVersionCode() for which getIndoorSearchUrl builds the
     * scene-search URI; any lower code gets the older nearby-search URI.
     */
    private static int MIN_INDOOR_SEARCH_VERSION = 10130;

    /**
     * openBaiduMapRentCar refuses versions below this code; for example, 979 returns FALSE and 980
     * goes ahead.
     */
    private static final int MIN_RENT_CAR_VERSION = 980;

    /**
     * httpd handler for ticket
     */
    private HttpClient.ProtoResultCallback ticketsResponseHandler =
            new LegacyResultCallback() {

                public void onSuccess(final int statusCode, String content) {

                    // A null or empty body posts nothing, so no ticket callback fires for it.
                    // Parsing happens later on the main thread in mHandler under
                    // CALL_PARSER_TICKET.
                    if (content != null && !content.equals("")) {

                        Message msg = new Message();
                        msg.what = MessageCode.CALL_PARSER_TICKET;
                        Bundle b = new Bundle();
                        b.putString("content", content);
                        msg.setData(b);
                        mHandler.sendMessage(msg);

                    }
                }

                // A failed request is only logged; tripResultListener receives no ticket callback
                // in this case.
                public void onFailure(int statusCode, String content, Throwable error) {
                    MecpLogUtil.log("getTripService error statusCode=" + statusCode
                            + "---content=" + content);
                }
            };
    /**
     * httpd handler for trip
     */
    private HttpClient.ProtoResultCallback tripResponseHandler =
            new LegacyResultCallback() {

                public void onSuccess(final int statusCode, String content) {

                    // Same hand-off as the ticket callback, but tagged CALL_PARSER_TRIP so that
                    // mHandler parses the body as a trip state.
                    if (content != null && !content.equals("")) {

                        Message msg = new Message();
                        msg.what = MessageCode.CALL_PARSER_TRIP;
                        Bundle b = new Bundle();
                        b.putString("content", content);
                        msg.setData(b);
                        mHandler.sendMessage(msg);

                    }
                }

                // Only logged; onGetTripStateResult is not called when the request fails.
                public void onFailure(int statusCode, String content, Throwable error) {
                    MecpLogUtil.log("getTripService error statusCode=" + statusCode
                            + "---content=" + content);
                }
            };


    /**
     * httpd handler for  indoor  navi support.
     */
    private HttpClient.ProtoResultCallback indoorNaviResponseHandler =
            new LegacyResultCallback() {

                public void onSuccess(final int statusCode, String content) {

                    // The result goes to the listener directly on the HTTP callback's thread, not
                    // through mHandler. Nothing is delivered when no listener is set at arrival
                    // time.
                    if (indoorNaviListener != null) {

                        try {
                            JSONObject object = new JSONObject(content);
                            // optBoolean yields false when the key is missing or not a boolean, so
                            // a valid JSON body without isSupported reports (0, false), not an
                            // error.
                            boolean isSupported = object.optBoolean("isSupported");
                            indoorNaviListener
                                    .onGetIsSupportIndoorNavi(0, isSupported);

                        } catch (JSONException e) {
                            // Body is not valid JSON: reported with code -1 so callers can tell an
                            // error apart from a genuine "not supported" (0, false).
                            indoorNaviListener
                                    .onGetIsSupportIndoorNavi(-1, false);

                            e.printStackTrace();
                        } catch (Exception e) {
                            indoorNaviListener
                                    .onGetIsSupportIndoorNavi(-1, false);

                            e.printStackTrace();
                        }
                    }
                }

                // Transport failures use the same (-1, false) signal as parse failures.
                public void onFailure(int statusCode, String content, Throwable error) {
                    if (indoorNaviListener != null) {
                        indoorNaviListener
                                .onGetIsSupportIndoorNavi(-1, false);
                    }
                }
            };

    /**
     * httpd handler for  indoor  direction support.
     */
    private HttpClient.ProtoResultCallback indoorDirectionResponseHandler =
            new LegacyResultCallback() {

                public void onSuccess(final int statusCode, String content) {

                    // Same pattern as the indoor-navi callback: 0 with the parsed flag on success,
                    // -1 and false on any exception or failure, delivered on the callback's
                    // thread.
                    if (indoorDirectionListener != null) {

                        try {
                            JSONObject object = new JSONObject(content);
                            boolean isSupported = object.optBoolean("isSupported");
                            indoorDirectionListener
                                    .onGetIsSupportIndoorDirection(0, isSupported);

                        } catch (JSONException e) {
                            indoorDirectionListener
                                    .onGetIsSupportIndoorDirection(-1, false);

                            e.printStackTrace();
                        } catch (Exception e) {
                            indoorDirectionListener
                                    .onGetIsSupportIndoorDirection(-1, false);

                            e.printStackTrace();
                        }
                    }
                }

                // Transport failure is reported as (-1, false), the same as a parse error.
                public void onFailure(int statusCode, String content, Throwable error) {
                    if (indoorDirectionListener != null) {
                        indoorDirectionListener
                                .onGetIsSupportIndoorDirection(-1, false);
                    }
                }
            };

    /**
     * httpd handler for  indoor  map poi support.
     */
    private HttpClient.ProtoResultCallback indoorMapPoiResponseHandler =
            new LegacyResultCallback() {

                public void onSuccess(final int statusCode, String content) {

                    // Mirrors the two handlers above for map-POI support; the listener is called
                    // on the HTTP callback's thread.
                    if (indoorMapPoiListener != null) {

                        try {
                            JSONObject object = new JSONObject(content);
                            boolean isSupported = object.optBoolean("isSupported");
                            indoorMapPoiListener
                                    .onGetIsSupportIndoorMapPoi(0, isSupported);

                        } catch (JSONException e) {
                            indoorMapPoiListener
                                    .onGetIsSupportIndoorMapPoi(-1, false);

                            e.printStackTrace();
                        } catch (Exception e) {
                            indoorMapPoiListener
                                    .onGetIsSupportIndoorMapPoi(-1, false);

                            e.printStackTrace();
                        }
                    }
                }

                // Transport failure is reported as (-1, false).
                public void onFailure(int statusCode, String content, Throwable error) {
                    if (indoorMapPoiListener != null) {
                        indoorMapPoiListener
                                .onGetIsSupportIndoorMapPoi(-1, false);
                    }
                }
            };

    /**
     * httpd handler for location semantic.
     */
    private HttpClient.ProtoResultCallback locationSemanticResponseHandler =
            new LegacyResultCallback() {

                public void onSuccess(final int statusCode, String content) {

                    // When no listener is set, the body is not parsed at all.
                    if (locationSemanticListener != null) {


                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            LocationSemantic locSemantic = new LocationSemantic();


                            // Each missing field falls back to a default (0 or an empty string),
                            // so a sparse reply still yields a LocationSemantic with no nulls in
                            // these fields.
                            locSemantic.setIndoor(jsonObject.optInt("indoor", 0));
                            locSemantic.setUid(jsonObject.optString("uid", ""));
                            locSemantic.setCityName(jsonObject.optString("cityName", ""));
                            locSemantic.setPoiId(jsonObject.optString("poiId", ""));
                            locSemantic.setName(jsonObject.optString("name", ""));

                            LatLng latLng = new LatLng(jsonObject.optDouble("latitude", 0.0),
                                    jsonObject.optDouble("longitude", 0.0)
                            );
                            // Both locations come from the same server coordinate: setLocation
                            // gets the LngLatToBd09 result and setOriginLocation the unconverted
                            // coordinate. A missing latitude or longitude defaults to 0.0.
                            locSemantic.setLocation(MecpHelper.LngLatToBd09(latLng));
                            locSemantic.setOriginLocation(latLng);


                            // The bundle key is the class's simple name; mHandler reads it back
                            // with the same expression, so both sides must stay in step.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(LocationSemantic.class.getSimpleName(),
                                    locSemantic);
                            Message msg = new Message();
                            msg.what = MessageCode.CALL_LocationSemantic;
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure posts the same message code with no data. mHandler
                            // still handles it under CALL_LocationSemantic; see the note there on
                            // what the listener receives.
                            Message msg = new Message();
                            msg.what = MessageCode.CALL_LocationSemantic;
                            mHandler.sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Message msg = new Message();
                            msg.what = MessageCode.CALL_LocationSemantic;
                            mHandler.sendMessage(msg);
                        }
                    }
                }

                // Unlike success, a failure calls the listener directly on the callback's thread
                // with (0, null).
                public void onFailure(int statusCode, String content, Throwable error) {
                    if (locationSemanticListener != null) {
                        locationSemanticListener
                                .onLocationSemanticFailed(0, null);
                    }
                }
            };

    /**
     * httpd handler for nearest bus station.
     */
    private HttpClient.ProtoResultCallback nearestBusStationResponseHandler =
            new LegacyResultCallback() {

                public void onSuccess(final int statusCode, String content) {

                    // This path is gated on locationSemanticListener, because its result ends in a
                    // location-semantic request rather than a bus-station callback.
                    if (locationSemanticListener != null) {


                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            // A missing poiId becomes an empty string; mHandler does not read the
                            // poi_id value from the bundle.
                            String poiId = jsonObject.optString("poiId", "");

                            Bundle bundle = new Bundle();
                            bundle.putString("poi_id", poiId);
                            Message msg = new Message();
                            // On the main thread, this code makes mHandler call
                            // postLocationSemanticReq with the fields stored by the last
                            // getLocationSemantic call.
                            msg.what = MessageCode.CALL_getNearestBusStation;
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse error still triggers the follow-up location-semantic
                            // request, because the message code is the same.
                            Message msg = new Message();
                            msg.what = MessageCode.CALL_getNearestBusStation;
                            mHandler.sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Message msg = new Message();
                            msg.what = MessageCode.CALL_getNearestBusStation;
                            mHandler.sendMessage(msg);
                        }
                    }
                }

                // A failure of the bus-station lookup is reported to the location-semantic
                // listener as (0, null).
                public void onFailure(int statusCode, String content, Throwable error) {
                    if (locationSemanticListener != null) {
                        locationSemanticListener
                                .onLocationSemanticFailed(0, null);
                    }
                }
            };


    /**
     * Package-private like most listener fields; set through setOnGetTaxiInfoListener and read in
     * mHandler when the taxi message arrives.
     */
    OnGetTaxiInfoListener taxiInfoListener;
    /**
     * httpd handler for taxi
     */
    private HttpClient.ProtoResultCallback taxiInfoResponseHandler =
            new LegacyResultCallback() {

                public void onSuccess(final int statusCode, String content) {

                    // An empty body posts nothing, so the taxi listener gets no callback for it.
                    if (content != null && !content.equals("")) {

                        Message msg = new Message();
                        msg.what = MessageCode.CALL_GET_TAXI_INFO;
                        Bundle b = new Bundle();
                        b.putString("content", content);
                        msg.setData(b);
                        mHandler.sendMessage(msg);

                    }
                }

                // Only logged; taxiInfoListener is not called on failure.
                public void onFailure(int statusCode, String content, Throwable error) {
                    MecpLogUtil.log("taxi Service error statusCode=" + statusCode
                            + "---content=" + content);
                }
            };

    /**
     * Dispatches the parsed results to the listeners on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so every listener called from here is called on the UI thread.
        // Each case passes status 0 to its listener even when parsing fails; failure shows up as
        // an empty or null result instead.
        public void handleMessage(Message msg) {

            Bundle received = msg.getData();

            // Message.getData() creates an empty Bundle when none was set, so received is never
            // null here. For messages without a "content" key, such as location-semantic ones,
            // getString returns null, but those cases do not read content.
            String content = "";
            if (received != null) {
                content = received.getString("content");
            }

            switch (msg.what) {
                case MessageCode.CALL_PARSER_TICKET:
                    Ticket ticket = null;
                    try {

                        ticket = null;
                        // The success callback only posts non-empty bodies, so the else branch is
                        // reached only if a message arrives without content.
                        if (content.length() > 0) {
                            ticket = MecpResponseParser.parseTicket(content);
                        } else {
                            ticket = new Ticket();
                        }

                        if (tripResultListener != null) {
                            tripResultListener.onGetTicketResult(0, ticket);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (tripResultListener != null) {
                            // A parser exception still gives the listener a fresh Ticket with
                            // status 0, the same signal used for empty or unmatched SMS in
                            // getTicketInfo.
                            tripResultListener.onGetTicketResult(0, new Ticket());
                        }
                    }

                    break;

                case MessageCode.CALL_PARSER_TRIP:
                    try {
                        // Wraps the single parsed TripState in an immutable one-element list;
                        // listeners must not try to add to it.
                        List<TripState> tripState = java.util.Collections.singletonList(MecpResponseParser.parseTripState(content));
                        if (tripResultListener != null) {
                            tripResultListener.onGetTripStateResult(0, tripState);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        if (tripResultListener != null) {
                            // On a parse failure the listener gets a null list, not an empty one.
                            tripResultListener.onGetTripStateResult(0, null);
                        }
                    }

                    break;
                case MessageCode.CALL_LocationSemantic:
                    LocationSemantic locationSemantic = null;
                    try {
                        // Because getData() never returns null, a message posted after a JSON
                        // error reaches the first branch, where get() finds no entry and the
                        // listener receives onGetLocationSemantic(0, null) rather than the failure
                        // callback.
                        received = msg.getData();

                        if (received!= null && locationSemanticListener!=null) {

                            locationSemantic = (LocationSemantic)received.get(
                                    LocationSemantic.class.getSimpleName());
                            locationSemanticListener
                                    .onGetLocationSemantic(0, locationSemantic);
                        }
                        else if(locationSemanticListener!=null){
                            locationSemanticListener
                                    .onLocationSemanticFailed(0, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (locationSemanticListener != null) {
                            locationSemanticListener.onLocationSemanticFailed(0, null);
                        }
                    }

                    break;
                case MessageCode.CALL_getNearestBusStation:
                    if (locationSemanticListener != null) {
                        // Sends the location-semantic request using the stored floor, coordinates
                        // and place types. Wi-Fi data is added only if a scan wait is still
                        // pending.
                        postLocationSemanticReq();
                    }
                    break;
                case MessageCode.CALL_GET_TAXI_INFO:
                    try {
                        // parseTaxiInfo returns a keyed result; the "taxiinfo" entry is cast to
                        // TaxiInfo. A missing entry gives a null TaxiInfo with status 0, and a
                        // wrong type falls into the catch.
                        TaxiInfo taxiInfo = (TaxiInfo) MecpResponseParser.parseTaxiInfo(content).get("taxiinfo");

                        if (taxiInfoListener != null) {
                            taxiInfoListener.onGetTaxiResult(0, taxiInfo);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();

                        if (taxiInfoListener != null) {
                            // Any parse or cast failure is reported as (0, null).
                            taxiInfoListener.onGetTaxiResult(0, null);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Listeners are plain fields with no synchronization. Their setters may be called at any time,
     * and each handler reads the current value only when a response arrives.
     */
    OnGetTripResultListener tripResultListener;
    OnGetIndoorNaviListener indoorNaviListener;
    OnGetIndoorDirectionListener indoorDirectionListener;
    OnLocationSemanticListener locationSemanticListener;
    /**
     * Stored by its setter but not read by any method in this class.
     */
    private OnGetUserPortraitResultListener userPortraitlistener;
    private OnReportUserPortraitListener reportUserPortraitListener;
    OnGetIndoorMapPoiListener indoorMapPoiListener;


    // 等待WIFI回调
    private boolean isWaitingWifi = false;

    /**
     * Delay in milliseconds between starting a Wi-Fi scan and sending the location-semantic
     * request, giving the scan time to finish.
     */
    final int WAIT_WIFI_TIME = 2000;
    /**
     * Last floor passed to getLocationSemantic; it starts as an empty string and is sent as-is in
     * the next postLocationSemanticReq.
     */
    private String floor = "";
    /**
     * Coordinates from the last getLocationSemantic call, after MecpHelper.convertMcToLngLat,
     * keyed "longitude" and "latitude". While null, postLocationSemanticReq sends no coordinates.
     */
    private HashMap<String,Double> locationSemanticParams;
    /**
     * Comma-joined ordinals from the last five-argument getLocationSemantic call. The
     * three-argument overload does not reset it, so earlier place types carry over into later
     * requests.
     */
    private String mPlaceTypeStr  = null;

    /**
     * Lazy-holder singleton: the JVM creates the instance when HOLDER is first initialized, which
     * happens on the first getInstance call, and class initialization makes this thread-safe.
     */
    public static TripApi getInstance() {
        return HOLDER.mInstance;
    }

    /**
     * Holds the sole instance; the private constructor prevents other code from making a HOLDER.
     */
    public static class HOLDER {
        private static TripApi mInstance = new TripApi();

        private HOLDER() {
        }
    }


    /**
     * Private so that every caller shares the one instance, along with its listener fields and
     * location-semantic state.
     */
    private TripApi() {
    }

    /**
     * Joins place-type numbers with commas; for example {AIRPORT, SHOPMALL} gives "2,5" or "5,2",
     * since HashSet order is unspecified, and {HOSPITAL} gives "6". Null or empty input returns
     * null, which the five-argument getLocationSemantic treats as a reason to return false.
     */
    private String getLocSematicPlaceType(HashSet<PlaceType> placeTypes){
        if (placeTypes==null||placeTypes.size()==0){
            return null;
        }
        StringBuilder placeTypeBuilder = new StringBuilder();
        boolean first = true;
        for(PlaceType placeType :placeTypes){
            if(first){
                // Uses ordinal(), which matches getmType() only while the constants stay declared
                // in numeric order.
                placeTypeBuilder.append(placeType.ordinal());
                first=false;
            }
            else{
                placeTypeBuilder.append(",").append(placeType.ordinal());
            }

        }
       return placeTypeBuilder.toString();
    }

    /**
     * Passes the arguments to MecpHelper.convertMcToLngLat in (lat, lon) order and returns the map
     * that helper gives back, keyed by "latitude" and "longitude".
     */
    private HashMap<String, Double> getLocationSemanticParams( double lon,  double lat){
        HashMap<String, Double> params = MecpHelper.convertMcToLngLat(lat, lon);
        return params;
    }

    /**
     * Builds the location-semantic request from the shared fields floor, mPlaceTypeStr,
     * locationSemanticParams and isWaitingWifi. Runs from WifiScanCallBack after the scan delay,
     * or from mHandler after a bus-station reply. JSON and other exceptions are logged and
     * swallowed, so the request is simply not sent and the listener receives nothing.
     */
    private void postLocationSemanticReq() {
       try {
            // Post参数
            JSONObject postdata = new JSONObject();

            postdata.put("oem", "sampleoem");
            postdata.put("mb", Build.PRODUCT);
            postdata.put("os", "android" + Build.VERSION.RELEASE);
            postdata.put("cuid", ConfigStore.getInstance().getCuid());
            postdata.put("sdkVer", "1.3.2");
            postdata.put("mpk", ChannelConfig.mpk);
            postdata.put("floor", floor);
            // Without a prior five-argument call, the place type defaults to SHOPMALL's number 5
            // (sent as an int, while the joined form is sent as a string).
            if (mPlaceTypeStr!=null){
                postdata.put("placetype", mPlaceTypeStr);
            }else{
                postdata.put("placetype", PlaceType.SHOPMALL.getmType());
            }
            // Sends the converted coordinates kept in the field, unlike the five-argument
            // overload, which sends the raw lon/lat it was given.
            if(locationSemanticParams!=null) {
                postdata.put("longitude", locationSemanticParams.get("longitude"));
                postdata.put("latitude", locationSemanticParams.get("latitude"));
            }

            // Only a request that follows a scan started by getLocationSemantic attaches Wi-Fi
            // data. The flag is cleared first so that one scan wait adds Wi-Fi data to at most one
            // request.
            if(isWaitingWifi){
               isWaitingWifi = false;
               try {
                   WifiScanList wifiList =
                           WifiInfoProvider.getInstance().getLatestScan();
                   // When no scan is available yet, the request goes out without the "wf" field
                   // rather than waiting longer.
                   if(wifiList!=null && wifiList.getWifiData()!=null) {
                       postdata.put("wf",  wifiList.getWifiData());
                   }

               }  catch ( Exception e) {
                   e.printStackTrace();
               }
           }

            // Uses the encrypted post with a JSON body, unlike the plain form-style posts
            // elsewhere; the result comes back through locationSemanticResponseHandler.
            HttpClientManager.encryptPost("https://newclient.map.baidu.com/client/infopass/infopass/mecp",
                    "nearIdentity", postdata,
                    locationSemanticResponseHandler);

        }  catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * get current trip result
     *
     * @param tripType      ：航班 -12 高铁-11 动车-10 火车-9 其他 -1
     * @param trainNumber   ：交通工具车次 （有目标车次时必传）
     * @param flightno      ：航班号。若有航班号则必传
     * @param month         ：月份
     * @param day           ：天
     * @param startstation  ：出发地（站）
     * @param endstation    ：目的地
     * @param departureTime ：计划出发时间
     */
    public boolean getTripState(String tripType, String trainNumber, String flightno,
                                 int month, int day, String startstation, String endstation,
                                 String departureTime) {
        // Only tripType is required. The other arguments are put into the map even when null, and
        // month and day are sent as decimal strings, for example 3 and 7 become "3" and "7".
        // Returns true once the request is queued; the result arrives later through
        // onGetTripStateResult.
        if (TextUtils.isEmpty(tripType)) {
            return false;
        }

        // Post参数
        HashMap<String, String> postParams = new HashMap<String, String>();
        // The map mixes request fields with the shared header fields that every request in this
        // class sends.
        postParams.put("type", tripType);
        postParams.put("flightno", flightno);
        postParams.put("trainNumber", trainNumber);
        postParams.put("month", String.valueOf(month));
        postParams.put("day", String.valueOf(day));
        postParams.put("sName", startstation);
        postParams.put("eName", endstation);
        postParams.put("sTime", departureTime);

        // Header部分
        postParams.put("oem", "sampleoem");
        // Device header fields: product name and an OS string such as "android12", built by
        // appending Build.VERSION.RELEASE.
        postParams.put("mb", Build.PRODUCT);
        postParams.put("os", "android" + Build.VERSION.RELEASE);
        postParams.put("cuid", ConfigStore.getInstance().getCuid());
        postParams.put("sdkVer",  "1.3.2");
        postParams.put("mpk", ChannelConfig.mpk);

        // Result is handled by tripResponseHandler and then by mHandler under CALL_PARSER_TRIP.
        HttpClientManager.post("https://newclient.map.baidu.com/client/infopass/infopass/mecp",
                "getTripDynamics", postParams, tripResponseHandler);
        return true;
    }


    /**
     * Takes (lon, lat) in that order, unlike getNearestBusStation, which takes (latitude,
     * longitude). Stores the inputs in fields and schedules postLocationSemanticReq WAIT_WIFI_TIME
     * ms after a Wi-Fi scan starts, so the request is sent later on the main looper.
     */
    public boolean getLocationSemantic(double lon, double lat, String floor) {
        // 获取切换后的百度语义坐标
        locationSemanticParams = getLocationSemanticParams(lon, lat);
        // Stored for the delayed request; a later call before the delay ends replaces it, and the
        // pending request sends the newer values.
        this.floor = floor;

        try {
            // If startScan returns false, no request is scheduled and no callback follows, yet the
            // method still returns true.
            if(WifiInfoProvider.getInstance().startScan()){
                isWaitingWifi = true;
                // The delay is measured from now, and WifiScanCallBack runs on the main looper
                // through mHandler.
                mHandler.postDelayed(new WifiScanCallBack(),WAIT_WIFI_TIME);
            }
            // True means only that the scan call did not throw; it does not mean a request was
            // sent.
            return true;
        }catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sends the request at once using the caller's scan results instead of waiting on a new scan.
     * It also updates the shared fields, so a later three-argument call reuses these place types.
     */
    public boolean getLocationSemantic(double lon, double lat, String floor, List<ScanResult> scanResult,
                                       HashSet<PlaceType> placeTypes) {
        locationSemanticParams = getLocationSemanticParams(lon, lat);
        this.floor = floor;
        // Null or empty placeTypes gives null here, and the check below then returns false before
        // anything is sent.
        mPlaceTypeStr = getLocSematicPlaceType(placeTypes);
        // Timestamps the supplied scan with the current time; the scan list is used only for this
        // request.
        WifiScanList wifiList = new WifiScanList(scanResult, System.currentTimeMillis());

        try {
            JSONObject postdata = new JSONObject();

            postdata.put("oem", "sampleoem");
            postdata.put("mb", Build.PRODUCT);
            postdata.put("os", "android" + Build.VERSION.RELEASE);
            postdata.put("cuid", ConfigStore.getInstance().getCuid());
            postdata.put("sdkVer", "1.3.2");
            postdata.put("mpk", ChannelConfig.mpk);
            postdata.put("floor", floor);
            // This overload requires place types and returns false instead of falling back to
            // SHOPMALL as postLocationSemanticReq does.
            if (mPlaceTypeStr!=null){
                postdata.put("placetype", mPlaceTypeStr);
            }else{
                return false;
            }

            // The raw arguments are sent here, not the converted values stored in
            // locationSemanticParams.
            postdata.put("longitude", lon);
            postdata.put("latitude", lat);
            // Wi-Fi data is always included in this overload, taken from the caller's scan list.
            postdata.put("wf",  wifiList.getWifiData());
            HttpClientManager.encryptPost("https://newclient.map.baidu.com/client/infopass/infopass/mecp",
                    "nearIdentity", postdata,
                    locationSemanticResponseHandler);

        }  catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns true even when building the JSON threw and nothing was posted; only empty place
        // types return false.
        return true;
    }
    /**
     *根据经纬度匹配距离附近最近公交站
     *
     */
    public boolean getNearestBusStation(double latitude, double longitude) {
        // Uses a default search radius of 50, which is sent as the "distance" field.
        return getNearestBusStation(latitude, longitude , 50);
    }
    /**
     *根据经纬度匹配距离附近公交站
     * @param distance：半径距离
     */
    private boolean getNearestBusStation(double latitude, double longitude, int distance) {
        // Post参数
        HashMap<String, String> postParams = new HashMap<String, String>();

        // Header部分
        postParams.put("oem", "sampleoem");
        postParams.put("mb", Build.PRODUCT);
        postParams.put("os", "android" + Build.VERSION.RELEASE);
        postParams.put("cuid", ConfigStore.getInstance().getCuid());
        postParams.put("sdkVer",  "1.3.2");
        postParams.put("mpk", ChannelConfig.mpk);
        // Coordinates are sent as Double.toString strings exactly as given, with no conversion,
        // for example 39.9 becomes "39.9".
        postParams.put("longitude", Double.toString(longitude));
        postParams.put("latitude",  Double.toString(latitude));
        postParams.put("distance",  Integer.toString(distance));

        // The reply only triggers a location-semantic request through mHandler; no bus-station
        // callback exists in this class.
        HttpClientManager.post("https://newclient.map.baidu.com/client/infopass/infopass/mecp",
                "getNearestBusStation", postParams, nearestBusStationResponseHandler);
        return true;
    }

    /**
     * get Traffic Information
     *
     * @param option ：出行信息车辆信息参数设置
     */
    public void getTaxiInfo(final TaxiInfoOption option) {
        // Post参数
        HashMap<String, String> postParams = new HashMap<String, String>();

        // Header部分
        postParams.put("oem", "sampleoem");
        // The option is dereferenced without a null check, so a null option throws before any
        // request is made.
        postParams.put("mb", Build.PRODUCT);
        postParams.put("os", "android" + Build.VERSION.RELEASE);
        postParams.put("cuid", ConfigStore.getInstance().getCuid());
        postParams.put("sdkVer", "1.3.2");
        postParams.put("mpk", ChannelConfig.mpk);

        // Each location is sent only when both of its coordinates are non-null, in "lon,lat"
        // order; for example oriLon 116.4 and oriLat 39.9 give sloc "116.4,39.9". Missing pairs
        // are left out of the request.
        if (option.oriLat != null && option.oriLon != null) {
            postParams.put("sloc", Double.toString(option.oriLon)+","+Double.toString(option.oriLat));
        }
        if (option.currentLat != null && option.currentLon != null) {
            postParams.put("loc", Double.toString(option.currentLon)+","+Double.toString(option.currentLat));
        }
        if (option.destLon != null && option.destLat != null) {
            postParams.put("eloc", Double.toString(option.destLon)+","+Double.toString(option.destLat));
        }

        // Result is handled by taxiInfoResponseHandler and then mHandler under CALL_GET_TAXI_INFO.
        HttpClientManager.post("https://newclient.map.baidu.com/client/infopass/infopass/mecp",
                "taxiInformation", postParams, taxiInfoResponseHandler);
    }

    /**
     * Get the baidu url of search poi which is supported comply
     * by baidu map for android client.
     *
     * @param semanticInfo ：The location information of indoor scenario
     * @param search       ：search string.
     */
    public String getIndoorSearchUrl(LocationSemantic semanticInfo, String search) {
        // Returns null only for invalid input. Valid input that fits neither branch below returns
        // an empty string instead.
        if (semanticInfo == null || search == null || search.equals("")) {
            // 如果传入参数不合法，则返回null
            return null;
        }
        StringBuffer urlBuf = new StringBuffer();
        // The app's package name plus ".indoorsearch" is sent as the src parameter.
        String mecpUri = MecpHelper.getContext().getPackageName() + ".indoorsearch";

        // Newer map versions use scene search keyed by building POI id; older ones fall back to a
        // nearby search around the location.
        if (MecpHelper.getMapVersionCode() >= MIN_INDOOR_SEARCH_VERSION) {
            // 当地图版本达到node化指定版本时，则用node化指定的节点搜索接口
            if ((semanticInfo.getPoiId() != null)
                    && (!semanticInfo.getPoiId().equals(""))) {
                // The query, name and city are appended as they are, without URL encoding.
                urlBuf.append("baidumap://map/place/search?");
                urlBuf.append("scene_search=1"); // 标识为场景化搜索
                urlBuf.append("&query=" + search); // 传入搜索关键字
                urlBuf.append("&building_id=" + semanticInfo.getPoiId()); // 传入地图的室内poi的id
                if (semanticInfo.getName() != null) {
                    urlBuf.append("&building_name=" + semanticInfo.getName()); // poi名称
                }
                // getCityName is appended even when null, which would give the text "null".
                urlBuf.append("&region=" + semanticInfo.getCityName()); // 传入定位的城市名称
                urlBuf.append("&src=" + mecpUri);
            }

        } else {
            // 当地图版本未达到node化指定版本时，则用老的节点搜索接口
            if (semanticInfo.getLocation() != null) {
                // Older path: a nearby search centred on the converted location with a fixed 1000
                // m radius, in lat,lng order; for example center=39.9,116.4.
                urlBuf.append("baidumap://map/place/nearby?");
                urlBuf.append("center=" + semanticInfo.getLocation().latitude + "," + semanticInfo
                        .getLocation().longitude); // 传入定位点周边搜索参数
                urlBuf.append("&radius=1000"); // 设置搜索的半径范围
                urlBuf.append("&query=" + search); // 传入搜索关键字
                urlBuf.append("&src=" + mecpUri);
            }
        }
        // An empty string is logged and returned when the chosen branch had no data to use.
        MecpLogUtil.log("getIndoorSearchUrl:" + urlBuf.toString());

        return urlBuf.toString();
    }

    /**
     * Get the baidu url of map show/location which is supported
     * by baidu map for android client.
     */
    public String getIndoorShowUrl(LocationSemantic semanticInfo) {
        // Null input returns null. A LocationSemantic without a location still yields a URI, just
        // without center and zoom.
        if (semanticInfo == null) return null;
        String mecpUri = MecpHelper.getContext().getPackageName() + ".indoorshow";
        StringBuffer urlBuf = new StringBuffer();

        // With a location of latitude 39.9 and longitude 116.4, the result ends
        // "show?center=39.9,116.4&zoom=22&src=<package>.indoorshow"; the trailing "&" lets src
        // follow in both branches.
        if (semanticInfo.getLocation() != null) {
            urlBuf.append("baidumap://map/show?");
            urlBuf.append("center=" + semanticInfo.getLocation().latitude + "," + semanticInfo
                    .getLocation().longitude); // 传入定位点经纬度
            urlBuf.append("&zoom=22"); // 设置地图的显示级别
            urlBuf.append("&");
        } else {
            // With no location, the URI carries only the src parameter after the map root.
            urlBuf.append("baidumap://map?");
        }
        urlBuf.append("src=" + mecpUri);

        MecpLogUtil.log("getIndoorShowUrl:" + urlBuf.toString());

        return urlBuf.toString();
    }

    /**
     * get ticket info from sms content
     *
     * @param smsContent ：检验 短信内容输入格式
     */
    public boolean getTicketInfo(String smsContent) {
        // Empty or null SMS text still fires the ticket callback with an empty Ticket and status 0
        // before returning false.
        if (TextUtils.isEmpty(smsContent)) {
            // 如果传入参数不合法，则返回false
            if (tripResultListener != null) {
                tripResultListener.onGetTicketResult(0, new Ticket());
            }
            return false;
        }
        // Each stored template is a regular expression; Pattern.matches requires the whole SMS to
        // match, not just part of it.
        ArrayList<String> smsArray = ConfigStore.getInstance().getSmsTemplates();
        Iterator iterator = smsArray.iterator();
        boolean isMatch = false;
        while (iterator.hasNext()) {
            // The first matching template stops the scan. An empty template list never matches, so
            // the SMS is rejected.
            if (Pattern.matches((String) iterator.next(), smsContent)) {
                isMatch = true;
                break;
            }
        }
        // Unmatched SMS are rejected locally with the same empty-Ticket callback, so no request is
        // sent.
        if (!isMatch) {
            if (tripResultListener != null) {
                tripResultListener.onGetTicketResult(0, new Ticket());
            }
            return false;
        }

        // Post参数
        HashMap<String, String> postParams = new HashMap<String, String>();
        // The whole SMS text is sent as-is; parsing of ticket details happens on the server and in
        // MecpResponseParser.
        postParams.put("smsContent", smsContent);

        // Header部分
        postParams.put("oem", "sampleoem");
        postParams.put("mb", Build.PRODUCT);
        postParams.put("os", "android" + Build.VERSION.RELEASE);
        postParams.put("cuid", ConfigStore.getInstance().getCuid());
        postParams.put("sdkVer", "1.3.2");
        postParams.put("mpk", ChannelConfig.mpk);

        // The result arrives through ticketsResponseHandler and mHandler under CALL_PARSER_TICKET.
        HttpClientManager.post("https://newclient.map.baidu.com/client/infopass/infopass/mecp",
                "getTripDetail", postParams, ticketsResponseHandler);
        return true;
    }

    /**
     * post a request for indoor navi support
     *
     * @param bid ：Building ID
     */
    public boolean isSupportIndoorNavi(String bid) {

        // Null or empty bid returns false with no callback; otherwise the answer arrives through
        // onGetIsSupportIndoorNavi.
        if (TextUtils.isEmpty(bid)) {
            // 如果传入参数不合法，则返回
            return false;
        }
        // Post参数
        HashMap<String, String> postParams = new HashMap<String, String>();
        // The building id is the only request-specific field; the method name sent with the post
        // selects the check.
        postParams.put("bid", bid);

        // Header部分
        postParams.put("oem", "sampleoem");
        postParams.put("mb", Build.PRODUCT);
        postParams.put("os", "android" + Build.VERSION.RELEASE);
        postParams.put("cuid", ConfigStore.getInstance().getCuid());
        postParams.put("sdkVer", "1.3.2");
        postParams.put("mpk", ChannelConfig.mpk);


        // True means only that the request was queued.
        HttpClientManager.post("https://newclient.map.baidu.com/client/infopass/infopass/mecp",
                "isIndoorNavSupported", postParams, indoorNaviResponseHandler);
        return true;
    }

    /**
     * post a request for indoor direction support
     *
     * @param bid ：Building ID
     */
    public boolean isSupportIndoorDirection(String bid) {

        // Same flow as isSupportIndoorNavi but with the direction method name and listener.
        if (TextUtils.isEmpty(bid)) {
            // 如果传入参数不合法，则返回
            return false;
        }
        // Post参数
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("bid", bid);

        // Header部分
        postParams.put("oem", "sampleoem");
        postParams.put("mb", Build.PRODUCT);
        postParams.put("os", "android" + Build.VERSION.RELEASE);
        postParams.put("cuid", ConfigStore.getInstance().getCuid());
        postParams.put("sdkVer", "1.3.2");
        postParams.put("mpk", ChannelConfig.mpk);


        // The answer arrives via indoorDirectionResponseHandler on the HTTP callback's thread.
        HttpClientManager.post("https://newclient.map.baidu.com/client/infopass/infopass/mecp",
                "isIndoorDirectionSupported", postParams, indoorDirectionResponseHandler);
        return true;
    }

    /**
     * post a request for indoor mappoi support
     *
     * @param bid ：Building ID
     */
    public boolean isSupportIndoorMapPoi(String bid) {
        // Same flow as the other two support checks; an empty bid returns false without a
        // callback.
        if (TextUtils.isEmpty(bid)) {
            // 如果传入参数不合法，则返回
            return false;
        }
        // Post参数
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("bid", bid);

        // Header部分
        postParams.put("oem", "sampleoem");
        postParams.put("mb", Build.PRODUCT);
        postParams.put("os", "android" + Build.VERSION.RELEASE);
        postParams.put("cuid", ConfigStore.getInstance().getCuid());
        postParams.put("sdkVer", "1.3.2");
        postParams.put("mpk", ChannelConfig.mpk);


        // The answer arrives via indoorMapPoiResponseHandler on the HTTP callback's thread.
        HttpClientManager.post("https://newclient.map.baidu.com/client/infopass/infopass/mecp",
                "isIndoorMapPoiSupported", postParams, indoorMapPoiResponseHandler);
        return true;
    }


    /**
     * get shop guide
     *
     * @param semanticInfo ：The location information of indoor scenario
     */
    public String getShopGuide(LocationSemantic semanticInfo) {
        // The uid is the only field of semanticInfo used; it fills both the bid and uid keys
        // below.
        if (semanticInfo == null || semanticInfo.getUid() == null) {
            return null;
        }

        // The app's package name plus ".shopguide" is used both as the "from" value and as the src
        // parameter.
        String mecpUri = MecpHelper.getContext().getPackageName() + ".shopguide";
        StringBuffer urlBuf = new StringBuffer();


        // The shop-guide page address is embedded after url= without encoding; only the params
        // pieces below are encoded.
        urlBuf.append("baidumap://map/cost_share?url=");
        urlBuf.append("https://client.map.baidu.com/shoppingmall/shopguide/index.html?");

        try {
            // Braces, colons and commas stay literal while each quoted key and value is
            // URL-encoded, so "floor" becomes %22floor%22 and an empty value becomes %22%22.
            urlBuf.append("params={");

            urlBuf.append(URLEncoder.encode("\"floor\"", "UTF-8"));
            urlBuf.append(":");
            urlBuf.append(URLEncoder.encode("\"\"", "UTF-8"));

            urlBuf.append(",");
            urlBuf.append(URLEncoder.encode("\"currentBrand\"", "UTF-8"));
            urlBuf.append(":");
            urlBuf.append(URLEncoder.encode("\"\"", "UTF-8"));

            urlBuf.append(",");
            urlBuf.append(URLEncoder.encode("\"bid\"", "UTF-8"));
            urlBuf.append(":");
            // The uid is wrapped in quotes and then encoded; for example, abc becomes %22abc%22.
            urlBuf.append(URLEncoder.encode("\"" + semanticInfo.getUid() + "\"", "UTF-8"));


            urlBuf.append(",");
            urlBuf.append(URLEncoder.encode("\"uid\"", "UTF-8"));
            urlBuf.append(":");
            urlBuf.append(URLEncoder.encode("\"" + semanticInfo.getUid() + "\"", "UTF-8"));

            urlBuf.append(",");
            urlBuf.append(URLEncoder.encode("\"from\"", "UTF-8"));
            urlBuf.append(":");
            urlBuf.append(URLEncoder.encode("\"" + mecpUri + "\"", "UTF-8"));

            // The src parameter follows the closing brace as a separate query parameter of the
            // outer URI.
            urlBuf.append("}");
            urlBuf.append("&src=" + mecpUri);

            MecpLogUtil.log("getShopGuide realUrl:" + urlBuf.toString());
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the platform, but the checked exception must still be
            // handled; null is returned in that case.
            e.printStackTrace();
            Log.e("mecp_", "getShopGuide realUrl encode exception:" + e.toString());
            return null;
        }
        return urlBuf.toString();
    }

    /**
     * Set trip result listener
     *
     * @param listener ： 出行信息事件监听
     */
    public void setTripResultListener(OnGetTripResultListener listener) {

        // Replacing the listener also redirects responses still in flight, since handlers read
        // this field only when they run.
        tripResultListener = listener;
    }

    /**
     * Set indoor navi listener.
     *
     * @param listener ： 室内导航支持事件监听
     */
    public void setIndoorNaviListener(OnGetIndoorNaviListener listener) {
        indoorNaviListener = listener;
    }
    /**
     * Set indoor direction listener.
     *
     * @param listener ： 室内方向支持事件监听
     */
    public void setIndoorDirectionListener(OnGetIndoorDirectionListener listener) {
        indoorDirectionListener = listener;
    }
    /**
     * Set indoor map poi listener.
     *
     * @param listener ： 室内map poi支持事件监听
     */
    public void setIndoorMapPoiListener(OnGetIndoorMapPoiListener listener) {
        indoorMapPoiListener = listener;
    }


    /**
     * Set location semantic listener.
     *
     * @param listener ： 位置语义化数据事件监听
     */
    public void setLocationSemanticListener(OnLocationSemanticListener listener) {
        locationSemanticListener = listener;
    }

    /**
     * Set taxis info listener.
     *
     * @param listener ： 车辆信息事件监听
     */
    public void setOnGetTaxiInfoListener(OnGetTaxiInfoListener listener) {
        taxiInfoListener = listener;
    }

    /**
     * The stored listener is not used by any request in this class.
     */
    public void setOnGetUserPortraitResultListener(OnGetUserPortraitResultListener listener) {

        userPortraitlistener = listener;
    }

    public void setOnReportUserPortraitListener(OnReportUserPortraitListener listener) {

        reportUserPortraitListener = listener;
    }

    /**
     * Posted by the three-argument getLocationSemantic; it runs on the main looper after
     * WAIT_WIFI_TIME.
     */
    public class WifiScanCallBack implements Runnable {

        /**
         * Only TripApi creates instances, since the constructor is private to this inner class.
         */
        private WifiScanCallBack() {
        }

        @Override
        public void run() {
            // Reads the latest scan because isWaitingWifi was set when the scan started.
            postLocationSemanticReq();
        }
    }

    /**
     * Opens the map app's rent-car component through a VIEW intent. Returns FALSE without starting
     * anything when the app is missing or too old. The context is used for the package name and to
     * start the activity.
     */
    public Boolean openBaiduMapRentCar(RouteParaOption mRouteParaOptions,Context context) {
        int mapVersionCode = MecpHelper.getMapVersionCode();
        // A version code of 0 is treated as "app not installed".
        if (mapVersionCode == 0) {
            Log.e("mecp","BaiduMap app is not installed.");
            return Boolean.FALSE;
        } else if (mapVersionCode < MIN_RENT_CAR_VERSION) {
            Log.e("mecp","Baidumap app version is too lowl.Version is greater than 9.8");
            return Boolean.FALSE;
        }
        StringBuilder mec_uri=new StringBuilder();

        // Fixed component parameters; only the target page, src and param are appended after this.
        mec_uri.append("baidumap://map/component?popRoot=no&needLocation=no&needCloud=yes&comName=rentcar&mode=MAP_MODE&target=");
        // Taxi, VIP and express options map to their own pages; any other value, including one
        // added later, opens the generic entrance page.
        switch (mRouteParaOptions.getRentCarPage())
        {
            case rent_car_taxi:
                mec_uri.append("taxi_main_page");

                break;
            case rent_car_vip:
                mec_uri.append("special_main_page");

                break;

            case rent_car_express:
                mec_uri.append("express_main_page");

                break;


            default:
                mec_uri.append("rentcar_entrance");

        }
        // The src is the calling app's package name plus ".taxi".
        mec_uri.append("&src="+ context.getPackageName()+".taxi");
        mec_uri.append("&param=");
        StringBuilder paramUri=new StringBuilder();
        // The param value is a JSON object assembled by string concatenation. Each segment closes
        // the previous value's quote, so with no start or end data the result is
        // {"src_from":"sampleoem"}. Names are not escaped, so a quote in a name would break the
        // JSON.
        paramUri.append("{\"src_from\":\""+"sampleoem");
        // A start point is added only when latitude, longitude and name are all present; a partial
        // start is left out completely.
        if(mRouteParaOptions.getStartLat()!=null&&
                mRouteParaOptions.getStartLon()!=null && !TextUtils.isEmpty(mRouteParaOptions.getStartName())) {

            // Converted through the same helper, in (lat, lon) order, as the location-semantic
            // coordinates, and read back by key.
            HashMap<String, Double> start_params_lnglat = MecpHelper.convertMcToLngLat(mRouteParaOptions.getStartLat(), mRouteParaOptions.getStartLon());
            double startLat = start_params_lnglat.get("latitude");
            double startLng = start_params_lnglat.get("longitude");
            paramUri.append("\",\"start_latitude\":\""+startLat+"\",\"start_longitude\":\""+startLng);
            paramUri.append("\",\"start_keyword\":\""+mRouteParaOptions.getStartName());
        }
        // End point follows the same all-or-nothing rule as the start point.
        if(mRouteParaOptions.getEndLon()!=null&&
                mRouteParaOptions.getEndLat()!=null&& !TextUtils.isEmpty(mRouteParaOptions.getEndName())) {

            HashMap<String, Double> end_params_lnglat = MecpHelper.convertMcToLngLat(mRouteParaOptions.getEndLat(), mRouteParaOptions.getEndLon());
            double endLat = end_params_lnglat.get("latitude");
            double endLng = end_params_lnglat.get("longitude");
            paramUri.append("\",\"end_latitude\":\""+endLat+"\",\"end_longitude\":\""+endLng);
            paramUri.append("\",\"end_keyword\":\""+mRouteParaOptions.getEndName());
        }

        // Closes the last open string value and the object.
        paramUri.append("\"}");
        String encodeUri="";
        try {
           // The whole JSON text is encoded as one query value; if encoding failed, param would be
           // left empty.
           encodeUri =  URLEncoder.encode(paramUri.toString(),"UTF-8");
        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The encoded JSON goes after param=, which is the last parameter of the URI.
        mec_uri.append(encodeUri);
        MecpLogUtil.log(mec_uri.toString());
        Uri uri = Uri.parse(mec_uri.toString());
        Intent intent = new Intent( "android.intent.action.VIEW", uri);
        // NEW_TASK lets a non-Activity context such as an application context start the activity;
        // startActivity may still throw if no app handles the URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
        // TRUE means only that the intent was sent, not that the map app showed the page.
        return Boolean.TRUE;
    }

}
