/*
 * Base class for park strategies implementing IParkStrategy, giving log-only defaults for
 * openCamera and previewPhoto that subclasses override. checkPrerequisites tests the location mode
 * first and network reachability second. On the first failure it returns an error record built by
 * the subclass's wrapperParkData, or null when both pass.
 */
package park

import log.AppLog
import app.log3.NetUtils
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.park.common.ParkUtils
import com.vivo.assistant.park.data.api.IParkStrategy
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO

abstract class AbstractParkStrategy: IParkStrategy {

    /**
     * The default does nothing but log, so a strategy that does not override it silently opens no
     * camera.
     */
    open fun openCamera(reqTime:Long,isUpdate:Boolean){
        AppLog.d(
            "ParkWd_AbstractParkStrategy",
            "openCamera"
        )
    }

    open fun previewPhoto(data: String?){
        AppLog.d(
            "ParkWd_AbstractParkStrategy",
            "preViewPhoto"
        )
    }

    companion object {
    }

    /**
     *
     * 该方法用于检查执行addparking前需要的先决条件
     *
     * @return ParkingDTO 先决条件不满足时返回异常数据，否则返回Null
     */
    fun checkPrerequisites():ParkingDTO?{
        var dataExc: ParkingDTO?
        val locSwitch = ParkUtils.isLocationModeOn()
        // Location mode is checked before the network, so with both location and network off the
        // result is locSwitchOff.
        if (!locSwitch) {
            AppLog.d("ParkWd_AbstractParkStrategy", "isLocSwitchOn $locSwitch")
            dataExc = wrapperParkData("locSwitchOff")
            return dataExc
        }
        val contextInterface =
            SdkServiceRegistry.getService(
                ISdkContext::class.java
            )
        // The application context is needed only for the mobile and Wi-Fi connectivity checks that
        // follow.
        val appContext = contextInterface.appContext
        //网络是否能使用（包括蜂窝网或wifi）
        val isConnNet = NetUtils.isMonetConnected(appContext) || NetUtils.isWifiConnected(appContext)
        //定位开关打开，网络不可用
        if (!isConnNet) {
            // With no connection, the network switch picks the code: switch off gives
            // netSwitchOff, and switch on gives netExc.
            val netSwitch = ParkUtils.isNetSwitchOn()
            AppLog.d("ParkWd_AbstractParkStrategy", "isConnectNet$isConnNet,isNetSwitch:$netSwitch")
            val parkDto: ParkingDTO? = if (!netSwitch) {
                wrapperParkData("netSwitchOff")
            } else {
                //网络连接失败
                wrapperParkData(
                    "netExc"
                )
            }
            dataExc = parkDto
            return dataExc
        }
        // Null means every prerequisite passed and a location request may proceed.
        return null
    }



}
