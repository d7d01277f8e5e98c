/*
 * Turns pushed parking events (JSON) into ParkingDTO records and hands them to the strategy from
 * ParkStrategyFactory.getStrategy(5), which stores, updates and deletes them. createParkData sends
 * event code 1 through an optional server check of binding and certification, then validation,
 * then wrapping and saving. Event code 2 goes to deleteParkData. When a push has zero coordinates,
 * a single location fix is requested; its callback wraps and saves the record later with the
 * device position. Saving a new record queues a floor lookup on the fast handler for fifteen
 * minutes later, and updateParkData queues an expiry check and a throttled floor lookup as IO
 * tasks. lastParkTime and lastRefreshTime are shared by these paths, including background tasks
 * and the location callback.
 */
package park

import android.location.Location
import android.text.TextUtils
import com.vivo.assistant.baseapp.sdk.ILocationCallback
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.baseapp.sdk.ISdkLocate
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.component.utils.net.OpenIdData
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.park.ParkModuleApplication
import com.vivo.assistant.park.bean.ParkBindData
import com.vivo.assistant.park.bean.ParkFastData
import com.vivo.assistant.park.bean.ParkingOrderBody
import com.vivo.assistant.park.bean.QueryParkBody
import com.vivo.assistant.park.common.TripUrls
import com.vivo.assistant.park.common.ParkDataUtils
import com.vivo.assistant.park.common.ParkHandlerUtils
import com.vivo.assistant.park.common.ParkUtils
import com.vivo.assistant.park.data.api.IParkNetApi
import com.vivo.assistant.park.data.api.IParkStrategy
import com.vivo.assistant.park.data.state.ParkFSM
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import java.util.concurrent.TimeUnit
import task.SafeRunnable
import account.AccountManager2
import app.agreement.ErrorBuryingPoint
import app.log3.JoviLog
import app.log3.TimeUtils
import app.prefs.GenericPrefs
import app.service2.SdkServiceRegistry
import app.startup.HttpUtils
import park.auth.ParkAuthManager
import park.auth.ParkStrategyFactory
import park.report.ParkDataReportUtils

/** Handles fast park car strategy. */
class ParkFastCarStrategy : IParkStrategy {
  /**
   * Park-in time in millis of the last record passed to saveParkData (0 when that record is null);
   * deleteExpiredData also sets it to the current time to gate its next check.
   */
  private var lastParkTime = 0L
  /**
   * Time of the last lookup that isRefreshThrottled allowed; saveParkData resets it to 0 when it
   * creates a new fast record so the next throttled lookup is not held back by an older one.
   */
  private var lastRefreshTime = 0L

  /**
   * Creates park data from push data. data: push data, json string,[ParkFastData].
   */
  override fun createParkData(data: String?) {
    if (data.isNullOrEmpty()) {
      JoviLog.warn("ParkWd_ParkFastCarStrategy", "createParkData data is empty")
      return
    }
    // A true result means the payload was auth data and has already been consumed, so it is not
    // parsed as a parking event.
    val jPark = ParkAuthManager.handleAuthData(data)
    if (jPark) {
      JoviLog.warn("ParkWd_ParkFastCarStrategy", "createParkData data is auth data")
      return
    }
    val parkFastData = GsonTool.fromJson(data, ParkFastData::class.java)
    JoviLog.debug("ParkWd_ParkFastCarStrategy", "begin match ParkFastData:$parkFastData")
    // Only event code 1 (handled as park-in) and 2 (handled as park-out) go further; unparsable
    // JSON and other codes are dropped without a report.
    if (parkFastData == null || (parkFastData.eventCode != 1 && parkFastData.eventCode != 2)) {
      return
    }
    ErrorBuryingPoint.reportError(
        "parkWd",
        "parkWdPushData",
        "client",
        "eventCode:${parkFastData.eventCode},parkCode:${parkFastData.parkCode},parkName:${parkFastData.parkName}"
    )
    // Any accepted push overwrites the hand-deleted flag.
    GenericPrefs.putPref(
        ParkModuleApplication.getSavedContext(), "parking_wd", "FAST_DATA_DEL_BY_HAND", ""
    )
    if (parkFastData.eventCode == 1) {
      // When the unionId is not already bound, the server must confirm both binding and
      // certification; each failed step reports its own reason and drops the push.
      if (!ParkUtils.isFastBind(parkFastData.unionId)) {
        JoviLog.debug("ParkWd_ParkFastCarStrategy", "don't bind")
        if (!AccountManager2.getInstance().isLoggedIn) {
          JoviLog.debug("ParkWd_ParkFastCarStrategy", "queryAuthStatus isn't login account")
          ParkDataReportUtils.reportPkFailure("", "fast", "vivoLoginOut")
          return
        }
        val api = HttpUtils.createApi(IParkNetApi::class.java, TripUrls.getBaseUrl())
        val call = api.queryJParkingIsAuthrize(OpenIdData(AccountManager2.getInstance().openId))
        try {
          // Runs the request synchronously on the calling thread; any exception falls into the
          // catch below and is reported as netExcp.
          val netData = HttpUtils.executeCall(call)
          JoviLog.debug("ParkWd_ParkFastCarStrategy", "queryAuthStatus : $netData")
          if (netData.retcode != 0) {
            ParkDataReportUtils.reportPkFailure("", "fast", "queryBindFail")
            return
          }
          // A successful response with no data body returns without reporting a failure.
          val parkBindData = netData.data ?: return
          if (!parkBindData.isStatus) {
            JoviLog.debug("ParkWd_ParkFastCarStrategy", "queryAuthStatus isn't bind")
            ParkDataReportUtils.reportPkFailure("", "fast", "noBind")
            return
          }
          if ("Y" != parkBindData.isCertified()) {
            JoviLog.debug("ParkWd_ParkFastCarStrategy", "queryAuthStatus isn't certified")
            ParkDataReportUtils.reportPkFailure("", "fast", "noCertified")
            return
          }
          // Caches the bind data as JSON; deleteParkData later reads isStatus from this key to
          // pick the record state.
          GenericPrefs.putPref(
              ParkModuleApplication.getSavedContext(), "parking_wd", "parking_wd_auth_key",
              GsonTool.toJson(parkBindData)
          )
        } catch (e: Exception) {
          JoviLog.error("ParkWd_ParkFastCarStrategy", "queryAuthStatus :" + e)
          ParkDataReportUtils.reportPkFailure("", "fast", "netExcp")
          return
        }
      }
      if (!ParkDataUtils.isFastDataValid(parkFastData)) {
        JoviLog.debug("ParkWd_ParkFastCarStrategy", "jpark data is invalid")
        // Only a zero longitude or latitude starts a location fix, and the push is still reported
        // as invalid here; other invalid data is only reported.
        if (0.0 == parkFastData.parkLon || 0.0 == parkFastData.parkLat) {
          requestUserLocation(parkFastData)
        }
        ParkDataReportUtils.reportPkFailure("", "fast", "dataInValid")
        // Builds report text by plain concatenation, so values are not quoted and null fields
        // appear as the text null.
        val ffpm60JsonString = "{nol:" + parkFastData.parkLon + ",tal:" + parkFastData.parkLat + ",address:" + parkFastData.address + ",coorType:" + parkFastData.coordinateSystem + ",inTime:" + parkFastData.inTime + "}"
        ParkDataReportUtils.reportFfpm60(ffpm60JsonString)
        return
      }
      JoviLog.debug("ParkWd_ParkFastCarStrategy", "jpark data is valid,begin dispatcher")
      // wrapperParkData parses the raw string again rather than reusing parkFastData, and a null
      // result is still passed to saveParkData.
      val parkData = wrapperParkData(data)
      saveParkData(parkData)
    } else {
      deleteParkData(data)
    }
  }

  /** Decrypts park data, returns the data itself. */
  override fun decryptParkData(data: String?): String? {
    // Returns the input unchanged.
    JoviLog.debug("ParkWd_ParkFastCarStrategy", "decryptParkData")
    return data
  }

  /** Deletes park data for a park-out event, data:[ParkFastData]. */
  override fun deleteParkData(data: String?) {
    JoviLog.debug("ParkWd_ParkFastCarStrategy", "deleteParkData")
    if (data.isNullOrEmpty()) {
      JoviLog.debug("ParkWd_ParkFastCarStrategy", "deleteParkData data is empty")
      return
    }
    var parkFastData = GsonTool.fromJson(data, ParkFastData::class.java)
    if (parkFastData == null) {
      JoviLog.debug("ParkWd_ParkFastCarStrategy", "deleteParkData parkFastData is null")
      return
    }
    // Guards direct callers and deleteExpiredData, which pass data that may not carry event code
    // 2.
    if (parkFastData.eventCode != 2) {
      JoviLog.debug("ParkWd_ParkFastCarStrategy", "deleteParkData eventCode is:${parkFastData.eventCode}")
      return
    }
    val parkAuthData = GenericPrefs.getPref(
        SdkServiceRegistry.getService(ISdkContext::class.java).getAppContext(),
        "parking_wd", "parking_wd_auth_key", ""
    ) as String
    val authData = GsonTool.fromJson(parkAuthData, ParkBindData::class.java)
    val isAuth = authData?.isStatus ?: false
    val isDirectUse = GenericPrefs.getPref(
        SdkServiceRegistry.getService(ISdkContext::class.java)
            .getAppContext(), "parking_wd", "parking_wd_direct_use_key", false
    ) as Boolean
    JoviLog.debug("ParkWd_ParkFastCarStrategy", "deleteParkData isAuth:$isAuth,isDirectUse:$isDirectUse")
    // The state is parkInit only when there is no cached auth with status true and direct use is
    // off; if either holds it is parkEmpty. A missing or unparsable cached auth counts as not
    // authorized.
    var dtoState = "parkEmpty"
    if (!isAuth && !isDirectUse) {
      dtoState = "parkInit"
    }
    // Builds a minimal record that names the park and the state to move to; coordinates are taken
    // from the push unconverted.
    val parkData = ParkingDTO.ParkingDTOBuilder()
        .withParkId(parkFastData.parkCode)
        .withParkCarType("")
        .withNetLoc(false)
        .withParkWdState(dtoState)
        .withParkExcType("")
        .withLatitude(parkFastData.parkLat)
        .withLongtitude(parkFastData.parkLon)
        .withCoorType(1)
        .withAddressName(parkFastData.parkName)
        .withParkTime(parkFastData.parkingTime)
        .withParkDistance("")
        .withParkUrl("")
        .withEdit(false)
        .withSupportInDoorNav(false)
        .build()
    val javaParkFacade = ParkStrategyFactory.getStrategy(5)
    // The actual removal is done by the delegate strategy.
    javaParkFacade.deleteParkData(GsonTool.toJson(parkData))
  }

  /**
   * Updates park data, data:[ParkingDTO].
   */
  override fun updateParkData(data: String?) {
    JoviLog.debug("ParkWd_ParkFastCarStrategy", "updateParkData")
    if (data.isNullOrEmpty()) {
      JoviLog.debug("ParkWd_ParkFastCarStrategy", "updateParkData data is empty")
      return
    }
    // The delegate stores the update first, then the expiry check and floor lookup run on their
    // own.
    val javaParkFacade = ParkStrategyFactory.getStrategy(5)
    javaParkFacade.updateParkData(data)
    scheduleDeleteExpired(data)
    val parkData = GsonTool.fromJson(data, ParkingDTO::class.java)
    // needRTime is true, so this lookup is subject to isRefreshThrottled.
    queryParkDetail(parkData, true)
  }

  /**
   * Wraps park data, data:[ParkFastData].
   */
  override fun wrapperParkData(data: String?): ParkingDTO? {
    if (data.isNullOrEmpty()) {
      JoviLog.warn("ParkWd_ParkFastCarStrategy", "wrapperParkData data is null")
      return null
    }
    val parkFastData = GsonTool.fromJson(data, ParkFastData::class.java) ?: run {
      JoviLog.warn("ParkWd_ParkFastCarStrategy", "wrapperParkData parkFastData is null")
      return null
    }
    // parkTimePoint is epoch millis parsed from inTime; parkTime is the text made from it for
    // display.
    val parkTimePoint = TimeUtils.parseTimeMillis(parkFastData.inTime, "yyyy-MM-dd HH:mm:ss")
    val parkTime = ParkDataUtils.formatParkTime(parkTimePoint)
    // Maps the source system to the code that convertCoordinate expects: "gcj02" gives 2, any
    // other value including null gives 0; a null conversion aborts wrapping.
    val coordinateSystem = if ("gcj02" == parkFastData.coordinateSystem) {
      2
    } else {
      0
    }
    val latLong = ParkDataUtils.convertCoordinate(
        coordinateSystem,
        parkFastData.parkLat,
        parkFastData.parkLon
    ) ?: run {
      JoviLog.warn("ParkWd_ParkFastCarStrategy", "wrapperParkData latLong is null")
      return null
    }
    val latitude = latLong.latitude
    val longitude = latLong.longitude
    // Both points are the converted park location, so the distance is measured from the spot to
    // itself.
    val distance = ParkDataUtils.getDistanceText(
        latitude, longitude,
        latitude, longitude
    )
    JoviLog.debug("ParkWd_ParkFastCarStrategy", "parkTime:$parkTime,distance:$distance")
    // parkCarType "fast" is what saveParkData checks to choose between creating and updating.
    return ParkingDTO.ParkingDTOBuilder()
        .withParkId(parkFastData.parkCode)
        .withParkCarType("fast")
        .withNetLoc(false)
        .withParkWdState("parking")
        .withParkExcType("")
        .withLatitude(latLong.latitude)
        .withLongtitude(latLong.longitude)
        .withAddressName(parkFastData.parkName)
        .withParkTime(parkTime)
        .withParkInTime(parkTimePoint)
        .withParkDistance(distance)
        .withEdit(false)
        .withSupportInDoorNav(TextUtils.equals(parkFastData.isSupportIndoorMap, "Y"))
        .withPayUrl(parkFastData.payUrl)
        .withJtcDeepLink(parkFastData.jtcDeepLink)
        .withConnect(false)
        .withOpenId(parkFastData.unionId)
        .withCoorType(1)
        .withCarNo(parkFastData.carNo)
        .withIndoorMapUrl(parkFastData.indoorMapUrl)
        .withWechatIndoorMapAppid(parkFastData.wechatIndoorMapAppid)
        .withWechatIndoorMapUrl(parkFastData.wechatIndoorMapUrl)
        .withWechartIndoorMapH5Url(parkFastData.wechatIndoorMapH5Url)
        .withWechatAppid(parkFastData.wechatAppid)
        .withWechatIndex(parkFastData.wechatIndex)
        .withAlipayDeepLink(parkFastData.alipayDeepLink)
        .build()
  }

  private fun scheduleDeleteExpired(data: String) {
    // The expiry check does network work, so it runs as an IO task.
    SdkServiceRegistry.getService(IThread::class.java).postIoTask { deleteExpiredData(data, this) }
  }

  private fun saveParkData(parkData: ParkingDTO?) {
    lastParkTime = parkData?.getParkInTime() ?: 0
    val parkingInfoData = ParkFSM.queryParkingData()
    // Creates a new record when the current FSM record is missing or not a fast one; otherwise the
    // existing fast record is updated and no new delayed lookup is queued.
    if (parkingInfoData?.parkCarType != "fast") {
      JoviLog.debug("ParkWd_ParkFastCarStrategy", "create fast data")
      lastRefreshTime = 0
      val javaParkFacade = ParkStrategyFactory.getStrategy(5)
      javaParkFacade.createParkData(GsonTool.toJson(parkData))
      // Clears earlier callbacks so that only one delayed floor lookup is pending on the fast
      // handler.
      ParkHandlerUtils.getFastHandler().removeCallbacksAndMessages(null)
      // Query the parking detail again after 15 minutes.
      ParkHandlerUtils.getFastHandler().postDelayed(object : SafeRunnable() {
        override fun catchRun() {
          // Reads the FSM record when the task fires, so it looks up whatever record is current
          // then; needRTime false skips the throttle.
          val parkingInfoData = ParkFSM.queryParkingData() ?: return
          queryParkDetail(parkingInfoData, false)
        }
      }, (15 * 60 * 1000).toLong())
    } else {
      JoviLog.debug("ParkWd_ParkFastCarStrategy", "update fast data")
      val javaParkFacade = ParkStrategyFactory.getStrategy(5)
      javaParkFacade.updateParkData(GsonTool.toJson(parkData))
    }
  }

  /**
   * Returns true to block a lookup. Example: parked 20 minutes ago gives true. Parked 3 minutes
   * ago with the last allowed lookup 2 minutes ago gives true; with it 6 minutes ago,
   * lastRefreshTime becomes now and the result is false. Math.abs makes future times count the
   * same as past ones.
   */
  private fun isRefreshThrottled(dto: ParkingDTO): Boolean {
    val isOver15m = Math.abs(System.currentTimeMillis() - dto.getParkInTime()) > TimeUnit.MILLISECONDS.convert(
        15,
        TimeUnit.MINUTES
    )
    if (isOver15m) {
      JoviLog.debug("ParkWd_ParkFastCarStrategy", "refreshTimeIfNeed isOver15m：$isOver15m")
      return true
    }
    var needRefresh = true
    if (Math.abs(System.currentTimeMillis() - lastRefreshTime) > TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES)) {
      lastRefreshTime = System.currentTimeMillis()
      needRefresh = false
    } else {
      JoviLog.debug("ParkWd_ParkFastCarStrategy", "refreshTimeIfNeed less than 5min")
    }
    return needRefresh
  }

  /**
   * Queries park detail, parkDTO:[ParkingDTO].
   */
  private fun queryParkDetail(dto: ParkingDTO, needRTime: Boolean) {
    // A record that already has a floor needs no lookup.
    if (!dto.getParkFloor().isNullOrEmpty()) {
      JoviLog.warn("ParkWd_ParkFastCarStrategy", "queryParkDetailData floor or pos isn't empty")
      return
    }
    if (needRTime) {
      JoviLog.debug("ParkWd_ParkFastCarStrategy", "need refreshTime")
      // The throttle runs before the edit and indoor-nav checks, so lastRefreshTime can be updated
      // even when a later check returns.
      if (isRefreshThrottled(dto)) {
        JoviLog.debug("ParkWd_ParkFastCarStrategy", "isRefreshTimeThreshold return")
        return
      }
    }
    // the data has been edit
    if (dto.isEdit()) {
      JoviLog.debug("ParkWd_ParkFastCarStrategy", "the data has been edit")
      return
    }
    // the isn't SupportInDoorNav
    if (!dto.isSupportInDoorNav()) {
      JoviLog.debug("ParkWd_ParkFastCarStrategy", "the isn't SupportInDoorNav")
      return
    }
    // The network lookup runs as an IO task, not on the caller's thread.
    SdkServiceRegistry.getService(IThread::class.java).postIoTask { queryParkOrderDetail(dto) }
  }

  private fun requestUserLocation(parkFastData: ParkFastData) {
    val locate = SdkServiceRegistry.getService(ISdkLocate::class.java)
    // Asks once for a fused fix; the callback keeps both the push data and this strategy so it can
    // save later.
    locate.requestSingleLocation(
        "com.vivo.assistant.park",
        LocationCallback(parkFastData, this), "fused"
    )
  }

  /** Handles user location, the user's location as the parking lot location. data:[ParkFastData]. */
  private class LocationCallback(
      private val data: ParkFastData,
      private val strategy: ParkFastCarStrategy
  ) : ILocationCallback {
    /**
     * A failed fix is only logged, so no record is saved for that push.
     */
    override fun onLocFail(errorCode: Int) {
      JoviLog.debug("ParkWd_ParkFastCarStrategy", "queryUserLocIfNeed onLocFail errorCode:$errorCode")
    }

    override fun onLocSuccess(location: Location?) {
      if (location == null) {
        JoviLog.debug("ParkWd_ParkFastCarStrategy", "queryUserLocIfNeed onLocSuccess location is null")
        return
      }
      JoviLog.debug("ParkWd_ParkFastCarStrategy", "queryUserLocIfNeed onLocSuccess")
      // Writes the fix into the captured push data, then serializes it again to reuse
      // wrapperParkData.
      data.parkLon = location.longitude
      data.parkLat = location.latitude
      val dto = strategy.wrapperParkData(GsonTool.toJson(data))
      // The record is marked as a network location when the provider is not gps and
      // ParkUtils.isCellLocation accepts the extras.
      val isNetLoc = location.provider != "gps" && ParkUtils.isCellLocation(location.extras)
      if (isNetLoc) {
        JoviLog.debug("ParkWd_ParkFastCarStrategy", "isCellLocation is true")
      }
      dto?.setNetLoc(isNetLoc)
      strategy.saveParkData(dto)
    }
  }

  companion object {

    private fun deleteExpiredData(data: String, javaParkFastStrategy: ParkFastCarStrategy) {
      val parkData = GsonTool.fromJson(data, ParkingDTO::class.java) ?: return
      // Both must hold: a day or more since lastParkTime and a day or more since the record's
      // park-in time. With lastParkTime still 0 the first test always passes, so the park-in time
      // decides.
      val isOver24h = Math.abs(System.currentTimeMillis() - javaParkFastStrategy.lastParkTime) >= TimeUnit.MILLISECONDS.convert(
          1,
          TimeUnit.DAYS
      )
      val isOut = Math.abs(System.currentTimeMillis() - parkData.getParkInTime()) >= TimeUnit.MILLISECONDS.convert(
          1,
          TimeUnit.DAYS
      )
      val isOver24hOfOut = isOver24h && isOut
      JoviLog.debug("ParkWd_ParkFastCarStrategy", "deleteDataIfNeed begin check parkOut isOver24h：$isOver24hOfOut")
      if (!isOver24hOfOut) return
      // Set before the request, so the next day of checks stops at the first condition even if
      // this request fails.
      javaParkFastStrategy.lastParkTime = System.currentTimeMillis()
      val api = HttpUtils.createApi(IParkNetApi::class.java, TripUrls.getBaseUrl())
      val openId = AccountManager2.getInstance().openId
      // Queries the server with the account openId for park data to remove.
      val call = api.queryJParkingData(QueryParkBody(openId, 2))
      try {
        val parkOut = HttpUtils.executeCall(call)
        if (parkOut == null) {
          JoviLog.debug("ParkWd_ParkFastCarStrategy", "parkOut is null")
          return
        }
        JoviLog.debug(
            "ParkWd_ParkFastCarStrategy", "deleteDataIfNeed code:${parkOut.retcode} ,msg:${parkOut.message}"
        )
        if (parkOut.retcode == 0) {
          val dto = parkOut.data ?: run {
            JoviLog.debug("ParkWd_ParkFastCarStrategy", "dto is null")
            return
          }
          // The server data is serialized and passed to deleteParkData, which acts only if it
          // parses as ParkFastData with event code 2.
          javaParkFastStrategy.deleteParkData(GsonTool.toJson(dto))
        }
      } catch (e: Exception) {
        JoviLog.error("ParkWd_ParkFastCarStrategy", "updateParkData,excp:${e.message}")
      }
    }

    private fun queryParkOrderDetail(dto: ParkingDTO) {
      val api = HttpUtils.createApi(IParkNetApi::class.java, TripUrls.getBaseUrl())
      // The car number and park id are sent to look up the order.
      val parkOrderBody = ParkingOrderBody(dto.getCarNo(), dto.getParkId())
      val call = api.queryFloor(parkOrderBody)
      try {
        val netData = HttpUtils.executeCall(call)
        if (netData == null) {
          JoviLog.debug("ParkWd_ParkFastCarStrategy", "queryParkDetailData orderData is null")
          return
        }
        JoviLog.debug(
            "ParkWd_ParkFastCarStrategy", "queryParkDetailData queryOrder code:${netData.retcode} ,msg:${netData.message}"
        )
        if (netData.retcode == 0) {
          val orderDTO = netData.data
          JoviLog.debug("ParkWd_ParkFastCarStrategy", "queryParkDetailData orderDTO:$orderDTO")
          if (orderDTO == null) {
            JoviLog.debug("ParkWd_ParkFastCarStrategy", "queryParkDetailData orderDTO is null")
            return
          }
          // Fills the floor on the same dto; once it is stored, later queryParkDetail calls for it
          // return early at the floor check.
          dto.setParkFloor(orderDTO.floor)
          dto.setParkArea(orderDTO.areaName)
          dto.setPlaceCode(orderDTO.placeCode)
          val javaParkFacade = ParkStrategyFactory.getStrategy(5)
          javaParkFacade.updateParkData(GsonTool.toJson(dto))
          // The floor is now known, so the pending fifteen-minute lookup is cancelled.
          ParkHandlerUtils.getFastHandler().removeCallbacksAndMessages(null)
        }
      } catch (e: Exception) {
        JoviLog.error("ParkWd_ParkFastCarStrategy", "updateParkData,excp:" + e.message)
      }
    }
  }
}
