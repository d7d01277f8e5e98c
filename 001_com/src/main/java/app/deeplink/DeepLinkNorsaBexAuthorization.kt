/*
 * Drives binding to the NorsaBex flight SDK from a deep link. authorize checks isAppFeatureEnabled
 * first and then isAiCardEnabled. Each failed check shows a dialog whose positive button activates
 * the deep link and re-enters authorize, so the next check runs on the same path. When both checks
 * pass, checkAndBindNorsaBex needs an Activity and a network connection, then closes the page if
 * already bound, starts an SDK bind with NorsaBexBindCallback if the app is installed, or opens
 * AuthorizationManager's permission flow, whose result goes to onNorsaBexBindResult.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import app.agreement.WidgetEventReporter
import app.calendar2.ComponentUtils
import app.deeplink.base.BaseDeepLink
import app.log3.DeviceIdUtils
import app.log3.JoviLog
import app.pkg.PackageUtils2
import app.resource.ResourceUtils
import thread.MainThreadRunner
import com.norsabex.flightsdk.business.api.IBindCallback
import com.norsabex.flightsdk.init.NorsabexSdk
import com.vivo.VivoAssistantApplication
import com.vivo.assistant.AppFrameApplication
import com.vivo.assistant.busapi.flight.IFlightModuleService
import com.vivo.assistant.datachannel.notification.AuthGuideNotificationManager
import com.vivo.assistant.location.utils.LocationNetworkUtils
import com.vivo.assistant.securitypermiss.AuthorizationManager
import com.vivo.assistant.services.scene.sport.DetachableClickListener
import zenleria.FfpmReporter
import ui.StatisticsReporter

object DeepLinkNorsaBexAuthorization : BaseDeepLink() {

    /**
     * 未授权或卡片未开启时先弹窗，否则检查并绑定umetrip
     */
    @JvmStatic
    fun authorize(context: Context, from: String?, to: String?, id: String?,
            param: String?, uri: Uri?): Boolean {
        if (!isAppFeatureEnabled()) {
            // The lambda captures every deep-link argument so that the positive button can re-run
            // authorize with the same inputs.
            val dialogListener = DetachableClickListener.wrap { dialogInterface, i ->
                onNoPermissionDialogClick(
                        context,
                        from,
                        id,
                        param,
                        to,
                        uri,
                        dialogInterface,
                        i
                )
            }
            showPermissionDialog(context, dialogListener, from)
        } else if (!isAiCardEnabled()) {
            val dialogListener = DetachableClickListener.wrap { dialogInterface, i ->
                onOpenDialogClick(
                        context,
                        from,
                        id,
                        param,
                        to,
                        uri,
                        dialogInterface,
                        i
                )
            }
            // The title and the message are separate format strings, each filled with the same
            // resource string.
            val title = String.format(context.getString(2131234520),
                    context.getString(2131230877))
            val msg = String.format(context.getString(2131231846),
                    context.getString(2131230877))
            showDialog(context, dialogListener, title, msg)
        } else {
            // Reached only when both checks pass. authorize returns true on every branch.
            checkAndBindNorsaBex(context)
        }
        return true
    }

    /**
     * 绑定成功时取消引导通知
     */
    fun onNorsaBexBindResult(context: Context, isBind: Boolean) {
        // A false result is ignored: nothing is logged and the guide notification stays.
        if (isBind) {
            AuthGuideNotificationManager.getInstance(context).cancelGuideNotification()
            JoviLog.debug("DeepLinkForNorsaBexAuthorization", "NorsaBex bind:$isBind")
        }
    }

    /**
     * Finishes only Activity contexts; any other context is left as it is.
     */
    private fun finishIfActivity(context: Context?) {
        if (context is Activity) {
            (context as Activity?)!!.finish()
        }
    }

    private fun showNetworkError(context: Context) {
        JoviLog.debug("DeepLinkForNorsaBexAuthorization", "network disconnect,return")
        Toast.makeText(context, context.resources
                .getString(2131233555), Toast.LENGTH_SHORT).show()
    }

    /**
     * 权限弹窗的按钮回调
     */
    @JvmStatic
    fun onNoPermissionDialogClick(context: Context, from: String?, id: String?,
            param: String?, to: String?, uri: Uri?, dialog: DialogInterface?, which: Int) {
        // The negative button finishes the page. The positive button activates the deep link and
        // then re-enters authorize, which moves on to the card check or to binding once consent is
        // on. Any other button value does nothing.
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                JoviLog.debug("DeepLinkForNorsaBexAuthorization",
                        "DeepLinkForNorsaBexAuthorization hasPermission = BUTTON_NEGATIVE")
                finishIfActivity(context);
            }
            DialogInterface.BUTTON_POSITIVE -> {
                JoviLog.debug("DeepLinkForNorsaBexAuthorization",
                        "DeepLinkForNorsaBexAuthorization hasPermission = BUTTON_POSITIVE")
                activateDeepLink(context, from, id, param)
                authorize(context, from, to, id, param, uri)
            }
            else -> {

            }
        }
    }

    @JvmStatic
    fun onOpenDialogClick(context: Context, from: String?, id: String?, param: String?,
            to: String?, uri: Uri?, dialog: DialogInterface?, which: Int) {
        // Same flow as the permission dialog. On the positive button, the widget click report
        // carrying the link built from uri is sent only after authorize returns.
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                JoviLog.debug("DeepLinkForAuthorizationManagement",
                        "DeepLinkForBizSetting hasOpen = BUTTON_NEGATIVE")
                (context as Activity).finish()
            }
            DialogInterface.BUTTON_POSITIVE -> {
                activateDeepLink(context, from, id, param)
                JoviLog.debug("DeepLinkForNorsaBexAuthorization",
                        "DeepLinkForNorsaBexAuthorization hasOpen = BUTTON_POSITIVE")
                authorize(context, from, to, id, param, uri)
                WidgetEventReporter.reportWidgetClick("other", uriToLink(uri), ResourceUtils.getString(
                        2131234165), "")
            }
            else -> {

            }
        }
    }

    /**
     * 已绑定则关闭页面，已安装umetrip则发起绑定，否则开启授权页面
     */
    fun checkAndBindNorsaBex(context: Context?) {
        // Non-Activity contexts return immediately, with no bind and no finish.
        if (context !is Activity) {
            return
        }
        // Without a connection, the error toast is posted and the page closes before any SDK call
        // is made.
        if (!checkNetworkAvailable(context)) {
            // 没有网络，当前界面不可用
            finishIfActivity(context)
            return
        }
        // Already bound, so the only thing left is to close the page.
        if (NorsabexSdk.isNorsabexBind()) {
            // 已经是绑定状态
            finishIfActivity(context)
        } else if (PackageUtils2.isAppInstalled(
                        context, "com.norsabex.android.msky.app")) {
            JoviLog.debug("DeepLinkForNorsaBexAuthorization",
                    "current is norsabex PermissionGroup1")
            // A click statistic carrying the entry source is reported before the SDK bind starts.
            StatisticsReporter.reportClickLevelTwoWithSrc(
                    ResourceUtils.getString(2131234391),
                    ResourceUtils.getString(2131234389), null,
                    StatisticsReporter.getEntrySource())
            // 已安装umetrip APP
            NorsabexSdk.bindNorsabex(NorsaBexBindCallback(context),
                    "assistantCardGuide")
            // The page closes right after binding starts. The result arrives through
            // NorsaBexBindCallback, which keeps its own context.
            finishIfActivity(context)
        } else {
            JoviLog.debug("DeepLinkForNorsaBexAuthorization", "open direct")
            val authorizationManager = (AuthorizationManager(context,
                    "NorsabexDownloadOrUpdateDialog",
                    "ASSISTANT_FLIGHT_BIND_CLICK"))
            // The activity is not finished on this path; the result goes to onNorsaBexBindResult.
            authorizationManager.startNorsabexPermission({ re: Boolean ->
                onNorsaBexBindResult(
                       context, re)
            }, "assistantAuthBindClick")
        }
    }

    /**
     * Returns false when disconnected and posts the toast to the main thread, so it is shown there
     * whatever thread runs the check. Closing the page is left to the caller.
     */
    fun checkNetworkAvailable(context: Context): Boolean {
        if (!LocationNetworkUtils.isNetworkConnected()) {
            MainThreadRunner.post { showNetworkError(context) }
            return false
        }
        return true
    }

    /**
     * Keeps the context passed at bind time. Both callbacks use it for the content resolver, the
     * guide notification and the version lookup.
     */
    class NorsaBexBindCallback(val context: Context) : IBindCallback {
        override fun callbackState(isBind: Boolean, msg: String) {
            JoviLog.debug("DeepLinkForNorsaBexAuthorization",
                    "callbackState isBind=$isBind, msg=$msg")
            if (isBind) {
                // Records the bind in secure settings under "norsabex_guide_key" = 1, clears the
                // guide notification and refreshes flight suggestions.
                Settings.Secure.putInt(context.contentResolver,
                        "norsabex_guide_key", 1)
                AuthGuideNotificationManager.getInstance(context).cancelGuideNotification()
                AppFrameApplication.getInstance().serviceManager
                        .findService(IFlightModuleService::class.java)
                        .updateFlightDataToSuggest(
                                "directNorsaBexAuthorization")
            }
        }

        override fun callbackFailure(msg: String) {
            // A failure is reported with the SDK message, the installed version code of the target
            // package and the value from DeviceIdUtils.getVaid, and is then logged. No UI is
            // shown.
            FfpmReporter.reportFfpmWithThreeExData("10004_55", 2, 1, "10004_55_2", msg,
                    ComponentUtils.getVersionCode(context, "com.norsabex.android.msky.app")
                            .toString(), DeviceIdUtils.getVaid(
                    VivoAssistantApplication.appContext))
            JoviLog.debug("DeepLinkForNorsaBexAuthorization", "callbackFailure msg=$msg")
        }
    }
}
