/*
 * Turns JSON park records into ParkingDTO objects and passes each one, with a numeric state code,
 * to the shared ParkFSM through exchangeFsmState. updateParkData is throttled: if the Wi-Fi BSSID
 * matches the previous one, or the last distance refresh started under five minutes ago, only the
 * elapsed park time is recomputed. Otherwise a single location fix is requested on an IO thread
 * and the distance is filled in from it. The fields lastLocation and lastRefreshTime carry this
 * throttling state between calls, so it only takes effect when the same instance is reused.
 */
package park.auth

import android.text.TextUtils
import com.vivo.assistant.baseapp.sdk.ILocationCallback
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.baseapp.sdk.ISdkLocate
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.location.utils.LocationNetworkUtils
import com.vivo.assistant.park.common.ParkDataUtils
import com.vivo.assistant.park.common.ParkUtils
import com.vivo.assistant.park.data.api.IParkStrategy
import com.vivo.assistant.park.data.state.ParkFSM
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import android.location.Location
import app.service2.SdkServiceRegistry
import log.AppLog
import app.prefs.GenericPrefs
import kotlin.math.abs

// 数据源策略实现
class ParkDataStrategy(private val parkFsm: ParkFSM) : IParkStrategy {
    companion object {
        private const val TAG = "ParkWd_ParkDSB"
    }

    /**
     * Holds the Wi-Fi BSSID from the previous updateParkData call that got past the BSSID check,
     * not a coordinate; null until then.
     */
    private var lastLocation:String? = null
    /**
     * Wall-clock millis when the last location request was started; 0 means none yet, so the first
     * call always passes the five-minute check.
     */
    private var lastRefreshTime: Long = 0
    override fun deleteParkData(data: String?) {
        if (data == null || data.isEmpty()) {
            AppLog.warn(TAG, "deleteParkData data is null")
            return
        }
        val dto = GsonTool.fromJson(data, ParkingDTO::class.java)
        if (dto == null) {
            AppLog.warn(TAG, "deleteParkData dto is null")
            return
        }
        AppLog.debug(TAG, "deleteParkData parkWdState:" + dto.parkWdState)
        // This is the only call that passes true as the third argument; the code still comes from
        // the record's own state, e.g. a deleted record in state parking maps to 3.
        parkFsm.exchangeFsmState(parkStateToCode(dto.parkWdState), dto, true)
    }

    override fun updateParkData(data: String?) {
        AppLog.debug(TAG, "updateParkData")
        if (data == null || data.isEmpty()) {
            AppLog.warn(TAG, "updateParkData data is null")
            return
        }
        val dto = GsonTool.fromJson(data, ParkingDTO::class.java)
        if (dto == null) {
            AppLog.warn(TAG, "updateParkData dto is null")
            return
        }

        // 2. 检查停车状态，决定是否需要更新
        if ("parkEmpty" == dto.parkWdState || "parkInit" == dto.parkWdState || "parkError" == dto.parkWdState) {
            // Empty, init and error records stop here with no FSM call, whereas createParkData
            // forwards every state.
            AppLog.warn(TAG, "updateParkData state don't need update parkWdState:" + dto.parkWdState)
            return
        }
        if ("parkExc" == dto.parkWdState) {
            AppLog.warn(TAG, "updateParkData dto is excp state")
            // Exception records skip throttling and location entirely; 4 is the code
            // parkStateToCode gives parkExc, and applySwitchState first rewrites parkExcType from
            // the current switch states.
            parkFsm.exchangeFsmState(4, applySwitchState(dto), false)
            return
        }
        //检查WiFi，如果WiFi发生了变化，需要更新停车信息
        val wifiBssid = LocationNetworkUtils.getWifiBssid()
        // The same non-empty BSSID as last time keeps the stored distance and only refreshes
        // parkTime from parkInTime; an empty BSSID never matches and falls through to the time
        // check.
        if(!TextUtils.isEmpty(wifiBssid) && !TextUtils.isEmpty(lastLocation)
            && TextUtils.equals(wifiBssid, lastLocation)){
            val computeParkTime = ParkDataUtils.formatParkTime(dto.parkInTime)
            AppLog.warn(TAG, "updateParkData wifi is same don't need refresh distance:" + computeParkTime)
            dto.parkTime = computeParkTime
            parkFsm.exchangeFsmState(parkStateToCode(dto.parkWdState), dto, false)
            return
        }
        // Stored before the time check, so a BSSID change within five minutes of the last refresh
        // is remembered but still does not start a location request.
        lastLocation = wifiBssid

        //检查上次更新的时间
        val  curTime = System.currentTimeMillis()
        // The limit is 5*60*1000 = 300000 ms; abs also treats a clock set backwards as recent,
        // e.g. lastRefreshTime 1,000,000 and curTime 900,000 give 100,000, under the limit.
        if(abs(curTime - lastRefreshTime) < 5*60*1000){
            val computeParkTime = ParkDataUtils.formatParkTime(dto.parkInTime)
            AppLog.warn(TAG, "updateParkData time less than 5min don't need refresh distance:" + computeParkTime)
            dto.parkTime = computeParkTime
            parkFsm.exchangeFsmState(parkStateToCode(dto.parkWdState), dto, false)
            return
        }
        // Stamped when the request starts, not when it succeeds, so a failed fix still blocks
        // another request for five minutes.
        lastRefreshTime = curTime
        // 3. 获取当前位置，计算距离
        SdkServiceRegistry.getService(IThread::class.java).postIoTask { //更新距离
            SdkServiceRegistry.getService(ISdkLocate::class.java)
                .requestSingleLocation("com.vivo.assistant.park", object : ILocationCallback {
                    override fun onLocSuccess(loc: Location?) {
                        // The fix arrives asynchronously, so the stored park data is read again;
                        // if that preference is missing or empty by then, the update is dropped
                        // without an FSM call.
                        AppLog.debug(TAG, "onLocSuccess")

                        // 再次检查是否需要继续更新
                        if (TextUtils.isEmpty(GenericPrefs.getPref(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, "parking_wd", "parking_wd_data_key", "") as String)) {
                            AppLog.debug(TAG, "park has deleted")
                            return
                        }

                        // 使用实际位置计算距离
                        if (loc != null) {
                            // The distance is replaced only when both the fix and the converted
                            // coordinate are non-null; otherwise dto.parkDistance keeps the value
                            // from the incoming JSON.
                            val curLatLng =
                                ParkDataUtils.convertCoordinate(0, loc.latitude, loc.longitude)
                            if (curLatLng != null) {
                                val distanceText = ParkDataUtils.getDistanceText(
                                    dto.latitude, dto.longtitude,
                                    curLatLng.latitude, curLatLng.longitude
                                )
                                AppLog.debug(
                                    TAG, "onLocSuccess computeParkDistance:" + distanceText
                                )
                                dto.parkDistance = distanceText
                            }
                        }

                        // 4. 更新停车时间
                        val displayTime = ParkDataUtils.formatParkTime(dto.parkInTime)
                        AppLog.debug(TAG, "onLocSuccess computeParkTime:$displayTime")
                        dto.parkTime = displayTime

                        // 5. 通知状态机状态变化
                        parkFsm.exchangeFsmState(parkStateToCode(dto.parkWdState), dto, false)
                    }

                    override fun onLocFail(errorCode: Int) {
                        // A failed fix still refreshes parkTime and notifies the FSM, so the
                        // elapsed time updates while the distance from the JSON is kept.
                        AppLog.debug(
                            TAG, "onLocFail errorCode:" + errorCode
                        )
                        // 再次检查是否需要继续更新
                        if (TextUtils.isEmpty(GenericPrefs.getPref(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, "parking_wd", "parking_wd_data_key", "") as String)) {
                            AppLog.debug(TAG, "park has deleted")
                            return
                        }
                        // 4. 更新停车时间
                        val displayTime = ParkDataUtils.formatParkTime(dto.parkInTime)
                        AppLog.debug(TAG, "onLocFail computeParkTime:$displayTime")
                        dto.parkTime = displayTime
                        parkFsm.exchangeFsmState(parkStateToCode(dto.parkWdState), dto, false)
                    }
                })
        }
    }

    override fun wrapperParkData(data: String?): ParkingDTO? {
        AppLog.debug(TAG, "wrapperParkData")
        return null
    }

    override fun decryptParkData(data: String?): String? {
        AppLog.debug(TAG, "decryptParkData")
        return null
    }

    override fun createParkData(data: String?) {
        if (data == null || data.isEmpty()) {
            AppLog.warn(TAG, "handleParkData data is null")
            return
        }
        val dto = GsonTool.fromJson(data, ParkingDTO::class.java)
        if (dto == null) {
            AppLog.warn(TAG, "handleParkData nowParkingDTO is null")
            return
        }
        AppLog.debug(TAG, "createParkData nowParkingDTO:$dto")
        // Unlike updateParkData, every state is forwarded here, including parkEmpty and parkError,
        // with no throttling or location request.
        parkFsm.exchangeFsmState(parkStateToCode(dto.parkWdState), dto, false)
    }

    // 状态转换
    private fun parkStateToCode(state: String): Int {
        // Any string not listed, including parkError, maps to 5; e.g. parking gives 3 and parkInit
        // gives 1.
        return when (state) {
            "parking" -> 3
            "parkEmpty" -> 2
            "parkExc" -> 4
            "parkInit" -> 1
            else -> 5
        }
    }

    // 检查并应用开关状态
    private fun applySwitchState(parkingDTO: ParkingDTO): ParkingDTO {
        // Location mode is checked before network, so with both off parkExcType becomes
        // locSwitchOff; only when both are on is a previous ...Off type flipped to its ...On form,
        // e.g. netSwitchOff to netSwitchOn, and any other type is left unchanged.
        val locSwitchOn = ParkUtils.isLocationModeOn()
        if(!locSwitchOn){
            AppLog.debug(TAG, "isLocSwitchOn $locSwitchOn")
            parkingDTO.parkExcType = "locSwitchOff"
            return parkingDTO
        }
        val netSwitch = ParkUtils.isNetSwitchOn()
        if(!netSwitch){
            AppLog.debug(TAG, "isNetSwitch $netSwitch")
            parkingDTO.parkExcType = "netSwitchOff"
            return parkingDTO
        }
        if("locSwitchOff" == parkingDTO.parkExcType){
            parkingDTO.parkExcType = "locSwitchOn"
        }else if("netSwitchOff" == parkingDTO.parkExcType){
            parkingDTO.parkExcType = "netSwitchOn"
        }
        return parkingDTO
    }
}
