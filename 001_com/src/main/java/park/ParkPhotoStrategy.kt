/*
 * Implements photo parking. createParkData opens a camera helper activity and, when nothing is yet
 * cached under the request time, handlePhotoLocation locates the car. That path runs
 * checkPrerequisites, requests one fused fix, converts the coordinates, reverse-geocodes on an IO
 * task and caches the outcome in ParkPhotoCache. The request timestamp is the key shared by the
 * activity extras, the cache and every callback, so all writes for one request use one key. Each
 * location or geocoding failure caches a wrapperParkData record marked netExc.
 */
package park

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import com.baidu.mapcom.model.LatLng
import com.vivo.assistant.baseapp.ContextInterfaceManager
import com.vivo.assistant.baseapp.sdk.ILocationCallback
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.baseapp.sdk.ISdkLocate
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.busapi.park.IParkContextInterface
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.park.common.ParkDataUtils
import com.vivo.assistant.park.common.ParkUtils
import com.vivo.assistant.park.data.api.IAddressListener
import com.vivo.assistant.park.data.rgc.ParkRGCUtils
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import log.AppLog
import app.service2.SdkServiceRegistry
import park.auth.ParkStrategyFactory
import park.report.ParkDataReportUtils
import parking2.ParkPhotoCache

/**
 * @description 拍照停车策略
 */
class ParkPhotoStrategy : AbstractParkStrategy() {

    /**
     * Starts the helper activity by explicit package and class name, passing reqTime and isUpdate
     * as extras. startActivity returns without waiting for that activity.
     */
    override fun openCamera(reqTime:Long,isUpdate: Boolean) {
        val intent =  Intent().apply {
            // NEW_TASK is required when starting from an application context rather than an
            // Activity. CLEAR_TASK clears any existing task for that activity first.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            setClassName(
                "com.vivo.assistant", "com.vivo.assistant.park.data.strategy.helper.PhotoTransparentActivity")
            putExtra("park_photo_loc_time",reqTime)
            putExtra("park_photo_is_update",isUpdate)
        }
        // Any exception, such as a missing activity, is only logged, so the caller gets no signal
        // that the camera did not open.
        try {
            val appContext = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
            appContext.startActivity(intent)
        } catch (e: Exception) {
            AppLog.e("ParkWd_ParkPhotoStrategy", "open camera error", e)
        }
    }

    /**
     * Expects a ParkingDTO serialized as JSON. Null or empty text, or JSON that GsonTool turns
     * into null, ends the call after a warning. Otherwise the record's parkUrl is parsed into a
     * Uri extra named uri.
     */
    override fun previewPhoto(data: String?) {
        if (data.isNullOrEmpty()) {
            AppLog.w("ParkWd_ParkPhotoStrategy", "previewPhoto data is empty")
            return
        }
        val dto = GsonTool.fromJson(
            data, ParkingDTO::class.java
        )
        if (dto == null) {
            AppLog.w("ParkWd_ParkPhotoStrategy", "previewPhoto dto is null")
            return
        }
        val uri: Uri = Uri.parse(dto.parkUrl)
        val intent =  Intent().apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            setClassName(
                "com.vivo.assistant",
                "com.vivo.assistant.park.data.strategy.helper.PicDetailActivity"
            )
            putExtra(
                "uri", uri
            )
        }
        // As in openCamera, start failures are logged and not rethrown.
        try {
            val appContext = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
            appContext.startActivity(intent)
        } catch (e: Exception) {
            AppLog.e("ParkWd_ParkPhotoStrategy", "open camera error", e)
        }
    }

    /**
     * Only checks that data is non-empty and never parses or stores it. With "" it logs and
     * returns; with "{}" it opens the camera and may start location handling.
     */
    override fun createParkData(data: String?) {
        if (data.isNullOrEmpty()) {
            AppLog.w("ParkWd_ParkPhotoStrategy", "data is invalid")
            return
        }
        // This millisecond timestamp becomes the cache key for the whole request.
        val reqTime = System.currentTimeMillis()
        openCamera(reqTime, false)
        //处理车辆停车信息
        val dto = ParkPhotoCache.getParking(reqTime)
        if (dto == null) {
            AppLog.d("ParkWd_ParkPhotoStrategy", "createParkData lruCache is null")
            handlePhotoLocation(reqTime)
        }
    }

    /**
     * Passes data unchanged to the strategy the factory returns for 5; this class does no update
     * work itself.
     */
    override fun updateParkData(data: String?) {
        AppLog.d(
            "ParkWd_ParkPhotoStrategy",
            "updateParkData"
        )
        ParkStrategyFactory.getStrategy(5).updateParkData(data)
    }

    override fun deleteParkData(data: String?) {
        TODO("Not yet implemented")
    }

    override fun decryptParkData(data: String?): String? {
        TODO("Not yet implemented")
    }

    /**
     * Builds an error record with a fresh id, type photo, state parkExc and data as the exception
     * type. Its coordinates are 0.0 and its address, distance and URL are empty. For example,
     * wrapperParkData("netExc") gives parkExcType netExc at latitude 0.0.
     */
    override fun wrapperParkData(data: String?): ParkingDTO {

        // This is a new clock read, not the caller's cache key. The record's park time is
        // therefore when the error was wrapped.
        val reqTime = System.currentTimeMillis()
        val parkDate = ParkDataUtils.formatParkTime(
            reqTime
        )

        AppLog.d(
            "ParkWd_ParkPhotoStrategy", "wrapperParkData,data:"+data
        )

        val dto = ParkingDTO.ParkingDTOBuilder()
                .withParkId(ParkingDTO.buildId())
                .withParkCarType("photo")
            .withNetLoc(false)
                .withParkWdState("parkExc")
                .withParkExcType(data)
                .withLatitude(0.0)
                .withLongtitude(0.0)
                .withAddressName("")
                .withParkTime(parkDate)
                .withParkInTime(reqTime)
                .withParkDistance("")
                .withParkUrl("")
                .withEdit(false)
                .withSupportInDoorNav(false)
                .build()
        return dto
    }


    /**
     * 该方法用于处理拍照停车的定位信息
     *
     */
    fun handlePhotoLocation(reqTime: Long) {
        //执行addParking前置条件判断
        val dto = checkPrerequisites()
        // A non-null result is already an error record (locSwitchOff, netSwitchOff or netExc). It
        // is cached under reqTime and no location is requested.
        if (dto != null) {
            AppLog.d("ParkWd_ParkPhotoStrategy", "handlePhotoLoc dto isn't null")
            ParkPhotoCache.addParking(reqTime, dto)
            return

        }
        // Requests one fix with the fused provider. The outcome arrives only through the callback
        // below, never as a return value.
        SdkServiceRegistry.getService(ISdkLocate::class.java).requestSingleLocation(
            "com.vivo.assistant.park",
            object : ILocationCallback {
                // The error code is only logged, and every failure code maps to netExc.
                override fun onLocFail(errorCode: Int) {
                    AppLog.w("ParkWd_ParkPhotoStrategy", "errorCode:$errorCode")
                    val extraCode = "netExc"
                    val dataExc = wrapperParkData(extraCode)
                    ParkPhotoCache.addParking(reqTime, dataExc)
                }

                override fun onLocSuccess(location: Location?) {
                    AppLog.w("ParkWd_ParkPhotoStrategy",
                        "handlePhotoLoc onLocSuccess：${location?.provider}"
                    )
                    // A success callback without a location is treated the same as a failed fix.
                    if (location == null) {
                        AppLog.w("ParkWd_ParkPhotoStrategy",
                            "the loc is null "
                        )
                        val extraCode =
                             "netExc"
                        val dataExc = wrapperParkData(extraCode)
                        ParkPhotoCache.addParking(reqTime, dataExc)
                        return
                    }
                    val latLng: LatLng? =
                        ParkDataUtils.convertCoordinate(
                            0,
                            location.latitude,
                            location.longitude
                        )
                    // If coordinate conversion yields null, the request ends with a netExc record,
                    // just like a failed fix.
                    if (latLng == null) {
                        AppLog.w(
                            "ParkWd_ParkPhotoStrategy",
                            "handlePhotoLoc latLng is null"
                        )
                        val extraCode =
                             "netExc"
                        val dataExc = wrapperParkData(extraCode)
                        ParkPhotoCache.addParking(reqTime, dataExc)
                        return
                    }
                    // Reverse geocoding starts inside an IO task and uses the raw fix coordinates,
                    // while the stored record uses the converted latLng.
                    SdkServiceRegistry.getService(
                        IThread::class.java
                    ).postIoTask {
                    // 逆地理编码获取地址
                    ParkRGCUtils.reverseGeoCode(
                        location.latitude,
                        location.longitude,
                        object : IAddressListener {
                            // Caches a netExc record, then reports whether errorCode equals 406
                            // together with msg. For example, 406 reports true and 500 reports
                            // false.
                            override fun onFail(
                                errorCode: Int,
                                msg: String?,
                                mapChoose: Int
                            ) {
                                AppLog.w("ParkWd_ParkPhotoStrategy",
                                    "onFail errorCode:$errorCode,msg:$msg,mapChoose:$mapChoose"
                                )
                                val dataExc = wrapperParkData("netExc")
                                ParkPhotoCache.addParking(reqTime, dataExc)
                                ParkDataReportUtils.reportFfpm59(
                                    errorCode == 406,
                                    msg
                                )
                            }

                            override fun onSuccess(addressName: String) {
                                AppLog.d(
                                    "ParkWd_ParkPhotoStrategy",
                                    "handlePhotoLoc onSuccess"
                                )
                                // True only when the provider is not GPS and the extras mark a
                                // cell fix. A GPS fix gives false without isCellLocation being
                                // called, because && stops early.
                                val isCellNetLocation: Boolean =
                                    if (location.provider != LocationManager.GPS_PROVIDER &&
                                        ParkUtils.isCellLocation(location.extras)
                                    ) {
                                        AppLog.d("ParkWd_ParkPhotoStrategy", "isCellLocation is true")
                                        true
                                    } else {
                                        false
                                    }
                                // Another fresh time read, so parkInTime is when geocoding
                                // succeeded, not reqTime.
                                val cal = System.currentTimeMillis()
                                val parkTime =
                                    ParkDataUtils.formatParkTime(cal)
                                val parkDistance =
                                    ParkDataUtils.getDistanceText(
                                        latLng.latitude,
                                        latLng.longitude,
                                        latLng.latitude,
                                        latLng.longitude
                                    )
                                AppLog.d("ParkWd_ParkPhotoStrategy",
                                    "parkTime:" + parkTime + ",distance:" + parkDistance +
                                            ",addressFeatureName:" + addressName + ",address:" +
                                            addressName
                                )
                                // The cache is read again because another write may have stored a
                                // record under reqTime since the first lookup.
                                val dto = ParkPhotoCache.getParking(reqTime)
                                if (dto == null) {
                                    // Unlike wrapperParkData, this record has state parking, an
                                    // empty exception type, the converted coordinates with
                                    // coorType 1, and the geocoded address.
                                    val parkData = ParkingDTO.ParkingDTOBuilder()
                                            .withParkId(ParkingDTO.buildId())
                                            .withParkCarType("photo")
                                            .withParkWdState("parking")
                                            .withParkExcType("")
                                            .withLatitude(latLng.latitude)
                                            .withLongtitude(latLng.longitude)
                                            .withCoorType(1)
                                            .withAddressName(addressName)
                                            .withParkTime(parkTime)
                                            .withParkInTime(cal)
                                            .withParkDistance(parkDistance)
                                            .withNetLoc(isCellNetLocation)
                                            .withEdit(false)
                                            .withSupportInDoorNav(false)
                                            .build()
                                    ParkPhotoCache.addParking(
                                        reqTime,
                                        parkData
                                    )
                                } else {
                                    // The existing record keeps its id, type, state and times.
                                    // Only its location, coordinate type, address, distance,
                                    // netLoc and isConnect change.
                                    dto.setNetLoc(true)
                                    dto.setLatitude(latLng.latitude)
                                    dto.setLongtitude(latLng.longitude)
                                    dto.setCoorType(1)
                                    dto.setAddressName(addressName)
                                    dto.setParkDistance(parkDistance)
                                    dto.setNetLoc(isCellNetLocation)
                                    // isConnect is copied from the park context interface's
                                    // connection flag at this moment.
                                    dto.isConnect = ContextInterfaceManager.getInstance()
                                        .getContextInterface(IParkContextInterface::class.java).isConnectiong
                                    // The updated record goes to strategy 5 as JSON. This branch
                                    // makes no addParking call of its own.
                                    ParkStrategyFactory.getStrategy(5)
                                        .createParkData(GsonTool.toJson(dto))
                                }
                            }
                        })
                }
                }
            }
            , LocationManager.FUSED_PROVIDER
        )

    }

    companion object {
    }

}
