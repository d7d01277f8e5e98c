/*
 * Builds the JSON string for a concert ticket card from a TicketingBean by loading the
 * concert.json template from assets and adding three arrays to it: text and image bindings keyed
 * by view id ("dataProtocol"), a deeplink click on the root view ("clickProtocol"), and
 * setVisibility calls for the seat, ticket and divider views ("functionProtocol"). readAssetFile
 * supplies the template text to buildCardJson. If the template cannot be read or parsed, the whole
 * result is an empty string.
 */
package concert.card

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.log3.JoviLog
import app.service2.SdkServiceRegistry
import app.ticketing.formatStartTime
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.performance.R
import com.vivo.assistant.performance.bean.TicketingBean
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import org.json.JSONArray
import org.json.JSONObject

/**
 * description 演唱会卡片
 */
class ConcertCard {
    /**
     * 卡片json构建类
     */
    companion object JsonBuilder {
        /**
         * 读取json配置文件，注入数据协议、点击协议和函数协议
         * 然后转化为express能够处理的数据
         */
        fun buildCardJson(ticketingBean: TicketingBean): String {
            JoviLog.debug("PribeRix", "ticketingBean is$ticketingBean")
            val context = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
            // An unreadable or empty asset makes JSONObject throw here, so baseJson becomes null
            // and the method later returns an empty string.
            val baseJson = try {
                JSONObject(readAssetFile("concert.json", SdkServiceRegistry.getService(ISdkContext::class.java).appContext))
            } catch (localException: Exception) {
                JoviLog.debugWithThrowable("PribeRix", "buildJsonView exception : ", localException)
                null
            }
            // 头像为空时回退到海报，结果未被使用
            val avatar = if (ticketingBean.artistAvatar.isNullOrEmpty()) ticketingBean.poster else ticketingBean.artistAvatar

            val dataArr = JSONArray()
            // Each null text field falls back to an empty string, so every text view id is always
            // present in the data array.
            dataArr.put(JSONObject().put("id", "jovi_concert_time").put("type", "text").put("textValue", ticketingBean.formatStartTime() ?: ""))
            dataArr.put(JSONObject().put("id", "jovi_concert_title").put("type", "text").put("textValue", ticketingBean.projectName ?: ""))
            dataArr.put(JSONObject().put("id", "jovi_concert_loaction").put("type", "text").put("textValue", ticketingBean.venue ?: ""))
            dataArr.put(JSONObject().put("id", "jovi_concert_seat_label").put("type", "text").put("textValue", context?.getString(R.string.app_seat_number_placeholder, "") ?: ""))
            dataArr.put(JSONObject().put("id", "jovi_concert_seat_number").put("type", "text").put("textValue", ticketingBean.seat ?: ""))
            dataArr.put(JSONObject().put("id", "jovi_concert_ticket_label").put("type", "text").put("textValue", context?.getString(R.string.performance_code_place, "") ?: ""))
            val displayTicketCode = ticketingBean.ticketCode?.toCharArray()?.joinToString("\u200B")
            dataArr.put(JSONObject().put("id", "jovi_concert_ticket_code").put("type", "text").put("textValue", displayTicketCode ?: ""))
            // Only a poster URL starting with "http" (which also matches "https") is added as an
            // online image; any other value is skipped.
            if (!TextUtils.isEmpty(ticketingBean.poster) && ticketingBean.poster.startsWith("http")) {
                dataArr.put(JSONObject().put("id", "jovi_concert_poster_img").put("type", "online_image").put("url", ticketingBean.poster))
            }

            val packagename = ticketingBean.source
            JoviLog.debug("PribeRix", "performance packagename:$packagename")
            // The defaults apply to every source except the one package checked below, which swaps
            // both the default poster resource and the source name.
            var resPath = "icon_liveview_poster_default"
            var sourceName = context?.getString(R.string.performance_damai)
            if ("com.showstartfans.activity".equals(packagename)) {
                resPath = "icon_tpp_default_poster"
                sourceName = context?.getString(R.string.show_start)
            }
            // This entry reuses the poster view id as a local background image, so an http poster
            // gives two entries for the same id.
            dataArr.put(JSONObject().put("id", "jovi_concert_poster_img")
                    .put("type", "local_background_image")
                    .put("pkgname", if ("com.showstartfans.activity".equals(packagename)) "com.vivo.assistant" else "cn.damai")
                    .put("resPath", resPath))
            // The source name fills the first placeholder of the data-source string and the second
            // placeholder is left empty.
            val sourceText = context?.getString(R.string.express_data_source, sourceName, "")
            dataArr.put(JSONObject().put("id", "jovi_concert_data_source").put("type", "text").put("textValue", sourceText ?: ""))

            val clickArr = JSONArray()

            // The deeplink targets the bean's source package; a null routerUrl gives an empty url.
            clickArr.put(JSONObject().put("id", "jovi_concert_rootview")
                    .put("jumpType", "deeplink")
                    .put("pkgName", packagename)
                    .put("url", ticketingBean.routerUrl?.let { Uri.parse(it).toString() } ?: ""))

            val functionArr = JSONArray()
            // A null or blank seat counts as missing, so the seat container is set to GONE.
            val isLevel = ticketingBean.seat?.isBlank() ?: true
            val level_visibility = if (isLevel) View.GONE else View.VISIBLE
            functionArr.put(JSONObject().put("id", "jovi_concert_seat_container")
                    .put("function", "setVisibility")
                    .put("args", JSONArray()
                            .put(JSONObject().put("primitive", "java.lang.Integer").put("value", level_visibility))))

            val isCode = ticketingBean.ticketCode?.isBlank() ?: true
            val code_visibility = if (isCode) View.GONE else View.VISIBLE
            functionArr.put(JSONObject().put("id", "jovi_concert_ticket_container")
                    .put("function", "setVisibility")
                    .put("args", JSONArray()
                            .put(JSONObject().put("primitive", "java.lang.Integer").put("value", code_visibility))))

            // The divider is hidden only when both seat and ticket code are missing; if either one
            // is shown, it stays visible.
            val divider_visibility = if (isLevel && isCode) View.GONE else View.VISIBLE
            functionArr.put(JSONObject().put("id", "card_divider")
                    .put("function", "setVisibility")
                    .put("args", JSONArray()
                            .put(JSONObject().put("primitive", "java.lang.Integer").put("value", divider_visibility))))

            // With no template, the three arrays are built and then dropped.
            if (baseJson != null) {
                baseJson.put("dataProtocol", dataArr)
                baseJson.put("clickProtocol", clickArr)
                baseJson.put("functionProtocol", functionArr)
            }
            return baseJson?.toString() ?: ""
        }

        /**
         * 读取assets文件
         */
        fun readAssetFile(fileName: String?, context: Context): String {
            var isr: InputStreamReader? = null
            var reader: BufferedReader? = null
            var istr: InputStream? = null
            val sb = StringBuilder()
            try {
                // A null fileName makes !! throw, which the catch below logs, so the method
                // returns an empty string instead of failing.
                istr = context.getResources().getAssets().open(fileName!!)
                isr = InputStreamReader(istr)
                reader = BufferedReader(isr)
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    sb.append(line)
                }
            } catch (localException: Exception) {
                JoviLog.debugWithThrowable("PribeRix", "readFile exception : ", localException)
            } finally {
                try {
                    isr?.close()
                    istr?.close()
                    reader?.close()
                } catch (localException: Exception) {
                    JoviLog.debugWithThrowable("PribeRix", "readFile close exception : ", localException)
                }
            }
            // After a read failure this returns whatever was read so far, often an empty string,
            // which then fails to parse in buildCardJson.
            return sb.toString()
        }
    }
}
