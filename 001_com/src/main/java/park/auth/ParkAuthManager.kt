/*
 * Reacts to parking authorization events. handleAuthData decodes a JSON payload into ParkAuthData
 * and branches on eventCode. On a grant it stores ParkBindData under
 * "parking_wd"/"parking_wd_auth_key", notifies authCallback and turns a "parkInit" parking record
 * into a new "parkEmpty" one. On a revocation it clears that key, notifies authCallback, posts a
 * network unbind to an IO thread, posts an explanatory dialog to the main thread and adjusts the
 * parking card. handleAuthFromSetting applies only the card changes, driven by
 * ParkBindData.isStatus. authCallback is shared state that callers set and clear; while it is
 * null, events still run but nobody is notified.
 */
package park.auth

import account.AccountManager2
import android.app.Dialog
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.WindowManager
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.park.ParkModuleApplication
import com.vivo.assistant.park.R
import com.vivo.assistant.park.bean.ParkAuthData
import com.vivo.assistant.park.bean.ParkBindData
import com.vivo.assistant.park.bean.QueryUnbindBody
import com.vivo.assistant.park.common.TripUrls
import com.vivo.assistant.park.data.api.IParkAuthCallback
import com.vivo.assistant.park.data.api.IParkNetApi
import com.vivo.assistant.park.data.state.ParkFSM
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import dialog.AlertDialogBuilder
import app.startup.HttpUtils
import log.AppLog
import org.json.JSONException
import org.json.JSONObject
import app.prefs.GenericPrefs
import park.report.ParkDataReportUtils
import app.service2.SdkServiceRegistry.getService
import app.agreement.ErrorBuryingPoint

object ParkAuthManager {

    private val TAG = "ParkWd_ParkAuthManager"
    /**
     * Holds a single listener. setAuthCallback replaces any earlier one.
     */
    private var authCallback: IParkAuthCallback? = null

    fun setAuthCallback(callBack: IParkAuthCallback) {
        authCallback = callBack
    }

    fun clearAuthCallback() {
        authCallback = null
    }

    /**
     * Makes a blocking network call, so it is only invoked from unbindParkingAsync on an IO task.
     */
    private fun unbindParking(parkAuthData: ParkAuthData) {
        val openId = AccountManager2.getInstance().openId
        val tripService = HttpUtils.createApi(IParkNetApi::class.java, TripUrls.getBaseUrl())
        // Requires a non-null openId: the `!!` throws before the try block is entered.
        val queryUnbindBody = QueryUnbindBody(parkAuthData.carNo, "YOUR_SOURCE_ID", openId!!)
        val httpCall = tripService.unBindJParking(queryUnbindBody)
        try {
            val retResult = HttpUtils.executeCall(httpCall)
            // A null result is only logged, and the stored authorization is left as it is.
            if (retResult == null) {
                AppLog.debug(TAG, "atomparkUnbind orderData is null")
                return
            }
            AppLog.debug(TAG, "atomparkUnbind code:${retResult.retcode},msg:${retResult.message}")
            // Any nonzero retcode clears the auth key again and reports carNo and openId. A
            // retcode of 0 changes nothing here, because handleAuthData's eventCode 4 branch has
            // already cleared the key.
            if (retResult.retcode != 0) {
                GenericPrefs.putPref(getService(ISdkContext::class.java).appContext,
                    "parking_wd", "parking_wd_auth_key", "")
                ErrorBuryingPoint.reportError("parkWd", "parkWd_unbind", "client",
                    "carNo:${parkAuthData.carNo},id:$openId")
            }
        } catch (e: Exception) {
            AppLog.error(TAG, "atomparkUnbind:${e.message}")
        }
    }

    private fun showUnbindDialog(parkAuthData: ParkAuthData) {
        // opType "1" selects park_ubind_dialog_msg_1. Every other non-empty opType selects msg_2.
        // Both messages are formatted with carNo and tel.
        val content: String = if (parkAuthData.opType == "1") {
            getService(ISdkContext::class.java).appContext.getString(R.string.park_ubind_dialog_msg_1,
                parkAuthData.carNo, parkAuthData.tel)
        } else {
            getService(ISdkContext::class.java).appContext.getString(R.string.park_ubind_dialog_msg_2,
                parkAuthData.carNo, parkAuthData.tel)
        }
        val unbindDialog: Dialog =
            AlertDialogBuilder(ParkModuleApplication.getSavedContext(), -1)
                .setTitle(R.string.park_ubind_dialog_title)
                .setMessage(content)
                .setPositiveButton(R.string.has_known) { dialog, which -> onUnbindDialogCancel(dialog, which) }
                .create()
        unbindDialog.setCancelable(true)
        unbindDialog.setCanceledOnTouchOutside(true)
        // TYPE_SYSTEM_ALERT lets the dialog appear without an Activity window, because it is built
        // from a saved context and not from an Activity.
        unbindDialog.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        unbindDialog.show()
        // Reports that the dialog was shown, using the untranslated title and module strings.
        ParkDataReportUtils.reportWindowClick(
            getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_park_ubind_dialog_title),
            getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_parking_wd), "")
    }

    /**
     * Handles the dialog's only button. It dismisses the dialog and reports the click with the
     * untranslated labels.
     */
    private fun onUnbindDialogCancel(dialog: DialogInterface?, which: Int) {
        AppLog.debug(TAG, "click cancel btn")
        dialog?.dismiss()
        ParkDataReportUtils.reportCardClick("",
            getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_park_ubind_dialog_title),
            getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_parking_wd),
            getService(ISdkContext::class.java).appContext.getString(R.string.dialog_spring_rule_known),
            "", "")
    }

    private fun unbindParkingAsync(parkAuthData: ParkAuthData) {
        // With an empty carNo there is nothing to unbind, so no request is made.
        if (TextUtils.isEmpty(parkAuthData.carNo)) {
            AppLog.warn(TAG, "atomparkUnbind carNo is empty")
            return
        }
        getService(IThread::class.java).postIoTask { unbindParking(parkAuthData) }
    }

    private fun showUnbindDialogAsync(parkAuthData: ParkAuthData) {
        // An empty opType suppresses the dialog, since the message choice depends on it.
        if (TextUtils.isEmpty(parkAuthData.opType)) {
            AppLog.debug(TAG, "opType is null")
            return
        }
        // Posting to the main looper moves dialog creation onto the UI thread, whatever thread
        // delivered the event.
        Handler(Looper.getMainLooper()).post{
            showUnbindDialog(parkAuthData)
        }
    }

    /**
     * Reverses the card state after authorization is lost. Depending on the current parking record
     * it either resets an empty record or removes a "fast" one.
     */
    private fun deleteFastCardIfNeeded(){
        val parkingDTO = ParkFSM.queryParkingData()
        if (parkingDTO == null) {
            AppLog.warn(TAG, "deleteFastCardIfNeed")
            return
        }
        // Reads the direct-use flag stored as a Boolean, with false as the default when nothing is
        // stored.
        val isDirectUse = GenericPrefs.getPref(getService(ISdkContext::class.java).appContext,
            "parking_wd", "parking_wd_direct_use_key", false) as Boolean
        AppLog.debug(TAG, "deleteFastCardIfNeed  parkWdState:${parkingDTO.parkWdState},isDirectUse:$isDirectUse")
        // A "parkEmpty" record without direct use is replaced by a fresh "parkInit" record through
        // strategy 5. The return skips the fast-card branch.
        if (parkingDTO.parkWdState == "parkEmpty" && !isDirectUse) {
            val park: ParkingDTO = ParkingDTO.ParkingDTOBuilder()
                .withParkId(ParkingDTO.buildId())
                .withNetLoc(false)
                .withParkWdState("parkInit")
                .withParkInTime(System.currentTimeMillis())
                .withEdit(false)
                .withSupportInDoorNav(false)
                .build()
            val provider = ParkStrategyFactory.getStrategy(5)
            provider.createParkData(GsonTool.toJson(park))
            return
        }
        // Only a "fast" record is removed: strategy 2 receives eventCode 2 with the stored
        // location, the park-in time and the current time as outTime.
        if (TextUtils.equals(parkingDTO.parkCarType, "fast")) {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("eventCode", 2)
                jsonObject.put("parkName", parkingDTO.addressName)
                jsonObject.put("parkCode", parkingDTO.parkId)
                jsonObject.put("parkLat", parkingDTO.latitude)
                jsonObject.put("parkLon", parkingDTO.longtitude)
                jsonObject.put("inTime", parkingDTO.parkInTime)
                jsonObject.put("outTime", System.currentTimeMillis())
                val provider = ParkStrategyFactory.getStrategy(2)
                provider.deleteParkData(jsonObject.toString())
            }catch (e:JSONException){
                AppLog.error(TAG, "jsonObject:${e.message}")
            }
        }else{
            AppLog.debug(TAG, "the parking data is ${parkingDTO.parkCarType}")
        }
    }

    fun handleAuthData(data: String?):Boolean {
        // When the payload decodes to null, the method returns false without side effects.
        val parkAuthData = GsonTool.fromJson(data, ParkAuthData::class.java)
        if (parkAuthData == null) {
            AppLog.debug(TAG, "handleAuthDataSuccess parkAuthData is null")
            return false
        }
        AppLog.debug(TAG, "handleAuthData parkAuthData eventCode:${parkAuthData.eventCode}")
        // eventCode 0: authorization granted
        if (parkAuthData.eventCode == 0) {
            GenericPrefs.putPref(getService(ISdkContext::class.java).appContext,
                "parking_wd", "parking_wd_auth_key",
                GsonTool.toJson(ParkBindData(parkAuthData.unionId, true,
                    parkAuthData.carNo,parkAuthData.isCertified)))
            authCallback?.onParkAuth(parkAuthData)
            val parkingDTO = ParkFSM.queryParkingData()
            // The safe call makes a missing record compare unequal to "parkInit", so no record is
            // created in that case.
            if (parkingDTO?.parkWdState == "parkInit") {
                val park: ParkingDTO = ParkingDTO.ParkingDTOBuilder()
                    .withParkId(ParkingDTO.buildId())
                    .withNetLoc(false)
                    .withParkWdState("parkEmpty")
                    .withParkInTime(System.currentTimeMillis())
                    .withEdit(false)
                    .withSupportInDoorNav(false)
                    .build()
                var provider = ParkStrategyFactory.getStrategy(5)
                provider.createParkData(GsonTool.toJson(park))
            }
            // Both handled branches report the raw payload through ErrorBuryingPoint.
            ErrorBuryingPoint.reportError("parkWd","parkWdPushBind",
                "client",data)
            return true
        // eventCode 4: authorization revoked
        } else if (parkAuthData.eventCode == 4) {
            GenericPrefs.putPref(getService(ISdkContext::class.java).appContext,
                "parking_wd", "parking_wd_auth_key", "")
            authCallback?.onParkUnAuth(parkAuthData)
            unbindParkingAsync(parkAuthData)
            showUnbindDialogAsync(parkAuthData)
            // This runs synchronously on the caller's thread, so the card can change before the
            // posted unbind request or dialog has run.
            deleteFastCardIfNeeded()
            ErrorBuryingPoint.reportError("parkWd","parkWdPushBind",
                "client",data)
            return true
        }
        // Any eventCode other than 0 or 4 returns false, with only the log line as a side effect.
        return false
    }

    /**
     * A true isStatus repeats the grant branch's "parkInit" to "parkEmpty" transition. A false one
     * runs the revocation card cleanup. Neither path touches prefs, authCallback, the network or a
     * dialog.
     */
    fun handleAuthFromSetting(bindData:ParkBindData){
        AppLog.debug(TAG, "handleAuthFromSetting")
        if(bindData.isStatus){
            val parkingDTO = ParkFSM.queryParkingData()
            if (parkingDTO?.parkWdState == "parkInit") {
                val park: ParkingDTO = ParkingDTO.ParkingDTOBuilder()
                    .withParkId(ParkingDTO.buildId())
                    .withNetLoc(false)
                    .withParkWdState("parkEmpty")
                    .withParkInTime(System.currentTimeMillis())
                    .withEdit(false)
                    .withSupportInDoorNav(false)
                    .build()
                var provider = ParkStrategyFactory.getStrategy(5)
                provider.createParkData(GsonTool.toJson(park))
            }
        }else{
            deleteFastCardIfNeeded()
        }
    }
}
