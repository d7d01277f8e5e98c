/*
 * Holds a parked position's city, address, POI name and map coordinate, and fills the first three
 * by reverse-geocoding the coordinate through one of two map SDK paths. fillInAddrInfo picks the
 * path from AppConstants.getMapSdkChoice and sends the coordinate asynchronously. The SDK callback
 * then writes the results back into this same instance through the static update helpers before
 * calling GetAddressListener.onGetAddress. Failures go to GetAddressListener.onFail with an error
 * code, a query-string style diagnostic and the map type 1 or 2. When short addresses are
 * supported, province, city and town names are stripped from the returned address.
 */
package com.vivo.assistant.services.scene.car;

import android.text.TextUtils;

import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.its.protocol.ReqCallback;
import com.autonavi.its.protocol.RequestManager;
import com.autonavi.its.protocol.model.POI;
import com.autonavi.its.protocol.model.ReverseGeo;
import com.autonavi.its.protocol.restapi.ReqReverseGeoCode;
import com.baidu.mapcom.model.LatLng;
import com.baidu.mapcom.search.core.PoiInfo;
import com.baidu.mapcom.search.core.SearchResult;
import com.baidu.mapcom.search.geocode.GeoCodeResult;
import com.baidu.mapcom.search.geocode.GeoCoder;
import com.baidu.mapcom.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapcom.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapcom.search.geocode.ReverseGeoCodeResult;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.location.utils.GeoUtils;

import app.log3.JoviLog;

import app.mapsdk.GDMapSdkInit;

import app.resource.ResourceUtils;

import transit.AppConstants;

import java.util.List;

public class PositionData {

    //拿地址的 网络异常时候 code以aMap 401为例
    private final static int mNetErrorCode = 401;

    private static final String TAG = "PositionData";
    /**
     * City, address and POI start as empty strings rather than null, and change only through the
     * setters, the static updaters or a fillInAddrInfo callback.
     */
    private String mCityName = "";
    private String mAddress = "";
    private String mPoi = "";          //第三方地图poi name
    /**
     * Both park type strings start as "gps" and change only through their setters; nothing else in
     * this class reads or writes them.
     */
    private String parkLocType = "gps";
    private String parkCardType = "gps";

    /**
     * isHasCoordinate is the negation of MapCoordinate.isInValid on this field; fillInAddrInfo
     * does not consult it and converts whatever coordinate is held.
     */
    private MapCoordinate mCoordinate = MapCoordinate.EMPTY;
    /**
     * Receives the outcome of fillInAddrInfo: onGetAddress after the address fields are written,
     * or onFail with a code, a diagnostic string and the map type that produced it.
     */
    public interface GetAddressListener {
        void onFail(int error,String errorMsg,int mapType);
        void onGetAddress();
    }

    /**
     * The static writers take the instance explicitly so the anonymous SDK callbacks can update
     * the enclosing object via PositionData.this; they have the same effect as the instance
     * setters below.
     */
    public static void updateAddress(PositionData instance, String address) {
        instance.mAddress = address;
    }

    public static void updateCityName(PositionData instance, String cityName) {
        instance.mCityName = cityName;
    }

    public static void updatePoi(PositionData instance, String name) {
        instance.mPoi = name;
    }

    public void setParkLocType(String parkLocType) {
        this.parkLocType = parkLocType;
    }

    public void setParkCardType(String parkCardType) {
        this.parkCardType = parkCardType;
    }

    /**
     * Leaves city, address and POI empty and the coordinate EMPTY until they are set.
     */
    public PositionData() {

    }

    /**
     * The POI name is not taken here and stays empty until set or filled in.
     */
    public PositionData(String cityName, String address, MapCoordinate coordinate) {
        this.mCityName = cityName;
        this.mAddress = address;
        this.mCoordinate = coordinate;
    }

    public void setCoordinate(MapCoordinate coordinate) {
        this.mCoordinate = coordinate;
    }

    public void setCityName(String cityName) {
        this.mCityName = cityName;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setPoi(String poi) {
        this.mPoi = poi;
    }

    public String getPoi() {
        return mPoi;
    }

    public String getParkLocType() {
        return parkLocType;
    }

    public String getParkCardType() {
        return parkCardType;
    }

    public String getAddress() {
        return this.mAddress;
    }

    public MapCoordinate getCoordinate() {
        return mCoordinate;
    }

    public String getCityName() {
        return mCityName;
    }

    public boolean isHasCoordinate() {
        return !MapCoordinate.isInValid(this.mCoordinate);
    }


    /**
     * Starts an asynchronous reverse geocode of mCoordinate and returns at once; the fields are
     * only filled later, inside the SDK callback, so they are not ready until addressListener
     * hears back.
     */
    public void fillInAddrInfo(final GetAddressListener addressListener) {
        int choose = AppConstants.getMapSdkChoice();
        switch (choose) {
            case 1:
                // SDK initialisation runs on every call, before the key is read and the request is
                // built.
                GDMapSdkInit.initGDSdk(VivoAssistantApplication.appContext,"fillInAddrInfo");
                String aMapKey = RequestManager.getUserKey("lbs.amap.com.normal");
                // The coordinate is converted with GeoUtils.toAmapLatLng for this path; the
                // request constructor takes longitude before latitude.
                com.amap.api.maps.model.LatLng latLng = GeoUtils.toAmapLatLng(
                        mCoordinate.getLatitude(),
                        mCoordinate.getLongitude());
                ReqReverseGeoCode geoCode = new ReqReverseGeoCode(aMapKey,
                        latLng.longitude, latLng.latitude);
                // Every callback first checks the request type and ignores any other type, so the
                // listener fires only for this reverse geocode.
                geoCode.doRequest(new ReqCallback() {
                    @Override
                    public void onStart(BaseRequest baseRequest) {
                        // onStart only logs and never notifies the listener.
                        if ("ReqReverseGeoCode".equals(baseRequest.getType())) {
                            JoviLog.debug(TAG, "onStart");
                        }
                    }
                    @Override
                    public void onNetError(BaseRequest baseRequest) {
                        if ("ReqReverseGeoCode".equals(baseRequest.getType())) {
                            JoviLog.debug(TAG, "网络异常: " + baseRequest.getException().toString());
                            long responseCode = baseRequest.getCode();
                            String msg = baseRequest.getMsg();
                            // The diagnostic records map type 1, the response code, the message
                            // and which callback failed, e.g.
                            // mapType=1&responseCode=<code>&msg=<msg>&errorPosition=onNetError.
                            String errorPos = "mapType="+1+"&responseCode="+responseCode+"&msg="+msg+"&errorPosition="+"onNetError";
                            addressListener.onFail(mNetErrorCode, errorPos,1);
                        }
                    }
                    @Override
                    public void onSuccess(BaseRequest baseRequest) {
                        if ("ReqReverseGeoCode".equals(baseRequest.getType())) {
                            JoviLog.debug(TAG, "onSuccess.");
                            ReqReverseGeoCode req = (ReqReverseGeoCode) baseRequest;
                            ReverseGeo reverseGeo = req.getReverseGeo();
                            final List<POI> poiList = reverseGeo.getPoiList();
                            // Only the first POI is used; a null or empty list, or a null first
                            // entry, is reported as failure code 0 with errorPosition=onSuccess.
                            if (poiList != null && !poiList.isEmpty() && poiList.get(0) != null) {
                                POI poiInfo = poiList.get(0);
                                JoviLog.debug(TAG, poiInfo.toString());
                                JoviLog.debug(TAG, "poiInfo address:" + poiInfo.getAddress());
                                JoviLog.debug(TAG, "poiInfo name:" + poiInfo.getName());
                                JoviLog.debug(TAG, "poiInfo city:" + poiInfo.getCityName());
                                JoviLog.debug(TAG, "address:" + reverseGeo.getDesc());
                                // POI name and city come from the first POI and are written before
                                // the address, so they stay set even when the empty-address check
                                // below ends in failure.
                                updatePoi(PositionData.this, poiInfo.getName());
                                updateCityName(PositionData.this, poiInfo.getCityName());
                                if (VersionSupportUtils.isShortAddressSupported()) {
                                    String province = reverseGeo.getProvince();
                                    String city = reverseGeo.getCity();
                                    String township = reverseGeo.getTownship();
                                    // A description equal to the generic unknown string is swapped
                                    // for the unknown-address string.
                                    String address = ResourceUtils.getString(R.string.assistant_scene_car_unknown).equals(reverseGeo.getDesc()) ? ResourceUtils.getString(R.string.assistant_scene_car_unknown_address) :
                                                reverseGeo.getDesc();
                                    // An empty address ends the call with onFail(0) and
                                    // onGetAddress is not called.
                                    if(TextUtils.isEmpty(address)){
                                        addressListener.onFail(0, "address is null",1);
                                        return;
                                    }
                                    // Trimming starts from null and is seeded only by the province
                                    // step, so with an empty province the city and township steps
                                    // are skipped and the full address is kept. Example: address
                                    // GuangdongShenzhenNanshanKeyuan Road with province Guangdong,
                                    // city Shenzhen and township Nanshan becomes
                                    // ShenzhenNanshanKeyuan Road, then NanshanKeyuan Road, then
                                    // Keyuan Road. String.replace removes every occurrence, not
                                    // just the leading one.
                                    String result = null;
                                    if (!TextUtils.isEmpty(province)) {
                                        result = address.replace(province, "");
                                    }
                                    if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(city)) {
                                        result = result.replace(city, "");
                                    }
                                    if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(township)) {
                                        result = result.replace(township, "");
                                    }
                                    JoviLog.debug(TAG, "province:" + province + ",city:" + city + ",township:" + township);
                                    // If stripping leaves nothing, for example when the address
                                    // was only the province name, the untrimmed address is stored
                                    // instead.
                                    if (TextUtils.isEmpty(result)) {
                                        updateAddress(PositionData.this, address);
                                    } else {
                                        updateAddress(PositionData.this, result);
                                    }
                                } else {
                                    // Without short-address support, the description is stored as
                                    // returned after the unknown-string swap.
                                    updateAddress(PositionData.this,
                                            ResourceUtils.getString(R.string.assistant_scene_car_unknown).equals(reverseGeo.getDesc()) ? ResourceUtils.getString(R.string.assistant_scene_car_unknown_address) :
                                                    reverseGeo.getDesc());
                                }
                                // onGetAddress is called only after POI, city and address have all
                                // been written.
                                addressListener.onGetAddress();

                            } else {
                                // Code and message are read from the request object, as in the
                                // other failure callbacks.
                                long responseCode = baseRequest.getCode();
                                String msg = baseRequest.getMsg();
                                String errorPos = "mapType="+1+"&responseCode="+responseCode+"&msg="+msg+"&errorPosition="+"onSuccess";
                                addressListener.onFail(0, errorPos,1);
                            }
                        }
                    }

                    @Override
                    public void onFail(BaseRequest baseRequest) {
                        if ("ReqReverseGeoCode".equals(baseRequest.getType())) {
                            // A request that completes without a result is reported with code 0
                            // and errorPosition=onFail.
                            JoviLog.debug(TAG, "抱歉，未能找到结果: " + baseRequest.getResponseContent());
                            long responseCode = baseRequest.getCode();
                            String msg = baseRequest.getMsg();
                            String errorPos = "mapType="+1+"&responseCode="+responseCode+"&msg="+msg+"&errorPosition="+"onFail";

                            addressListener.onFail(0, errorPos,1);
                        }
                    }
                });
                break;
            case 2:
                // A new GeoCoder is created on each call, and the listener is attached before
                // reverseGeoCode is issued so the reply is routed to it.
                GeoCoder geoCoder = GeoCoder.newInstance();
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult results) {
                        if (results == null) {
                            JoviLog.debug(TAG, "抱歉，未能找到结果");
                            String errorPos = "mapType="+2+"&errorPosition="+"onGetGeoCodeResult";
                            addressListener.onFail(0, errorPos,2);
                            return;
                        }
                        if (results.error != SearchResult.ERRORNO.NO_ERROR) {
                            JoviLog.debug(TAG, "抱歉，未能找到结果");
                            SearchResult.ERRORNO responseCode = results.error;
                            String errorPos = "mapType="+2+"&responseCode="+responseCode.toString()+"&errorPosition="+"onGetGeoCodeResult";
                            addressListener.onFail(0, errorPos,2);
                            return;
                        }
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                        JoviLog.debug(TAG, "onGetReverseGeoCodeResult.");
                        // A null reply is reported as code 0 with no response code in the
                        // diagnostic.
                        if (result == null) {
                            JoviLog.error(TAG, "result is null.");
                            String errorPos = "mapType="+2+"&errorPosition="+"onGetReverseGeoCodeResult";
                            addressListener.onFail(0, errorPos,2);
                            return;
                        }
                        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                            JoviLog.error(TAG, "result.error:" + result.error);
                            SearchResult.ERRORNO responseCode = result.error;
                            String errorPos = "mapType="+2+"&responseCode="+responseCode.toString()+"&errorPosition="+"onGetReverseGeoCodeResult";
                            // Network errors and timeouts map to the network code, and every other
                            // SDK error maps to 0.
                            if (result.error == SearchResult.ERRORNO.NETWORK_ERROR || result.error == SearchResult.ERRORNO.NETWORK_TIME_OUT) {
                                addressListener.onFail(mNetErrorCode, errorPos,2);
                            } else {
                                addressListener.onFail(0, errorPos,2);
                            }
                            return;
                        }
                        List<PoiInfo> poiList = result.getPoiList();
                        // As in the first path, only the first POI supplies the name and city; no
                        // usable POI gives onFail(0), with responseCode set to fixed text instead
                        // of an SDK code.
                        if (poiList != null && !poiList.isEmpty() && poiList.get(0) != null) {
                            PoiInfo poiInfo = poiList.get(0);
                            JoviLog.debug(TAG, "address:" + result.getAddress());
                            updatePoi(PositionData.this, poiInfo.name);
                            updateCityName(PositionData.this, poiInfo.city);
                            // Here the unknown-string swap is done once, up front, and its result
                            // is shared by the trimmed and untrimmed branches.
                            String address = ResourceUtils.getString(R.string.assistant_scene_car_unknown).equals(result.getAddress()) ? ResourceUtils.getString(R.string.assistant_scene_car_unknown_address) :
                                        result.getAddress();
                            if (VersionSupportUtils.isShortAddressSupported()) {
                                ReverseGeoCodeResult.AddressComponent addressDetail = result.getAddressDetail();
                                // Without an address breakdown there is nothing to strip, so the
                                // full address is stored.
                                if(addressDetail == null){
                                    updateAddress(PositionData.this, address);
                                }else {
                                    String province = addressDetail.province;
                                    String city = addressDetail.city;
                                    String town = addressDetail.town;
                                    JoviLog.debug(TAG, "province:" + province + ",city:" + city + ",town:" + town);
                                    // Same stripping rules as the first path: province first, then
                                    // city, then town. City and town are only removed once the
                                    // province step has produced a non-empty string, and the full
                                    // address is used when the result is empty.
                                    String trimmed = null;
                                    if (!TextUtils.isEmpty(province)) {
                                        trimmed = address.replace(province, "");
                                    }
                                    if (!TextUtils.isEmpty(trimmed) && !TextUtils.isEmpty(city)) {
                                        trimmed = trimmed.replace(city, "");
                                    }
                                    if (!TextUtils.isEmpty(trimmed) && !TextUtils.isEmpty(town)) {
                                        trimmed = trimmed.replace(town, "");
                                    }
                                    if (TextUtils.isEmpty(trimmed)) {
                                        updateAddress(PositionData.this, address);
                                    } else {
                                        updateAddress(PositionData.this, trimmed);
                                    }
                                }

                            } else {
                                updateAddress(PositionData.this, address);
                            }
                            addressListener.onGetAddress();
                        } else {
                            String errorPos = "mapType="+2+"&responseCode="+"poi is null or isEmpty"+"&errorPosition="+"onGetReverseGeoCodeResult";
                            addressListener.onFail(0, errorPos,2);
                        }
                    }
                });

                // The coordinate is converted with GeoUtils.toBaiduLatLng for this path and sent
                // with newVersion(1) set on the option.
                LatLng baiduLatLng = GeoUtils.toBaiduLatLng(
                        mCoordinate.getLatitude(),
                        mCoordinate.getLongitude());
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(baiduLatLng).newVersion(1));
                break;
            default:
                // Any other choice only logs an error; no request is sent and addressListener gets
                // no callback.
                JoviLog.error(TAG, "Wrong Choose:" + choose);
                break;
        }
    }


}
