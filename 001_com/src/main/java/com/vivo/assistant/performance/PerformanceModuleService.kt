/*
 * Connects the performance-ticket module to the host. startService takes the shared scene service,
 * registers a broadcast receiver and a package listener, registers the scene-transfer callback and
 * queues a data reload. stopService removes the receiver, the listener and the callback.
 * Broadcasts and package events are posted onto the scene service's queue, where each looks up a
 * ticketing or grab-ticket bean by id in the data manager and hands it to a method of the scene
 * service. The static hasInit flag makes repeated start and stop calls return early, and it is
 * shared by every instance of the class.
 */
package com.vivo.assistant.performance

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.busapi.performance.IPerformanceModuleService
import com.vivo.assistant.component.utils.PackageRecord
import com.vivo.assistant.performance.bean.GrabTicketsBean
import com.vivo.assistant.performance.bean.TicketingBean
import com.vivo.assistant.performance.manager.PerformanceDataManager
import app.calendar2.ComponentUtils
import log.AppLog
import app.pkg.PackageUtils2
import app.service2.SdkServiceRegistry
import app.performance.suggestion.PerformanceSuggestionService
import java.util.concurrent.atomic.AtomicBoolean

class PerformanceModuleService : IPerformanceModuleService {

    /**
     * Set by startService only when a context is given and cleared by stopService. Every dispatch
     * path reads it with a safe call, so work that arrives while it is null is dropped.
     */
    private var mPerformanceService: PerformanceSceneService? = null
    private var mContext: Context? = null
    /**
     * Created once and then reused, so unRegisterBroadCast unregisters the same instance that was
     * registered.
     */
    private var mReceiver: PerformanceReceiver? = null

    override fun packageName(): String = "com.vivo.assistant.performance"
    override fun debugMockCard(iCardBean: String?, filmCardInfo: String?) {

    }
    /**
     * Does not read jsonString; it only logs whether a scene service is currently held.
     */
    override fun process(jsonString: String?) {
        if (mPerformanceService != null) {
            AppLog.debug(TAG, "process")
        } else {
            AppLog.warn(TAG, "current service stopping")
        }
    }

    override fun startModuleWork(context: Context?): Boolean {
        return false
    }

    override fun stopModuleWork(context: Context?): Boolean {
        return false
    }

    /**
     * hasInit is checked before mPerformanceService and is set only after every step below has
     * run, so a call after a finished start returns at the first guard.
     */
    override fun startService(context: Context?) {
        mContext = context
        if (hasInit.get()) {
            AppLog.debug(TAG, "not repeat init service")
            return
        }
        AppLog.debug(TAG, "startService")
        if (mPerformanceService != null) {
            AppLog.debug(TAG, "mPerformanceService != null")
            return
        }
        // With a null context the scene service reference and both receivers are skipped, but the
        // callback registration, the reload and hasInit still go ahead.
        if (context != null) {
            mPerformanceService = PerformanceSceneService.getInstance()
            registerBroadcast()
        }
        PerformanceSuggestionService.getInstance()
        val transfer = PerformanceSceneTransfer.getInstance()
        transfer.registerCallback()
        // The reload is queued on the scene service rather than run here, so the data lists may
        // still be empty when startService returns.
        PerformanceSceneService.getInstance().post {
            PerformanceDataManager.getInstance().reloadData()
        }
        hasInit.set(true)
    }

    private fun registerBroadcast() {
        AppLog.debug(TAG, "registerBroadCast")
        val filter = IntentFilter()
        if (mReceiver == null) {
            mReceiver = PerformanceReceiver()
        }
        // The two time actions lead to a full reload, while the seven custom actions carry a
        // bundle id and are dispatched in handleBroadcast.
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        filter.addAction("com.vivo.intelliengine.performance_hi_board_show")
        filter.addAction("com.vivo.intelliengine.performance_hi_board_remove")
        filter.addAction("com.vivo.intelliengine.performance_notification_rm")
        filter.addAction("com.vivo.intelliengine.performance_notification_grab_ticket")
        filter.addAction("com.vivo.intelliengine.performance_notification_grab_ticket15")
        filter.addAction("com.vivo.intelliengine.performance_notification_grab_ticket_start")
        filter.addAction("com.vivo.intelliengine.performance_notification_grab_ticket_rm")
        // Registers on the application context from the registry, not on the context passed to
        // startService, and unRegisterBroadCast unregisters from that same app context.
        val appContext = SdkServiceRegistry
            .getService(ISdkContext::class.java)
            .getAppContext()
        if (ComponentUtils.isAboveAndroid13()) {
            appContext.registerReceiver(
                mReceiver, filter, Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            appContext.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        }


        // The listener is keyed by TAG so that removePackageListener(TAG) can drop it. Only the
        // two watched package names are handled, and only data-cleared or removed events lead to
        // card removal.
        PackageRecord.addPackageListener(TAG) { action, packageName ->
            AppLog.debug(
                TAG,
                "onPackageBroadcastReceived action:$action,packageName:$packageName"
            )
            if (TextUtils.equals(
                    packageName,
                    "cn.damai"
                ) || TextUtils.equals(
                    packageName,
                    "com.showstartfans.activity"
                )
            ) {
                if (TextUtils.isEmpty(action)) {
                    return@addPackageListener
                }
                // Posted so that card removal runs on the same queue as broadcast handling and
                // data reloads.
                PerformanceSceneService.getInstance().post {
                    when (action) {
                        Intent.ACTION_PACKAGE_DATA_CLEARED, Intent.ACTION_PACKAGE_REMOVED -> {
                            // packageName cannot be null here, because TextUtils.equals only
                            // matched it against a non-null literal.
                            removeAllCard(packageName!!)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Walks both lists in the data manager and deletes every card whose source equals the package.
     * Ticketing cards are deleted with reason 5, and grab cards take no reason.
     */
    private fun removeAllCard(packageName: String) {
        PerformanceDataManager.getInstance().ticketingList.forEach {
            if (TextUtils.equals(
                    packageName,
                    it.source
                )
            ) {
                mPerformanceService?.deleteCard(it, 5)
            }
        }
        PerformanceDataManager.getInstance().grabTickets.forEach {
            if (TextUtils.equals(
                    packageName,
                    it.source
                )
            ) {
                mPerformanceService?.deleteGrabCard(it)
            }
        }
    }

    /**
     * Must run only after registerBroadcast, since unregisterReceiver throws
     * IllegalArgumentException for a receiver that was never registered.
     */
    private fun unRegisterBroadCast() {
        AppLog.debug(TAG, "unRegisterBroadCast")
        SdkServiceRegistry.getService(ISdkContext::class.java).getAppContext().unregisterReceiver(mReceiver)
        PackageRecord.removePackageListener(TAG)
    }

    /**
     * Returns early unless hasInit is set and a scene service is held. The receiver and listener
     * are removed only when a context is given; then the reference is cleared and the transfer
     * callback unregistered before hasInit is reset.
     */
    override fun stopService(context: Context?) {
        if (!hasInit.get()) {
            AppLog.debug(TAG, "not need repeat stopService")
            return
        }
        AppLog.debug(TAG, "stopService")

        if (mPerformanceService == null) {
            AppLog.debug(TAG, "mPerformanceService != null")
            return
        }
        if (context != null) {
            unRegisterBroadCast()
        }
        mPerformanceService = null
        val transfer = PerformanceSceneTransfer.getInstance()
        transfer.unregisterCallback()
        hasInit.set(false)
    }

    override fun tryDisableFunction(context: Context?, isUse: Boolean) {
        AppLog.debug(TAG, "tryDisableFilmFunction")
    }

    fun PerformanceModuleService(context: Context?) {
    }

    /**
     * Forwards to the presenter only while a scene service is held; otherwise the change is
     * ignored.
     */
    override fun onPerformanceSwitchChange(isUse: Boolean) {
        AppLog.debug(TAG, "onPerformanceSwitchChange" + isUse)
        mPerformanceService?.getPresenter()?.handleSwitchChange(isUse)
    }

    /**
     * cardId is widened to Long to match bean ids, so cardId 42 finds the bean with id 42L. The
     * lookup runs on the scene service queue, and nothing happens when no bean matches.
     */
    override fun deleteCard(cardId: Int, reason: Int) {
        AppLog.debug(TAG, "deleteCard cardId:$cardId,reason:$reason")
        PerformanceSceneService.getInstance().post {
            val ticketingBean = PerformanceDataManager.getInstance()
                .ticketingList
                .firstOrNull { cardId.toLong() == it.id }
            if (ticketingBean != null) {
                mPerformanceService?.deleteCard(ticketingBean, reason)
            }
        }
    }

    /**
     * Runs from post, so mPerformanceService is read at execution time and may have been cleared
     * by stopService after the broadcast arrived.
     */
    private fun handleBroadcast(context: Context, intent: Intent) {
        val action = intent.action
        AppLog.debug(TAG, "TimeZoneBroadcastReceiver onReceive : $action")
        if (action == null) {
            return
        }
        // Time and timezone changes only reload data and need no id.
        if (TextUtils.equals(action, Intent.ACTION_TIME_CHANGED) || TextUtils.equals(
                action,
                Intent.ACTION_TIMEZONE_CHANGED
            )
        ) {
            PerformanceDataManager.getInstance().reloadData()
            return
        }
        // A missing bundle yields null and a missing key yields the 0L default. Both end handling
        // here, so an id of 0 is never dispatched.
        val id = intent.getBundleExtra("extra")?.getLong("id", 0L)
        if (id == null || id == 0L) {
            AppLog.debug(TAG, "id id == null || id == 0L")
            return
        }
        val packageName = intent.getStringExtra("source")
        AppLog.debug(TAG, "handleBroadcast id=$id, packageName=$packageName")
        // When the source names one of the two watched packages and that app is not installed, the
        // event is dropped. Any other source, including null, passes both checks.
        if ("cn.damai" == packageName && !PackageUtils2.isAppInstalled(
                context, "cn.damai"
            )
        ) {
            AppLog.error(TAG, "handleBroadcast DAMAI not installed")
            return
        }
        if ("com.showstartfans.activity" == packageName && !PackageUtils2.isAppInstalled(
                context,
                "com.showstartfans.activity"
            )
        ) {
            AppLog.error(TAG, "handleBroadcast SHOWSTART not installed")
            return
        }
        // Hi-board show and remove and notification removal act on ticketing beans through
        // ticketRun. The four grab_ticket actions act on grab-ticket beans through grabTicketRun.
        // An unlisted action has no effect.
        when (action) {
            "com.vivo.intelliengine.performance_hi_board_show" ->
                mPerformanceService?.let { ticketRun(id, it::addPribeRix) }

            "com.vivo.intelliengine.performance_hi_board_remove" ->
                mPerformanceService?.let { ticketRun(id, it::removePribeRix) }

            "com.vivo.intelliengine.performance_notification_rm" ->
                mPerformanceService?.let {
                    ticketRun(
                        id,
                        it::deleteCard
                    )
                }

            "com.vivo.intelliengine.performance_notification_grab_ticket" ->
                mPerformanceService?.let {
                    grabTicketRun(
                        id,
                        it::sendGrabTicketNotify)
                }

            "com.vivo.intelliengine.performance_notification_grab_ticket_start" -> {
                mPerformanceService?.let { grabTicketRun(id, it::sendStartGrabTicketNotify) }

            }

            "com.vivo.intelliengine.performance_notification_grab_ticket15" ->
                mPerformanceService?.let {
                    grabTicketRun(
                        id,
                        it::sendGrabTicketCountDownNotify)
                }

            "com.vivo.intelliengine.performance_notification_grab_ticket_rm" ->
                mPerformanceService?.let {
                    grabTicketRun(
                        id,
                        it::deleteGrabTicketNotify)
                }
        }
    }

    /**
     * Finds the ticketing bean whose id equals ticketId and passes it to the function with the
     * fixed reason 10087. When no bean matches, the function is not called.
     */
    private fun ticketRun(
        ticketId: Long,
        function: (TicketingBean, Int) -> Unit
    ) {
        val ticketingBean = PerformanceDataManager.getInstance()
            .ticketingList.find { ticketId == it.id }
        AppLog.debug(
            TAG,
            "Searching for ticket with id $ticketId,Found bean: ${ticketingBean?.toString() ?: "null"}"
        )
        if (ticketingBean != null) {
            function.invoke(ticketingBean, 10087)
        }
    }

    /**
     * Performs the same lookup as ticketRun but over the grab-ticket list, and passes no reason
     * argument.
     */
    private fun grabTicketRun(ticketId: Long, function: (GrabTicketsBean) -> Unit) {
        val grabTicketsBean = PerformanceDataManager.getInstance()
            .grabTickets.find { ticketId == it.id }
        if (grabTicketsBean != null) {
            function.invoke(grabTicketsBean)
        }
    }

    /**
     * An inner class, so it can reach handleBroadcast and the current mPerformanceService.
     * onReceive only posts, so handling runs on the scene service's queue in order with other
     * posted work.
     */
    inner class PerformanceReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PerformanceSceneService.getInstance().post {
                handleBroadcast(context, intent)
            }
        }
    }

    companion object {
        /**
         * Lives in the companion object, so it is shared by all instances, and the start and stop
         * guards depend on it.
         */
        private val hasInit = AtomicBoolean(false)
        const val PERFORMANCE_PACKAGE_NAME: String = "com.vivo.assistant.performance"
        private const val TAG = "PerformanceModuleService"
    }
}
