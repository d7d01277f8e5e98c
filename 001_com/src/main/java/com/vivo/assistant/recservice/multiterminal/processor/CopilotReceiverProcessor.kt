/*
 * Handles requests whose path starts with /onReceiveService. The AIEIntentBean body carries a JSON
 * ResponseDataV5, which is parsed and flattened screen by widget by item into CombWdBean objects.
 * Each bean goes to an IO task that finds its matching service info, asks an ICopilotWrapper
 * chosen by business id to fill the bean's template bundle, and counts down a shared latch from
 * the callback. processReal waits up to TIME_OUT seconds on that latch while failed beans collect
 * in a thread-safe list. It then keeps only beans with a non-empty template bundle and returns
 * them with the serialized body inside one Bundle; several failure exits also report through
 * DataReporter.
 */
package com.vivo.assistant.recservice.multiterminal.processor

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.agreement.DataReporter
import app.log3.JoviLog
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.datachannel.donate.IBusinessCallback
import com.vivo.assistant.datachannel.donate.ICopilotWrapper
import com.vivo.assistant.datachannel.donate.RecIdMappingUtils
import com.vivo.assistant.recservice.multiterminal.bean.AIEIntentBean
import com.vivo.assistant.recservice.multiterminal.bean.RecvResp
import com.vivo.assistant.recservice.multiterminal.dispatcher.ResponseDataType
import com.vivo.assistant.recservice.multiterminal.dispatcher.TRequest
import com.vivo.assistant.recservice.multiterminal.dispatcher.TResponse
import com.vivo.assistant.recservice.suggestion.data.ResponseDataV5
import com.vivo.assistant.recservice.suggestion.data.ScreenInfoV5
import com.vivo.assistant.recservice.suggestion.data.ScreenServiceInfoV5
import com.vivo.assistant.recservice.suggestion.utils.CombWdChecker
import com.vivo.assistant.recservice.suggestion.utils.convertToCombWdBean
import com.vivo.assistant.recservice.utils.CopilotBusinessUtil
import com.vivo.suggestion.component.widget.CombWdBean
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class CopilotReceiverProcessor : AbsProcessor("CopilotReceiverProcessor") {

    companion object {
        const val TAG = "TerminalCopilotReceiverProcessor"
    }

    /**
     * Application context fetched once when the processor is built. Both DataReporter and the
     * wrapper lookup use it, including from IO threads.
     */
    val mContext: Context = SdkServiceRegistry.getService(ISdkContext::class.java).getAppContext()
    /**
     * Number of seconds processReal waits on the latch. Beans whose callbacks have not fired by
     * then are not waited for further, but they still pass through the bundle filter afterwards.
     */
    val TIME_OUT:Long = 5

    /**
     * Only paths starting with /onReceiveService are handled; any other path gets a default
     * TResponse.
     */
    override fun <T, R> processReal(request: TRequest<T>): TResponse<R> {
        JoviLog.debug(TAG, "processReal ${request.path}")
        when {
            request.path.startsWith("/onReceiveService") -> {
                val body = request.body
                // A body of any other type, or a null body, falls through to the 504 response at
                // the end of this branch.
                if (body != null && body is AIEIntentBean) {
                    val resResponse = body
                    val responseDataV5 =
                        GsonTool.fromJson(resResponse.data, ResponseDataV5::class.java)
                    // A null parse result stops here with code 504 and no failure report.
                    if (responseDataV5 == null) {
                        return TResponse<R>().apply {
                            code = 504
                            message = "aie response data is null"
                        }
                    }
                    val response = TResponse<R>()
                    val recvResp = RecvResp()
                    val screenInfoList = responseDataV5.screenInfoList
                    if (screenInfoList == null || screenInfoList.isEmpty()) {
                        reportFail(619,"screen info list is invalid","screeninfoList",request.requestId,"","",0,0)
                        JoviLog.error(TAG, "screenInfoList is empty")
                        return TResponse<R>().apply {
                            code = 600
                            message = "screenInfoList is empty"
                        }
                    }
                    // One bean is made per item across all screens and widgets, so an empty result
                    // means no widget had any items.
                    val combWdBeans = convertCombWdBean(screenInfoList, resResponse)
                    if (combWdBeans.isEmpty()) {
                        reportFail(602,"combWdBeans is empty","processReal",request.requestId,"","",0,0)
                        JoviLog.error(TAG, "combWdBeans is empty")
                        return TResponse<R>().apply {
                            code = 601
                            message = "combWdBeans is empty"
                        }
                    }
                    // The count equals the bean count, so each bean must count down exactly once:
                    // either on an early exit in requestBusinessData or in the business callback.
                    val latch = CountDownLatch(combWdBeans.size)
                    // Callbacks add to this list from other threads while this thread reads its
                    // size, hence the copy-on-write list.
                    val failList: MutableList<CombWdBean> = CopyOnWriteArrayList<CombWdBean>()
                    // Each call only posts an IO task, so this loop returns without waiting for
                    // any business data.
                    for (bean in combWdBeans) {
                        requestBusinessData(
                            request.requestId,
                            bean,
                            latch,
                            responseDataV5.serviceInfoList,
                            failList
                        )
                    }
                    try {
                        // Returns false if the count has not reached zero within TIME_OUT. For
                        // example, with 3 beans and only 2 callbacks finished after 5 seconds,
                        // isSuccess is false.
                        val isSuccess: Boolean = latch.await(TIME_OUT, TimeUnit.SECONDS)
                        // Only beans rejected in the callback are in failList; beans skipped for a
                        // null or empty uniqueId are not. So 4 beans with 3 callback failures and
                        // 1 skipped bean give false.
                        val isAllFail = failList.size == combWdBeans.size
                        JoviLog.debug(
                            TAG, "onResponseWdNewChannelDispatcher isSuccess:$isSuccess," +
                                    "isAllFail:$isAllFail,failNum:${failList.size},allNum:${combWdBeans.size}"
                        )
                        // After a timeout, processing stops only if every bean failed; otherwise
                        // it goes on with partial results. When the latch completes in time, even
                        // all-failed beans go on to the filter, which then yields code 602.
                        if (!isSuccess) {
                            JoviLog.warn(
                                TAG,
                                "onResponseWdNewChannelDispatcher timeout"
                            )
                            // Joins the uniqueIds of beans failed so far with '#' for the report.
                            val filedUniqueIds =
                                failList.joinToString("#") { it.uniqueId }
                            reportFail(
                                -404,"latch timeout,isAllFail $isAllFail",
                                "onResponseWdNewChannelDispatcher",request.requestId,filedUniqueIds,"",0,0)
                            //如果全部数据都失败了，那就直接返回失败吧
                            if (isAllFail) {
                                response.code = 501
                                response.message = "process timeout"
                                return response
                            }
                        }
                    } catch (e: InterruptedException) {
                        // An interrupted wait is only logged; processing goes on with whatever
                        // beans have been filled by now.
                        JoviLog.error(
                            TAG, "onResponseWdNewChannelDispatcher " +
                                    "exception : $e "
                        )
                    }

                    //过滤fail的数据
                    val dispatcherList = buildDispatcherList(combWdBeans)
                    JoviLog.debug(
                        TAG, " bean size is " + combWdBeans.size +
                                ", dispatcherListSize is" + " " + dispatcherList.size
                    )
                    // Nothing survived the filter, so every bean's uniqueId is reported and code
                    // 602 is returned.
                    if (dispatcherList.isEmpty()) {
                        val filedUniqueIds =
                            combWdBeans.joinToString("#") { it.uniqueId }
                        reportFail(620,"no useful result","buildDispatcherList",request.requestId,filedUniqueIds,"",0,0)
                        return TResponse<R>().apply {
                            code = 602
                            message = "no useful template"
                        }
                    }
                    // The whole AIEIntentBean, including its raw data string, is serialized into
                    // serviceData next to the kept beans under uiData.
                    val uiJson = GsonTool.toJson(body)
                    val bundle = Bundle()
                    bundle.putParcelableList("uiData" , dispatcherList)
                    bundle.putString("serviceData" , uiJson)
                    response.code = 0
                    response.type = ResponseDataType.BUNDLE
                    // recv_services always holds exactly this one bundle on success.
                    val receServices: MutableList<Bundle> = ArrayList<Bundle>()
                    receServices.add(bundle)
                    recvResp.recv_services = receServices
                    response.data = recvResp as R
                    return response
                }
                return TResponse<R>().apply {
                    code = 504
                    message = "aie response body is null or illegal"
                }
            }
            else -> return TResponse()
        }
    }

    /**
     * Keeps a bean only if tempType is non-empty and bean.bundle holds a non-empty Bundle under
     * the key tempType. For example, a bean whose bundle maps tempType to an empty Bundle is
     * dropped, while one with data under that key is kept. A null list gives an empty list.
     */
    private fun buildDispatcherList(dispatchList: List<CombWdBean>?): List<CombWdBean> {
        val retBeanList = mutableListOf<CombWdBean>()
        if (dispatchList == null) {
            return retBeanList
        }
        for (cwBean in dispatchList) {
            // The null and isEmpty checks on bundle run before getBundle, so getBundle is only
            // called on a present, non-empty bundle.
            if (TextUtils.isEmpty(cwBean.tempType) || cwBean.bundle == null ||
                cwBean.bundle.isEmpty ||  cwBean.bundle.getBundle(cwBean.tempType) == null) {
                continue
            }
            val tempData: Bundle = cwBean.bundle.getBundle(cwBean.tempType)!!
            if (!tempData.isEmpty) {
                retBeanList.add(cwBean)
            }
        }
        return retBeanList
    }

    /**
     * Walks screens, then widgets, then items, so the output follows that nesting order. A screen
     * or widget with a null or empty child list is skipped with a warning, not treated as an
     * error.
     */
    private fun convertCombWdBean(
        screenInfoList: List<ScreenInfoV5>,
        resResponse: AIEIntentBean
    ): List<CombWdBean> {
        val beanList: MutableList<CombWdBean> = mutableListOf<CombWdBean>()
        for (screenInfo in screenInfoList) {
            val widgetInfoList = screenInfo.widgetInfoList
            if (widgetInfoList == null || widgetInfoList.isEmpty()) {
                JoviLog.warn(
                    TAG, "convertCombWdBean widgetInfoList is null," +
                            "requestId:${resResponse.requestId}"
                )
                continue
            }
            for (widgetInfo in widgetInfoList) {
                val itemInfoList = widgetInfo.itemInfoList
                if (itemInfoList == null || itemInfoList.isEmpty()) {
                    JoviLog.warn(
                        TAG, "convertCombWdBean itemInfoList is null" +
                                ",requestId:${resResponse.requestId}"
                    )
                    continue
                }
                for (itemInfoV5 in itemInfoList) {
                    // The item builds its own bean from the request id; the steps below overwrite
                    // or add fields taken from the enclosing screen, widget and response.
                    val combWdBean: CombWdBean = itemInfoV5!!.convertToCombWdBean(resResponse.requestId)
                    combWdBean.requestTime = combWdBean.requestTime
                    combWdBean.screenId = screenInfo.screenId
                    // Priority is set on the bean and is also copied into extra together with
                    // widgetId.
                    combWdBean.priority = widgetInfo.priority
                    combWdBean.requestId = resResponse.requestId
                    val responseTime = resResponse.responseTime
                    // A missing responseTime becomes 0.
                    combWdBean.responseTime = responseTime ?: 0
                    combWdBean.extra.putInt("widgetId", widgetInfo.widgetId)
                    combWdBean.extra.putInt("priority", widgetInfo.priority)
                    beanList.add(combWdBean)
                }
            }
        }
        return beanList
    }

    /**
     * Runs the fetch for one bean on an IO thread from IThread. Every path inside the task counts
     * the latch down once, either directly on an early exit or through the business callback.
     */
    private fun requestBusinessData(
        requestId: String, bean: CombWdBean?,
        latch: CountDownLatch, serviceInfoList: List<ScreenServiceInfoV5>?,
        failList: MutableList<CombWdBean>
    ) {
        SdkServiceRegistry.getService(IThread::class.java).postIoTask {
            // Null beans and beans with an empty uniqueId count down without joining failList.
            // They are neither waited for nor counted as failed, and the later bundle filter
            // decides whether they are kept.
            if (bean == null) {
                JoviLog.debug(TAG, "requestBusinessData bean is null,requestId:$requestId")
                latch.countDown()
                return@postIoTask
            }
            val uniqueId = bean.uniqueId
            if (uniqueId.isEmpty()) {
                JoviLog.debug(
                    TAG, "requestBusinessData uniqueId is empty" +
                            " ,requestId:$requestId"
                )
                latch.countDown()
                return@postIoTask
            }
            // The service info whose uniqueId matches this bean is serialized as skillParam; when
            // none matches, the serialized value is of null.
            val infoV5 = findSkillParam(bean.uniqueId, serviceInfoList)
            val skillParam = GsonTool.toJson(infoV5)
            JoviLog.debug(
                TAG,
                "requestBusinessData,requestId:$requestId,uniqueId:${bean.uniqueId} skillParam:$skillParam")
            // sceneType is set to 3 before the wrapper sees the bean.
            bean.sceneType = 3
            // The business type is resolved from the service id inside uniqueId together with the
            // bean, and the card id is also taken from uniqueId through CombWdChecker.
            getBusinessTempData(
                mContext, RecIdMappingUtils.getBusinessType(
                    CombWdChecker.getAieServiceId(bean.uniqueId),
                    bean
                ),
                CombWdChecker.getCardId(bean.uniqueId), bean,
                skillParam,
                IBusinessCallback { code, msg, businessKey ->
                    JoviLog.debug(
                        TAG, "requestBusinessData callback ,requestId:$requestId," +
                                "code：$code,msg:$msg,businessKey:$businessKey,tempType:${bean.tempType},bean:$bean")
                    // A bean counts as a success only when the wrapper left a non-empty Bundle
                    // under tempType and the code is 200. For example, code 200 with an empty
                    // template bundle is still a failure.
                    if (bean.bundle.getBundle(bean.tempType) != null ) {
                        val tempData: Bundle = bean.bundle.getBundle(bean.tempType)!!
                        if (tempData.isEmpty == false && code == 200) {
                            latch.countDown()
                            return@IBusinessCallback
                        }
                    }
                    //优化空数据的情况
                    bean.setBundle(bean.tempType, Bundle.EMPTY)
                    failList.add(bean)
                    // The bean's pageIndex is passed as the report's pageCount.
                    reportFail(code,msg!!,"getBusinessTempData",bean.requestId,bean.uniqueId,"",0,bean.pageIndex)
                    //异常的时候直接countDown
                    latch.countDown()
                }
            )
        }
    }

    /**
     * Linear search that returns the first entry whose uniqueId equals the given one. Returns null
     * when the list is null or nothing matches.
     */
    private fun findSkillParam(
        uniqueId: String?,
        serviceInfoList: List<ScreenServiceInfoV5>?
    ): ScreenServiceInfoV5? {
        if (serviceInfoList == null) {
            JoviLog.debug(
                TAG,
                "findSkillParam serviceInfoList is null"
            )
            return null
        }
        for (serviceInfoV5 in serviceInfoList) {
            if (uniqueId == serviceInfoV5.uniqueId) {
                return serviceInfoV5
            }
        }
        return null
    }

    /**
     * Forwards to DataReporter.reportWidgetFailure with the fixed leading values 10 and 3,
     * followed by the caller's fields in order.
     */
    private fun reportFail(
        failCode: Int,
        failReason: String,
        failApi: String,
        requestId: String,
        uniqueId: String,
        recvServiceName: String,
        recvStamp: Long,
        pageCount: Int
    ) {
        DataReporter.reportWidgetFailure(
            mContext, 10, 3,
            failCode, failReason, failApi, requestId,
            uniqueId, recvServiceName, recvStamp, pageCount
        )
    }

    /**
     * 卡片请求商家接口数据
     */
    private fun getBusinessTempData(
        context: Context,
        businessId: String,
        cardId: String,
        bean: CombWdBean,
        skillParam: String,
        callback: IBusinessCallback
    ) {
        // With no wrapper, the callback fires right away on this IO thread with -404, so the bean
        // is marked failed and the latch still counts down.
        val wrapper = getWdBusinessWrapper(context,businessId)
        if (wrapper == null) {
            callback.businessCallback(-404, "wrapper == null", bean.uniqueId)
            JoviLog.warn(
                TAG,
                "getBusinessTempData businessId:$businessId,wrapper is null!"
            )
            return
        }
        JoviLog.debug(
            TAG,
            "getBusinessTempData businessId:$businessId,cardSize:${bean.cardSize},cardId:$cardId"
        )
        try {
            // The wrapper is cached by businessId only when this call returns without throwing; a
            // thrown exception is turned into a -404 callback instead.
            wrapper.getBusinessTempData(cardId , bean, skillParam, callback)
            CopilotBusinessUtil.putWrapperToCache(businessId, wrapper)
        } catch (e: Exception) {
            JoviLog.errorWithThrowable(
                TAG,
                "getBusinessTempData e:",
                e
            )
            callback.businessCallback(-404, "WdBusinessManager excp", bean.uniqueId)
        }
    }

    /**
     * 根据businessId获取sdk的包装类
     */
    private fun getWdBusinessWrapper(context: Context, businessId: String): ICopilotWrapper? {
        // Any exception from getTempService is logged and becomes null, which getBusinessTempData
        // reports as -404.
        var wrapper: ICopilotWrapper? = null
        try {
            wrapper = CopilotBusinessUtil.getTempService(context, businessId)
        } catch (e: Exception) {
            JoviLog.errorWithThrowable(
                TAG,
                "error is:",
                e
            )
        }
        return wrapper
    }
}
