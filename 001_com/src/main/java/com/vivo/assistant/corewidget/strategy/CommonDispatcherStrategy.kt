/*
 * Fallback dispatch strategy for any package without its own strategy in DispatcherFactory. An
 * intercepted response is dropped with false. Otherwise the response is cast to ResponseDTO, and
 * true is returned once it is queued on an IO task. That task serializes it, routes it to the
 * package's own coreWidget service and reports success or failure.
 */
package com.vivo.assistant.corewidget.strategy

import android.os.Parcelable

import com.vivo.assistant.baseapp.entity.ResponseDTO
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.datachannel.vipc.route.MitaVoReport
import com.vivo.assistant.vcorentsdk.transfer.ITransferCallback

import app.service2.SdkServiceRegistry

import app.log3.JoviLog

class CommonDispatcherStrategy : AbstractDispatcherStrategy() {

    override fun resolveServiceName(pkg: String): String {
        // The target service is derived per package, so for example the package a.b routes to
        // "a.b.coreWidget".
        return "$pkg.coreWidget"
    }

    override fun dispatcher(data: Parcelable, callback: ITransferCallback?, pkg: String): Boolean {
        JoviLog.debug("NorlaTia_CommonDispatcherStrategy", "begin dispatcher pkg:$pkg")
        if (checkResponseValid(data, pkg)) {
            JoviLog.warn("NorlaTia_CommonDispatcherStrategy", "isIntercept")
            return false
        }
        // Data must be a ResponseDTO here; any other Parcelable throws ClassCastException at this
        // cast.
        val originResp = data as ResponseDTO<*, *>
        JoviLog.debug("NorlaTia_CommonDispatcherStrategy", "trigger unRetry")
        postCommonDispatch(originResp, pkg)
        return true
    }

    /**
     * 卡片实际响应分发
     */
    private fun postCommonDispatch(responseDTO: ResponseDTO<*, *>, pkg: String) {
        // Delivery happens off the caller's thread. A null serialization sends nothing, code 0 is
        // reported as success, and any other code is reported as a failure.
        SdkServiceRegistry.getService(IThread::class.java).postIoTask(Runnable {
            val dispatcherData = toJson(responseDTO)
            if (dispatcherData != null) {
                val res = routeRequest(pkg, dispatcherData)
                if (res.code == 0) {
                    JoviLog.debug("NorlaTia_CommonDispatcherStrategy","${responseDTO.responseId} dispatcher success to ${responseDTO.responsePkg}")
                    MitaVoReport.reportResponseDispatcher("response_dispatcher", pkg, responseDTO, "0", 0)
                } else {
                    JoviLog.debug("NorlaTia_CommonDispatcherStrategy","${responseDTO.responseId} dispatcher fail to ${responseDTO.responsePkg},code:${res.code},msg:${res.message}")
                    MitaVoReport.reportResponseDispatcherFail(responseDTO, pkg, res.code.toString(), 0)
                }
            }
        })
    }

    companion object
}
