/*
 * Defines the contract for a widget dispatch strategy. A strategy pushes a response parcel to a
 * package, answers a widget method request with a databus Response and handles a jump request. It
 * also takes results from the recommendation channel, together with optional screen and service
 * info lists and a source tag.
 */
package com.vivo.assistant.corewidget.api

import android.os.Parcelable

import com.vivo.assistant.baseapp.entity.RequestDTO
import com.vivo.assistant.datachannel.daltetra.RecResponseWrapper
import com.vivo.assistant.recservice.suggestion.data.ScreenInfoV5
import com.vivo.assistant.recservice.suggestion.data.ScreenServiceInfoV5
import com.vivo.assistant.vcorentsdk.transfer.ITransferCallback
import com.vivo.assistant.vcorewdsdk.entity.VCoreJump
import com.vivo.vipc.databus.request.Response

interface IDispatcherStrategy {
    fun dispatcher(data: Parcelable, callback: ITransferCallback?, pkg: String): Boolean
    fun handleWidgetMethodRequest(action: String, requestDTO: RequestDTO<*>, pkg: String): Response
    fun jumpReq(jumpParams: VCoreJump): Boolean
    fun onResponseWdNewChannel(requestTime: Long, resResponse: RecResponseWrapper, screenInfoList: List<ScreenInfoV5>?, serviceInfoList: List<ScreenServiceInfoV5>?, from: String)
}
