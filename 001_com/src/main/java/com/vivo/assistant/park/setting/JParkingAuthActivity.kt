/*
 * Shows whether the user's account is bound to the J parking service, and lets them bind, unbind
 * or check certification through a WeChat mini program. On creation, the last bind result cached
 * under "parking_wd_auth_key" sets authStatus. onResume then asks the server on an IO thread. Both
 * paths write authStatus and end in refreshAuthButtons on the UI thread, which shows one of the
 * bind, certification-progress or deauthorize controls. Binding passes login, WeChat and network
 * checks and then sends an encoded open id, cached or fetched, to the mini program. Unbinding
 * posts to the server, overwrites the cache and notifies a navigation service; a ParkAuthManager
 * callback, set in onCreate and cleared in onDestroy, pushes later changes in.
 */
package com.vivo.assistant.park.setting

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.Keep
import app.auth.UiAuthUtils
import app.log3.JoviLog
import app.log3.TypefaceUtils
import app.log3.DensityUtils
import com.vivo.assistant.ui.util.DisplayUtils
import fontsize.FontSizeUtils
import com.vivo.assistant.utils.NetworkUtils
import app.prefs.GenericPrefs
import app.service2.SdkServiceRegistry as ServiceRegistry
import park.auth.ParkAuthManager
import park.auth.ParkStrategyFactory
import app.startup.HttpUtils
import app.support.AppMarketUtils
import veldevia.MirafenUtils
import app.util4.DeviceTypeUtil
import account.AccountManager2 as AccountManager
import com.torviria.widget.button.VButton
import com.torviria.widget.toolbar.VToolbar
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vivo.assistant.baseapp.ContextInterfaceManager
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.busapi.park.IParkContextInterface
import com.vivo.assistant.component.search.BaseSearchIndexProvider
import com.vivo.assistant.component.search.Indexable
import com.vivo.assistant.component.search.SearchRawData
import com.vivo.assistant.component.utils.net.OpenIdData
import com.vivo.assistant.component.utils.night.NightModeSettings
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.networkmanager.exception.NetworkCallFailedException
import com.vivo.assistant.park.ParkModuleApplication
import com.vivo.assistant.park.R
import com.vivo.assistant.park.bean.ParkAuthData
import com.vivo.assistant.park.bean.ParkBindData
import com.vivo.assistant.park.bean.ParkFastData
import com.vivo.assistant.park.bean.ParkUnBindData
import com.vivo.assistant.park.bean.QueryParkBody
import com.vivo.assistant.park.bean.QueryUnbindBody
import com.vivo.assistant.park.common.ParkDataWrapper
import com.vivo.assistant.park.common.TripUrls
import com.vivo.assistant.park.data.api.IParkAuthCallback
import com.vivo.assistant.park.data.api.IParkNetApi
import park.report.ParkDataReportUtils
import dialog.AlertDialogBuilder

/**
 * Implements INightModeListener so onNightModeChange can restyle the deauthorize control. The
 * lateinit view fields are assigned in initViews, so nothing may touch them before onCreate has
 * called it.
 */
class JParkingAuthActivity : Activity(), NightModeSettings.INightModeListener {

    private lateinit var mVToolBar: VToolbar
    private lateinit var mJParkingAuthTitle: TextView
    private lateinit var mJParkingAuthSubTitle: TextView
    private lateinit var mJParkingAuthBindButton: VButton
    private lateinit var mJParkingAuthBindButtonDesc: TextView
    private lateinit var mJParkingDeauthroize: LinearLayout
    private lateinit var mJParkingCertificationButton: VButton
    private lateinit var mJparkingDeauthroizeDesc: TextView
    private lateinit var mJParkingBindPlateNum: TextView

    /**
     * mCarNum is the plate number sent in the unbind request. initViews sets it from the cache
     * only when the cached bind is active; otherwise it is set by updateCarNoText once a certified
     * bind is seen.
     */
    private lateinit var mCarNum: String
    private lateinit var mCarNumText: String

    /**
     * Each dialog is built on first use and then kept, so repeated taps show the same instance
     * again instead of stacking new ones.
     */
    private var authorizeDialog: Dialog? = null
    private var cancelAuthorizeDialog: Dialog? = null
    private var installWechatDialog: Dialog? = null
    private var loginDialog: Dialog? = null

    /**
     * Refreshed in onCreate and on every onResume, so a user who installs WeChat from the market
     * dialog and comes back is recognised before the next tap.
     */
    private var isWechatInstalled = false
    private var authStatus = Companion.AUTHSTATUS_NOAUTHED  // 0:未授权 1:已授权 2待认证
    /**
     * ParkAuthManager is an object, so this is the single shared instance; this activity registers
     * its callback on it in onCreate and removes it in onDestroy.
     */
    val parkManager = ParkAuthManager

    /**
     * Set in initViews from DeviceTypeUtil.isLargeScreenLayout and used only to pick the bind
     * layout's margins and button width.
     */
    private var nightMode = true

    companion object {
        private const val TAG = "JParkingAuthActivity_TAG"

        //0:未授权 1:已授权
        private const val AUTHSTATUS_NOAUTHED = 0
        private const val AUTHSTATUS_AUTHED = 1

        /**
         * Bound but not yet certified: the bind reports isStatus true while isCertified is missing
         * or anything other than "Y".
         */
        private const val AUTHSTATUS_CERTIFICATION_PROGRESS = 2

        /**
         * Feeds settings search with at most one entry that opens this screen through the
         * PARKING_AUTH action; getNonIndexableKeys can hide that entry again by its key.
         */
        @Keep
        private val SEARCH_INDEX_DATA_PROVIDER: Indexable.SearchIndexProvider =
            object : BaseSearchIndexProvider() {
                override fun getRawDataToIndex(context: Context, enabled: Boolean): List<SearchRawData> {
                    val rawList = mutableListOf<SearchRawData>()
                    // Without Mirafen the list is empty, so no search entry is produced.
                    if (!MirafenUtils.isMirafenInstalled(context)) {
                        return rawList
                    }
                    SearchRawData(context)
                    // The key "park_auth" set here must match the key getNonIndexableKeys adds, or
                    // the hiding rule below would not reach this entry.
                    val indexData = SearchRawData(context).apply {
                        title = context.resources.getString(R.string.jparking)
                        screenTitle = context.resources.getString(R.string.jparking)
                        className = "com.vivo.assistant.park.setting.JParkingAuthActivity"
                        intentAction = "com.vivo.assistant.park.action.PARKING_AUTH"
                        intentTargetPackage = "com.vivo.assistant"
                        key = "park_auth"
                    }
                    rawList.add(indexData)
                    return rawList
                }

                override fun getNonIndexableKeys(context: Context): List<String> {
                    val keys = mutableListOf<String>()
                    // The entry is hidden when either the guide has not been agreed or status bar
                    // AI is disabled; it stays searchable only when both checks pass.
                    if (!UiAuthUtils.isGuideAgreed(ServiceRegistry
                            .getService(ISdkContext::class.java).appContext) || !UiAuthUtils.isStatusBarAiEnabled(ServiceRegistry
                            .getService(ISdkContext::class.java).appContext)) {
                        keys.add("park_auth")
                    }
                    return keys
                }
            }
    }

    /**
     * Checks only the "com.tencent.mm" package. A false result makes both the bind button and the
     * certification button show the install dialog instead of going to WeChat.
     */
    private fun checkWechatInstalled() {
        isWechatInstalled = AppMarketUtils.isPackageInstalled(this@JParkingAuthActivity, "com.tencent.mm")
        JoviLog.debug(TAG, " isWechatInstalled : $isWechatInstalled")
    }

    /**
     * Sends a launch request for the release build of the mini program, opening its bind page with
     * the encoded open id as unionId; for an id "abc" the path ends in "&unionId=abc". The return
     * value of sendReq is not read, so this screen learns the outcome only from the next onResume
     * query or the ParkAuthManager callback.
     */
    private fun jumpToWeChatAuth(unionId: String) {
        JoviLog.debug(TAG, "jumpToWeChatAuth")
        val api = WXAPIFactory.createWXAPI(ServiceRegistry.getService(ISdkContext::class.java).appContext, "WECHAT_APP_ID_PLACEHOLDER")
        val weChatRequest = WXLaunchMiniProgram.Req()
        weChatRequest.userName = "MINI_PROGRAM_ID_PLACEHOLDER"
        weChatRequest.path = "pages/index/index?channel=vivo&action=bind&unionId=$unionId"
        weChatRequest.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        api.sendReq(weChatRequest)
    }

    /**
     * Runs synchronously on the calling thread and is called only from the IO task in
     * queryAuthStatusAsync after an active bind. It fetches the fast parking record and hands it
     * as JSON to strategy 2 to create park data. Any exception, including a failed cast, is logged
     * and swallowed, so the auth refresh that follows still runs.
     */
    private fun queryFastData() {
        try {
            val trackNetApi = HttpUtils.createApi(IParkNetApi::class.java, TripUrls.getBaseUrl())
            val data = QueryParkBody(AccountManager.getInstance().openId, 1)
            val obj = HttpUtils.executeCall(trackNetApi.queryJParkingData(data)) as ParkDataWrapper<ParkFastData>?
            if (obj == null) {
                JoviLog.debug(TAG, "data is null")
                return
            }
            JoviLog.debug(TAG, "queryFastData code:" + obj.retcode + ",msg:" + obj.message)
            if (obj.retcode == 0) {
                val parkFastData = obj.data
                if (parkFastData == null) {
                    JoviLog.debug(TAG, "parkData is null")
                    return
                }
                // This preference holds the parkCode of a fast record the user removed by hand.
                // When the server returns that same code the record is not recreated; a different
                // code creates it again.
                val parkCode = GenericPrefs.getPref(ParkModuleApplication.getSavedContext(), "parking_wd", "FAST_DATA_DEL_BY_HAND", "") as String?
                JoviLog.debug(TAG, "parkCode:$parkCode,netParkCode:" + parkFastData.parkCode)
                if (!TextUtils.equals(parkCode, parkFastData.parkCode)) {
                    ParkStrategyFactory.getStrategy(2).createParkData(GsonTool.toJson(parkFastData))
                }
            }
        } catch (e: Exception) {
            JoviLog.error(TAG, "queryFastData:" + e.message)
        }
    }

    /**
     * Returns at once when logged out, leaving the state read from the cache in initViews.
     * Otherwise, on an IO thread, it asks the server for the bind state. A real result is cached
     * and decides the state. A null data field or any exception falls back to the cached bind. A
     * non-zero retcode leaves authStatus as it was but still refreshes the buttons.
     */
    private fun queryAuthStatusAsync() {
        if (!AccountManager.getInstance().isLoggedIn) {
            return
        }
        ServiceRegistry.getService(IThread::class.java).postIoTask {
            // 查询J停车是否授权
            val trackNetApi = HttpUtils.createApi(IParkNetApi::class.java, TripUrls.getBaseUrl())
            val isAuthData = OpenIdData(AccountManager.getInstance().openId)
            val call = trackNetApi.queryJParkingIsAuthrize(isAuthData)
            try {
                // The generic cast is unchecked; a null call result makes this cast throw, and the
                // catch below then applies the cache fallback.
                val parkBindData = HttpUtils.executeCall(call) as ParkDataWrapper<ParkBindData>
                JoviLog.debug(TAG, "JParkingIsAuthData : $parkBindData")
                if (parkBindData.retcode == 0) {
                    val data = parkBindData.data
                    // With no data the server state is unknown, so the last cached bind decides.
                    // Active and certified gives AUTHED with its plate shown. Active without "Y"
                    // gives CERTIFICATION_PROGRESS. A missing or inactive cache leaves NOAUTHED.
                    if (data == null) {
                        JoviLog.warn(TAG, "queryJParkingIsAuthorize parkBindData'data is null")
                        authStatus = Companion.AUTHSTATUS_NOAUTHED
                        val authData =
                            GenericPrefs.getPref(applicationContext, "parking_wd", "parking_wd_auth_key", "") as String
                        val tempParkObj = GsonTool.fromJson(authData, ParkBindData::class.java)
                        if (tempParkObj != null && tempParkObj.isStatus) {
                            if (tempParkObj.isCertified != null && tempParkObj.isCertified == "Y") {
                                authStatus = Companion.AUTHSTATUS_AUTHED
                                val newCarNo = tempParkObj.carNo
                                updateCarNoOnUi(newCarNo)
                            } else {
                                authStatus = Companion.AUTHSTATUS_CERTIFICATION_PROGRESS
                            }
                        }

                        refreshViewsOnUiThread()
                        return@postIoTask
                    }
                    // Cached before the status check, so an inactive result also overwrites an
                    // earlier active bind, and later fallbacks read this newer value.
                    GenericPrefs.putPref(applicationContext, "parking_wd", "parking_wd_auth_key", GsonTool.toJson(data))
                    if (data.isStatus) {
                        JoviLog.warn(TAG, "queryJParkingIsAuthorize data.isStatus success")
                        //未认证成功，设置按钮提示"查看认证进度"
                        if (data.isCertified != null && data.isCertified == "Y") {
                            authStatus = Companion.AUTHSTATUS_AUTHED
                            val newCarNo = data.carNo
                            updateCarNoOnUi(newCarNo)
                        } else {
                            authStatus = Companion.AUTHSTATUS_CERTIFICATION_PROGRESS
                        }
                        ParkAuthManager.handleAuthFromSetting(data)
                        // The fast data request runs inline on this IO thread, so the buttons
                        // refresh only after it finishes or fails.
                        queryFastData()
                    } else {
                        authStatus = Companion.AUTHSTATUS_NOAUTHED
                        ParkAuthManager.handleAuthFromSetting(data)
                    }
                }
                // Also reached when retcode is non-zero; authStatus then keeps its previous value
                // and the buttons are redrawn from it.
                refreshViewsOnUiThread()
            } catch (e: Exception) {
                JoviLog.error(TAG, "queryJParkingIsAuthorize exception : " + e.message)
                authStatus = Companion.AUTHSTATUS_NOAUTHED
                // Same cache fallback as the null-data branch, so a network failure shows the last
                // known bind instead of a blank state.
                val authData = GenericPrefs.getPref(applicationContext, "parking_wd", "parking_wd_auth_key", "") as String
                val tempParkObj = GsonTool.fromJson(authData, ParkBindData::class.java)
                if (tempParkObj != null && tempParkObj.isStatus) {
                    if (tempParkObj.isCertified != null && tempParkObj.isCertified == "Y") {
                        authStatus = Companion.AUTHSTATUS_AUTHED
                        val newCarNo = tempParkObj.carNo
                        updateCarNoOnUi(newCarNo)
                    } else {
                        authStatus = Companion.AUTHSTATUS_CERTIFICATION_PROGRESS
                    }
                }

                refreshViewsOnUiThread()
            }
        }
    }

    /**
     * Starts a service in the "com.vivo.dr" package with type "unbind" so the navigation side
     * learns of the unbind. Any exception from building the intent or starting the service is
     * logged and ignored, so the unbind result already applied here stands.
     */
    private fun sendUnbindMessageToNavi(context: Context) {
        try {
            val intent = Intent()
            intent.action = "android.parkService.ParkServiceStub"
            intent.setPackage("com.vivo.dr")
            intent.setClassName("com.vivo.dr", "com.vivo.dr.parkService.ParkServiceStub")
            intent.putExtra("type", "unbind")
            intent.putExtra("message", "")
            context.startService(intent)
        } catch (e: Exception) {
            JoviLog.error(TAG, "sendUnbindMsgToNavi exception " + e.message)
        }
    }

    /**
     * The view's layoutParams must be RelativeLayout.LayoutParams or the cast throws; assigning
     * them back makes the view lay out again with the new values.
     */
    private fun setBottomMarginAndWidth(view: View, marginBottom: Int, btWidth: Int = 0) {
        val params = view.layoutParams as RelativeLayout.LayoutParams
        params.bottomMargin = marginBottom
        // a width of 0 keeps the view's current width
        if (btWidth != 0) {
            params.width = btWidth
        }
        view.layoutParams = params
    }

    /**
     * The positive button checks the network on each tap. It reuses the encoded open id cached in
     * default preferences and calls the server through enCodeOpenId only when none is cached. The
     * click is reported whether or not the network was available.
     */
    private fun showAuthorizeDialog() {
        if (authorizeDialog == null) {
            authorizeDialog = AlertDialogBuilder(this, -2)
                .setIconRes(R.drawable.ic_jparking)
                .setTitleRes(R.string.authorize_jparking)
                .setMessageRes(R.string.authorize_jparking_message)
                .setPositiveButton(R.string.go_to_auth) { _, _ ->
                    if (NetworkUtils.isNetworkConnected(this@JParkingAuthActivity)) {
                        val spfOpenId = GenericPrefs.getDefaultPref(this, "sp_openid_after_encode", "") as String?
                        if (spfOpenId == null || spfOpenId == "") {
                            enCodeOpenId()
                        } else {
                            JoviLog.debug(TAG, "encodeOpenId from sp")
                            jumpToWeChatAuth(spfOpenId)
                        }
                    } else {
                        Toast.makeText(this@JParkingAuthActivity, getString(R.string.no_network_hint), Toast.LENGTH_SHORT).show()
                    }
                    ParkDataReportUtils.reportCardClick(
                        "", getString(R.string.notranslate_authorize_jparking),
                        getString(R.string.notranslate_jparking), getString(R.string.notranslate_go_to_auth), "", ""
                    )
                }
                .setNegativeButton(R.string.dialog_cancel) { dialog, _ ->
                    ParkDataReportUtils.reportCardClick(
                        "", getString(R.string.notranslate_authorize_jparking),
                        getString(R.string.notranslate_jparking), getString(R.string.net_flight_status_cancel), "", ""
                    )
                    dialog.dismiss()
                }
                .create()
        }
        // The null-safe check shows the dialog only when it exists and is not already on screen,
        // so double taps do not reopen it.
        if (!(authorizeDialog?.isShowing ?: false)) {
            authorizeDialog?.show()
        }
    }

    /**
     * Confirming starts the unbind on an IO thread and dismisses at once; the result appears later
     * as refreshed buttons or a failure toast.
     */
    private fun showCancelAuthorizeDialog() {
        if (cancelAuthorizeDialog == null) {
            cancelAuthorizeDialog = AlertDialogBuilder(this, -1)
                .setTitleRes(R.string.cancel_authorization)
                .setMessageRes(R.string.cancel_authorization_desc)
                .setPositiveButton(R.string.cancel_authorization) { dialog, _ ->
                    unBindJParkingAsync()
                    ParkDataReportUtils.reportCardClick(
                        "", getString(R.string.notranslate_cancel_authorize),
                        getString(R.string.notranslate_jparking), getString(R.string.notranslate_cancel_authorize), "", ""
                    )
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.continue_use) { dialog, _ ->
                    ParkDataReportUtils.reportCardClick(
                        "", getString(R.string.notranslate_cancel_authorize),
                        getString(R.string.notranslate_jparking), getString(R.string.net_flight_status_cancel), "", ""
                    )
                    dialog.dismiss()
                }
                .create()
        }
        if (!(cancelAuthorizeDialog?.isShowing ?: false)) {
            cancelAuthorizeDialog?.show()
        }
    }

    /**
     * The title is formatted on every call but is applied only when the dialog is first built. The
     * positive button opens the market detail page for the WeChat package.
     */
    private fun showInstallWechatDialog() {
        val title = String.format(getString(R.string.install_app_dialog_title), getString(R.string.share_to_weixin_friend))
        if (installWechatDialog == null) {
            installWechatDialog = AlertDialogBuilder(this, -2)
                .setIconRes(R.drawable.ic_wechat)
                .setTitleText(title)
                .setMessageRes(R.string.install_wechat_message)
                .setPositiveButton(R.string.intstall) { dialog, _ ->
                    ParkDataReportUtils.reportCardClick(
                        "", getString(R.string.notranslate_install_wechat),
                        getString(R.string.notranslate_jparking), getString(R.string.notranslate_install),
                        "com.evmerel.appstore", ""
                    )
                    AppMarketUtils.openMarketDetail(this@JParkingAuthActivity, "com.tencent.mm")
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.dialog_cancel) { dialog, _ ->
                    ParkDataReportUtils.reportCardClick(
                        "", getString(R.string.notranslate_install_wechat),
                        getString(R.string.notranslate_jparking), getString(R.string.net_flight_status_cancel), "", ""
                    )
                    dialog.dismiss()
                }
                .create()
        }
        installWechatDialog?.let {
            if (!it.isShowing) it.show()
        }
    }

    /**
     * Only starts the account login; this screen picks up the new login when onResume runs again
     * and queries the bind state.
     */
    private fun showLoginDialog() {
        JoviLog.debug(TAG, "showLoginVivoAccountDialog")
        if (loginDialog == null) {
            loginDialog = AlertDialogBuilder(this, -2).setTitleRes(R.string.login_vivo_account)
                .setPositiveButton(R.string.go_log_in) { dialog, _ ->
                    AccountManager.getInstance().loginVivoAccount()
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.dialog_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
        }
        if (!(loginDialog?.isShowing ?: false)) {
            loginDialog?.show()
        }
    }

    /**
     * Acts only when the enter_from extra equals "from_widget", then lets the park context
     * interface decide what to open. A missing extra makes the !! throw, and the catch turns that
     * into a blank value, which counts as not coming from the widget.
     */
    private fun showOpenIfNeed(intent: Intent?) {
        if (intent == null) {
            JoviLog.debug(TAG, "showOpenIfNeed intent is null")
            return
        }
        val enterFrom = try {
            intent.getStringExtra("enter_from")!!.toString()
        } catch (e: Exception) {
            JoviLog.error(TAG, "getIntent error " + e.message)
            ""
        }
        JoviLog.debug(TAG, "showOpenIfNeed enterFrom:$enterFrom")
        if (TextUtils.equals(enterFrom, "from_widget")) {
            val parkContextInterface =
                ContextInterfaceManager.getInstance().getContextInterface(IParkContextInterface::class.java)
            if (parkContextInterface == null) {
                JoviLog.debug(TAG, "showOpenIfNeed parkContextInterface is null")
                return
            }
            parkContextInterface.showOpenIfNeed(this, enterFrom, "", "")
        }
    }

    /**
     * Sends mCarNum, the source tag "vivo_jovi" and the open id. On retcode 0 it sets NOAUTHED,
     * overwrites the cached bind JSON, refreshes the buttons and notifies the navigation service.
     * Any other retcode shows the failure toast on the UI thread. A NetworkCallFailedException is
     * logged with no message to the user.
     */
    private fun unBindJParkingAsync() {
        JoviLog.debug(TAG, "unBindJParking")
        ServiceRegistry.getService(IThread::class.java).postIoTask {
            val trackNetApi = HttpUtils.createApi(IParkNetApi::class.java, TripUrls.getBaseUrl())
            val data = QueryUnbindBody(mCarNum, "vivo_jovi", AccountManager.getInstance().openId)
            val call = trackNetApi.unBindJParking(data)
            try {
                val unBindData = HttpUtils.executeCall(call) as ParkDataWrapper<ParkUnBindData>
                JoviLog.debug(TAG, "unBindJParking unBindData : $unBindData")
                if (unBindData.retcode == 0) {
                    authStatus = Companion.AUTHSTATUS_NOAUTHED
                    GenericPrefs.putPref(this@JParkingAuthActivity, "parking_wd", "parking_wd_auth_key", "")
                    refreshViewsOnUiThread()
                    sendUnbindMessageToNavi(applicationContext)
                } else {
                    runOnUiThread { showDeauthorizeFailed() }
                }
            } catch (e: NetworkCallFailedException) {
                JoviLog.error(TAG, "unBindJParking error " + e.message)
            }
        }
    }

    private fun showDeauthorizeFailed() {
        Toast.makeText(this@JParkingAuthActivity, getString(R.string.deauthrize_failed), Toast.LENGTH_SHORT).show()
    }

    /**
     * Every state change ends here, because the network paths run on IO threads and views may only
     * be changed on the UI thread.
     */
    private fun refreshViewsOnUiThread() {
        runOnUiThread { refreshAuthButtons() }
    }

    private fun updateCarNoOnUi(newCarNo: String) {
        JoviLog.debug(TAG, "updateCarNO")
        // 展示车牌号等
        runOnUiThread { updateCarNoText(newCarNo) }
    }

    /**
     * When logged out, the bind button shows whatever authStatus holds, since binding then begins
     * with login. When logged in, authStatus picks one of the three controls and hides the other
     * two.
     */
    private fun refreshAuthButtons() {
        JoviLog.debug(TAG, "updateAuthOrDeAuthButton mIsAuthorized : $authStatus")
        if (AccountManager.getInstance().isLoggedIn) {
            when (authStatus) {
                AUTHSTATUS_AUTHED -> {
                    mJParkingDeauthroize.visibility = View.VISIBLE
                    mJParkingAuthBindButton.visibility = View.GONE
                    mJParkingCertificationButton.visibility = View.GONE
                }

                AUTHSTATUS_CERTIFICATION_PROGRESS -> {
                    mJParkingCertificationButton.visibility = View.VISIBLE
                    mJParkingAuthBindButton.visibility = View.GONE
                    mJParkingDeauthroize.visibility = View.GONE
                }

                else -> { // AUTHSTATUS_NOAUTHED
                    mJParkingAuthBindButton.visibility = View.VISIBLE
                    mJParkingDeauthroize.visibility = View.GONE
                    mJParkingCertificationButton.visibility = View.GONE
                }
            }
        } else {
            mJParkingAuthBindButton.visibility = View.VISIBLE
            mJParkingDeauthroize.visibility = View.GONE
            mJParkingCertificationButton.visibility = View.GONE
        }
    }

    /**
     * Builds the label by appending the plate to the "bound" string; for plate A12345 the label is
     * that string directly followed by A12345. The plate stays in mCarNum for a later unbind.
     */
    private fun updateCarNoText(newCarNo: String) {
        mCarNum = newCarNo
        mCarNumText = getString(R.string.bound) + mCarNum
        mJParkingBindPlateNum.text = mCarNumText
    }

    /**
     * Order matters: setContentView must come before initViews, and initViews must bind the view
     * fields and read the cached status before the callback, the first refresh and the plate
     * update use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        JoviLog.debug(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        DisplayUtils.applyDensityOverride(this)
        setContentView(R.layout.jparking_authorize_layout)
        initToolbar()
        initViews()
        checkWechatInstalled()
        // Both callbacks already run their bodies through runOnUiThread, so the nested
        // runOnUiThread calls run at once on that thread. Certified "Y" gives AUTHED and shows the
        // plate; any other value gives CERTIFICATION_PROGRESS.
        parkManager.setAuthCallback(object : IParkAuthCallback {
            override fun onParkAuth(parkAuthData: ParkAuthData) {
                runOnUiThread {
                    JoviLog.debug(TAG, "onParkAuth")
                    if (parkAuthData.isCertified == "Y") {
                        authStatus = AUTHSTATUS_AUTHED
                        updateCarNoOnUi(parkAuthData.carNo)
                    } else {
                        authStatus = AUTHSTATUS_CERTIFICATION_PROGRESS
                    }
                    refreshViewsOnUiThread()
                }
            }

            override fun onParkUnAuth(parkAuthData: ParkAuthData) {
                runOnUiThread {
                    JoviLog.debug(TAG, "onParkUnAuth")
                    authStatus = AUTHSTATUS_NOAUTHED
                    refreshViewsOnUiThread()
                }
            }
        })

        refreshViewsOnUiThread()
        // The cached plate is shown only for a bound state, because initViews assigns mCarNum only
        // when the cached bind is active.
        if (authStatus != AUTHSTATUS_NOAUTHED) {
            updateCarNoOnUi(mCarNum)
        }

        // The cached encoded id belongs to the raw open id stored with it. When the current
        // account's open id differs, the encoded one is cleared, so the next authorize tap fetches
        // a fresh one for the new account.
        val beforeOpenId = GenericPrefs.getDefaultPref(this, "sp_openid_before_encode", "") as String?
        if (beforeOpenId != null && beforeOpenId != "" && AccountManager.getInstance().openId != beforeOpenId) {
            GenericPrefs.putDefaultPref(this, "sp_openid_after_encode", "")
        }
        showOpenIfNeed(intent)
    }

    /**
     * Clears the shared ParkAuthManager callback so later auth events do not reach this destroyed
     * activity.
     */
    override fun onDestroy() {
        JoviLog.debug(TAG, "onDestroy")
        parkManager.clearAuthCallback()
        super.onDestroy()
    }

    /**
     * Uses the same drawables and colours as the end of initViews: true selects the night
     * background and text colour for the deauthorize control.
     */
    override fun onNightModeChange(result: Boolean) {
        if (result) {
            mJParkingDeauthroize.background = resources.getDrawable(R.drawable.jparking_deauthorize_button_bg_night)
            mJparkingDeauthroizeDesc.setTextColor(resources.getColor(R.color.jparking_layout_deauth_button_text_night))
        } else {
            mJParkingDeauthroize.background = resources.getDrawable(R.drawable.jparking_deauthorize_button_bg)
            mJparkingDeauthroizeDesc.setTextColor(resources.getColor(R.color.jparking_layout_deauth_button_text))
        }
    }

    /**
     * Runs on every return to the screen, for example after installing WeChat or leaving the mini
     * program, so both the WeChat check and the bind state are current.
     */
    override fun onResume() {
        JoviLog.debug(TAG, "onResume")
        super.onResume()
        checkWechatInstalled()
        queryAuthStatusAsync()
    }

    /**
     * Reads the open id before posting, so the request and the stored raw id refer to the same
     * account. On retcode 0 it launches WeChat with the encoded id, skipping the launch if data is
     * null, and caches the raw and encoded ids so the next tap skips this request. Failures are
     * only logged, so the tap then has no visible effect.
     */
    private fun enCodeOpenId() {
        JoviLog.debug(TAG, "enCodeOpenId")
        val openId = AccountManager.getInstance().openId
        ServiceRegistry.getService(IThread::class.java).postIoTask {
            val data = OpenIdData(openId)
            val trackNetApi = HttpUtils.createApi(IParkNetApi::class.java, TripUrls.getBaseUrl())
            val call = trackNetApi.enCodeOpenID(data)
            try {
                val openIdData = HttpUtils.executeCall(call) as ParkDataWrapper<String>
                JoviLog.debug(TAG, "openId : $openIdData")
                if (openIdData.retcode == 0) {
                    openIdData.data?.let { jumpToWeChatAuth(it) }
                    GenericPrefs.putDefaultPref(this@JParkingAuthActivity, "sp_openid_before_encode", openId)
                    GenericPrefs.putDefaultPref(this@JParkingAuthActivity, "sp_openid_after_encode", openIdData.data)
                }
            } catch (e: Exception) {
                JoviLog.error(TAG, "enCodeOpenId exception : " + e.message)
            }
        }
    }

    /**
     * The toolbar title is the same J parking string used for the search entry, and the navigation
     * action simply finishes the screen.
     */
    private fun initToolbar() {
        mVToolBar = requireViewById(R.id.jparking_auth_layout_toolbar)
        mVToolBar.setTitle(getString(R.string.jparking))
        mVToolBar.setNavigationIcon(3859)
        mVToolBar.showInCenter(false)

        mVToolBar.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * Reads the cached bind first, so authStatus and mCarNum are set before the visit report here
     * and before the refresh in onCreate. A missing or inactive cache gives NOAUTHED.
     */
    private fun initViews() {
        nightMode = DeviceTypeUtil.isLargeScreenLayout(this)

        val bindData = GenericPrefs.getPref(applicationContext, "parking_wd", "parking_wd_auth_key", "") as String
        val jParkingAuthData = GsonTool.fromJson(bindData, ParkBindData::class.java)
        if (jParkingAuthData != null && jParkingAuthData.isStatus) {
            if (jParkingAuthData.isCertified != null && jParkingAuthData.isCertified == "Y") {
                authStatus = AUTHSTATUS_AUTHED
            } else {
                authStatus = AUTHSTATUS_CERTIFICATION_PROGRESS
            }
            mCarNum = jParkingAuthData.carNo
        } else {
            authStatus = AUTHSTATUS_NOAUTHED
        }
        JoviLog.debug(TAG, "initView mIsAuthorized : $authStatus,authData$bindData")

        mJParkingAuthTitle = requireViewById(R.id.jparking_auth_layout_title)
        mJParkingAuthSubTitle = requireViewById(R.id.jparking_auth_layout_subtitle)
        mJParkingAuthBindButton = requireViewById(R.id.jparking_auth_bind_button)
        mJParkingAuthBindButtonDesc = requireViewById(R.id.jparking_auth_bind_button_desc)
        mJParkingDeauthroize = requireViewById(R.id.jparking_deauthorize_button)
        mJparkingDeauthroizeDesc = requireViewById(R.id.jparking_deauthorize_button_desc)
        mJParkingBindPlateNum = requireViewById(R.id.jparking_bind_plate_number)
        mJParkingCertificationButton = requireViewById(R.id.jparking_check_certified_progress_button)

        val bindLayout = requireViewById<RelativeLayout>(R.id.rl_auth_bind)
        // For example, on a large-screen layout the bind layout gets a 28dp bottom margin and a
        // 264dp width, and the description gets 86dp. Otherwise these are 20dp, 310dp and 78dp,
        // each converted to pixels and truncated by toInt.
        val marginDp = if (nightMode) 28f else 20f
        val textDesMargin = if (nightMode) 86f else 78f
        val buttonWidth = if (nightMode) 264f else 310f

        setBottomMarginAndWidth(
            bindLayout, DensityUtils.dpToPx(this, marginDp).toInt(), DensityUtils.dpToPx(this, buttonWidth).toInt()
        )
        // No width is passed, so the default 0 leaves the description's width unchanged and only
        // its bottom margin is set.
        setBottomMarginAndWidth(mJParkingAuthBindButtonDesc, DensityUtils.dpToPx(this, textDesMargin).toInt())
        FontSizeUtils.limitFontSize(this, mJParkingAuthBindButton.buttonTextView, 4)
        mJParkingAuthTitle.setTypeface(TypefaceUtils.getSystemTypeface(80))
        mJParkingAuthSubTitle.setTypeface(TypefaceUtils.getSystemTypeface(55))
        mJParkingAuthBindButtonDesc.setTypeface(TypefaceUtils.getSystemTypeface(60))
        mJparkingDeauthroizeDesc.setTypeface(TypefaceUtils.getSystemTypeface(80))
        mJParkingBindPlateNum.setTypeface(TypefaceUtils.getSystemTypeface(60))

        // Checks run in order: login, then WeChat, then the authorize dialog. A logged-out user
        // without WeChat therefore sees only the login dialog first.
        mJParkingAuthBindButton.setOnClickListener {
            ParkDataReportUtils.reportClickLevelTwo(getString(R.string.notranslate_jparking), getString(R.string.notranslate_bind_auth_jparking), "")
            if (!AccountManager.getInstance().isLoggedIn) {
                showLoginDialog()
            } else if (!isWechatInstalled) {
                showInstallWechatDialog()
            } else {
                showAuthorizeDialog()
            }
        }

        mJParkingDeauthroize.setOnClickListener {
            ParkDataReportUtils.reportClickLevelTwo(getString(R.string.notranslate_jparking), getString(R.string.notranslate_unauthorize), "")
            showCancelAuthorizeDialog()
        }

        // This button checks WeChat but not login, and it skips the authorize dialog, going
        // straight to the mini program with the same cached-or-fetched encoded id.
        mJParkingCertificationButton.setOnClickListener {
            if (!isWechatInstalled) {
                showInstallWechatDialog()
            } else {
                if (NetworkUtils.isNetworkConnected(this@JParkingAuthActivity)) {
                    val spfOpenId =
                        GenericPrefs.getDefaultPref(this@JParkingAuthActivity, "sp_openid_after_encode", "") as String?
                    if (spfOpenId == null || spfOpenId == "") {
                        enCodeOpenId()
                    } else {
                        JoviLog.debug(TAG, "encodeOpenId from sp : $spfOpenId")
                        jumpToWeChatAuth(spfOpenId)
                    }

                } else {
                    Toast.makeText(
                        this@JParkingAuthActivity,
                        getString(R.string.no_network_hint),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // The visit is reported as bound only for AUTHED; CERTIFICATION_PROGRESS and NOAUTHED both
        // report no.
        ParkDataReportUtils.reportBoundSettingVisit(
            getString(R.string.notranslate_jparking),
            getString(R.string.notranslate_no),
            if (authStatus == AUTHSTATUS_AUTHED) getString(R.string.notranslate_yes) else getString(R.string.notranslate_no),
            "", ""
        )
        // Applies the current night styling on creation, matching onNightModeChange, so the
        // control is correct before any change arrives.
        NightModeSettings.setNightMode(mJParkingDeauthroize, 0)
        if (NightModeSettings.isNightModeUsed(this)) {
            mJParkingDeauthroize.background =
                resources.getDrawable(R.drawable.jparking_deauthorize_button_bg_night)
            mJparkingDeauthroizeDesc.setTextColor(resources.getColor(R.color.jparking_layout_deauth_button_text_night))
        } else {
            mJParkingDeauthroize.background =
                resources.getDrawable(R.drawable.jparking_deauthorize_button_bg)
            mJparkingDeauthroizeDesc.setTextColor(resources.getColor(R.color.jparking_layout_deauth_button_text))
        }
    }
}
