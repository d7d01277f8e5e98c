/*
 * Fetches text services from a content provider as JSON and turns them into provider-button
 * entries for services not already shown. The fetch step calls the provider and parses its reply,
 * with any failure logged and turned into null. Package names taken from existing buttons then let
 * the build step drop duplicate titles and already present services before making one button per
 * remaining service.
 */
package textservice

import android.content.Context
import android.net.Uri
import app.util3.Logger
import com.android.internal.annotations.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo
import com.vivo.assistant.settings.data.TextServiceInfo

@Keep
object TextRecognizeUtil {
    private const val TAG = "DynamicPasswordUtil"

    @JvmStatic
    fun getTextServiceInfoList(context: Context): List<TextServiceInfo>? {
        try {
            val uri = "content://" + "com.vivo.keyrecognizelibrary.TextRecognizeProvider"
            // The provider method is called with no argument or extras; a null bundle means
            // nothing came back.
            val bundle =context.contentResolver.call(
                Uri.parse(uri),
                "getGeneralTextRecognizeList",
                null,
                null
            )

            // 1. 检查返回结果
            if (bundle == null) {
                Logger.error(TAG, "Bundle is null")
                return null
            }

            // A missing result key yields null, which the next check treats like an empty string.
            val jsonResult = bundle.getString("result")
            Logger.debug(TAG, "jsonResult: $jsonResult")
            // 2. 检查 JSON 字符串是否为空
            if (jsonResult.isNullOrEmpty()) {
                return null
            }

            // 3. 解析 JSON 数组
            val serviceInfoList: List<TextServiceInfo>? = try {
                // The TypeToken subclass keeps the generic element type so Gson builds
                // TextServiceInfo objects rather than untyped maps.
                val listType = object : TypeToken<List<TextServiceInfo>>() {}.type
                // Malformed JSON is caught here and becomes null instead of reaching the outer
                // handlers.
                Gson().fromJson(jsonResult, listType)
            } catch (e: Exception) {
                Logger.error(TAG, "JSON parse failed: ${e.message}")
                null
            }

            // 4. 校验解析结果
            if (serviceInfoList != null) {
                Logger.debug(TAG, "Parsing successful, total: ${serviceInfoList.size}")
            }
            return serviceInfoList
        } catch (e: SecurityException) {
            Logger.error(TAG, "Security exception, no permission to access Provider: ${e.message}")
            return null
        } catch (e: IllegalArgumentException) {
            Logger.error(TAG, "Invalid argument or Provider not found: ${e.message}")
            return null
        } catch (e: Exception) {
            Logger.error(TAG, "unknown error: ${e.message}")
            return null
        }
    }

    @JvmStatic
    fun buildServiceProviderList(
        context: Context,
        localServiceList: List<String>,
        textServiceInfos: List<TextServiceInfo>?
    ): List<BizServiceButtonProviderInfo> {
        // Null and empty input both give an empty list, so this method never returns null.
        if (textServiceInfos.isNullOrEmpty()) {
            return emptyList()
        }

        // 1. 按 pkgNameRes 去重（用 HashSet 快速判断重复）
        val uniqueInfoList = mutableListOf<TextServiceInfo>()
        // Dedup runs on the title resource, not the package: the first entry with a given
        // pkgNameRes wins, and null titles share one key.
        val seenPkgNameRes = HashSet<String?>()
        for (info in textServiceInfos) {
            // Set.add() 时：已存在→返回 false（跳过），不存在→返回 true（保留）
            if (seenPkgNameRes.add(info.pkgNameRes)) {
                uniqueInfoList.add(info)
            }
        }

        // 2. 过滤掉本地已存在的服务包名
        val filterServiceInfos: MutableList<TextServiceInfo> = arrayListOf()
        for (info in uniqueInfoList) {
            // Because dedup runs first, entries (A, p1) and (A, p2) with local list [p1] keep only
            // (A, p1) after dedup, which is then filtered out, so neither appears.
            if (!localServiceList.contains(info.pkg)) {
                filterServiceInfos.add(info)
            }
        }
        Logger.debug(TAG, "filterServiceInfos: $filterServiceInfos")

        // 3. 构建 ServiceProviderInfo 列表
        val serviceProviderInfos: MutableList<BizServiceButtonProviderInfo> = arrayListOf()
        for (info in filterServiceInfos) {
            // 直接用当前循环内的 info 变量（已过滤的数据），无需筛选
            val providerInfo: BizServiceButtonProviderInfo =
                BizServiceButtonProviderInfo.Builder()
                    .setTitle(info.pkgNameRes)
                    .setImgResId(R.drawable.f30)
                    .setIconUrl(info.iconUri)
                    .setPackageName(info.pkg)
                    .setSimpleTitle(info.pkgNameRes)
                    .setType(1).build()
            serviceProviderInfos.add(providerInfo)
        }
        Logger.debug(TAG, "serviceProviderList size is ${serviceProviderInfos.size}")
        Logger.debug(TAG, "serviceProviderList is $serviceProviderInfos")
        return serviceProviderInfos
    }


    @JvmStatic
    fun getLocalServiceList(infos: Array<BizServiceButtonProviderInfo>): List<String> {
        val strings: MutableList<String> = arrayListOf()
        for (item in infos) {
            // Package names are collected in array order with duplicates kept; an empty array
            // gives an empty list.
            val pkgName: String = item.packageName
            strings.add(pkgName)
        }
        Logger.debug(TAG, "getLocalServiceList: $strings")
        return strings
    }
}
