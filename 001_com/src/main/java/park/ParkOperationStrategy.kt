/*
 * Turns parking-widget button actions into launches of other apps, system settings screens,
 * confirmation dialogs and stored preference changes, and reports an analytics event for most
 * actions. handleOperateFb is the single entry point: it parses the JSON payload into a ParkingDTO
 * once, then runs a switch on the action code inside a task handed to postIoTask. Each branch
 * either starts an intent from the application context or calls a private helper that tries
 * several target apps in a fixed order and stops at the first launch that does not throw. Dialogs
 * are always posted to the main Looper, and their button work is posted back to the handler from
 * ParkHandlerUtils. The only shared mutable state is the dialog field, which the end-parking flow
 * uses to avoid stacking a second confirmation dialog.
 */
package park

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.Toast
import app.log3.ActivityTransitions
import log.AppLog
import com.torviria.widget.dialog.d_2
import com.torviria.widget.dialog.e_2
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vivo.assistant.baseapp.ContextInterfaceManager
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.busapi.park.IParkContextInterface
import com.vivo.assistant.component.utils.PackageRecord
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.park.ParkModuleApplication
import com.vivo.assistant.park.R
import com.vivo.assistant.park.bean.ParkBindData
import com.vivo.assistant.park.common.ParkDataUtils
import com.vivo.assistant.park.common.ParkHandlerUtils
import com.vivo.assistant.park.common.ParkUtils
import com.vivo.assistant.park.data.api.IOperationParkStrategy
import com.vivo.assistant.park.setting.JParkingAuthActivity
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import app.mapsdk.MapSdkSelector
import app.prefs.GenericPrefs
import park.report.ParkDataReportUtils
import app.service2.SdkServiceRegistry
import app.util4.AppStoreDownUtils
import park.auth.ParkStrategyFactory
import task.SafeRunnable
import dialog.AlertDialogBuilder
import widget.RadiusUtils

/**
 * Fills the IOperationParkStrategy contract; only handleOperateFb and wrapperParkData carry
 * behaviour, and the create, delete and update work in this flow is delegated to the strategy
 * returned by ParkStrategyFactory.getStrategy(5).
 */
class ParkOperationStrategy : IOperationParkStrategy {
    /**
     * Holds the end-parking dialog last created by showOverParkDialog, which reads its isShowing
     * to refuse opening another while one is visible; only the companion's showOverParkDialog
     * assigns it.
     */
    private var dialog: d_2? = null


    override fun createParkData(data: String?) {
        TODO("Not yet implemented")
    }

    override fun deleteParkData(data: String?) {
        TODO("Not yet implemented")
    }

    override fun updateParkData(data: String?) {
        TODO("Not yet implemented")
    }

    override fun decryptParkData(data: String?): String? {
        TODO("Not yet implemented")
    }

    /**
     * Dispatches one widget action: 3 navigate to the car, 4 bind a car, 5 use without binding, 6
     * end parking, 7 mobile data settings, 8 location settings, 9 edit or add the location, 10
     * nearby parking, 11 scan to pay, 12 quick pay; any other code is only logged.
     */
    override fun handleOperateFb(action: Int, data: String?) {
        AppLog.debug("ParkWd_ParkOperationStrategy", "handleOperateFb action:${action} data:$data")
        // Resolved once on the calling thread and captured by the posted task, so every branch and
        // report uses the same application context.
        val context = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
        // Parsing happens before posting, so the task sees a fixed snapshot; a null data string
        // gives a null DTO, and branches 3, 9 and 12 return early on null while the others pass
        // the null on to their reports.
        val parkingDTO = if (data != null) GsonTool.fromJson(data, ParkingDTO::class.java) else null
        // The whole switch runs inside this posted task, so anything that touches UI (toasts,
        // dialogs) is posted again to the main Looper further down.
        SdkServiceRegistry.getService(IThread::class.java).postIoTask {
            when (action) {
                // navigate back to the parked car
                3 -> {
                     // Returning from the lambda only ends this task; no navigation and no report
                     // happen for a missing payload.
                     if (parkingDTO == null){
                         AppLog.warn("ParkWd_ParkOperationStrategy","parkData is null")
                         return@postIoTask
                     }
                    AppLog.debug(
                        "ParkWd_ParkOperationStrategy",
                        "isSupportInDoorNav:${parkingDTO.isSupportInDoorNav},isEdit:${parkingDTO.isEdit},floor:${parkingDTO.parkFloor}"
                    )
                    // Indoor navigation needs all of: support flag set, the record not edited by
                    // hand, at least one of the two indoor map URLs present, and a known floor;
                    // e.g. support true, isEdit false, indoorMapUrl empty, wechatIndoorMapUrl set
                    // and floor "B2" goes indoor, while the same record with isEdit true falls to
                    // outdoor navigation.
                    if (parkingDTO.isSupportInDoorNav && !parkingDTO.isEdit &&
                          (!parkingDTO.indoorMapUrl.isNullOrEmpty() ||
                        !parkingDTO.wechatIndoorMapUrl.isNullOrEmpty()) &&
                        !parkingDTO.parkFloor.isNullOrEmpty()
                    ) {
                        startIndoorNav(parkingDTO,context)
                    } else {
                        // Any failed condition, including a missing floor, uses the outdoor
                        // map-app flow, which has its own install-dialog fallback.
                        startNavigation(parkingDTO)
                    }
                }
                // end parking
                6 -> {
                    AppLog.debug("ParkWd_ParkOperationStrategy", "over park dialog")
                    // The dialog is posted with the raw string, not the parsed DTO, so
                    // showOverParkDialog parses the payload a second time on the main thread.
                    postOverPark(data)
                    ParkDataReportUtils.reportParkEvent(
                        context.getString(R.string.notranslate_end_park),
                        "com.vivo.assistant",
                        parkingDTO
                    )
                    // This preference write runs right away on the task, before the user confirms
                    // or cancels the dialog posted above; for a "fast" record the stored value is
                    // its parkId.
                    if (parkingDTO?.parkCarType == "fast") {
                        GenericPrefs.putPref(
                            context,
                            "parking_wd",
                            "FAST_DATA_DEL_BY_HAND",
                            parkingDTO?.parkId
                        )
                    }
                }
                // bind car
                4 -> {
                    try {
                        // Built against the application context, which is why
                        // FLAG_ACTIVITY_NEW_TASK is required below; CLEAR_TASK also clears any
                        // task the auth activity already had.
                        val intent = Intent(
                            SdkServiceRegistry.getService(ISdkContext::class.java).appContext,
                            JParkingAuthActivity::class.java
                        )
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        SdkServiceRegistry.getService(ISdkContext::class.java).appContext.startActivity(intent)
                    } catch (e: Exception) {
                        AppLog.error("ParkWd_ParkOperationStrategy", "bind car:${e.message}")
                    }
                    // Sits outside the try, so the bind-car click is reported even when the
                    // activity fails to start.
                    ParkDataReportUtils.reportParkWdComponent(
                        context.getString(R.string.notranslate_bind_car),
                        parkingDTO
                    )
                }
                // use directly without binding
                5 -> {
                    // Once true, this flag makes confirmOverPark choose the "parkEmpty" state
                    // instead of "parkInit" even for a user who never bound a car.
                    GenericPrefs.putPref(
                        SdkServiceRegistry.getService(ISdkContext::class.java).appContext,
                        "parking_wd",
                        "parking_wd_direct_use_key",
                        true
                    )
                    // Creates a placeholder record whose state is "parkEmpty", zero coordinates
                    // and a fresh id, so the widget can leave its initial state without real
                    // parking data.
                    ParkStrategyFactory.getStrategy(5).createParkData(
                        GsonTool.toJson(
                            wrapperParkData("parkEmpty")
                        )
                    )
                    ParkDataReportUtils.reportParkWdComponent(
                        context.getString(R.string.notranslate_use_direct),
                        parkingDTO
                    )

                }
                // open mobile data settings
                7 -> {
                    // When ParkUtils.isNetPageUse() reports true the settings page is not opened;
                    // a short toast is shown instead.
                    if (!ParkUtils.isNetPageUse()) {
                        try {
                            val intent = Intent()
                            // Targets the phone app's mobile network settings by explicit
                            // component, action and package together, so a device without that
                            // component ends in the catch block and only logs.
                            intent.component = ComponentName(
                                "com.android.phone",
                                "com.android.phone.MobileNetworkSettings"
                            )
                            intent.action = "vivo.settings.mobile_network_setting"
                            intent.setPackage("com.android.phone")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // The fragment args key asks the settings screen to focus the
                            // data-enabled switch.
                            intent.putExtra(":settings:fragment_args_key", "button_data_enabled_key")
                            SdkServiceRegistry.getService(ISdkContext::class.java).appContext.startActivity(intent)
                        } catch (e: Exception) {
                            AppLog.error(
                                "ParkWd_ParkOperationStrategy",
                                "handleOperateFb 7 :${e.message}"
                            )
                        }
                    }else{
                        AppLog.debug("ParkWd_ParkOperationStrategy","net page don't allow jump")
                        // Toast must be shown on a thread with a Looper, so it is posted to the
                        // main Looper rather than made on this task.
                        Handler(Looper.getMainLooper()).post(ProhibitNetToast())
                    }
                    // Reported in both branches, so a blocked jump is still counted as a go-open
                    // click for the phone package.
                    ParkDataReportUtils.reportParkEvent(
                        context.getString(R.string.notranslate_go_open),
                        "com.android.phone",
                        parkingDTO
                    )

                }
                // open location settings
                8 -> {
                    try {
                        val intent = Intent()
                        // Uses the platform location-source settings action limited to the
                        // settings package; any start failure is caught and logged.
                        intent.action = "android.settings.LOCATION_SOURCE_SETTINGS"
                        intent.setPackage("com.android.settings")
                        val args = Bundle()
                        args.putString(":settings:fragment_args_key", "location_switch")
                        // The highlight key is nested in a Bundle under the show_fragment_args
                        // extra, unlike branch 7, which puts the key straight on the intent.
                        intent.putExtra(":settings:show_fragment_args", args)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        SdkServiceRegistry.getService(ISdkContext::class.java).appContext.startActivity(intent)
                    } catch (e: Exception) {
                        AppLog.error(
                            "ParkWd_ParkOperationStrategy",
                            "handleOperateFb 8 :${e.message}"
                        )

                    }
                    ParkDataReportUtils.reportParkEvent(
                        context.getString(R.string.notranslate_go_open),
                        "com.android.settings",
                        parkingDTO
                    )
                }
                // edit or add the parking location
                9 -> {
                    // Editing needs the current coordinates, so a null payload ends the task with
                    // no report.
                    if (parkingDTO == null){
                        AppLog.warn("ParkWd_ParkOperationStrategy","parkData is null")
                        return@postIoTask
                    }
                    // If no IParkContextInterface is registered, the safe call skips the jump, but
                    // the event below is still reported.
                    ContextInterfaceManager.getInstance().getContextInterface(IParkContextInterface::class.java)
                        ?.apply {
                            jumpParkingPickMapActivity(
                                parkingDTO.latitude,
                                parkingDTO.longtitude,
                                parkingDTO.coorType,
                                parkingDTO.addressName,
                                parkingDTO.parkCarType
                            )

                        }
                    // A record in the "parking" state counts as an edit of an existing location;
                    // every other state counts as adding a new one.
                    if (parkingDTO.parkWdState == "parking") {
                        ParkDataReportUtils.reportParkEvent(
                            context.getString(R.string.notranslate_edit_location),
                            "com.vivo.assistant",
                            parkingDTO
                        )
                    } else {
                        ParkDataReportUtils.reportParkEvent(
                            context.getString(R.string.notranslate_add_location),
                            "com.vivo.assistant",
                            parkingDTO
                        )
                    }
                }
                // find a nearby parking lot
                10 -> {
                    // Picks a map app or WeChat mini program by what is installed, and falls back
                    // to an install dialog.
                    handleNearbyPark()
                    ParkDataReportUtils.reportParkWdComponent(
                        context.getString(R.string.notranslate_nearby_park),
                        parkingDTO
                    )
                }
                // scan to pay
                11 -> {
                    // True marks the empty-widget case, which handleScanPay reports as a component
                    // click instead of an event for a payment app.
                    handleScanPay(parkingDTO, true)
                }
                // quick pay
                12 -> {
                    // Unlike branches 3 and 9, a null payload here returns without a log line.
                    if (parkingDTO == null) return@postIoTask
                    AppLog.debug(
                        "ParkWd_ParkOperationStrategy",
                        "jtcDeepLink:${parkingDTO.jtcDeepLink}  isEdit:${parkingDTO.isEdit}"
                    )
                    // With no deep link or a hand-edited record the flow downgrades to scan pay
                    // reported as an event; e.g. jtcDeepLink "  " (blank) gives scan pay, while a
                    // non-blank link with isEdit false tries quick pay.
                    if (parkingDTO.jtcDeepLink.isNullOrBlank() || parkingDTO.isEdit == true) {
                        handleScanPay(parkingDTO, false)
                    } else {
                        handleQuickPay(parkingDTO)
                    }
                }
                else -> {
                    AppLog.debug("ParkWd_ParkOperationStrategy", "there is no match case")

                }
            }
        }

    }

    /**
     * Builds a placeholder ParkingDTO whose only variable parts are a new id from buildId, the
     * given state string and the current time; coordinates are 0.0, flags false and the text
     * fields empty.
     */
    override fun wrapperParkData(data: String?): ParkingDTO {
        // The formatted parkTime and the raw parkInTime each read the clock on their own call.
        val currentTime = ParkDataUtils.formatParkTime(System.currentTimeMillis())
        return ParkingDTO.ParkingDTOBuilder()
            .withParkId(ParkingDTO.buildId()).withParkCarType("")
            .withNetLoc(false)
            .withParkWdState(data)
            .withParkExcType("")
            .withLatitude(0.0)
            .withLongtitude(0.0)
            .withAddressName(
                ""
            )
            .withParkTime(currentTime)
            .withParkInTime(System.currentTimeMillis())
            .withParkDistance("")
            .withParkUrl("")
            .withEdit(false)
            .withSupportInDoorNav(false).build()
    }

    /**
     * Hops to the main Looper because the dialog is created and shown there; the strategy itself
     * is passed so the static companion can read and set its dialog field.
     */
    private fun postOverPark(data: String?) {
        Handler(Looper.getMainLooper()).post { showOverParkDialog(data,this) }
    }

    /**
     * Runs confirmOverPark on the ParkHandlerUtils handler, so the deletion does not run inside
     * the dialog's click callback.
     */
    private fun postConfirmOverPark(dto: ParkingDTO) {
        ParkHandlerUtils.getHandler().post { confirmOverPark(this,dto) }
    }

    /**
     * Resolves the saved payment app, opens the payment choice with it, and then reports the
     * click, grouped by empty-widget or by payment package.
     */
    private fun handleScanPay(parkingDTO: ParkingDTO?, isEmptyState: Boolean) {
        val context = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
        // Default -1 when no choice has been saved; 0 and 1 are the two payment apps checked
        // below.
        var paymentType =
            GenericPrefs.getDefaultPref(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, "payment_method",-1) as Int
        // A saved choice whose app has since been removed drops to -1; e.g. a stored 0 without the
        // com.eg.android.AlipayGphone package opens the choice as -1 and is reported against
        // com.vivo.assistant.
        if (paymentType == 0 && !PackageRecord.isPackageInstalled(context,"com.eg.android.AlipayGphone")){
            paymentType = -1
        }
        if (paymentType == 1 && !PackageRecord.isPackageInstalled(context,"com.tencent.mm")){
            paymentType = -1
        }
        AppLog.debug("ParkWd_ParkOperationStrategy","handleScanPay, paymentType:$paymentType")
        // Always called, whatever the value, before any reporting.
        ParkUtils.openPaymentChoice(paymentType)
        // In the empty-widget case the payment type does not affect the report.
        if (isEmptyState) {
            ParkDataReportUtils.reportParkWdComponent(
                context.getString(R.string.notranslate_scan_pay),
                parkingDTO
            )
        } else {
            // The when has no else branch, so a stored value other than -1, 0 or 1 still opens the
            // choice but sends no event.
            when (paymentType) {
                0 -> {
                    ParkDataReportUtils.reportParkEvent(
                        context.getString(R.string.notranslate_scan_pay),
                        "com.eg.android.AlipayGphone", parkingDTO
                    )
                }
                1 -> {
                    ParkDataReportUtils.reportParkEvent(
                        context.getString(R.string.notranslate_scan_pay),
                        "com.tencent.mm", parkingDTO
                    )
                }
                -1 -> {
                    ParkDataReportUtils.reportParkEvent(
                        context.getString(R.string.notranslate_scan_pay),
                        "com.vivo.assistant", parkingDTO
                    )
                }
            }
        }
    }

    /**
     * Tries three quick-pay targets in order (deep link into com.jieshun.jscarlife, Alipay deep
     * link, WeChat mini program) and shows a WeChat install dialog only when none applies.
     */
    private fun handleQuickPay(parkingDTO: ParkingDTO) {
        val context = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
        val isJParkInstall = PackageRecord.isPackageInstalled(context,"com.jieshun.jscarlife")
        // Set only after startActivity returns, so a thrown start is treated like a missing app
        // and the Alipay and WeChat fallbacks are tried.
        var jumpResult = false
        if (isJParkInstall){
            val intent = Intent()
            // The caller has already checked that jtcDeepLink is not blank; the package pins the
            // intent to that one app.
            intent.data = Uri.parse(parkingDTO.jtcDeepLink)
            intent.`package` = "com.jieshun.jscarlife"
            intent.flags =   Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                context.startActivity(intent)
                // The report is sent only when the launch did not throw, unlike the Alipay and
                // WeChat reports below.
                jumpResult = true
                ParkDataReportUtils.reportParkEvent(context.getString(R.string.notranslate_quick_pay), "com.jieshun.jscarlife",parkingDTO)
            }catch (e:Exception){
                AppLog.errorWithThrowable("ParkWd_ParkOperationStrategy"," start jpark quick pay error",e)

            }
        }
        AppLog.debug("ParkWd_ParkOperationStrategy","handleQuickPay, isJParkInstall:$isJParkInstall " +
                " jumpJParkResult:$jumpResult  JParkDp:${parkingDTO.jtcDeepLink}")
        // Reached when the first app is missing or its start threw; the first fallback whose app
        // and data are both present ends the method.
        if (!jumpResult){
            val isAlipayInstall = PackageRecord.isPackageInstalled(context,"com.eg.android.AlipayGphone")
            val isWechatInstall = PackageRecord.isPackageInstalled(context,"com.tencent.mm")
            // Needs both the app installed and a non-blank alipayDeepLink; an app without a link
            // falls through to WeChat.
            if (isAlipayInstall && !parkingDTO.alipayDeepLink.isNullOrBlank()){
                val intent = Intent()
                intent.data = Uri.parse(parkingDTO.alipayDeepLink)
                intent.`package` = "com.eg.android.AlipayGphone"
                intent.flags =   Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    context.startActivity(intent)
                }catch (e:Exception){
                    AppLog.errorWithThrowable("ParkWd_ParkOperationStrategy"," start alipay quick pay error",e)

                }
                // Reported after the try, so a failed Alipay start is still counted, and the
                // return stops WeChat from being tried.
                ParkDataReportUtils.reportParkEvent(context.getString(R.string.notranslate_quick_pay), "com.eg.android.AlipayGphone",parkingDTO)
                return
            }
            // The mini program needs both wechatIndex (used as the page path) and wechatAppid
            // (used as its user name).
            if (isWechatInstall && !parkingDTO.wechatIndex.isNullOrBlank() && !parkingDTO.wechatAppid.isNullOrBlank() ){
                try {
                    val api = WXAPIFactory.createWXAPI(
                        context,
                        "YOUR_WECHAT_APP_ID"
                    )
                    val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
                    req.userName =parkingDTO.wechatAppid
                    // A fixed channel parameter is appended to the index path; e.g. an index
                    // "pages/pay?id=7" becomes "pages/pay?id=7&channel=vivo".
                    val path = parkingDTO.wechatIndex+"&channel=vivo"
                    req.path = path
                    // Targets the released build of the mini program rather than a test or preview
                    // build.
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                    AppLog.debug("ParkWd_ParkOperationStrategy","userName:${req.userName},path:$path")
                    api.sendReq(req)
                } catch (e: Exception) {
                    AppLog.errorWithThrowable("ParkWd_ParkOperationStrategy"," start WX program quick pay error",e)

                }
                // Reported after the try, so it is counted even when sendReq throws.
                ParkDataReportUtils.reportParkEvent(context.getString(R.string.notranslate_quick_pay), "com.tencent.mm",parkingDTO)
                return
            }
            // Nothing could be launched, so an install prompt is posted to the main Looper, where
            // dialogs must be shown.
            Handler(Looper.getMainLooper()).post{showInstallWeChatDialog(context) }
            // The "com.tencent.mmdialog" label separates a shown install prompt from a real WeChat
            // launch in the reports.
            ParkDataReportUtils.reportParkEvent(context.getString(R.string.notranslate_quick_pay), "com.tencent.mmdialog",parkingDTO)
        }
    }

    /**
     * Outdoor navigation: with neither map package installed it prompts to install; otherwise it
     * opens a map home screen for the "parkExc" state or asks IParkContextInterface to navigate to
     * the stored coordinates.
     */
    private fun startNavigation(parkingDTO: ParkingDTO) {
        val isBaiduInstall =
            PackageRecord.isPackageInstalled(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, "com.baidu.BaiduMap")
        val isAmapInstall =
            PackageRecord.isPackageInstalled(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, "com.autonavi.minimap")
        AppLog.debug("ParkWd_ParkOperationStrategy", "isBaiduInstall:$isBaiduInstall,isAmapInstall:$isAmapInstall")
        // Only both apps missing triggers the prompt; one installed app is enough to continue.
        if (!isBaiduInstall && !isAmapInstall) {
            Handler(Looper.getMainLooper()).post{showInstallAmapDialog() }
            ParkDataReportUtils.reportParkEvent(
                SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_navigation_park),
                "com.autonavi.minimapdialog",
                parkingDTO
            )
        } else {
            // For the "parkExc" state the map app is opened on its home page, with no destination.
            if (parkingDTO.parkWdState == "parkExc") {
                startNavHome(parkingDTO)
            } else {
                // If the interface is not registered nothing is launched, yet the navigation event
                // below is still reported.
                ContextInterfaceManager.getInstance().getContextInterface(IParkContextInterface::class.java)?.apply {
                    startNav(
                        parkingDTO.addressName,
                        parkingDTO.latitude,
                        parkingDTO.longtitude,
                        parkingDTO.coorType
                    )
                }
                // Sent once startNav returns, whether or not the interface was present.
                ParkDataReportUtils.reportParkEvent(
                    SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_navigation_park),
                    "com.vivo.assistant.start_navigation",
                    parkingDTO
                )
            }
        }
    }
    /**
     * Opens the chosen map app's home page; MapSdkSelector decides the app, not the install checks
     * done by the caller.
     */
    private  fun startNavHome(parkingDTO: ParkingDTO){
        try {
            val mapSDKChoose = MapSdkSelector.chooseMapSdk(SdkServiceRegistry.getService(ISdkContext::class.java).appContext)
            AppLog.debug("ParkWd_ParkOperationStrategy","startNavHome mapSDKChoose:$mapSDKChoose")
            // Only a result of 1 opens the com.autonavi.minimap URI; every other value goes to
            // com.baidu.BaiduMap.
            if (mapSDKChoose == 1){
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("androidamap://rootmap?sourceApplication=applicationName")
                intent.setPackage("com.autonavi.minimap")
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                SdkServiceRegistry.getService(ISdkContext::class.java).appContext.startActivity(intent)
                ParkDataReportUtils.reportParkEvent(
                    SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_navigation_park),
                    "androidamap://rootmap?sourceApplication=applicationName", parkingDTO
                )
            }else{
                // The URI and package restrict the intent to that app; a missing target throws and
                // is logged by the outer catch.
                val intent = Intent()
                intent.data= Uri.parse("baidumap://map/")
                intent.`package` = "com.baidu.BaiduMap"
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                SdkServiceRegistry.getService(ISdkContext::class.java).appContext.startActivity(intent)
                ParkDataReportUtils.reportParkEvent(
                    SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_navigation_park),
                    "baidumap://map/", parkingDTO)
            }

        }catch (e:Exception){
            // The report in each branch follows startActivity, so a failed start is logged here
            // and not reported.
            AppLog.error("ParkWd_ParkOperationStrategy","startNavHome:${e.message}")
        }
    }

    /**
     * Indoor navigation with three stages tried in order: a URL for the com.jieshun.jscarlife app,
     * then a WeChat mini program, then an H5 page in the browser; each stage runs only if the one
     * before did not set jumpResult.
     */
    private fun startIndoorNav(parkingDTO: ParkingDTO,context:Context) {
        var jumpResult = false
        try{
            if(PackageRecord.isPackageInstalled(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, "com.jieshun.jscarlife")){
                val url = parkingDTO.indoorMapUrl+"&placeCode=${parkingDTO.placeCode}"
                AppLog.debug("ParkWd_ParkOperationStrategy","startInDoorNav jump app:$url")
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                SdkServiceRegistry.getService(ISdkContext::class.java).appContext.startActivity(intent)
                ParkDataReportUtils.reportParkEvent(context.getString(R.string.notranslate_navigation), "com.jieshun.jscarlife",parkingDTO)
                // Set after the launch and the report, so any throw in this block leaves it false
                // and moves on to WeChat.
                jumpResult=true
            }
        }catch (e:Exception){
            AppLog.error("ParkWd_ParkOperationStrategy","jump app error:${e.message}")
        }
        // A successful app jump ends the method, so WeChat and H5 are not tried.
        if (jumpResult){
            return
        }
        try {
            val isWxInstall = PackageRecord.isPackageInstalled(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, "com.tencent.mm")
            AppLog.debug("ParkWd_ParkOperationStrategy","startInDoorNav isWxInstall:$isWxInstall")
            // Without WeChat installed, the H5 stage is next.
            if (isWxInstall){
                    val api = WXAPIFactory.createWXAPI(
                        SdkServiceRegistry.getService(ISdkContext::class.java).appContext,
                        "YOUR_WECHAT_APP_ID"
                    )
                    val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
                    req.userName = parkingDTO.wechatIndoorMapAppid
                    // The page path is the WeChat indoor URL plus fixed URL parameters in which
                    // carNo is inserted as its own value.
                    req.path = parkingDTO.wechatIndoorMapUrl + "&url=https://wx.indoorun.com/ya/hnav4.0/&urlparas={regionId:16299721239970639,carNo:"+ parkingDTO.carNo+"}"
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                    AppLog.debug("ParkWd_ParkOperationStrategy","username:${parkingDTO.wechatIndoorMapAppid},path:${req.path}")
                    api.sendReq(req)
                    ParkDataReportUtils.reportParkEvent(context.getString(R.string.notranslate_navigation), "com.tencent.mm",parkingDTO)
                    // Set after sendReq and the report, so any throw in this block leaves it false
                    // and the H5 page is tried.
                    jumpResult = true
            }
        } catch (e:Exception){
            AppLog.error("ParkWd_ParkOperationStrategy","jump wechat error:${e.message}")
        }
        if (jumpResult){
            return
        }
        try {
            // The final fallback; its car number is appended to the H5 URL, and a failure here
            // only logs with no further option.
            val url = parkingDTO.wechartIndoorMapH5Url+"&carNo="+ parkingDTO.carNo
            AppLog.debug("ParkWd_ParkOperationStrategy","jumpH5:$url")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            SdkServiceRegistry.getService(ISdkContext::class.java).appContext.startActivity(intent)
            // Applies the custom opening animation after the browser start, using the application
            // context.
            ActivityTransitions.overrideOpenAnimation(SdkServiceRegistry.getService(ISdkContext::class.java).appContext)
            ParkDataReportUtils.reportParkEvent(context.getString(R.string.notranslate_navigation), "h5",parkingDTO)
        }catch (e:Exception){
            AppLog.error("ParkWd_ParkOperationStrategy","startInDoorNav:${e.message}")
        }
    }

    /**
     * Shows the "net page not allowed" toast through the saved module context; being a
     * SafeRunnable, its work is placed in catchRun rather than run.
     */
    private class ProhibitNetToast : SafeRunnable() {
        override fun catchRun() {
            Toast.makeText(ParkModuleApplication.getSavedContext(),
                    ParkModuleApplication.getSavedContext().getString(R.string.prohibit_net_page),Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Chooses the nearby-parking target: an Amap deep link that resolves and an installed Baidu
     * app are weighed first, then a WeChat mini program, and finally an install prompt.
     */
    private fun handleNearbyPark() {
        val context = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
        val isBaiduInstall = PackageRecord.isPackageInstalled(context, "com.baidu.BaiduMap")
        val isAmapInstall = PackageRecord.isPackageInstalled(context, "com.autonavi.minimap")
        // Tests whether the ParkRadar deep link is valid for the Amap package, which is stricter
        // than an install check and alone decides the Amap route.
        val isAmapSupport = ParkUtils.isValidDeepLink("amapuri://drive/ParkRadar?sourcePage=assistant&sourceApplication=parking_widget", "com.autonavi.minimap", context)
        val isWechatInstall = PackageRecord.isPackageInstalled(context, "com.tencent.mm")
        AppLog.debug("ParkWd_ParkOperationStrategy","handleNearbyPark isBaiduInstall:$isBaiduInstall  isAmapInstall:$isAmapInstall" +
                "  isAmapSupport:$isAmapSupport " +
                " isWechatInstall:$isWechatInstall")
        // With both routes usable, the navigation map preference breaks the tie: 2 opens Baidu,
        // any other value opens Amap.
        if (isAmapSupport && isBaiduInstall) {
            AppLog.debug("ParkWd_ParkOperationStrategy","handleNearbyPark  pre:${ParkUtils.getNavigationMapType()}")
            if (ParkUtils.getNavigationMapType() == 2) {
                startBaiduNearbyPark(context)
            }
            else {
                startAmapNearbyPark(context)
            }
        }
        else if (isAmapSupport && !isBaiduInstall) {
            AppLog.debug("ParkWd_ParkOperationStrategy","handleNearbyPark  amap support and baidu not install, jump amap")
            startAmapNearbyPark(context)
        }
        else if (!isAmapSupport && isBaiduInstall) {
            AppLog.debug("ParkWd_ParkOperationStrategy","handleNearbyPark  amap not supprot and baidu install, jump baidu")
            startBaiduNearbyPark(context)
        }
       else if (isWechatInstall){
            AppLog.debug("ParkWd_ParkOperationStrategy","handleNearbyPark , jump wechat")
            try {
                val api = WXAPIFactory.createWXAPI(
                    context,
                    "YOUR_WECHAT_APP_ID"
                )
                val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
                req.userName = "YOUR_MINI_PROGRAM_ID"
                req.path = "pages/search-stall/search-stall"
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                api.sendReq(req)
            } catch (e: Exception) {
                AppLog.errorWithThrowable("ParkWd_ParkOperationStrategy"," start WX program quick pay error",e)
            }
        }
        else {
            // Nothing could be launched, so an install prompt is posted to the main Looper.
            AppLog.debug("ParkWd_ParkOperationStrategy","handleNearbyPark , show dialog")
            Handler(Looper.getMainLooper()).post{showInstallGdMapDialog(context) }
        }
    }

    /**
     * Opens Baidu's parking recommendation page through a deep link limited to com.baidu.BaiduMap;
     * a failed start is only logged.
     */
    private fun startBaiduNearbyPark(context: Context) {
        val intent = Intent()
        intent.data = Uri.parse("baidumap://map/cost_share?url=https://parking.baidu.com/smart-parking/parkrecommand&src=vivo_brand.fuyiping.neirongkapian.tingchechang.mianfei")
        intent.setPackage("com.baidu.BaiduMap")
        // NEW_TASK is needed to start from a non-activity context; CLEAR_TASK clears the target
        // task first.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            AppLog.errorWithThrowable("ParkWd_ParkOperationStrategy"," start baidu nearby park error",e)
        }
    }

    /**
     * Opens the same ParkRadar deep link that handleNearbyPark validated, limited to the Amap
     * package.
     */
    private fun startAmapNearbyPark(context:Context){
        val intent = Intent()
        intent.data = Uri.parse("amapuri://drive/ParkRadar?sourcePage=assistant&sourceApplication=parking_widget")
        intent.`package` = "com.autonavi.minimap"
        intent.flags =   Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(intent)
        }catch (e:Exception){
            AppLog.errorWithThrowable("ParkWd_ParkOperationStrategy"," start amap nearby park error",e)
        }
    }
    /**
     * The dialog and confirmation helpers are static and receive the strategy instance explicitly,
     * so they work on that instance's dialog field; by its braces, this object also contains
     * showInstallGdMapDialog and installGdMap below.
     */
    companion object{
        /**
         * Runs on the main Looper; either confirms at once, refuses a duplicate, or builds and
         * shows the end-parking confirmation.
         */
        private fun showOverParkDialog(data: String?,strategy: ParkOperationStrategy) {
            // A payload that parses to null ends the flow without any dialog or deletion.
            val parkDto = GsonTool.fromJson(data, ParkingDTO::class.java)
            if (parkDto == null) {
                AppLog.warn("ParkWd_ParkOperationStrategy", "handleOverPark dto is null")
                return
            }
            // An exception-state record without a photo URL needs no confirmation, so deletion is
            // queued at once and no dialog is shown.
            if (parkDto.parkWdState == "parkExc" && parkDto.parkUrl.isNullOrEmpty()) {
                AppLog.debug("ParkWd_ParkOperationStrategy", "handleOverPark excp parkUrl is empty")
                strategy.postConfirmOverPark(parkDto)
                return
            }
            // Blocks a second dialog when the button is tapped again while the first is still
            // visible.
            if (strategy.dialog?.isShowing == true) {
                AppLog.debug("ParkWd_ParkOperationStrategy", " dialog is showing")
                return
            }
            AppLog.debug("ParkWd_ParkOperationStrategy", "handleOverPark")
            // The message depends only on whether parkUrl is present, so the user is told whether
            // a photo exists.
            val messageId = if (!parkDto.parkUrl.isNullOrEmpty()) R.string.end_parking_dialog_has_photo else R.string.end_parking_dialog_no_photo
            // The positive button queues confirmOverPark with the parsed DTO; the negative button
            // dismisses and reports a cancel click.
            val builder = e_2(
                ParkModuleApplication.getSavedContext(), -3
            ).L(R.string.end_parking).w(messageId)
                .H(R.string.ensure_end) { dialog, whichButton ->
                    strategy.postConfirmOverPark(parkDto)
                }.z(R.string.clean_drive_data_none) { dialog, whichButton ->
                    AppLog.debug("ParkWd_ParkOperationStrategy", "click cancel btn")
                   dialog?.dismiss()
                    ParkDataReportUtils.reportCardClick("", SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_over_park_windoe),
                        SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_parking_wd),  SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.net_flight_status_cancel),"","")
                }
            // Stored on the strategy so that the isShowing check above can see it on the next
            // call.
            strategy.dialog = builder.c()
            strategy.dialog?.setCancelable(true)
            strategy.dialog?.setCanceledOnTouchOutside(true)
            // Built on the saved module context rather than an activity, so it is shown as a
            // TYPE_SYSTEM_ALERT window.
            strategy.dialog?.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
            strategy.dialog?.show()
            strategy.dialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.setAutoNightMode(11)
            RadiusUtils.setLevel(0)
            RadiusUtils.setEnabled(true)
            // Counts the dialog being shown, separately from the click reports sent by its
            // buttons.
            ParkDataReportUtils.reportWindowClick(SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_over_park_windoe),
                SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_parking_wd),
                ""
            )
        }
        /**
         * Deletes the parking record by handing the delete strategy a placeholder whose state
         * depends on auth and direct-use settings; bluetooth and cast records also have their card
         * data removed.
         */
        private fun confirmOverPark(strategy: ParkOperationStrategy,dto:ParkingDTO){
            AppLog.debug("ParkWd_ParkOperationStrategy","click ok btn")
            // The auth info is a JSON string in preferences; when it parses to null, the user
            // counts as not authorised.
            val infoStr = GenericPrefs.getPref(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, "parking_wd", "parking_wd_auth_key", "") as String
            val parkBindData = GsonTool.fromJson(infoStr, ParkBindData::class.java)
            val isAuth = parkBindData?.isStatus ?: false
            val isDirectUse = GenericPrefs.getPref(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, "parking_wd", "parking_wd_direct_use_key", false) as Boolean
            AppLog.debug("ParkWd_ParkOperationStrategy","handleOverPark isAuth:${isAuth},isDirectUse:${isDirectUse}")
            // Only a user with neither auth nor direct use goes back to "parkInit"; e.g. isAuth
            // false and isDirectUse true (set by action 5) gives "parkEmpty".
            val state = if (!isAuth && !isDirectUse) "parkInit" else "parkEmpty"
            val delParkData = strategy.wrapperParkData(
                state
            )
            // The state is all the delete strategy gets from this flow; the id in the placeholder
            // is new, not the ended record's parkId.
            ParkStrategyFactory.getStrategy(5).deleteParkData(GsonTool.toJson(delParkData))
            ParkDataReportUtils.reportCardClick("", SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_over_park_windoe),
                SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_parking_wd),  SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_confirm_over),"","")
            // Only these two car types also clear card data, and that clearing is posted as a
            // separate task.
            if (dto.parkCarType == "bluetooth"  || dto.parkCarType == "cast" ) {
                AppLog.debug("ParkWd_ParkOperationStrategy", "delete blue or cast data")
                SdkServiceRegistry.getService(IThread::class.java).postIoTask {
                    deleteParkCardData()
                }
            }
        }

        /**
         * With no registered IParkContextInterface the safe call makes this a no-op.
         */
        private fun deleteParkCardData(){
            val ipc = ContextInterfaceManager.getInstance().getContextInterface(IParkContextInterface::class.java)
            ipc?.deleteCardData()
        }
        /**
         * Prompt shown when no quick-pay target could be launched; installing is handed off to
         * installWeChat, and both buttons and the showing are reported.
         */
        private fun showInstallWeChatDialog(context: Context) {
            val builder = AlertDialogBuilder(
                ParkModuleApplication.getSavedContext(),
                -2
            ).setTitle(R.string.parking_assistant_widget)
            // Fills the shared download-guide template with the quick-payment feature name and the
            // WeChat name.
            val content = String.format(
                context.getString(R.string.parking_app_down_guide), context.getString(
                    R.string.quick_payment
                ), context.getString(R.string.share_to_weixin_friend)
            )
            // The positive button posts installWeChat to the ParkHandlerUtils handler rather than
            // opening the store inside the click callback.
            val dialog =
                builder
                    .setMessage(content)
                    .setPositiveButton(R.string.intstall) { dialog, which ->
                        ParkHandlerUtils.getHandler().post{
                            installWeChat()
                        } }
                    .setNegativeButton(R.string.clean_drive_data_none) { dialog, whichButton ->
                        AppLog.debug("ParkWd_ParkOperationStrategy", "click cancel btn")
                        dialog?.dismiss()
                        ParkDataReportUtils.reportCardClick("", SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_guide_install_dialog),
                            SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_parking_wd),  SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.net_flight_status_cancel),"com.evmerel.appstore",SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_wechat_app_name))
                    }
                    .create()
            // Cancelable by back press and outside touch, with no report for those paths; only the
            // negative button reports a cancel.
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
            dialog.show()
            ParkDataReportUtils.reportWindowClick(SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_guide_install_dialog),
                SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_parking_wd),
                SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_wechat_app_name)
            )


        }
        /**
         * Opens the app store detail page for com.tencent.mm and reports the install click.
         */
        private fun installWeChat(){
            AppStoreDownUtils.jumpToAppStoreDetail(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, "", "com.tencent.mm", "","")
            ParkDataReportUtils.reportCardClick("", SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_guide_install_dialog),
                SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_parking_wd),  SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_install),
                "com.evmerel.appstore",SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_wechat_app_name))
        }

        /**
         * Prompt used by startNavigation when neither map app is installed; it reuses the
         * download-guide template with the nearby-parking text.
         */
        private fun showInstallAmapDialog() {
            val builder = AlertDialogBuilder(
                ParkModuleApplication.getSavedContext(),
                -2
            ).setTitle(R.string.parking_assistant_widget)
            // Unlike the other two prompts, every string here is read from the registry context,
            // not from a passed-in context.
            val content = String.format(
                SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.parking_app_down_guide), SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(
                    R.string.nearby_parking_lot
                ), SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.gao_de)
            )
            // The positive button posts installAmap to the ParkHandlerUtils handler; the negative
            // one dismisses and reports a cancel with the Amap name.
            val dialog =
                builder
                    .setMessage(content)
                    .setPositiveButton(R.string.intstall) { dialog, which ->
                        ParkHandlerUtils.getHandler().post{
                            installAmap()
                        }
                    }
                    .setNegativeButton(R.string.clean_drive_data_none) { dialog, whichButton ->
                        AppLog.debug("ParkWd_ParkOperationStrategy", "click cancel btn")
                        dialog?.dismiss()
                        ParkDataReportUtils.reportCardClick("", SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_guide_install_dialog),
                            SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_parking_wd),  SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.net_flight_status_cancel),"",SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_amap_app_name))

                    }
                    .create()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
            dialog.show()
            ParkDataReportUtils.reportWindowClick(SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_guide_install_dialog),
                SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_parking_wd),
                SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_amap_app_name)
            )
        }

        /**
         * Opens the app store detail page for com.autonavi.minimap and reports the install click.
         */
        private fun installAmap(){
            AppLog.debug("ParkWd_ParkOperationStrategy", "click ok btn")
            AppStoreDownUtils.jumpToAppStoreDetail(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, "", "com.autonavi.minimap", "","")
            ParkDataReportUtils.reportCardClick("", SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_guide_install_dialog),
                SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_parking_wd),  SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_install),
                "com.evmerel.appstore",SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_amap_app_name))
        }


    /*
     * 安装高德地图
     */
    private fun showInstallGdMapDialog(context: Context){
        // Prompt used by handleNearbyPark when no map route or WeChat is usable; it reuses the
        // download-guide template and, though indented like a class member, sits inside the
        // companion object by its braces.
        val builder = AlertDialogBuilder(
            ParkModuleApplication.getSavedContext(),
            -2
        ).setTitle(R.string.parking_assistant_widget)
        // Formatted from the context passed by handleNearbyPark, while the dialog itself is built
        // on the saved module context.
        val content = String.format(
            context.getString(R.string.parking_app_down_guide), context.getString(
                R.string.nearby_parking_lot
            ), context.getString(R.string.gao_de)
        )
        val dialog =
            builder
                .setMessage(content)
                .setPositiveButton(R.string.intstall) { dialog, which ->
                    ParkHandlerUtils.getHandler().post{
                        installGdMap()
                    }
                }
                .setNegativeButton(R.string.clean_drive_data_none) { dialog, whichButton ->
                    AppLog.debug("ParkWd_ParkOperationStrategy", "click cancel btn")
                    dialog?.dismiss()
                    ParkDataReportUtils.reportCardClick("", SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_guide_install_dialog),
                        SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_parking_wd),  SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.net_flight_status_cancel),"com.evmerel.appstore",SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_gd_map))
                }
                .create()
        // Shown as a cancelable TYPE_SYSTEM_ALERT window, like the other prompts, and its showing
        // is reported under the gd-map name.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        dialog.show()
        ParkDataReportUtils.reportWindowClick(SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_guide_install_dialog),
            SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_parking_wd),
            SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_gd_map)
        )
    }

    /**
     * Opens the store page for the same com.autonavi.minimap package as installAmap, but reports
     * under the gd-map name so the two prompts are counted separately.
     */
    private fun installGdMap(){
        AppStoreDownUtils.jumpToAppStoreDetail(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, "", "com.autonavi.minimap", "","")
        ParkDataReportUtils.reportCardClick("", SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_guide_install_dialog),
            SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_parking_wd),  SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_install),
            "com.evmerel.appstore",SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getString(R.string.notranslate_gd_map))
    }
}
}
