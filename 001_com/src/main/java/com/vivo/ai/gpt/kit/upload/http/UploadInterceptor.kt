/*
 * Adds a fixed set of device and app query parameters to every request that passes through this
 * OkHttp interceptor, then signs the request and adds the signature headers. intercept reads
 * systemTime and requestId once and passes them to both urlParamsMap and addHeaders. This keeps
 * the URL query and the signature input on the same time and id. The final URL is also written
 * into the shared IPCParamsCache.ipcParams object before the request proceeds.
 */
package com.vivo.ai.gpt.kit.upload.http

import com.vivo.ai.gpt.kit.core.utils.KitLogUtils
import com.vivo.ai.gpt.kit.ipc.IPCParams
import com.vivo.ai.gpt.kit.ipc.IPCParamsCache
import com.vivo.ai.gpt.kit.sse.auth.AuthSigException
import com.vivo.ai.gpt.kit.sse.auth.AuthSigHelper
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * <aiSummary value="上传拦截器"/>
 */
class UploadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest: Request = chain.request()
        val systemTime: String = HttpUploadConfig.systemTime
        val requestId: String = HttpUploadConfig.requestId

        val urlParamsMap = urlParamsMap(systemTime, requestId)

        val newHttpUrlBuilder: HttpUrl.Builder = oldRequest.url.newBuilder()
        // addQueryParameter appends rather than replaces, so a parameter of the same name already
        // in the original URL stays, and a second copy is added.
        for ((key, value) in urlParamsMap) {
            newHttpUrlBuilder.addQueryParameter(key, value)
        }
        val newHttpUrl: HttpUrl = newHttpUrlBuilder.build()

        val param: IPCParams = IPCParamsCache.ipcParams
        // This mutates the cached IPCParams instance in place, so any holder of that object sees
        // the URL of the most recent request.
        param.url = newHttpUrl.toString()

        val newRequestBuilder = oldRequest.newBuilder().url(newHttpUrl)
        // headers() replaces the whole header set, but addHeaders starts from the original
        // request's headers, so those are kept.
        val newRequest = newRequestBuilder.headers(addHeaders(oldRequest, systemTime, requestId)).build()

        return chain.proceed(newRequest)
    }

    private fun urlParamsMap(
        systemTime: String,
        requestId: String
    ): HashMap<String, String> {
        // HashMap iteration order is unspecified, so the order of the appended query parameters is
        // not fixed.
        val urlParamsMap = HashMap<String, String>()
        urlParamsMap["requestId"] = requestId
        urlParamsMap["android_version"] = HttpUploadConfig.getAndroidVersion()
        urlParamsMap["client_version"] = HttpUploadConfig.businessVersion
        urlParamsMap["system_version"] = HttpUploadConfig.systemVersion
        urlParamsMap["business_name"] = HttpUploadConfig.getBusinessName()
        urlParamsMap["net_type"] = HttpUploadConfig.netType
        urlParamsMap["system_time"] = systemTime
        urlParamsMap["model"] = HttpUploadConfig.model
        urlParamsMap["product"] = HttpUploadConfig.product
        urlParamsMap["vaid"] = HttpUploadConfig.getVaid()
        urlParamsMap["appid"] = HttpUploadConfig.getAppId()
        urlParamsMap["openid"] = HttpUploadConfig.getOpenId()
        return urlParamsMap
    }

    /**
     * <aiSummary value="构建http header"/>
     * @param request 请求参数
     * @param systemTime 系统时间
     * @param requestId 消息id
     */
    private fun addHeaders(request: Request, systemTime: String, requestId: String): Headers {
        val urlPath: String = request.url.encodedPath
        val method: String = request.method
        val headerParamMap = HashMap<String, String>()

        try {
            // getSignature is expected to fill headerParamMap. If it throws AuthSigException, the
            // error is only logged and the request still goes out, carrying whatever entries the
            // map holds.
            AuthSigHelper.getSignature(
                HttpUploadConfig.getAppId(),
                HttpUploadConfig.getAppKey(),
                method,
                urlPath,
                urlParamsMap(systemTime, requestId), headerParamMap
            )
        } catch (e: AuthSigException) {
            KitLogUtils.e("UploadInterceptor", "addHeaders AuthSigHelper getSignature error e=$e")
        }

        val builder: Headers.Builder = request.headers.newBuilder()

        for ((key, value) in headerParamMap) {
            builder.add(key, value)
        }

        // The token header is added whether or not signing succeeded.
        builder.add("vivoToken", HttpUploadConfig.getVivoToken())
        return builder.build()
    }
}
