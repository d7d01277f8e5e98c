/*
 * Turns bluetooth parking records into ParkingDTO objects and forwards create, update and delete
 * calls to the strategy that ParkStrategyFactory returns for code 5. Create parses the incoming
 * JSON as ParkingVipcInfo through wrapperParkData, builds a DTO with car type "bluetooth" and
 * state "parking", and passes its JSON on. Delete parses the input as a ParkingDTO, picks a new
 * state from two stored preferences, clears the car and exception types, then forwards it. Update
 * is passed through unchanged, and decryption always returns null.
 */
package park

import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.park.bean.ParkBindData
import com.vivo.assistant.park.bean.ParkingVipcInfo
import com.vivo.assistant.park.common.ParkDataUtils
import com.vivo.assistant.park.data.api.IParkStrategy
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import app.util3.Logger
import app.prefs.GenericPrefs
import app.service2.SdkServiceRegistry
import park.auth.ParkStrategyFactory

/**
 * 蓝牙停车落点
 */
class ParkBluetoothStrategy : IParkStrategy {
    companion object {
        private const val TAG = "ParkWd_ParkBluetoothStrategy"
    }

    /**
     * Null or empty input, or JSON that yields no ParkingVipcInfo, stops here with a warning, so
     * the delegate is only called with a fully built record.
     */
    override fun createParkData(decryptParkData: String?) {
        if (decryptParkData.isNullOrEmpty()) {
            Logger.warn(TAG, "data is invalid")
            return
        }
        val parkingDTO = wrapperParkData(decryptParkData)
        if (parkingDTO == null) {
            Logger.warn(TAG, "parkingDTO is invalid")
            return
        }
        ParkStrategyFactory.getStrategy(5).createParkData(GsonTool.toJson(parkingDTO))
    }

    override fun decryptParkData(encryptParkData: String?): String? {
        Logger.debug(TAG, "decryptParkData")
        return null
    }

    override fun updateParkData(decryptParkData: String?) {
        ParkStrategyFactory.getStrategy(5).updateParkData(decryptParkData)
    }

    override fun deleteParkData(decryptParkData: String?) {
        Logger.debug(TAG, "decryptParkData")
        if (decryptParkData.isNullOrEmpty()) {
            Logger.debug(TAG, "deleteParkData data is empty")
            return
        }
        val parkingDTO = GsonTool.fromJson(decryptParkData, ParkingDTO::class.java)
        if (parkingDTO == null) {
            Logger.debug(TAG, "deleteParkData parkingDTO is null")
            return
        }
        // Both flags start false, so a stored binding that is empty or does not parse counts as
        // not authorized unless the direct-use preference is set.
        var isAuth = false
        var isDirectUse = false
        val parkInfoJson = GenericPrefs.getPref(
            SdkServiceRegistry.getService(ISdkContext::class.java)
                .appContext, "parking_wd", "parking_wd_auth_key", "") as String
        parkInfoJson.let {
            val parkBindData =
                GsonTool.fromJson(parkInfoJson, ParkBindData::class.java)
            if (parkBindData != null) {
                isAuth = parkBindData.isStatus
            }
            isDirectUse = GenericPrefs.getPref(
                SdkServiceRegistry.getService(ISdkContext::class.java)
                    .appContext, "parking_wd", "parking_wd_direct_use_key", false
            ) as Boolean
        }
        Logger.debug(TAG, "deleteParkData isAuth:$isAuth,isDirectUse:$isDirectUse")
        // Either flag true gives "parkEmpty", and only both false gives "parkInit"; for example
        // isAuth false with isDirectUse true gives "parkEmpty".
        parkingDTO.parkWdState = if (isAuth || isDirectUse) {
            "parkEmpty"
        } else {
            "parkInit"
        }
        // The car and exception types are set to empty strings before the record is serialized and
        // forwarded.
        parkingDTO.parkCarType = ""
        parkingDTO.parkExcType = ""
        ParkStrategyFactory.getStrategy(5).deleteParkData(GsonTool.toJson(parkingDTO))
    }

    override fun wrapperParkData(decryptParkData: String?): ParkingDTO? {
        val parkingVipcInfo = GsonTool.fromJson(decryptParkData, ParkingVipcInfo::class.java)
        if (parkingVipcInfo == null) {
            Logger.warn(TAG, "parkingVipcInfo is invalid")
            return null
        }
        // The formatted time goes into parkTime, while the unformatted park_time is kept as the
        // park-in time.
        val parkTime = ParkDataUtils.formatParkTime(parkingVipcInfo.park_time)
        val distance = ParkDataUtils.getDistanceText(
            parkingVipcInfo.park_latitude.toDouble(), parkingVipcInfo.park_longtitude.toDouble(),
            parkingVipcInfo.park_latitude.toDouble(), parkingVipcInfo.park_longtitude.toDouble()
        )
        // True only when parkCardType equals exactly "net"; any other value, including null, gives
        // false.
        val isNetLoc: Boolean = parkingVipcInfo.parkCardType == "net"
        var builder = ParkingDTO.ParkingDTOBuilder()
            .withParkId(ParkingDTO.buildId())
            .withParkCarType("bluetooth")
            .withNetLoc(isNetLoc)
            .withParkWdState("parking")
            .withParkExcType("")
        // The coordinate type is fixed at 1, the URL is empty, editing and indoor navigation are
        // off, and the bluetooth name comes from park_blueAddr.
        val parkingDTO = builder.withLatitude(parkingVipcInfo.park_latitude.toDouble())
            .withLongtitude(parkingVipcInfo.park_longtitude.toDouble())
            .withAddressName(parkingVipcInfo.park_addressName)
            .withCoorType(1)
            .withParkTime(parkTime)
            .withParkInTime(parkingVipcInfo.park_time)
            .withParkDistance(distance)
            .withParkUrl("")
            .withEdit(false)
            .withSupportInDoorNav(false)
            .withBlueName(parkingVipcInfo.park_blueAddr)
            .build()
        return parkingDTO
    }
}
