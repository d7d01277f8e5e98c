/*
 * Turns each item of a server response into a filled card wrapper on IO threads, waits up to five
 * seconds, then returns the finished wrappers in server order and stores them in DataManager.
 * handleWrapper builds a TempDataWrapper for each item with a non-empty uniqueId, and outcomes and
 * missing ids go to TerminalReport.
 */
package com.vivo.assistant.recservice.multiterminal.wrapper

import com.vivo.analytics.util.LogUtil
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.recservice.multiterminal.bean.AIEReceiverBean
import com.vivo.assistant.recservice.multiterminal.bean.RecvServiceData
import com.vivo.assistant.recservice.multiterminal.data.DataManager
import com.vivo.assistant.recservice.multiterminal.dispatcher.TRequest
import com.vivo.assistant.recservice.multiterminal.dispatcher.terminalType
import com.vivo.assistant.recservice.multiterminal.report.TerminalReport
import com.vivo.assistant.recservice.multiterminal.wrapper.tempdata.TempDataWrapper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * @Description:wrapper factory for wrapper service card to transfer server data to client
 */
class Wrapper {

    companion object {

        const val TAG = "TerminalWrapper"

        /**
         * wrapper service card by server data
         *
         * @param aieReceiverBean card data with server
         */
        fun <T> wrapperService(aieReceiverBean: AIEReceiverBean, request: TRequest<T>): List<IWrapper<*>> {
            LogUtil.debug(TAG, "wrapperService itemInfoList size = ${aieReceiverBean.itemInfoList.size}")
            // Written from several IO threads at once; late tasks may still add to it after a
            // timed-out await has returned.
            val wrapperList: MutableList<IWrapper<*>> = CopyOnWriteArrayList()
            // An empty item list gives a zero count, so await returns at once and the result is
            // empty.
            val latch = CountDownLatch(aieReceiverBean.itemInfoList.size)
            for (item in aieReceiverBean.itemInfoList) {
                // Without a registered IThread service nothing is posted for the item, and await
                // then ends at the timeout.
                SdkServiceRegistry.getService(IThread::class.java)?.postIoTask {
                    LogUtil.debug(TAG, "wrapperService looper ${item.uniqueId}")
                    try {
                        //wrapper for card
                        val wrapper = handleWrapper(item, request)
                        if (wrapper != null){
                            wrapperList.add(wrapper)
                            TerminalReport.report(request.terminalType, item.uniqueId, "afcs", "")
                        }
                    } catch (e: Throwable) {
                        LogUtil.debug(TAG, "wrapperService looper error $e")
                        TerminalReport.report(request.terminalType, item.uniqueId, "afcf", "")
                    }
                    // Placed after the try/catch, so a wrapping failure caught there still
                    // releases the item's count.
                    latch.countDown()
                }
            }
            try {
                // A timeout is not treated as an error; the wrappers finished so far are used.
                latch.await(5, TimeUnit.SECONDS)
                if (wrapperList.size != aieReceiverBean.itemInfoList.size) {
                    //wrapper error, report the ids that got no wrapper
                    val resultList = aieReceiverBean.itemInfoList.map { m -> m.uniqueId } -
                            wrapperList.map { m -> m.origin.uniqueId }.toSet()
                    // For example, items a, b and c with wrappers only for a and c report "b".
                    TerminalReport.report(request.terminalType, request.requestId, "afcf", resultList.joinToString{m->m})
                }
                //order wrappers as the server list
                val dataList = mutableListOf<IWrapper<*>>()
                aieReceiverBean.itemInfoList.forEach {
                    // Tasks finish in any order, so each item finds its wrapper by uniqueId; items
                    // sharing an id get the first match.
                    val wrapper = wrapperList.firstOrNull { wrapper -> it.uniqueId == wrapper.origin.uniqueId }
                    if (wrapper != null) {
                        dataList.add(wrapper)
                    }
                }
                DataManager.getInstance().wrapperList = dataList
                return dataList
            } catch (e: Throwable) {
                TerminalReport.report(request.terminalType, "", "afcf", e.toString())
                LogUtil.debug(TAG, "wrapperService error $e")
            }
            // Reached only when the try block throws: wrappers come back in completion order and
            // DataManager is not updated.
            return wrapperList
        }

        /**
         * Wrapper service data as temp data
         *
         * @param bean card data with server
         */
        private fun <T> handleWrapper(bean: RecvServiceData, request: TRequest<T>): IWrapper<*>? {
            LogUtil.verbose("TerminalCardManagerProxy", "handleWrapper")
            // Items with an empty uniqueId get no wrapper and later show up as an empty id in the
            // missing-id report.
            if (bean.uniqueId.isNotEmpty()){
                return TempDataWrapper(bean).apply {
                    fill(request)
                }
            } else {
                TerminalReport.report(request.terminalType, bean.uniqueId, "afcfue", "uniqueId is empty")
            }
            return null
        }
    }
}
