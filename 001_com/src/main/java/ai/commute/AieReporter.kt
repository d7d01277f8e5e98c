/*
 * Builds comma-separated key=value detail strings for a response event and a request event, and
 * hands each to ErrorBuryingPoint.reportError with the fixed category and type fields and a label
 * from a string resource. reportResponse records the current time and the text of the result.
 * reportRequest records the current time with fixed source, content and count values.
 */
package ai.commute

import app.agreement.ErrorBuryingPoint
import app.log3.DateFormatUtils
import app.resource.ResourceUtils
import com.vivo.aisdk.awareness.api.ResponseResult

class AieReporter {

    private val category: String = "aie_cm"
    private val type: String = "client"

    fun reportResponse(dataSrc: String?, data: ResponseResult?) {
        val responseTime: String = DateFormatUtils.formatNow()
        // A null result is written as an empty response_cnt. A null dataSrc is not mapped the same
        // way: string concatenation writes it as the text null.
        val responseCnt = data?.toString() ?: ""
        val responseNum = 1
        val ex4 =
                "data_src=" + dataSrc + ",response_time=" + responseTime + ",response_cnt=" + responseCnt +
                        ",response_num=" + responseNum
        ErrorBuryingPoint.reportError(category,
                ResourceUtils.getString(2131234210), type, ex4)
    }

    fun reportRequest() {
        val requestTime: String = DateFormatUtils.formatNow()
        val requestCnt = "0101-6_11_7_2&0101-6_11_7_3"
        val ex4 =
                "request_time=" + requestTime + ",request_src=aieLocal,request_cnt=" + requestCnt + ",request_num=1"
        ErrorBuryingPoint.reportError(category,
                ResourceUtils.getString(2131234225), type, ex4);

    }
}
