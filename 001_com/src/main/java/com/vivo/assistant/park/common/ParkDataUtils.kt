/*
 * Holds data helpers for the parking feature: checking that a Uri can be read, turning
 * coordinates, distances and elapsed time into localized text, validating cached and DTO parking
 * records, and rebuilding a parking record from saved preferences. getDistanceText saves each
 * computed distance in the "parking_wd" prefs under "parkDisNo". restoreParkData reads that value
 * back through formatDistance, so a restored record shows a distance only after one has been
 * computed. Display strings come from the app context fetched from SdkServiceRegistry on each
 * call. restoreParkData does its work on the ParkHandlerUtils handler, not on the caller's thread.
 */
package com.vivo.assistant.park.common

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import log.AppLog
import app.prefs.GenericPrefs
import app.service2.SdkServiceRegistry
import account.AccountManager2
import com.baidu.mapcom.model.LatLng
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.location.utils.GeoUtils
import com.vivo.assistant.park.ParkModuleApplication
import com.vivo.assistant.park.R
import com.vivo.assistant.park.bean.ParkFastData
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import task.SafeRunnable
import park.auth.ParkStrategyFactory
import java.io.File
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.floor

/**
 * @brief: 车辆发现业务工具类-数据部分
 */
object ParkDataUtils {

    /**
     * 判断URI是否可用
     *
     * @param uri               文件Uri
     * @param contentResolver   contentResolver
     */
    @JvmStatic
    fun checkUriExist(uri: Uri?, contentResolver: ContentResolver?): Boolean {
        // A null Uri fails before any query or stream is opened.
        if (uri == null) {
            return false
        }

        // First check: a content-scheme Uri counts only when the query returns a cursor with at
        // least one row.
        var isUriExist = false
        var cursor = null as Cursor?
        try {
            val scheme: String? = uri.scheme?.lowercase(Locale.ROOT)
            if (TextUtils.equals(scheme, ContentResolver.SCHEME_CONTENT)) {
                cursor = contentResolver?.query(uri, null, null, null, null)
                if (cursor?.moveToFirst() == true) {
                    isUriExist = true
                }
            }
        } catch (exception: Throwable) {
            AppLog.error("ParkWd_ParkDataUtils", "1.Check Uri Error: ${exception.message}")
        }
        // The close sits outside the try so the cursor is released even when moveToFirst threw;
        // runCatching swallows any close failure.
        cursor?.runCatching {
            close()
        }

        // Second check: a file-scheme Uri counts only when its path names an existing, readable
        // regular file.
        var isPathExist = false
        var filePath: String? = null
        try {
            val scheme: String? = uri.scheme?.lowercase(Locale.ROOT)
            if (TextUtils.equals(scheme, ContentResolver.SCHEME_FILE)) {
                filePath = uri.path
                if (!filePath.isNullOrEmpty()) {
                    val file = File(filePath)
                    if (file.exists() && file.isFile && file.canRead()) {
                        isPathExist = true
                    }
                }
            }
        } catch (exception: Throwable) {
            AppLog.error("ParkWd_ParkDataUtils", "3.Check Path Error: ${exception.message}")
        }

        // Third check, run for every scheme: the Uri must also open as a stream through the
        // resolver, and a throw or null result leaves the flag false.
        var isFileExist = false
        var inputStream = null as InputStream?
        try {
            inputStream = contentResolver?.openInputStream(uri)
        } catch (exception: Throwable) {
            AppLog.error("ParkWd_ParkDataUtils", "2. Check File Exist Error: ${exception.message}")
        }
        if (inputStream != null) {
            isFileExist = true
        }
        inputStream?.runCatching {
            close()
        }

        AppLog.debug("ParkWd_ParkDataUtils", "isUriExist:${isUriExist}, isPathExist:${isPathExist}, isFileExist:${isFileExist}")
        // Example: a content Uri whose query has a row but whose stream fails gives false, and a
        // readable file Uri whose stream opens gives true. Any scheme other than content or file
        // always gives false, because both of the first two flags stay false.
        return (isUriExist || isPathExist) && isFileExist
    }

    /**
     * 计算距离
     */
    @JvmStatic
    fun getDistanceText(parkLatitude: Double, parkLongitude: Double, userLatitude: Double, userLongitude: Double): String {
        // Both points go through the same conversion, so the distance is measured in one
        // coordinate system; GeoUtils.getDistance takes longitude before latitude.
        val parkBaiduLatLng: LatLng = GeoUtils.toBaiduLatLng(parkLatitude, parkLongitude)
        val userBaiduLatLng: LatLng = GeoUtils.toBaiduLatLng(userLatitude, userLongitude)
        val disNo: Int = GeoUtils.getDistance(
            parkBaiduLatLng.longitude,
            parkBaiduLatLng.latitude,
            userBaiduLatLng.longitude,
            userBaiduLatLng.latitude
        ).toInt()
        // The truncated distance is saved here so that restoreParkData can show it again later.
        GenericPrefs.putPref(ParkModuleApplication.getSavedContext(), "parking_wd", "parkDisNo", disNo)
        return formatDistance(disNo)
    }

    @JvmStatic
    fun formatDistance(disNo:Int) : String {
        // Integer division truncates the kilometre value: 2500 gives "2" with the km string, 150
        // gives "150" with the metre string, and 99 or any negative value gives the nearby text.
        return if (disNo >= 100000) { //大于等于 100公里
            ">100" + SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.sport_detail_kilometers)
        } else if (disNo >= 1000) { //大于等于 1kM
            val disK = disNo / 1000
            SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.mirafen_car_park_km_distance, disK.toString())
        } else if (disNo >= 100) { //大于 100米 ＜1千米
            SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.mirafen_car_park_m_distance, disNo.toString())
        } else { //附近
            SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.car_nearby)
        }
    }

    /**
     * 1.小于1分钟显示为：<1分钟
     * 2.大于1分钟小于1小时显示为：xx分钟
     * 3.大于1小时小于1天显示为：xx小时-xx分钟
     * 4.大于1天小于366天显示为：xx天
     * 5.大于366天显示为：＞365天
     *
     * @param time  时间戳:ms
     */
    @JvmStatic
    fun formatParkTime(time: Long): String {
        // A timestamp of 1 or less is treated as unset and shown as under one minute.
        if (time <= 1) {
            return "<" + SdkServiceRegistry.getService(ISdkContext::class.java).appContext
                .getString(R.string.fly_time_mins, "1")
        }
        val now = System.currentTimeMillis()
        // abs makes a future timestamp format by how far ahead it is.
        val timeDiff = abs(now - time)
        val oneDayTime = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)
        val oneHourTime = TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS)
        val oneMinTime = TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES)
        val overDayTime = TimeUnit.MILLISECONDS.convert(366, TimeUnit.DAYS)
        AppLog.debug(
            "ParkWd_ParkDataUtils", "now:${now},time:${time},timeDiff:${timeDiff},oneDayTime:${oneDayTime}" +
                    ",oneHourTime:${oneHourTime},oneMinTime:${oneMinTime},overDayTime:${overDayTime}"
        )
        // Example: a difference of 3 days 5 hours gives "3" plus the day text, since whole days
        // are truncated.
        return if (timeDiff >= oneDayTime) {
            //停车时间比一天长，格式化成"x天"
            val day = (timeDiff / oneDayTime).toDouble()
            // 366 days or more collapses to ">365" days.
            if (timeDiff >= overDayTime) {
                ">365" + SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.sleep_main_day_text)
            } else {
                "${floor(day).toInt()}" + SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.sleep_main_day_text)
            }
        } else {
            //停车时间比一天短
            if (timeDiff < oneMinTime) {
                //比1分钟短，格式化成"x分钟": <1分钟
                AppLog.debug("ParkWd_ParkDataUtils", "less than 1 minute")
                "<" + SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.fly_time_mins, "1")
            } else {
                //比1分钟长，并且不超过1天，先计算有几个小时，再计算有几分钟
                //超过1小时 格式化成"x小时-xx分钟" || 超过1分钟格式化成"xx分钟"
                val hour = (timeDiff / oneHourTime).toInt()
                // Example: 2 h 5 min 30 s gives hour=2 and minute=5, and the two strings are
                // joined with no separator. Exactly 1 h 0 min yields only the hour part.
                val minute = ((timeDiff - (hour * oneHourTime)) / oneMinTime).toInt()
                AppLog.debug("ParkWd_ParkDataUtils", "hour:${hour},minute：${minute}")
                val sb = StringBuilder()
                if (hour > 0) {
                    sb.append(SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.fly_time_hours, hour.toString()))
                }
                if (minute > 0) {
                    sb.append(SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(
                        R.string.fly_time_mins,
                        minute.toString()
                    ))
                }
                sb.toString()
            }
        }
    }

    @JvmStatic
    fun isOverOneMinute(oldTime: Long, newTime: Long):Boolean {
        // abs makes the argument order irrelevant; exactly 60000 ms returns false because the
        // comparison is strict.
        val timeDiff = abs(newTime - oldTime)

        val oneMinTime = TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES)
        val ret = timeDiff > oneMinTime

        AppLog.debug("ParkWd_ParkDataUtils", "isHandDataExistOver1min oldTime:${oldTime},newTime:${newTime}," +
                "isHandDataExistOver1min：${ret}")
        return ret
    }

    /**
     *  末次停车相关缓存数据是否可用
     */
    @JvmStatic
    fun isFastDataValid(parkFastData: ParkFastData): Boolean {
        // A zero value on either axis rejects the record.
        if (parkFastData.parkLon == 0.0 || parkFastData.parkLat == 0.0) {
            AppLog.warn("ParkWd_ParkDataUtils", "isJParkDataValid parkLon or parkLat is null")
            return false
        }

        // Either an address or a park name is enough to pass.
        if (TextUtils.isEmpty(parkFastData.address) && TextUtils.isEmpty(parkFastData.parkName)) {
            AppLog.warn("ParkWd_ParkDataUtils", "isJParkDataValid address is null")
            return false
        }

        if (TextUtils.isEmpty(parkFastData.inTime)) {
            AppLog.warn("ParkWd_ParkDataUtils", "isJParkDataValid inTime is null")
            return false
        }

        // A missing coordinate system also rejects the record, though it is logged at debug rather
        // than warn.
        if (TextUtils.isEmpty(parkFastData.coordinateSystem)) {
            AppLog.debug("ParkWd_ParkDataUtils", "isJParkDataValid coordinateSystem is null")
            return false
        }

        return true
    }

    /**
     * 检查当前停车数据是否合理
     */
    @JvmStatic
    fun isParkDTOValid(parkDTO: ParkingDTO?): Boolean {
        if (parkDTO == null) {
            AppLog.warn("ParkWd_ParkDataUtils", "isParkDTOValid parkDTO is null")
            return false
        }

        // The state must first pass ParkingDTO's own state check before the per-state rules below
        // apply.
        if (!ParkingDTO.isMatchParkWdState(parkDTO.parkWdState)) {
            AppLog.warn("ParkWd_ParkDataUtils", "isParkDTOValid parkWdState:${parkDTO.parkWdState} isn't match")
            return false
        }

        var result = true
        // Each state constrains which of parkCarType and parkExcType may be set; an unlisted state
        // fails.
        when (parkDTO.parkWdState) {
            "parking" -> {
                // "parking" needs a recognized car type and no exception type.
                if (!ParkingDTO.isMatchParkCarType(parkDTO.parkCarType)) {
                    AppLog.warn("ParkWd_ParkDataUtils", "${parkDTO.parkWdState} state parkCarType:${parkDTO.parkCarType} isn't match")
                    result = false
                } else if (!parkDTO.parkExcType.isNullOrEmpty()) {
                    AppLog.warn("ParkWd_ParkDataUtils", "${parkDTO.parkWdState} state parkExcType:${parkDTO.parkExcType} isn't match")
                    result = false
                }
            }
            "parkEmpty",
            "parkInit" -> {
                // Empty and init states must carry neither a car type nor an exception type.
                if (!parkDTO.parkCarType.isNullOrEmpty()) {
                    AppLog.warn("ParkWd_ParkDataUtils", "${parkDTO.parkWdState} state parkCarType is:${parkDTO.parkCarType}")
                    result = false
                } else if (!parkDTO.parkExcType.isNullOrEmpty()) {
                    AppLog.warn("ParkWd_ParkDataUtils", "${parkDTO.parkWdState} state parkExcType is:${parkDTO.parkExcType}")
                    result = false
                }
            }
            "parkExc" -> {
                //判断停车方式
                if (parkDTO.parkCarType != "handLoc"
                    && parkDTO.parkCarType != "photo") {
                    // "parkExc" accepts only the handLoc and photo car types plus a recognized
                    // exception type, and it returns as soon as either check fails.
                    AppLog.warn("ParkWd_ParkDataUtils", "${parkDTO.parkWdState} state parkCarType:${parkDTO.parkCarType} isn't match")
                    return false
                }

                //检查异常类型
                if (!ParkingDTO.isMatchParkExcType(parkDTO.parkExcType)) {
                    AppLog.warn("ParkWd_ParkDataUtils", "${parkDTO.parkWdState} state parkExcType:${parkDTO.parkExcType} isn't match")
                    return false
                }
            }
            else -> result = false
        }

        return result
    }

    /**
     * 恢复停车数据
     */
    @JvmStatic
    fun restoreParkData() {
        // Nothing is restored when ParkUtils reports the assistant as unavailable.
        if (!ParkUtils.isAssistantEnable()) {
            AppLog.debug("ParkWd_ParkDataUtils", "restoreParkData assistant isn't support")
            return
        }

        //放异步处理
        val dataUtilsHandler = ParkHandlerUtils.getHandler()
        // SafeRunnable's catchRun holds the body, and each early return only ends this posted
        // task.
        dataUtilsHandler.post(object : SafeRunnable() {
            override fun catchRun() {
                // The whole parking record is stored as JSON under parking_wd_data_key.
                val spStr = GenericPrefs.getPref(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, "parking_wd",
                    "parking_wd_data_key", "") as String
                // When parsing yields null, nothing is restored.
                val parkingDTO = GsonTool.fromJson(spStr, ParkingDTO::class.java)
                if (parkingDTO == null) {
                    AppLog.warn("ParkWd_ParkDataUtils", "restoreParkData,parkingDTO is null")
                    return
                }

                AppLog.debug("ParkWd_ParkDataUtils", "restoreParkData parkWdState:${parkingDTO.parkWdState}")
                // Only records in the parking or parkExc state are rebuilt; all other states are
                // dropped with no further action.
                if (TextUtils.equals(parkingDTO.parkWdState, "parking")
                    || TextUtils.equals(parkingDTO.parkWdState, "parkExc")) {
                    // A "fast" record also needs a logged-in account and a binding for its stored
                    // openId.
                    if (TextUtils.equals(parkingDTO.parkCarType, "fast") ) {
                        if (!AccountManager2.getInstance().isLoggedIn) {
                            AppLog.warn("ParkWd_ParkDataUtils", "account isn't login")
                            return
                        }

                        if (!ParkUtils.isFastBind(parkingDTO.openId)) {
                            AppLog.debug("ParkWd_ParkDataUtils", "don't bind")
                            return
                        }
                    }

                    // The elapsed-time text is recomputed only for an entry time in the past;
                    // otherwise the stored text is kept.
                    if (System.currentTimeMillis() > parkingDTO.parkInTime) {
                        parkingDTO.parkTime = formatParkTime(parkingDTO.parkInTime)
                    }

                    // A saved distance of 0 is read as absent, and the record keeps its stored
                    // parkDistance.
                    val disNo = GenericPrefs.getPref(ParkModuleApplication.getSavedContext(), "parking_wd",
                        "parkDisNo", 0) as Int
                    if (disNo != 0) {
                        parkingDTO.parkDistance = formatDistance(disNo)
                    }

                    // The updated DTO is serialized again and handed to strategy 5 to create the
                    // park data.
                    ParkStrategyFactory.getStrategy(5).createParkData(
                        GsonTool.toJson(parkingDTO)
                    )
                }
            }
        })
    }

    /**
     * 坐标系转换
     *
     * @param lon       经度
     * @param lat       纬度
     * @param coorType  坐标系类型
     */
    @JvmStatic
    fun convertCoordinate(coorType: Int, lat: Double, lon: Double): LatLng? {
        // Type 0 uses toBaiduLatLng and type 2 uses gcj02ToBd09. Any other value is wrapped
        // unchanged, so the caller must already hold Baidu coordinates in that case. The argument
        // order is latitude, then longitude.
        var latlng: LatLng ? = if (coorType == 0) {
            GeoUtils.toBaiduLatLng(lat, lon)
        } else if(coorType == 2) {
            GeoUtils.gcj02ToBd09(lat, lon);
        }else {
            LatLng(lat, lon)
        }

        return latlng
    }
}
