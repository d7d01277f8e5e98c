/*
 * Fetches download parameters for an app over HTTP: a fixed value is encrypted, sent as a query
 * parameter to a host chosen by system property, and the response body is decrypted and parsed
 * from JSON. fetchDownloadParam drives the flow, baseUrl picks the endpoint and requestFromNet
 * performs the blocking request.
 */
package app.appstore.remote

import androidx.annotation.WorkerThread
import app.brilaro.CursorUtils
import log.AppLog
import app.service2.SdkServiceRegistry
import app.sysprop.SystemPropertyUtils
import cipher.CipherHolder2
import com.vivo.assistant.appstore.bean.DownloadParam
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.Proxy
import java.net.URL
import java.nio.charset.StandardCharsets

/**
 * 远端数据源：负责具体 HTTP 请求与加解密，统一差异化 host 逻辑。
 */
object AppStoreRemoteSource {
    private val TAG = "AppStoreRemoteSource"

    /**
     * Blocking network call, so it must be invoked off the main thread; the app context from the
     * SDK registry is used for both encryption and decryption.
     */
    @WorkerThread
    fun fetchDownloadParam(appId: String?): DownloadParam? {
        val aesData: String =
            CipherHolder2.encrypt(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, "666999")
        // Whatever requestFromNet returns goes straight to decryption: null when the body contains
        // Refused, or only the text read before an error.
        val json = requestFromNet(aesData, appId)
        val result: String = CipherHolder2.decrypt(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, json)
        return GsonTool.fromJson(result, DownloadParam::class.java)
    }

    private val baseUrl: String
        get() = when {
            // The checks run in order, so if both property checks were true the first host wins;
            // every other device uses the last host.
            SystemPropertyUtils.isAppStoreType1() ->
                "https://api-test.example/download/param?jvq_param="
            SystemPropertyUtils.isAppStoreType2() ->
                "https://api-pre.example/download/param?jvq_param="
            else ->
                "https://api.example/download/param?jvq_param="
        }

    private fun requestFromNet(jvqParam: String?, appId: String?): String? {
        // CookieHandler.setDefault is process-wide, so each call replaces the default cookie
        // handler for all URL connections in the process.
        CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL))

        var bufferedReader: BufferedReader? = null
        val resultBuffer = StringBuilder()

        try {
            // 尝试连接服务器
            val realUrl = URL(
                if (appId == null) baseUrl + jvqParam
                else baseUrl + jvqParam + "&appId=" + appId
            )
            val urlConnection = realUrl.openConnection(Proxy.NO_PROXY)

            // 打印实际 URL
            AppLog.info(TAG, "realUrl=$realUrl")

            urlConnection.setRequestProperty(
                "Content-Type",
                "text/html; charset=utf-8"
            )

            // keep-alive
            urlConnection.setRequestProperty("connection", "Keep-Alive")
            // 设置 UA 信息
            urlConnection.setRequestProperty(
                "user-agent",
                "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)"
            )
            // 忽略缓存
            urlConnection.useCaches = false
            // 设置连接超时时间（单位毫秒）
            urlConnection.connectTimeout = 5000
            // 设置读取超时时间（单位毫秒）
            urlConnection.readTimeout = 10000
            // 设置此连接是否允许输出
            urlConnection.doOutput = true
            // 设置此连接是否允许读入数据
            urlConnection.doInput = true

            // 建立实际连接
            urlConnection.connect()

            // UTF-8 解码
            bufferedReader =
                BufferedReader(
                    InputStreamReader(
                        urlConnection.inputStream,
                        StandardCharsets.UTF_8
                    )
                )

            // 读取网络数据
            var line: String?
            while (null != bufferedReader.readLine().also { line = it }) {
                // Empty lines add nothing, not even a separator, so the lines a, empty, b become
                // a, separator, b, separator.
                resultBuffer.append(line)
                if (line!!.isNotEmpty()) {
                    resultBuffer.append(System.lineSeparator())
                }
            }

            // A body that contains Refused anywhere counts as a rejection and yields null instead
            // of text.
            if (resultBuffer.toString().contains("Refused")) {
                return null
            }
        } catch (e: Throwable) {
            // Errors are logged, not rethrown; execution falls through and returns whatever was
            // read so far, which is empty if the connection failed.
            AppLog.errorWithThrowable(TAG, "requestDataFromNet, e = ", e)
        } finally {
            CursorUtils.closeQuietly(bufferedReader)
        }

        AppLog.debug("network-check", "send  request =" + AppStoreRemoteSource::class.java.name)
        AppLog.info(TAG, "requestDataFromNet_response=$resultBuffer")
        return resultBuffer.toString()
    }
}
