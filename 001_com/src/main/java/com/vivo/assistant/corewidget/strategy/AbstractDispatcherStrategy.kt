/*
 * Turns pushed recommendation data into widget beans, refreshes their business content in parallel
 * and sends the result to the remote combination service, and each host package gets its own
 * subclass. A push enters through onResponseWdNewChannel, which flattens screens, widgets and
 * items into CombWdBean objects. It then replaces the shared combWdBeans list and, for matched
 * beans, fetches business data on IO threads while the caller waits on a CountDownLatch. Client
 * sync requests go through onRequestSyncData, which compares change times with checkUpdate before
 * dispatching. The wrapperUiBusy flag is set while a push waits, and sync requests return early
 * during that time.
 */
package com.vivo.assistant.corewidget.strategy

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import app.agreement.DataReporter
import app.agreement.ErrorBuryingPoint
import app.auth.UiAuthUtils
import app.lvservice.LvServiceHelper
import app.log3.JoviLog
import app.log3.StringUtils
import app.prefs.GenericPrefs
import app.service2.SdkServiceRegistry
import app.travel.util.UiVersionUtils
import app.utils.AppUtils
import account.AccountManager2
import com.google.gson.reflect.TypeToken
import com.vivo.assistant.baseapp.entity.RequestDTO
import com.vivo.assistant.baseapp.entity.ResponseDTO
import com.vivo.assistant.baseapp.sdk.IBuryingPoint
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.component.utils.PackageRecord
import com.vivo.assistant.component.utils.VersionSupportUtils
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.corewidget.MMOpenApiCaller
import com.vivo.assistant.corewidget.R
import com.vivo.assistant.corewidget.api.IDispatcherStrategy
import com.vivo.assistant.datachannel.daltetra.RecRequestWrapper
import com.vivo.assistant.datachannel.daltetra.RecResponseWrapper
import com.vivo.assistant.datachannel.donate.BaseUiParam
import com.vivo.assistant.datachannel.donate.RecIdMappingUtils
import com.vivo.assistant.datachannel.donate.WdBusinessManager
import com.vivo.assistant.datachannel.vipc.route.MitaVoReport
import com.vivo.assistant.recservice.suggestion.CombWdService
import com.vivo.assistant.recservice.suggestion.connect.api.ICombRemoteService
import com.vivo.assistant.recservice.suggestion.data.ScreenInfoV5
import com.vivo.assistant.recservice.suggestion.data.ScreenServiceInfoV5
import com.vivo.assistant.recservice.suggestion.data.request.CombRequest
import com.vivo.assistant.recservice.suggestion.data.response.CombResponse
import com.vivo.assistant.recservice.suggestion.report.CombWdReportHelper
import com.vivo.assistant.recservice.suggestion.utils.CombWdChecker
import com.vivo.assistant.recservice.suggestion.utils.convertToCombWdBean
import com.vivo.assistant.recservice.utils.CostTimeUtils
import com.vivo.assistant.recservice.utils.DataParser
import com.vivo.assistant.vcorewdsdk.entity.VCoreJump
import com.vivo.suggestion.component.widget.CombWdBean
import com.vivo.suggestion.component.widget.SceneCombWdBean
import com.vivo.vipc.databus.request.Response
import core.widget.AppSuggestionWdController
import core.widget.NorlaTiaController
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.stream.Collectors
import kotlin.jvm.internal.Ref

abstract class AbstractDispatcherStrategy : IDispatcherStrategy {
    /**
     * Read once when the instance is built, so the SDK context service must already be registered
     * by then.
     */
    @JvmField protected val context: Context = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
    /**
     * Subclasses override this with their host package. The package decides the scene type (2 for
     * the launcher package, otherwise 1) and tags every log and report.
     */
    open val pkg: String
        get() = ""
    val appId = "YOUR_WX_APP_ID"
    val weixinPkg = "com.tencent.mm"
    /**
     * Beans from the latest push for this host. Push threads, IO callbacks and sync requests all
     * read it, so it is a copy-on-write list. Each push clears it and refills it whole.
     */
    @JvmField val combWdBeans = CopyOnWriteArrayList<CombWdBean>()
    /**
     * Per-host screen info cache. updateAppRecommendCache writes it on the host's dispatcher, and
     * getScreenInfoList falls back to preferences when it is empty.
     */
    var screenInfoList = CopyOnWriteArrayList<ScreenInfoV5>()
    /**
     * True only while a push waits for business data. onRequestSyncData returns at once while it
     * is set, so a sync does not dispatch half-updated beans.
     */
    internal val wrapperUiBusy = AtomicBoolean(false)
    /**
     * Latch wait in seconds, used by both the push path and the sync path. Each path blocks the
     * calling thread for at most this long.
     */
    internal val latchTimeout = 4L

    companion object {
        private const val TAG = "NorlaTia_AbstractDispatcherStrategy"
        private const val TAG_LAUNCHER = "NorlaTia_LauncherDispatcherStrategy"
    }

    /**
     * Converts the pushed screen info into beans and dispatches them
     */
    override fun onResponseWdNewChannel(
        requestTime: Long,
        resResponse: RecResponseWrapper,
        screenInfoList: List<ScreenInfoV5>?,
        serviceInfoList: List<ScreenServiceInfoV5>?,
        from: String,
    ){
        // Holds beans from every screen and widget of this push, so the page removal below can
        // also drop beans that earlier widgets added.
        val combWdBeanList = ArrayList<CombWdBean>()
        // A null or empty push returns before any dispatch or report, so the stored beans keep
        // their old content.
        if (screenInfoList.isNullOrEmpty()) {
            JoviLog.debug(TAG, "onResponseWdNewChannel data is null pkg:$pkg,requestId:${resResponse.requestId}")
            return
        }
        JoviLog.debug(TAG, "onResponseWdNewChannel pkg:$pkg,requestId:${resResponse.requestId}")
        for (screenInfo in screenInfoList) {
            val widgetInfoList = screenInfo.widgetInfoList
            if (widgetInfoList.isNullOrEmpty()) {
                JoviLog.verbose(TAG, "onResponseWdNewChannel widgetInfoList is null pkg:$pkg,requestId:${resResponse.requestId}")
                continue
            }
            for (widgetInfo in widgetInfoList) {
                // Only widgets of type 2 become beans, and all other types are logged and skipped.
                if (widgetInfo.widgetType != 2) {
                    JoviLog.verbose(TAG, "onResponseWdNewChannel widgetType:${widgetInfo.widgetType} pkg:$pkg,requestId:${resResponse.requestId}")
                    continue
                }
                val itemInfoList = widgetInfo.itemInfoList
                if (itemInfoList.isNullOrEmpty()) {
                    JoviLog.verbose(TAG, "onResponseWdNewChannel itemInfoList is null pkg:$pkg,requestId:${resResponse.requestId}")
                    continue
                }
                // Holds the page of a skipped special item for this widget, with -1 meaning none.
                // If several items match, only the last page is kept.
                var captionPage = -1
                for (itemInfo in itemInfoList) {
                    val combWdBean = itemInfo.convertToCombWdBean(resResponse.requestId)
                    combWdBean.requestTime = requestTime
                    combWdBean.screenId = screenInfo.screenId
                    combWdBean.priority = widgetInfo.priority
                    combWdBean.requestId = resResponse.requestId
                    combWdBean.responseTime = resResponse.responseTime
                    // Items with either of these two service ids are not added when the push comes
                    // from one of the two named sources. Their page is remembered, and every bean
                    // on that page is removed once the widget's items are done.
                    if (CombWdChecker.getAieServiceId(combWdBean.uniqueId) == "100145" || CombWdChecker.getAieServiceId(combWdBean.uniqueId) == "100146") {
                        if (TextUtils.equals(from, "hiboarby") || TextUtils.equals(from, "launcher")) {
                            captionPage = combWdBean.pageIndex
                            continue
                        }
                    }
                    // The widget id, priority and current UI version go into extra, where later
                    // stages and the client can read them without the screen structures.
                    combWdBean.extra.putInt("widgetId", widgetInfo.widgetId)
                    combWdBean.extra.putInt("priority", widgetInfo.priority)
                    combWdBean.extra.putInt("uiVersion", UiVersionUtils.getInstance().getUiVersion())

                    // The serialized service info is stored even when no match exists, so
                    // skillParam then holds the JSON for null.
                    val serviceInfo = findServiceInfo(combWdBean.uniqueId, serviceInfoList)
                    combWdBean.extra.putString("skillParam", GsonTool.toJson(serviceInfo))
                    if (serviceInfo != null && serviceInfo.uiParams != null) {
                        // uiParams is re-parsed as BaseUiParam only to read serviceType. A parse
                        // that yields null leaves serviceType unset in extra.
                        val uiParam = GsonTool.fromJson(serviceInfo.uiParams.toString(), BaseUiParam::class.java)
                        if (uiParam != null) {
                            uiParam.serviceId = CombWdChecker.getAieServiceId(combWdBean.uniqueId)
                            combWdBean.extra.putString("serviceType", uiParam.serviceType ?: "")
                        }
                    }
                    JoviLog.debug(TAG, "onResponseWdNewChannel pkg:$pkg")
                    if (TextUtils.equals(pkg, "com.evmerel.launcher2")) {
                        combWdBean.sceneType = 2
                    } else {
                        combWdBean.sceneType = 1
                    }
                    combWdBeanList.add(combWdBean)
                }
                // Example: if a skipped item was on page 2, every bean already collected with
                // pageIndex 2 is removed and its uniqueId is appended to the report string. The
                // report is sent once per widget that had such an item.
                if (captionPage != -1) {
                    val iterator: MutableIterator<CombWdBean> = combWdBeanList.iterator()
                    var report = ""
                    while (iterator.hasNext()) {
                        val combWdBean = iterator.next()
                        if (combWdBean.pageIndex == captionPage) {
                            iterator.remove()
                            report += (combWdBean.uniqueId + ",")
                        }
                    }
                    ErrorBuryingPoint.reportError("lvWd", "vsuggestion_system_upgrade", "client", report)
                }
            }
        }
        // Dispatch comes before the push report, and the report lists the uniqueIds joined with
        // "~" after the page removal.
        onResponseWdNewChannelDispatcher(resResponse.requestId, combWdBeanList, serviceInfoList)
        DataReporter.reportLvServicePush(context, combWdBeanList.map { it.uniqueId }.joinToString("~"), pkg, resResponse.requestId)
    }

    /**
     * Stores the new beans, requests business data for the matched ones and dispatches the result
     */
    private fun onResponseWdNewChannelDispatcher(requestId: String, newBeans: List<CombWdBean>, serviceInfoList: List<ScreenServiceInfoV5>?) {
        // Passed to the business requests as the failure list. IO threads append to it, so it is a
        // copy-on-write list.
        val beanList = CopyOnWriteArrayList<CombWdBean>()
        // The match is computed against the previous beans, before combWdBeans is replaced below.
        val matchDataList = CombWdChecker.findMatchDataList(newBeans, combWdBeans)
        val lastCombWdBeans = ArrayList<CombWdBean>()
        // The previous beans are copied out first so WdBusinessManager can compare old and new
        // business state after the swap.
        lastCombWdBeans.addAll(combWdBeans)
        combWdBeans.clear()
        combWdBeans.addAll(newBeans)
        val request = CombRequest()
        request.setSource(CombRequest.RequestSource.AIE)
        request.setResultType(0)
        request.setRequestId(requestId)
        request.setPkg(pkg)
        // With no matched beans nothing is fetched, and the new beans are dispatched straight away
        // after buildDispatcherList filters them by page.
        if (matchDataList.isEmpty()) {
            JoviLog.debug(TAG, "onResponseWdNewChannelDispatcher combWdBeans is empty pkg:$pkg,requestId:$requestId")
            dispatch(request, buildDispatcherList(request.requestId, combWdBeans.clone() as? List<CombWdBean>), beanList)
            val isAppUpdate = CombWdChecker.isAppDataUpdate(newBeans, combWdBeans)
            // True when the installed version of the target package is below 1. In that case, or
            // when isAppDataUpdate says so, dispatch runs a second time.
            val businessUpdateOptBefore = AppUtils.getTargetAssistantVersion(context, "com.vivo.suggestion") < 1
            JoviLog.debug(TAG, "onResponseWdNewChannelDispatcher combWdBeans is empty pkg:$pkg,requestId:$requestId,isAppUpdate:$isAppUpdate,businessUpdateOptBefore:$businessUpdateOptBefore")
            if (businessUpdateOptBefore || isAppUpdate) {
                dispatch(request, buildDispatcherList(request.requestId, combWdBeans.clone() as? List<CombWdBean>), beanList)
            }

            if (isAppUpdate) {
                JoviLog.debug(TAG, "onResponseWdNewChannelDispatcher pkg:$pkg,requestId:$requestId,isAppUpdate:$isAppUpdate")
                CombWdReportHelper.onCombWdRefreshReport(pkg, requestId, combWdBeans.clone() as? CopyOnWriteArrayList<CombWdBean>)
            }
            return
        }
        // One count per matched bean. Every path in requestBusinessData counts down exactly once,
        // whether it skips, succeeds or fails.
        val waitLatch = CountDownLatch(matchDataList.size)
        val sceneType = if (TextUtils.equals(pkg, "com.evmerel.launcher2")) 2 else 1
        WdBusinessManager.getInstance().onBusinessState(context, combWdBeans, lastCombWdBeans, sceneType)
        // Set before any IO task starts, and cleared on both the timeout return and the normal
        // path, so syncs are blocked for the whole wait.
        wrapperUiBusy.set(true)
        val succServiceList = CopyOnWriteArraySet<CombWdBean>()
        // Request the business data of every matched bean
        for (comb in matchDataList) {
            requestBusinessDataAsync(requestId, comb, waitLatch, serviceInfoList, beanList, succServiceList)
        }
        try {
            // Blocks this thread for up to latchTimeout seconds. A false result means at least one
            // business request did not call back in time.
            val isSuccess = waitLatch.await(latchTimeout, TimeUnit.SECONDS)
            JoviLog.debug(TAG, "onResponseWdNewChannelDispatcher isSuccess:$isSuccess")
            if (!isSuccess) {
                JoviLog.verbose(TAG, "onResponseWdNewChannelDispatcher timeout pkg:$pkg,requestId:$requestId")
                // Failures are the matched beans not in the success set, plus the beans that
                // reported a failure. Example: with 3 matched beans, 1 success and 1 reported
                // failure, the list has the 2 non-successes and the reported one again.
                val failList: List<CombWdBean> = matchDataList.minus(succServiceList).plus(beanList).toList()
                CombWdService.getInstance(context).onWidgetExceptionFb(pkg, request.requestId, true, failList)
                val reportId = failList.joinToString(separator = "#") { it.uniqueId }
                JoviLog.debug(TAG, "onResponseWdNewChannelDispatcher timeout pkg:$pkg,requestId:$requestId,reportId:$reportId")
                DataReporter.reportWidgetFailure(
                    context,
                    8,
                    if (TextUtils.equals(pkg, "com.vivo.mirafen")) 1 else 2,
                    404,
                    "latch timeout",
                    "onResponseWdNewChannelDispatcher",
                    requestId,
                    reportId,
                    "",
                    0L,
                    0
                )
                wrapperUiBusy.set(false)
                // On timeout the method returns without dispatching, so the client receives
                // nothing for this push apart from the failure feedback.
                return
            }
            CostTimeUtils.countAssistantCostTime(requestId)
        } catch (exception: InterruptedException) {
            JoviLog.error(TAG, "onResponseWdNewChannelDispatcher exception : pkg:$pkg,requestId:$requestId $exception ")
        }

        wrapperUiBusy.set(false)
        // Dispatches a clone of the stored beans, whose bundles the business callbacks have
        // already filled, and beanList carries the failures used for AIE feedback.
        dispatch(request, buildDispatcherList(request.requestId, combWdBeans.clone() as? List<CombWdBean>), beanList)
    }

    private fun requestBusinessDataAsync(
        requestId: String,
        bean: CombWdBean,
        latch: CountDownLatch,
        serviceInfoList: List<ScreenServiceInfoV5>?,
        failServiceList: MutableList<CombWdBean>,
        succServiceList: MutableSet<CombWdBean>,
    ) {
        // Each bean runs on an IO thread, so the caller can wait on the shared latch for all of
        // them at once.
        SdkServiceRegistry.getService(IThread::class.java).postIoTask {
            requestBusinessData(bean, requestId, latch, serviceInfoList, failServiceList, succServiceList)
        }
    }

    /**
     * Fetches template data for one bean and records whether its layout changed. Success goes into
     * succServiceList, and a failure goes into failServiceList unless the code is -405.
     */
    private fun requestBusinessData(
        bean: CombWdBean?,
        requestId: String,
        latch: CountDownLatch,
        serviceInfoList: List<ScreenServiceInfoV5>?,
        failServiceList: MutableList<CombWdBean>,
        succServiceList: MutableSet<CombWdBean>,
    ) {
        // Null beans and beans without a uniqueId are skipped, but they must still count down, or
        // the caller would wait for the full timeout.
        if (bean == null) {
            JoviLog.debug(TAG, "requestBusinessData bean is null pkg:$pkg,requestId:$requestId")
            latch.countDown()
            return
        }
        if (bean.uniqueId.isEmpty()) {
            JoviLog.debug(TAG, "requestBusinessData uniqueId is empty pkg:$pkg,requestId:$requestId")
            latch.countDown()
            return
        }
        val skillParam = GsonTool.toJson(findServiceInfo(bean.uniqueId, serviceInfoList))
        JoviLog.debug(TAG, "requestBusinessData pkg:$pkg,requestId:$requestId,uniqueId:${bean.uniqueId} skillParam:$skillParam")
        if (TextUtils.equals(pkg, "com.evmerel.launcher2")) {
            bean.sceneType = 2
        } else {
            bean.sceneType = 1
        }
        // Copies of the current layouts, compared with the new ones in the callback
        val businessBundle = bean.bundle.getBundle("TEMP_NORMAL")?.getBundle("lv.service.card.layout")?.deepCopy()
        val jsonBundle = bean.bundle.getBundle("TEMP_JSON")?.deepCopy()
        val fixedBundle = bean.bundle.getBundle("TEMP_FIXED")?.deepCopy()
        val dataBundle = bean.bundle.getBundle("TEMP_DATA")?.deepCopy()
        WdBusinessManager.getInstance().getBusinessTempData(
            context,
            RecIdMappingUtils.getBusinessType(CombWdChecker.getAieServiceId(bean.uniqueId), bean),
            CombWdChecker.getCardId(bean.uniqueId),
            bean,
            skillParam
        ) { code, msg, businessKey ->
            JoviLog.debug(TAG, "requestBusinessData callback pkg:$pkg,requestId:$requestId,code\uff1a$code,msg:$msg,businessKey:$businessKey,tempType:${bean.tempType},bean:$bean")
            // Success needs a non-empty bundle under the bean's current tempType and a code of
            // exactly 200. Anything else takes the failure branch.
            val tempBundle = bean.bundle.getBundle(bean.tempType)
            if (tempBundle != null && !tempBundle.isEmpty && code == 200) {
                succServiceList.add(bean)
                val empty = Bundle.EMPTY
                var newBundle: Bundle
                // Only the branch matching tempType sets newBundle and layoutChange. A tempType
                // outside the four known ones stores an empty backup and sets no layoutChange.
                if (TextUtils.equals("TEMP_NORMAL", bean.tempType)) {
                    newBundle = bean.bundle.getBundle("TEMP_NORMAL")?.getBundle("lv.service.card.layout")?.deepCopy() ?: empty
                    val result = LvServiceHelper.isBusinessLayoutChanged(businessBundle ?: empty, newBundle)
                    bean.extra.putBoolean("layoutChange", result)
                } else {
                    newBundle = empty
                }
                if (TextUtils.equals("TEMP_JSON", bean.tempType)) {
                    newBundle = bean.bundle.getBundle("TEMP_JSON")?.deepCopy() ?: empty
                    val result = LvServiceHelper.isJsonLayoutChanged(jsonBundle ?: empty, newBundle)
                    bean.extra.putBoolean("layoutChange", result)
                }
                if (TextUtils.equals("TEMP_FIXED", bean.tempType)) {
                    newBundle = bean.bundle.getBundle("TEMP_FIXED")?.deepCopy() ?: empty
                    val result = LvServiceHelper.isFixedLayoutChanged(fixedBundle ?: empty, newBundle)
                    bean.extra.putBoolean("layoutChange", result)
                }
                if (TextUtils.equals("TEMP_DATA", bean.tempType)) {
                    // Unlike the other three types, this bundle is stored as the backup without a
                    // deep copy.
                    newBundle = bean.bundle.getBundle("TEMP_DATA") ?: empty
                    val result = LvServiceHelper.isTempDataLayoutChanged(bean, dataBundle ?: empty, newBundle)
                    bean.extra.putBoolean("layoutChange", result)
                }
                // updateBean later reads this backup as the old side of its comparison, and for
                // TEMP_NORMAL it holds only the inner layout bundle.
                bean.extra.putBundle(bean.tempType + "_backup", newBundle)
                latch.countDown()
            } else {
                // Clears the failed template so stale content is not dispatched, while the bean
                // itself stays in combWdBeans.
                bean.setBundle(bean.tempType, Bundle.EMPTY)
                if (code != -405) {
                    failServiceList.add(bean)
                }
                DataReporter.reportWidgetFailure(
                    context,
                    6,
                    if (TextUtils.equals(pkg, "com.vivo.mirafen")) 1 else 2,
                    code,
                    msg,
                    "getBusinessTempData",
                    bean.requestId,
                    bean.uniqueId,
                    "",
                    0L,
                    bean.pageIndex
                )
                latch.countDown()
            }
        }
    }

    /**
     * Handles a sync request from the client and dispatches the beans that need an update
     */
    fun onRequestSyncData(combRequest: CombRequest) {
        JoviLog.debug(TAG, "onRequestSyncData request $combRequest")
        // Skips the whole sync while a push is waiting for business data, and nothing is
        // dispatched for this request.
        if (wrapperUiBusy.get()) {
            JoviLog.debug(TAG, "onRequestSyncData isWrapperUIIng")
            return
        }
        val requestId = combRequest.requestId
        // Checks the client's beans against the beans that pass buildDispatcherList. The first
        // value of the pair is 1 for all pages, 0 for the current page only, or -1 for no change.
        val pair = checkUpdate(combRequest, buildDispatcherList(requestId, this.combWdBeans))
        combRequest.setSource(CombRequest.RequestSource.SUGGESTION)
        JoviLog.debug(TAG, "onRequestSyncData check result first:${pair.first},second size:${pair.second.size}")
        // Code -1 or 0 becomes result type 1 (page update), and code 1 becomes result type 0 (full
        // callback). Together with the source, the result type selects the branch in dispatch.
        when (pair.first) {
            -1, 0 -> {
                combRequest.setResultType(1)
            }
            1 -> {
                combRequest.setResultType(0)
            }
        }
        // Beans of the requested page whose business supports dynamic updates
        val wrapperList = pair.second.filter { comb ->
            if (comb.pageIndex == combRequest.pageIndex || combRequest.pageIndex < 0) {
                val aieServiceId = CombWdChecker.getAieServiceId(comb.uniqueId)
                val sceneBusiness = RecIdMappingUtils.getBusinessType(aieServiceId, comb)
                val business = WdBusinessManager.getInstance().getBusinessWrapper(sceneBusiness)
                business != null && business.isDynamicUpdateService
            } else {
                false
            }
        }
        JoviLog.debug(TAG, "onRequestSyncData wrapperList:${wrapperList.map { it.uniqueId }}")
        //The client data is not updated.
        if (pair.first == -1 && wrapperList.isEmpty()) {
            return
        }
        // Shared by the update tasks. They only ever set it to true, when a bean's changedTime
        // moved.
        val changeTimeUpdate = Ref.BooleanRef()
        if (wrapperList.isNotEmpty()) {
            val latch = CountDownLatch(wrapperList.size)
            wrapperList.forEach { bean ->
                SdkServiceRegistry.getService(IThread::class.java).postIoTask {
                    updateBeanLayout(bean, latch, combRequest, changeTimeUpdate)
                }
            }

            try {
                val result = latch.await(latchTimeout, TimeUnit.SECONDS)
                // On timeout nothing is dispatched. On interrupt the method goes on and decides
                // from whatever updates have finished.
                if (!result) {
                    JoviLog.debug(TAG, "onRequestSyncData CountDownLatch false")
                    return
                }
            } catch (e: InterruptedException) {
                JoviLog.debug(TAG, "onRequestSyncData CountDownLatch InterruptedException:$e")
            }
        }
        //Data were not updated.
        if (pair.first == -1 && !changeTimeUpdate.element) {
            JoviLog.debug(TAG, "onRequestSyncData wrapper changeTimeUpdate is false")
            return
        }
        // Dispatch gets no failure list, so sync requests never trigger the failure feedback in
        // dispatch.
        dispatch(combRequest, pair.second, null)
    }

    /**
     * Runs the business's dynamic update for one bean, then writes layoutChange into extra and
     * sets the shared flag when the update moved changedTime. It counts down on every return path.
     */
    private fun updateBeanLayout(
        bean: CombWdBean,
        latch: CountDownLatch,
        combRequest: CombRequest,
        changeTimeUpdate: Ref.BooleanRef,
    ) {
        // Read before the update so a new value set by onDynamicUpdateService can be detected
        // afterwards.
        val changeTime = bean.changedTime
        if (bean.uniqueId.isEmpty()) {
            latch.countDown()
            return
        }
        val aieServiceId = CombWdChecker.getAieServiceId(bean.uniqueId)
        val sceneType = RecIdMappingUtils.getBusinessType(aieServiceId, bean)
        val businessWrapper = WdBusinessManager.getInstance().getBusinessWrapper(sceneType)
        if (businessWrapper == null) {
            latch.countDown()
            return
        }
        // The scene type comes from the request's package here, not from this dispatcher's pkg.
        val requestSceneType = if (TextUtils.equals(combRequest.pkg, "com.evmerel.launcher2")) 2 else 1

        // A copy of the bean's current template, taken before the update overwrites it. A tempType
        // outside the four known ones gives null, which is compared as an empty bundle.
        val backUpBundle = when (bean.tempType) {
            "TEMP_FIXED" -> bean.bundle.getBundle("TEMP_FIXED")?.deepCopy()
            "TEMP_NORMAL" -> bean.bundle.getBundle("TEMP_NORMAL")?.getBundle("lv.service.card.layout")?.deepCopy()
            "TEMP_DATA" -> bean.bundle.getBundle("TEMP_DATA")?.deepCopy()
            "TEMP_JSON" -> bean.bundle.getBundle("TEMP_JSON")?.deepCopy()
            else -> null
        }
        businessWrapper.onDynamicUpdateService(requestSceneType, bean)
        // When isSameBusinessData holds, layoutChange is forced to true with no comparison.
        // Otherwise the old and new templates are compared for the bean's tempType.
        if (LvServiceHelper.isSameBusinessData(combRequest.data, bean)) {
            bean.extra.putBoolean("layoutChange", true)
        } else {
            if ("TEMP_NORMAL" == bean.tempType) {
                val result = LvServiceHelper.isBusinessLayoutChanged(
                    backUpBundle ?: Bundle.EMPTY,
                    (bean.bundle.getBundle("TEMP_NORMAL")?.getBundle("lv.service.card.layout")?.deepCopy() ?: Bundle.EMPTY)
                )
                bean.extra.putBoolean("layoutChange", result)
            }
            if ("TEMP_JSON" == bean.tempType) {
                val result = LvServiceHelper.isJsonLayoutChanged(
                    backUpBundle ?: Bundle.EMPTY,
                    (bean.bundle.getBundle("TEMP_JSON")?.deepCopy() ?: Bundle.EMPTY)
                )
                bean.extra.putBoolean("layoutChange", result)
            }
            if ("TEMP_FIXED" == bean.tempType) {
                val result = LvServiceHelper.isFixedLayoutChanged(
                    backUpBundle ?: Bundle.EMPTY,
                    (bean.bundle.getBundle("TEMP_FIXED")?.deepCopy() ?: Bundle.EMPTY)
                )
                bean.extra.putBoolean("layoutChange", result)
            }
            if ("TEMP_DATA" == bean.tempType) {
                val result = LvServiceHelper.isTempDataLayoutChanged(
                    bean,
                    backUpBundle ?: Bundle.EMPTY,
                    (bean.bundle.getBundle("TEMP_DATA")?.deepCopy() ?: Bundle.EMPTY)
                )
                bean.extra.putBoolean("layoutChange", result)
            }
        }
        if (changeTime != bean.changedTime) {
            changeTimeUpdate.element = true
        }
        latch.countDown()
    }

    /**
     * Wraps a widget response as a ResponseDTO with code 0 and service id 3 and hands it to the
     * appsuggestion dispatcher. Only three request packages are accepted.
     */
    fun onResponseWdNewChannelWidget(
        requestDto: RequestDTO<*>,
        resResponse: RecResponseWrapper,
        data: String,
        screenInfoList: List<ScreenInfoV5>?,
    ) {
        val requestPkg = requestDto.requestPkg
        if (requestPkg != "com.vivo.appsuggestion" && requestPkg != "com.vivo.mirafen" && requestPkg != "com.evmerel.launcher2") {
            JoviLog.debug(TAG, "onResponseWdNewChannelWidget package is not valid")
            return
        }
        val responseDTO = ResponseDTO.Builder<Any, Any>().setCode(0).setMsg(resResponse.msg).setServiceId(3)
            .setAction(requestDto.action).setResponseId(resResponse.requestId)
            .setResponsePkg(requestDto.requestPkg).setSchema(requestDto.schema).setData(data)
            .setResponseTime(resResponse.responseTime).setExtra(requestDto.extra).build()
        JoviLog.debug(TAG, "responseDTO.extra is:${responseDTO.extra}")
        // All three branches forward the same response. Only the first two also send the receive
        // report, and only the first also caches the screen info for the host.
        if (!responseDTO.responsePkg.isNullOrEmpty()) {
            if (!screenInfoList.isNullOrEmpty()) {
                updateAppRecommendCache(DataParser.getHostPkg(requestDto, responseDTO.responsePkg), screenInfoList)
                JoviLog.debug(TAG, "appInfoList is not null,dispatcher to AppSuggestionStrategy")
                val strategy: IDispatcherStrategy = DispatcherFactory.getDispatcher("com.vivo.appsuggestion")
                strategy.dispatcher(responseDTO, null, "com.vivo.appsuggestion")
                MitaVoReport.reportResponseReceive("response_receive", "com.vivo.aiengine", "com.vivo.appsuggestion", responseDTO)
                return
            }
            JoviLog.debug(TAG, "onResponseWdNewChannelWidget data is null pkg:$pkg,requestId:${resResponse.requestId}")
            val strategy: IDispatcherStrategy = DispatcherFactory.getDispatcher("com.vivo.appsuggestion")
            strategy.dispatcher(responseDTO, null, "com.vivo.appsuggestion")
            MitaVoReport.reportResponseReceive("response_receive", "com.vivo.aiengine", "com.vivo.appsuggestion", responseDTO)
            return
        }
        JoviLog.verbose(TAG, "responsePkg is empty,can not save local data!")
        val strategy: IDispatcherStrategy = DispatcherFactory.getDispatcher("com.vivo.appsuggestion")
        strategy.dispatcher(responseDTO, null, "com.vivo.appsuggestion")
    }

    /**
     * Builds a CombResponse from the request and sends it to the remote service. A missing service
     * is reported as a failure, and if no response is built, nothing is sent.
     */
    private fun dispatch(
        combRequest: CombRequest,
        dispatcherBeans: List<CombWdBean>,
        failServiceList: MutableList<CombWdBean>?,
    ) {
        var combResponse: CombResponse<*>? = null
        val service = SdkServiceRegistry.getService(ICombRemoteService::class.java)
        if (service == null) {
            JoviLog.error(TAG, "dispatcher current remoteService is null pkg:$pkg,requestId:${combRequest.requestId}")
            DataReporter.reportWidgetFailure(
                context,
                8,
                if (TextUtils.equals(pkg, "com.vivo.mirafen")) 1 else 2,
                404,
                "remoteService == null",
                "callbackData",
                combRequest.requestId,
                "",
                "",
                0L,
                0
            )
            return
        }
        val source = combRequest.source
        val resultType = combRequest.resultType
        val requestId = combRequest.requestId
        JoviLog.debug(
            TAG,
            "dispatcher requestSource:$source,resultType:$resultType,requestId:$requestId,dispatcherBeans:${dispatcherBeans.map { "pageIndex:${it.pageIndex},pageType:${it.pageType},uniqueId:${it.uniqueId},sceneStatus:${it.sceneStatus},cardPriority:${it.cardPriority}" }}}"
        )
        // Result type 1 updates the current scene page, any other type calls back all beans
        if (combRequest.resultType == 1) {
            // A page update needs a non-empty bean list and the client's current scene bean in
            // extra. The scene bean gets these beans and the requested page index before it is
            // sent as onUpdatePage.
            if (dispatcherBeans.isNotEmpty() && combRequest.extra.containsKey("curSceneCombWdBean")) {
                val sceneCombWdBean: SceneCombWdBean? = combRequest.extra.getParcelable<SceneCombWdBean>("curSceneCombWdBean")
                sceneCombWdBean?.combWdBeans = dispatcherBeans
                sceneCombWdBean?.pageIndex = combRequest.pageIndex
                CostTimeUtils.removeCostTime(combRequest.requestId, combRequest.resultType)
                combResponse = CombResponse<SceneCombWdBean>()
                combResponse.data = sceneCombWdBean
                combResponse.method = "onUpdatePage"
            } else {
                JoviLog.verbose(TAG, "dispatcher return, dispatcherBeans is empty or curSceneCombWdBean is null!")
            }
        } else {
            // Group the beans by page to check how many pages are dispatched
            val mapBean = LinkedHashMap<Int, MutableList<CombWdBean>>()
            dispatcherBeans.forEach {
                val key = it.pageIndex
                val beanList = mapBean.getOrPut(key) { mutableListOf() }
                beanList.add(it)
            }
            // Failure feedback only goes out for pushes (AIE source) that have a non-empty failure
            // list.
            if (failServiceList != null && failServiceList.isNotEmpty() && combRequest.source == CombRequest.RequestSource.AIE) {
                CombWdService.getInstance(context).onWidgetExceptionFb(pkg, combRequest.requestId, true, failServiceList)
            } else {
                JoviLog.debug(TAG, "dispatcher no need report!")
            }
            // A full callback is sent when the beans span two or more pages, or when the target
            // package's metadata passes the version check with 5. Example: with beans on pages 0
            // and 1 the size is 2, so the callback is sent with no metadata check.
            val currentPageUpdate = (dispatcherBeans.isNotEmpty() && (mapBean.size != 1 || VersionSupportUtils.isAppMetaDataSupport("com.vivo.suggestion", "vivo.suggestion.support.lv.code", 5)))
            if (currentPageUpdate) {
                CombWdReportHelper.onCombWdRefreshReport(pkg, combRequest.requestId, dispatcherBeans)
                CostTimeUtils.removeCostTime(combRequest.requestId, combRequest.resultType)
                combResponse = CombResponse<List<CombWdBean>>()
                combResponse.data = dispatcherBeans
                combResponse.method = "onCallbackData"
            } else {
                JoviLog.verbose(TAG, "dispatcher return, dispatcherBeans size is valid! ${mapBean.size}")
            }
        }
        JoviLog.debug(TAG, "dispatcher response:$combResponse")
        combResponse?.let {
            it.pkg = combRequest.pkg
            it.requestId = combRequest.requestId
            // The cost time is read after removeCostTime has been called in either branch above.
            it.costTime = CostTimeUtils.getCostTime(combRequest.requestId)
            JoviLog.debug(TAG, "dispatcher data:" + it.data)
            service.onResponse(it)
        }
    }

    /**
     * Returns false when the package in weixinPkg is not installed. Otherwise returns true once
     * the launch call returns without throwing, because the launch result is only logged in its
     * callback.
     */
    override fun jumpReq(jumpParams: VCoreJump): Boolean {
        val isInstalled = PackageRecord.isPackageInstalled(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, weixinPkg)
        if (!isInstalled) {
            JoviLog.debug(TAG, "weixin don't install")
            return false
        }
        return try {
            MMOpenApiCaller.launchWxMiniProgram(
                SdkServiceRegistry.getService(ISdkContext::class.java).appContext,
                appId,
                jumpParams.userId,
                jumpParams.path,
                ""
            ) { result ->
                JoviLog.debug(TAG, "jumpReq openWxMiniProgram:${result?.code}")
            }
            true
        } catch (e: Exception) {
            JoviLog.error(TAG_LAUNCHER, "error:$e")
            ErrorBuryingPoint.reportError("norlatia", "norlatia_jump", "client", "weixinJump fail")
            false
        }
    }

    /**
     * Accepts any action and always answers with a success response, without looking at the
     * request.
     */
    override fun handleWidgetMethodRequest(action: String, requestDto: RequestDTO<*>, pkg: String): Response {
        JoviLog.debug(TAG, "not support WidgetMethodRequest")
        return Response.obtainData("success")
    }

    /**
     * Subclasses map the target package to the service name that the controller dispatches by.
     */
    abstract fun resolveServiceName(pkg: String): String
    fun routeRequest(targetPkg: String, content: String): Response {
        // The appsuggestion package goes to its own controller, and every other package goes to
        // NorlaTiaController.
        return if (TextUtils.equals(targetPkg, "com.vivo.appsuggestion")) {
            AppSuggestionWdController.getInstance().dispatchBySchema(resolveServiceName(targetPkg), targetPkg, content)
        } else {
            NorlaTiaController.getInstance().dispatchBySchema(resolveServiceName(targetPkg), targetPkg, content)
        }
    }

    /**
     * Returns true when the response must be dropped and false when it may be dispatched. Each
     * rejection is reported with its own code, from 13 to 18.
     */
    fun checkResponseValid(data: Parcelable, pkg: String): Boolean {
        if (data !is ResponseDTO<*, *>) {
            JoviLog.verbose(TAG, "data isn't match ResponseDTO")
            MitaVoReport.reportResponseDispatcherFail(ResponseDTO.Builder<Any, Any>().setResponsePkg(pkg).build(), pkg, "", 13)
            // Any data that is not a ResponseDTO is rejected, and its report is built from an
            // empty DTO carrying only the package.
            return true
        }
        // The target app has to be running
        if (!TextUtils.equals(pkg, "com.vivo.appsuggestion") && !isClientAppRunning(pkg)) {
            JoviLog.verbose(TAG, "the $pkg is died")
            MitaVoReport.reportResponseDispatcherFail(data, pkg, "", 14)
            return true
        }
        // The responseId must not be empty
        if (TextUtils.isEmpty(data.responseId)) {
            JoviLog.verbose(TAG, "responseId is empty")
            MitaVoReport.reportResponseDispatcherFail(data, pkg, "", 15)
            return true
        }
        if (TextUtils.isEmpty(data.responsePkg)) {
            JoviLog.verbose(TAG, "responsePkg is empty")
            MitaVoReport.reportResponseDispatcherFail(data, pkg, "", 16)
            return true
        }
        // Only service ids 2 and 3 pass this check.
        if (data.serviceId != 2
            && data.serviceId != 3
        ) {
            JoviLog.verbose(TAG, "serviceId isn't match:$data")
            MitaVoReport.reportResponseDispatcherFail(data, pkg, "", 17)
            return true
        }
        // Launcher, copilot and mirafen are always accepted
        if (pkg == "com.evmerel.launcher2" ||
            pkg == "com.vivo.launchercopilot" ||
            pkg == "com.vivo.mirafen"
        ) {
            return false
        }
        // Other apps also depend on the assistant's support
        val intercept = isUnsupportedAssistant(pkg)
        if (intercept) {
            MitaVoReport.reportResponseDispatcherFail(data, pkg, "", 18)
        }
        return intercept
    }

    /**
     * Returns true when the assistant doesn't support dispatching data to [pkg]
     */
    open fun isUnsupportedAssistant(pkg: String): Boolean {
        // Dispatch is blocked unless both the guide agreement and the status-bar AI switch are on.
        if (!UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext::class.java).appContext) || !UiAuthUtils.isStatusBarAiEnabled(SdkServiceRegistry.getService(ISdkContext::class.java).appContext)) {
            JoviLog.verbose(TAG, "assistant don't support")
            return true
        }
        return false
    }

    /**
     * Is the provided client application alive
     */
    private fun isClientAppRunning(packageName: String): Boolean {
        try {
            // Matches process names exactly against the package name, so the app's other processes
            // with a suffix do not count. Any exception is logged and treated as not running.
            val activityManager = SdkServiceRegistry.getService(ISdkContext::class.java).appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val procInfos = activityManager.runningAppProcesses
            for (procInfo in procInfos) {
                if (procInfo.processName == packageName) {
                    return true
                }
            }
        } catch (ex:Exception) {
            JoviLog.error(TAG, "isClientAppRunning:${ex.message}")
        }
        return false
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    open fun createRecRequest(data: RequestDTO<*>): RecRequestWrapper? {
        return null
    }

    /**
     * Matches on uniqueId only, ignoring pageIndex, and null entries are skipped.
     */
    fun containsBean(data: CombWdBean): Boolean {
        for (combWdBean in combWdBeans) {
            if (combWdBean != null && TextUtils.equals(combWdBean.uniqueId, data.uniqueId)) {
                return true
            }
        }
        return false
    }

    /**
     * Applies an update from the client to the first stored bean with the same uniqueId. It
     * compares the new template with the backup saved by requestBusinessData or by an earlier call
     * here, and writes layoutChange to both beans.
     */
    fun updateBean(data: CombWdBean) {
        for (combWdBean in combWdBeans) {
            if (combWdBean != null && TextUtils.equals(combWdBean.uniqueId, data.uniqueId)) {
                try {
                    // Stays true when the tempTypes differ, so a change of template type always
                    // counts as a layout change.
                    var result = true
                    if (combWdBean.tempType == data.tempType) {
                        val backUpBundle = combWdBean.extra.getBundle(combWdBean.tempType + "_backup")
                        var newBundle = data.bundle.getBundle(data.tempType)
                        when (combWdBean.tempType) {
                            "TEMP_FIXED" -> result = LvServiceHelper.isFixedLayoutChanged(backUpBundle ?: Bundle.EMPTY, newBundle ?: Bundle.EMPTY)
                            "TEMP_NORMAL" -> {
                                // For TEMP_NORMAL the comparison and the new backup use the inner
                                // layout bundle, the same part requestBusinessData stores.
                                newBundle = (data.bundle.getBundle(data.tempType)?.getBundle("lv.service.card.layout") ?: Bundle.EMPTY)
                                result = LvServiceHelper.isBusinessLayoutChanged(backUpBundle ?: Bundle.EMPTY, newBundle)
                            }
                            "TEMP_DATA" -> result = LvServiceHelper.isTempDataLayoutChanged(combWdBean, backUpBundle ?: Bundle.EMPTY, newBundle ?: Bundle.EMPTY)
                            "TEMP_JSON" -> result = LvServiceHelper.isJsonLayoutChanged(backUpBundle ?: Bundle.EMPTY, newBundle ?: Bundle.EMPTY)
                        }
                        combWdBean.extra.putBundle(combWdBean.tempType + "_backup", newBundle?.deepCopy() ?: Bundle.EMPTY)
                    }
                    data.extra.putBoolean("layoutChange", result)
                    combWdBean.extra.putBoolean("layoutChange", result)
                } catch (e: Throwable) {
                    JoviLog.errorWithThrowable(TAG, "error is:", e)
                }
                // Replaces the stored bean's template and change time, and returns after the first
                // match.
                combWdBean.setBundle(data.tempType, data.bundle.getBundle(data.tempType))
                combWdBean.changedTime = data.changedTime
                return
            }
        }
    }

    /**
     * Decides how much of the stored data the client needs. A size mismatch, a missing bean or an
     * invalid page index gives code 1 with all beans, no newer bean gives -1, and updates only on
     * the requested page give 0.
     */
    private fun checkUpdate(
        combRequest: CombRequest,
        beans: List<CombWdBean>,
    ): Pair<Int, List<CombWdBean>> {
        // A different bean count means the client's layout differs, so every page is sent again.
        if (combRequest.data == null || (combRequest.data.size != beans.size)) {
            JoviLog.debug(TAG, "checkUpdate data == null:${combRequest.data == null},request data size:${combRequest.data?.size},origin size:${beans.size}")
            return Pair(1, beans)
        }
        val updateList = ArrayList<CombWdBean>()
        for (requestBean in combRequest.data) {
            // Beans are matched on both page index and uniqueId. One client bean with no match
            // forces a full callback.
            val originBean = beans.find {
                it.pageIndex == requestBean.pageIndex && TextUtils.equals(it.uniqueId, requestBean.uniqueId)
            }
            if (originBean == null) {
                JoviLog.debug(TAG, "checkUpdate ")
                return Pair(1, beans)
            }
            JoviLog.debug(TAG, "checkUpdate changeTime request changeTime: ${requestBean.changedTime},origin = ${originBean.changedTime},uniqueId = ${originBean.uniqueId}")
            // A stored bean is newer when its changedTime is greater. Example: client 100 and
            // stored 120 puts the stored bean on the update list.
            if (requestBean.changedTime < originBean.changedTime) {
                updateList.add(originBean)
            }
        }
        JoviLog.debug(TAG, "checkUpdate data update list:${updateList.map { it.uniqueId }}")
        // Even with no update, only the beans on the requested page are returned, for the optional
        // dynamic refresh in onRequestSyncData.
        if (updateList.isEmpty()) {
            return Pair(-1, beans.filter { it.pageIndex == combRequest.pageIndex })
        }
        // An invalid page index falls back to all pages
        if (combRequest.isInValidPageIndex()) {
            JoviLog.debug(TAG, "checkUpdate pageIndex invalid :${combRequest.pageIndex}")
            return Pair(1, beans)
        }
        // Updates that belong to the current page
        val currentPageUpdateList = updateList.filter { it.pageIndex == combRequest.pageIndex }
        JoviLog.debug(TAG, "checkUpdate currentPageUpdateList list :${currentPageUpdateList.map { it.uniqueId }}")
        // Example: with the requested page at 0 and both updated beans on page 0, the result is
        // code 0 with only the page 0 beans. One updated bean on page 1 makes it code 1 with all
        // beans.
        if (currentPageUpdateList.size == updateList.size) {
            JoviLog.debug(TAG, "checkUpdate only page change")
            return Pair(0, beans.filter { it.pageIndex == combRequest.pageIndex })
        }
        JoviLog.debug(TAG, "checkUpdate callback all page")
        return Pair(1, beans)
    }

    /**
     * Clears the in-memory beans and overwrites the saved entry for pkg in the same preference
     * file.
     */
    fun clearSuggestionData(pkg: String) {
        JoviLog.debug(TAG, "clearSuggestionData pkg:$pkg")
        combWdBeans.clear()
        GenericPrefs.putPref(context, "suggestionos5", pkg + "_suggestion_key", "")
    }

    /**
     * Posts one burying-point event with the open id (empty when logged out), a window label from
     * resources, the given source and the current time in milliseconds.
     */
    fun reportSubwayEvent(src: String) {
        val params = LinkedHashMap<String, String>()
        if (AccountManager2.getInstance().isLoggedIn) {
            val openId = StringUtils.nullToEmpty(AccountManager2.getInstance().getOpenId())
            params["openid"] = openId
        } else {
            params["openid"] = ""
        }
        params["window"] = SdkServiceRegistry.getService(ISdkContext::class.java).appContext.resources.getString(R.string.wx_subway)
        params["src"] = src
        params["info"] = ""
        SdkServiceRegistry.getService(IBuryingPoint::class.java).postSingleEvent("00118|053", "" + System.currentTimeMillis(), params)
    }

    /**
     * Groups the beans by page in first-seen order and keeps a page's beans only when its first
     * bean's pageType is not -1 and CombWdChecker accepts the page. A null input gives an empty
     * list.
     */
    private fun buildDispatcherList(requestId: String, dispatchList: List<CombWdBean>?): CopyOnWriteArrayList<CombWdBean> {
        val mapBeans = LinkedHashMap<Int, MutableList<CombWdBean>>()
        val dispatcherList = CopyOnWriteArrayList<CombWdBean>()
        dispatchList?.let {
            // The map supplier always returns mapBeans, so the collect call fills that map
            // directly and its return value is not needed.
            dispatchList.stream().collect(Collectors.groupingBy({ it.pageIndex }, { mapBeans }, Collectors.toCollection { ArrayList() }))
            for (key in mapBeans.keys) {
                val combWdBeans = mapBeans[key]
                if (combWdBeans != null && combWdBeans.size == 0) {
                    JoviLog.debug(TAG, "buildDispatcherList combWdBeans size error pkg:$pkg,requestId:$requestId")
                    continue
                }
                val pageType = combWdBeans?.get(0)?.pageType ?: -1
                if (pageType == -1) {
                    JoviLog.debug(TAG, "buildDispatcherList combWdBeans pageType error pkg:$pkg,requestId:$requestId")
                    continue
                }
                if (combWdBeans != null && CombWdChecker.checkCombValid(pageType, combWdBeans)) {
                    dispatcherList.addAll(combWdBeans)
                }
            }
        }
        return dispatcherList
    }

    /**
     * Returns the first entry whose uniqueId matches, or null when the list is null or has no
     * match.
     */
    private fun findServiceInfo(uniqueId: String, serviceInfoList: List<ScreenServiceInfoV5>?): ScreenServiceInfoV5? {
        if (serviceInfoList == null) {
            JoviLog.debug(TAG, "findSkillParam serviceInfoList is null")
            return null
        }
        for (serviceInfo in serviceInfoList) {
            if (uniqueId == serviceInfo.uniqueId) {
                return serviceInfo
            }
        }
        return null
    }

    /**
     * Serialization errors are logged and give null, so callers must handle a null result.
     */
    fun toJson(data: Parcelable): String? {
        var simpleDTO: String? = null
        try {
            simpleDTO = GsonTool.toJson(data)
        } catch (e: Exception) {
            JoviLog.error(TAG, "toJson:${e.message}")
        }
        return simpleDTO
    }

    fun getContext() = context
    fun getCombWdBeans() = combWdBeans
    /**
     * Looks up the dispatcher of the request's host package, which may be another instance, and
     * returns its live list rather than a copy.
     */
    fun getScreenInfoListByRequest(requestDTO: RequestDTO<*>): CopyOnWriteArrayList<ScreenInfoV5> {
        val hostPkg = DataParser.getHostPkg(requestDTO, requestDTO.requestPkg)
        return DispatcherFactory.getDispatcher(hostPkg).screenInfoList
    }

    /**
     * Uses the host dispatcher's list when it is non-empty. Otherwise it parses the JSON that
     * updateAppRecommendCache saved, and a missing entry or a failed parse gives a new empty list.
     */
    fun getScreenInfoList(hostPkg: String): CopyOnWriteArrayList<ScreenInfoV5> {
        var screenInfoList = DispatcherFactory.getDispatcher(hostPkg).screenInfoList
        if (screenInfoList.isEmpty()) {
            val cacheList = GenericPrefs.getPref(getContext(), "suggestionos5", hostPkg + "_app_recommend_key", "") as String
            screenInfoList = if (TextUtils.isEmpty(cacheList)) {
                CopyOnWriteArrayList<ScreenInfoV5>()
            } else {
                GsonTool.fromJsonType<CopyOnWriteArrayList<ScreenInfoV5>>(cacheList, ScreenInfoListType().type) ?: CopyOnWriteArrayList<ScreenInfoV5>()
            }
        }
        return screenInfoList
    }

    /**
     * Replaces the host dispatcher's list with a copy of the new data and saves the same data as
     * JSON, so getScreenInfoList can rebuild it after the in-memory list is lost.
     */
    private fun updateAppRecommendCache(hostPkg: String, appInfoList: List<ScreenInfoV5>) {
        try {
            DispatcherFactory.getDispatcher(hostPkg).screenInfoList = CopyOnWriteArrayList(appInfoList)
            JoviLog.debug(TAG, "updateSug22CacheList" + GsonTool.toJson(appInfoList))
            GenericPrefs.putPref(getContext(), "suggestionos5", hostPkg + "_app_recommend_key", GsonTool.toJson(appInfoList))
        } catch (ex: Exception) {
            JoviLog.error(TAG, "updateSug22CacheList error$ex")
        }
    }

    /**
     * Returns the live bean list of the request's host dispatcher, so changes to it affect that
     * dispatcher.
     */
    fun getCombWdBeansByRequest(requestDTO: RequestDTO<*>): CopyOnWriteArrayList<CombWdBean> {
        val hostPkg = DataParser.getHostPkg(requestDTO, requestDTO.requestPkg)
        return DispatcherFactory.getDispatcher(hostPkg).combWdBeans
    }

    fun getCombWdBeansForHost(hostPkg: String): CopyOnWriteArrayList<CombWdBean> {
        return DispatcherFactory.getDispatcher(hostPkg).combWdBeans
    }

    /**
     * Keeps the generic element type at runtime, so Gson can rebuild a CopyOnWriteArrayList of
     * ScreenInfoV5 from the cached JSON.
     */
    class ScreenInfoListType : TypeToken<CopyOnWriteArrayList<ScreenInfoV5>>()

    /**
     * Updating the status data of the dispatcher
     */
    fun updateSceneStatus(lifeDataList: List<CombWdBean>?) {
        if (combWdBeans.isEmpty()) {
            return
        }
        if (lifeDataList.isNullOrEmpty()) {
            return
        }
        for (data in combWdBeans) {
            if (data == null) {
                continue
            }
            // Only beans that carry cardPriority or sceneStatus in extra are checked. The first
            // bean with neither key ends the method, so the beans after it are not checked.
            if (data.extra.containsKey("cardPriority") || data.extra.containsKey("sceneStatus")) {
                val findItem: CombWdBean? = lifeDataList.find {
                    // A match needs the same uniqueId, page index, card size and change time, so a
                    // bean refreshed since the given list was built does not match.
                    it.uniqueId == data.uniqueId && it.pageIndex == data.pageIndex && it.cardSize == data.cardSize && it.changedTime == data.changedTime
                }
                findItem?.let {
                    JoviLog.debug(TAG, "findItem is:${it.uniqueId}")
                    data.extra.putString("sceneStatus", "0")
                }
            } else {
                return
            }
        }
    }
}
