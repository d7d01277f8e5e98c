/*
 * Turns a latitude/longitude into a short address name and reports it through an IAddressListener,
 * using the map SDK chosen by MapSdkSelector. reverseGeoCode converts the point with GeoUtils and
 * starts a request. Its result arrives in ReverseGeoCallback for AMap or GeoCoderCallback for
 * Baidu. Both callbacks strip the province, city and township names from the full address but keep
 * the district. Each failure is reported with an error code and a mapChoose of 1 for AMap or 2 for
 * Baidu.
 */
package com.vivo.assistant.park.data.rgc

import android.text.TextUtils
import app.log3.JoviLog
import app.mapsdk.GDMapSdkInit
import app.mapsdk.MapSdkSelector
import app.resource.ResourceUtils
import app.service2.SdkServiceRegistry
import com.autonavi.its.protocol.BaseRequest
import com.autonavi.its.protocol.ReqCallback
import com.autonavi.its.protocol.RequestManager
import com.autonavi.its.protocol.restapi.ReqReverseGeoCode
import com.baidu.mapcom.search.core.SearchResult
import com.baidu.mapcom.search.geocode.GeoCodeResult
import com.baidu.mapcom.search.geocode.GeoCoder
import com.baidu.mapcom.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapcom.search.geocode.ReverseGeoCodeOption
import com.baidu.mapcom.search.geocode.ReverseGeoCodeResult
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.location.utils.GeoUtils
import com.vivo.assistant.park.ParkModuleApplication
import com.vivo.assistant.park.R
import com.vivo.assistant.park.data.api.IAddressListener

object ParkRGCUtils {


    /**
     * Resolved from resources on first access; a Baidu address equal to this string is swapped for
     * correctPlace before the later checks.
     */
    private val errorPlace : String by lazy {
        ResourceUtils.getString(R.string.notranslate_vivo_nj_address)
    }

    private val correctPlace : String by lazy {
        ResourceUtils.getString(R.string.notranslate_vivo_nj_address2)
    }

    /**
     * 逆地理编码
     * @param latitude 纬度
     * @param longitude 经度
     */
    fun reverseGeoCode(
        latitude: Double,
        longitude: Double,
        listener: IAddressListener
    ) {
        val currentSdk =
            MapSdkSelector.chooseMapSdk(
                SdkServiceRegistry.getService(ISdkContext::class.java).getAppContext()
            )
        // Only values 1 and 2 are handled; for any other result of chooseMapSdk, no request is
        // made and the listener never hears back.
        if (currentSdk == 1) {
            // Runs before the key lookup and the request on every AMap call.
            GDMapSdkInit.initGDSdk(ParkModuleApplication.getSavedContext(), "ParkRGCUtils")
            val req = RequestManager.getUserKey("lbs.amap.com.normal")
            val gdplace = GeoUtils.wgs84ToGcj02(latitude, longitude)
            // The request takes longitude before latitude, both from the converted point; its
            // success and error callbacks go to ReverseGeoCallback.
            ReqReverseGeoCode(req, gdplace.longitude, gdplace.latitude).doRequest(ReverseGeoCallback(listener))
        } else if (currentSdk == 2) {
            // A new GeoCoder is created on each call, and its listener is set before
            // reverseGeoCode is called, so the result reaches GeoCoderCallback.
            val geoCoder = GeoCoder.newInstance()
            geoCoder.setOnGetGeoCodeResultListener(GeoCoderCallback(listener))
            val latLng = GeoUtils.wgs84ToBd09(latitude, longitude)
            geoCoder.reverseGeoCode(
                ReverseGeoCodeOption().location(latLng).newVersion(1)
            )
        }
    }

    /**
     * 百度回调
     * @param listener 回调监听
     */
    class GeoCoderCallback internal constructor(private val listener: IAddressListener) :
        OnGetGeoCoderResultListener {
        /**
         * reverseGeoCode never requests forward geocoding, so this result is only logged and the
         * listener is not called.
         */
        override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult?) {
            JoviLog.debug("ParkWd_ParkRGCUtils","onGetGeoCodeResult")
        }

        /**
         * The checks run in order, each reporting mapChoose 2 and stopping at the first failure: a
         * null result (404), an SDK error (405 for a network error or timeout, 406 otherwise), a
         * missing addressDetail (404), or an empty address (404).
         */
        override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
            JoviLog.debug("ParkWd_ParkRGCUtils","onGetReverseGeoCodeResult")
            if (result == null) {
                JoviLog.debug("ParkWd_ParkRGCUtils","onGetReverseGeoCodeResult p0 is null")
                listener.onFail(404, "result is null", 2)
                return
            }
            val error = result.error
            if (error !== SearchResult.ERRORNO.NO_ERROR) {
                JoviLog.warn("ParkWd_ParkRGCUtils", "onGetReverseGeoCodeResult，error:$error")
                if (result.error === SearchResult.ERRORNO.NETWORK_ERROR || result.error === SearchResult.ERRORNO.NETWORK_TIME_OUT) {
                    listener.onFail(405, "net error", 2)
                } else {
                    listener.onFail(406, "other error", 2)
                }
                return
            }
            val addressDetail = result.addressDetail
            if (addressDetail == null) {
                listener.onFail(404, "addressDetail is null", 2)
                return
            }
            var baiduAddress = result.address
            // The swap happens before the emptiness check below, so that check applies to the
            // replacement.
            if(errorPlace == baiduAddress) {
                baiduAddress = correctPlace
            }
            if (TextUtils.isEmpty(baiduAddress)) {
                listener.onFail(404, "baiduAddress is null", 2)
                return
            }
            val province = addressDetail.province
            val city = addressDetail.city
            val district = addressDetail.district
            val street = addressDetail.town
            // disAddress stays null when province is null, because the later replace calls are
            // safe calls; the full address is then reported.
            var disAddress: String? = null
            // Example: address ProvCityDistTownRd 5, province Prov, city City, town Town gives
            // DistRd 5, because the district is never removed.
            if (province != null) {
                disAddress = baiduAddress.replace(province, "")
            }
            if (city != null) {
                disAddress = disAddress?.replace(city, "")
            }
            if (street != null) {
                disAddress = disAddress?.replace(street, "")
            }
            JoviLog.debug(
                "ParkWd_ParkRGCUtils",
                "province:" + province + ",city:" + city + ",district:" + district + ",street:" + street + ",disAddress:" + disAddress
            )
            // A null or empty result falls back to the unstripped address, which was already
            // checked to be non-empty, so onSuccess always gets text.
            if (TextUtils.isEmpty(disAddress)) {
                listener.onSuccess(baiduAddress)
            } else {
                listener.onSuccess(disAddress!!)
            }
        }
    }

    /**
     * 高德回调
     * @param listener 回调监听
     */
    class ReverseGeoCallback internal constructor(private val listener: IAddressListener) :
        ReqCallback {
        /**
         * An AMap failure for this request type is reported as 402 with the SDK's code and
         * message; other request types are ignored.
         */
        override fun onFail(baseRequest: BaseRequest?) {
            JoviLog.warn("ParkWd_ParkRGCUtils", "AMP FAIL:" + baseRequest?.type + " ")
            if ("ReqReverseGeoCode" == baseRequest?.type) {
                listener.onFail(
                    402,
                    "onFail,code:" + baseRequest?.code + ",msg:" + baseRequest?.msg,
                    1
                )
            }
        }

        /**
         * Network errors become 403 with mapChoose 1; callbacks for other request types do not
         * reach the listener.
         */
        override fun onNetError(baseRequest: BaseRequest?) {
            JoviLog.warn("ParkWd_ParkRGCUtils", "AMP onNetError:" + baseRequest?.type + " ")
            if ("ReqReverseGeoCode" == baseRequest?.type) {
                listener.onFail(
                    403,
                    "onNetError,code:" + baseRequest?.code + ",msg:" + baseRequest?.msg,
                    1
                )
            }
        }

        override fun onStart(baseRequest: BaseRequest?) {
            if ("ReqReverseGeoCode" == baseRequest?.type) {
                JoviLog.debug("ParkWd_ParkRGCUtils","onStart")
            }
        }

        /**
         * Acts only when the type is ReqReverseGeoCode and the object is a ReqReverseGeoCode;
         * otherwise no listener method is called.
         */
        override fun onSuccess(baseRequest: BaseRequest?) {
            if ("ReqReverseGeoCode" == baseRequest?.type) {
                JoviLog.debug("ParkWd_ParkRGCUtils","onSuccess")
                try {
                    if (baseRequest is ReqReverseGeoCode) {
                        val reverseGeo = baseRequest.reverseGeo
                        // A missing result or an empty desc is reported as 401 with mapChoose 1.
                        if (reverseGeo == null) {
                            listener.onFail(401, "reverseGeo is null", 1)
                            return
                        }
                        val addressName = reverseGeo.desc
                        if (TextUtils.isEmpty(addressName)) {
                            listener.onFail(401, "addressName is null", 1)
                            return
                        }
                        val province = reverseGeo.province
                        val city = reverseGeo.city
                        val district = reverseGeo.district
                        val street = reverseGeo.township
                        // Uses the same stripping as the Baidu path: province, city and township
                        // are removed from desc and the district is kept; a null province leaves
                        // disAddress null.
                        var disAddress: String? = null
                        if (province != null) {
                            disAddress = addressName.replace(province, "")
                        }
                        if (city != null) {
                            disAddress = disAddress?.replace(city, "")
                        }
                        if (street != null) {
                            disAddress = disAddress?.replace(street, "")
                        }
                        JoviLog.debug(
                            "ParkWd_ParkRGCUtils",
                            "province:" + province + ",city:" + city + ",district:" + district + ",street:" + street + ",disAddress:" + disAddress
                        )
                        // Falls back to the full desc when stripping leaves null or empty text.
                        if (TextUtils.isEmpty(disAddress)) {
                            listener.onSuccess(addressName)
                        } else {
                            listener.onSuccess(disAddress!!)
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions, including ones thrown by the listener, are only logged; if one
                    // is thrown before a listener call, no callback is made.
                    JoviLog.error("ParkWd_ParkRGCUtils", "onSuccess:" + e.message)
                }
            }
        }
    }
}
