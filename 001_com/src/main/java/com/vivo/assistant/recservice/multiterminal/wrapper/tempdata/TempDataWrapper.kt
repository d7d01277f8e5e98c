/*
 * Wraps one server record as a DATA card. The constructor copies the record's identity fields into
 * a ServiceTempData, fill picks a content strategy by serviceIdGet and stores its string as the
 * content, and data serializes the result to JSON. fill must run before data is read for the
 * content to come from the strategy. Wrapper.wrapperService creates and fills one per item.
 */
package com.vivo.assistant.recservice.multiterminal.wrapper.tempdata

import com.vivo.analytics.util.LogUtil
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.recservice.multiterminal.bean.RecvServiceData
import com.vivo.assistant.recservice.multiterminal.bean.ServiceTempData
import com.vivo.assistant.recservice.multiterminal.bean.ServiceType
import com.vivo.assistant.recservice.multiterminal.dispatcher.TRequest
import com.vivo.assistant.recservice.multiterminal.dispatcher.terminalType
import com.vivo.assistant.recservice.multiterminal.report.TerminalReport
import com.vivo.assistant.recservice.multiterminal.wrapper.IWrapper

/**
 * @Description:wrapper temp data, like agreement、health、weather、birthday、taxi
 */
class TempDataWrapper(override var origin: RecvServiceData) : IWrapper<String> {

    companion object{
        const val TAG = "TempDataWrapper"
    }

    /**
     * Every temp-data card gets the DATA type, whatever its service id.
     */
    override val wrapperType: ServiceType = ServiceType.DATA

    /**
     * Fields are copied once at construction; assigning a new origin later does not update them,
     * though fill reads origin afresh.
     */
    private var result = ServiceTempData().apply {
        this.serviceIdGet = origin.serviceIdGet
        this.uniqueId = origin.uniqueId
        this.userId = origin.userId
        this.title = origin.title
        this.changedTime = origin.changedTime
        this.intentId = origin.intentName
        this.packageName = origin.packageName
        this.intentName = origin.intentName
        this.skillParams = origin.skillParams
    }


    /**
     * Each instance builds its own map, and ids missing from it get empty content; for example,
     * "100042" uses the birthday strategy and returns skillParams.
     */
    private val contentWrapperMap: Map<String, IContentWrapper<*>> = mapOf(

            "100110" to  AgreementContentWrapper.instance,
            "100109" to  AgreementContentWrapper.instance,
            "100108" to  AgreementContentWrapper.instance,
            "100107" to  AgreementContentWrapper.instance,
            "100114" to  AgreementContentWrapper.instance,
            "100113" to  AgreementContentWrapper.instance,
            "100112" to  AgreementContentWrapper.instance,
            "100111" to  AgreementContentWrapper.instance,

            "100572" to  AgreementContentWrapper.instance,

            "100106" to  AgreementContentWrapper.instance,
            "100105" to  AgreementContentWrapper.instance,
            "100115" to  AgreementContentWrapper.instance,
            "100116" to  AgreementContentWrapper.instance,

            "100229" to HealthContentWrapper.instance,
            "100230" to HealthContentWrapper.instance,
            "100147" to HealthContentWrapper.instance,
            "100148" to HealthContentWrapper.instance,

            "100231" to WeatherContentWrapper.instance,
            "100232" to WeatherContentWrapper.instance,

            "100042" to BirthdayContentWrapper.instance,
            "100043" to BirthdayContentWrapper.instance,
            "100044" to BirthdayContentWrapper.instance,
            "100045" to BirthdayContentWrapper.instance,

            "100117" to TaxiContentWrapper.instance,
            "100118" to TaxiContentWrapper.instance,

            "100351" to  AgreementContentWrapper.instance,
            "100350" to  AgreementContentWrapper.instance,
            "100353" to  AgreementContentWrapper.instance,
            "100352" to  AgreementContentWrapper.instance

            )

    override fun <R> fill(request: TRequest<R>) {
        LogUtil.debug("TerminalWrapper", "fill origin ${origin.uniqueId}")
        // A missing strategy and a non-String result both end in "", through the safe cast and the
        // elvis fallback.
        result.content = contentWrapperMap[origin.serviceIdGet]?.getContent(this@TempDataWrapper) as? String ?: ""
        // Empty content is only reported; the wrapper is still returned and kept by
        // wrapperService.
        if (result.content.isEmpty()) {
            TerminalReport.report(request.terminalType, origin.uniqueId, "afcfce", "content empty")
        }
    }

    /**
     * Serialized anew on every read, so it reflects the latest fill.
     */
    override val data: String
        get() = GsonTool.toJson(result)
}
