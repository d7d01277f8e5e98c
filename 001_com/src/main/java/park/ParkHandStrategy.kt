/*
 * Creates manual parking records. One create request becomes a single location fix, a
 * reverse-geocoded address and a ParkingDTO, which is forwarded as JSON to the strategy that
 * ParkStrategyFactory returns for key 5. createParkData drops empty input and any call made within
 * one second of the last accepted one, and lets a non-null checkPrerequisites result go out in
 * place of a location request. A location error, a null fix or a geocode failure is forwarded as a
 * wrapperParkData record typed netExc. Updates pass straight through to the same strategy.
 */
package park

import android.location.Location
import android.location.LocationManager
import app.log3.JoviLog
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.ContextInterfaceManager
import com.vivo.assistant.baseapp.sdk.ILocationCallback
import com.vivo.assistant.baseapp.sdk.ISdkLocate
import com.vivo.assistant.busapi.park.IParkContextInterface
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.park.common.ParkDataUtils
import com.vivo.assistant.park.common.ParkUtils
import com.vivo.assistant.park.data.api.IAddressListener
import com.vivo.assistant.park.data.rgc.ParkRGCUtils
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import park.auth.ParkStrategyFactory
import park.report.ParkDataReportUtils

class ParkHandStrategy : AbstractParkStrategy() {

    companion object {

        private const val TAG = "ParkWd_ParkHandStrategy"
    }


    /**
     * Time in milliseconds of the last accepted createParkData call. It starts at 0, so the first
     * call passes the throttle.
     */
    private  var lastRequestTime: Long = 0


    override fun createParkData(data: String?) {
        if (data.isNullOrEmpty()) {
            JoviLog.warn(TAG, "data is invalid")
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Example: after a call accepted at 10000, a call at 10600 gives 600 < 1000 and is
        // dropped, while a call at 11000 passes. Because of abs, a clock that moves backwards by
        // less than a second also drops the call. Dropped calls leave lastRequestTime unchanged.
        if (Math.abs(currentTimeMillis - this.lastRequestTime) < 1000) {
            JoviLog.warn(TAG, "reqParkDTO time is less than 1s")
            return
        }
        this.lastRequestTime = currentTimeMillis
        // lastRequestTime is already updated at this point, so a call that this check
        // short-circuits still starts the one-second window.
        val dealRequest = checkPrerequisites()
        if (dealRequest != null) {
            ParkStrategyFactory.getStrategy(5).createParkData(
                    GsonTool.toJson(dealRequest))
            return
        }
        // Request a single fused location
        SdkServiceRegistry.getService(ISdkLocate::class.java)
                .requestSingleLocation("com.vivo.assistant.park", object : ILocationCallback {
                    override fun onLocSuccess(location: Location?) {
                        JoviLog.debug(TAG, "fused onLocSuccess:" + location?.getProvider());
                        // only a non-gps cell location counts as a network location
                        val isGps: Boolean = location?.getProvider().equals(LocationManager.GPS_PROVIDER)
                        var isNetLoc = false
                        if (!isGps) {
                            val cellLocation = ParkUtils.isCellLocation(location?.getExtras());
                            if (cellLocation) {
                                JoviLog.debug(TAG, "isCellLocation is true")
                                isNetLoc = true;
                            }
                        }
                        reverseGeocodeAndReport(location, isNetLoc);
                    }

                    override fun onLocFail(errorCode: Int) {
                        JoviLog.debug(TAG, "fused errorCode:" + errorCode);
                        // Any location error code is forwarded the same way, as a netExc exception
                        // record.
                        ParkStrategyFactory.getStrategy(5)
                                .createParkData(GsonTool.toJson(wrapperParkData("netExc")));
                    }
                }, "fused")
    }


    private fun reverseGeocodeAndReport(location: Location?, isNetLoc: Boolean) {
        if (location == null) {
            JoviLog.warn(TAG, "the loc is null ")
            ParkStrategyFactory.getStrategy(5)
                    .createParkData(GsonTool.toJson(wrapperParkData("netExc")))
            return
        }
        // The geocoder receives the raw fix coordinates. The stored record later uses the
        // coordinates returned by convertCoordinate.
        ParkRGCUtils.reverseGeoCode(location?.latitude!!, location?.longitude!!, object : IAddressListener {
            override fun onSuccess(addressName: String) {
                JoviLog.debug(TAG, "onSuccess")
                // buildParkingDataWithAddress returns null when coordinate conversion fails, and
                // that null is still passed to GsonTool.toJson and forwarded.
                ParkStrategyFactory.getStrategy(5).createParkData(GsonTool.toJson(buildParkingDataWithAddress(isNetLoc, location, addressName)))
            }

            override fun onFail(errorCode: Int, msg: String?, mapChoose: Int) {
                JoviLog.warn(TAG, "onFail errorCode:" + errorCode + ",msg:" + msg + ",mapChoose:" + mapChoose)
                ParkStrategyFactory.getStrategy(5).createParkData(GsonTool.toJson(wrapperParkData("netExc")))
                // Besides forwarding the netExc record, the failure is reported with a flag that
                // is true only when errorCode is 406.
                ParkDataReportUtils.reportFfpm59(errorCode == 406, msg);
            }
        })
    }

    private fun buildParkingDataWithAddress(isNetLoc: Boolean, location: Location?, addressName: String?): ParkingDTO? {
        val isConnect = ContextInterfaceManager.getInstance().getContextInterface(IParkContextInterface::class.java).isConnectiong();
        val inTime: Long = System.currentTimeMillis();
        val timeStr = ParkDataUtils.formatParkTime(inTime);
        // If conversion of the raw fix yields null, no record is built and null is returned.
        val pointF = ParkDataUtils.convertCoordinate(0, location?.latitude!!, location?.longitude!!);
        if (pointF == null) {
            JoviLog.warn(TAG, "wrapperParkData latLng is null")
            return null;
        }
        val netLoc = isNetLoc
        val lat = pointF.latitude
        val lon = pointF.longitude
        val addressFeatureName: String? = addressName
        val disText: String = ParkDataUtils.getDistanceText(lat, lon, lat, lon);
        JoviLog.debug(
                TAG,
                "parkTime:" + timeStr + ",distance:" + disText + ",addressFeatureName:" + addressFeatureName + ",address:" + addressName);
        // A normal record with state parking, an empty exception type, coordinate type 1, the
        // converted point, and the caller's address and net-location flag. The id, time and
        // connection state are taken at call time.
        val parkDto: ParkingDTO = ParkingDTO.ParkingDTOBuilder().withParkId(ParkingDTO.buildId()).withParkCarType(
                "handLoc").withNetLoc(netLoc).withParkWdState(
                "parking").withParkExcType("").withLatitude(pointF.latitude)
                .withLongtitude(pointF.longitude).withCoorType(1).withAddressName(addressName).withParkTime(
                timeStr).withParkInTime(inTime).withParkDistance(disText).withParkUrl("").withEdit(
                false).withSupportInDoorNav(false).withConnect(isConnect).build();
        return parkDto;
    }

    override fun updateParkData(data: String?) {
        JoviLog.debug(TAG, "updateParkData")
        ParkStrategyFactory.getStrategy(5).updateParkData(data)
    }

    override fun deleteParkData(data: String?) {
        TODO("Not yet implemented")
    }

    override fun decryptParkData(data: String?): String? {
        TODO("Not yet implemented")
    }

    /**
     * Builds an exception record with state parkExc and data as the exception type. It has zero
     * coordinates, an empty address, distance and URL, and no network location. Only the id, time
     * and connection flag are live values.
     */
    override fun wrapperParkData(data: String?): ParkingDTO? {
        JoviLog.debug(TAG, "wrapperParkData,data:" + data)
        val isConnect = ContextInterfaceManager.getInstance().getContextInterface(IParkContextInterface::class.java).isConnectiong()
        val inTime: Long = System.currentTimeMillis()
        val timeStr = ParkDataUtils.formatParkTime(inTime)
        val parkDto: ParkingDTO = ParkingDTO.ParkingDTOBuilder().withParkId(ParkingDTO.buildId()).withParkCarType(
                "handLoc").withNetLoc(false).withParkWdState(
                "parkExc").withParkExcType(data).withLatitude(0.0)
                .withLongtitude(0.0).withAddressName("").withParkTime(
                timeStr).withParkInTime(inTime).withParkDistance("").withParkUrl(
                "").withEdit(false).withSupportInDoorNav(false).withConnect(isConnect).build()
        return parkDto;
    }
}
