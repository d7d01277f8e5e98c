/*
 * Compares two Bundle snapshots of card data to decide whether a card's layout has changed, and
 * checks whether a bean's uniqueId already appears in a list. flattenBundle reduces a Bundle to
 * its non-empty key names, so comparisons on it ignore values, while bundleToString keeps the
 * values as well. isFixedLayoutChanged and isTempDataLayoutChanged compare flattened key shapes;
 * isBusinessLayoutChanged compares full key=value text; isJsonLayoutChanged compares one field
 * parsed out of a JSON string. Every check answers true ("changed") when input is missing, empty
 * or unusable.
 */
package app.lvservice

import android.os.Bundle
import android.text.TextUtils
import log.AppLog
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.component.utils.VersionSupportUtils
import com.vivo.suggestion.component.widget.CombWdBean
import org.json.JSONObject
import java.util.Arrays

class LvServiceHelper {
    companion object {
        /**
         * Returns key names only, joined by ", ", in keySet iteration order. Null values and empty
         * strings are skipped, and a nested Bundle contributes its key followed by its own
         * flattened keys. For example, {a="x", b="", c=5, d={e=1}} gives "a, c, d, e", and the
         * values x, 5 and 1 never appear.
         */
        fun flattenBundle(b: Bundle?): String {
            if (b == null) return ""
            return b.keySet()?.filterNotNull()?.filter { it.isNotEmpty() }?.mapNotNull { key ->
                when (val v = b[key]) {
                    null -> null
                    is String -> key.takeIf { v.isNotEmpty() }
                    is Bundle -> flattenBundle(v).takeIf { it.isNotEmpty() }?.let { sub ->
                        listOf(key, sub).joinToString(", ")
                    }

                    else -> key
                }
            }?.joinToString(", ") ?: ""
        }

        /**
         * 对bundle进行遍历转为String
         */
        fun bundleToString(bundle: Bundle): String {
            // Unlike flattenBundle, the output includes values, so two Bundles with the same keys
            // but different values give different strings.
            if (bundle.isEmpty) return ""
            return StringBuilder().apply {
                var first = true
                bundle.keySet().forEach { key ->
                    if (!first) append(", ")
                    append(key).append('=')
                    val value = bundle[key]
                    when (value) {
                        // A null value still writes its key, giving "key=" with nothing after it.
                        null -> append("")
                        is Bundle -> append(bundleToString(value))
                        else -> {
                            // Arrays are printed through Arrays.toString so their contents, not
                            // their identity hash, take part in the comparison.
                            if (value.javaClass.isArray) {
                                when (value) {
                                    is IntArray -> append(Arrays.toString(value))
                                    is FloatArray -> append(Arrays.toString(value))
                                    is DoubleArray -> append(Arrays.toString(value))
                                    is LongArray -> append(Arrays.toString(value))
                                    is ShortArray -> append(Arrays.toString(value))
                                    is ByteArray -> append(Arrays.toString(value))
                                    is BooleanArray -> append(Arrays.toString(value))
                                    is CharArray -> append(Arrays.toString(value))
                                    is Array<*> -> append(Arrays.toString(value))
                                    else -> append(value.toString())
                                }
                            } else {
                                append(value.toString())
                            }
                        }
                    }
                    // The flag is cleared only after the first entry, so the separator goes
                    // between entries and never before the first one.
                    first = false
                }
            }.toString()
        }

        /**
         * 判断两种版本桌面提供的固定数据布局是否有改变
         */
        @JvmStatic
        fun isFixedLayoutChanged(originBundle: Bundle?, newBundle: Bundle?): Boolean {
            // A missing or empty Bundle on either side is reported as changed rather than
            // unchanged.
            if (originBundle == null || newBundle == null || originBundle.isEmpty || newBundle.isEmpty) {
                AppLog.debug(
                    "LvServiceHelper",
                    "isFixedTempLayoutChange bundle is empty"
                )
                return true
            }
            // If the app-context package check fails for the fixed package name and minimum
            // version, the result is always "changed" and no Bundles are compared.
            if (!VersionSupportUtils.isPkgSupport(
                    SdkServiceRegistry.getService(ISdkContext::class.java).getAppContext(),
                    "com.vivo.suggestion",
                    20090
                )
            ) {
                AppLog.debug(
                    "LvServiceHelper",
                    "isFixedTempLayoutChange widget not support"
                )
                return true
            }
            // Only key shapes are compared here, so a value that changes while its key stays
            // present does not count as a layout change.
            val originStr = flattenBundle(originBundle)
            val newStr = flattenBundle(newBundle)
            AppLog.debug(
                "LvServiceHelper",
                "isFixedTempLayoutChange equals:${(TextUtils.equals(originStr, newStr))}"
            )
            return !TextUtils.equals(originStr, newStr)
        }

        /**
         * 判断两种版本桌面提供的JSON 正常数据布局是否有改变
         */
        fun isJsonLayoutChanged(originBundle: Bundle, newBundle: Bundle): Boolean {
            // A missing cardData string on either side counts as changed.
            val originStr = originBundle.getString("cardData") ?: ""
            if (TextUtils.isEmpty(originStr)) {
                AppLog.debug(
                    "LvServiceHelper",
                    "isJsonTempLayoutChange originStr is empty"
                )
                return true
            }
            val newStr = newBundle.getString("cardData") ?: ""
            if (TextUtils.isEmpty(newStr)) {
                AppLog.debug(
                    "LvServiceHelper",
                    "isJsonTempLayoutChange newStr is empty"
                )
                return true
            }
            try {
                // JSONObject and getString throw when the text is not JSON or has no
                // layoutProtocol field; that case falls into the catch block.
                val originLayout: String = JSONObject(originStr).getString("layoutProtocol")
                val newLayout: String = JSONObject(newStr).getString("layoutProtocol")
                AppLog.debug(
                    "LvServiceHelper",
                    "isJsonTempLayoutChange layout equals:${(TextUtils.equals(originLayout, newLayout))}"
                )
                return !TextUtils.equals(originLayout, newLayout)
            } catch (e: Exception) {
                AppLog.error("LvServiceHelper", "isNormalTempLayoutChange error:${e.message}")

            }
            // Reached only after an exception, so a parse failure is reported as changed.
            return true
        }

        /**
         * 判断两种版本桌面提供的业务数据布局是否有改变
         */
        fun isBusinessLayoutChanged(originBundle: Bundle, newBundle: Bundle): Boolean {
            // Because bundleToString keeps values, any value difference here counts as a change.
            val originStr = bundleToString(originBundle)
            val newStr = bundleToString(newBundle)

            AppLog.debug(
                "LvServiceHelper",
                "isBusinessTempLayoutChange equals:${(TextUtils.equals(originStr, newStr))}"
            )
            return !TextUtils.equals(originStr, newStr)
        }

        //判断当前卡片数据中是否包含上次已经插入当可见速览的数据
        fun isSameBusinessData(lvBeans: List<CombWdBean?>?, sugBean: CombWdBean?): Boolean {
            // The result is true only when sugBean is non-null and its uniqueId matches a
            // non-null bean. An empty list, a null sugBean or no match gives false.
            if (lvBeans.isNullOrEmpty()) {
                AppLog.debug(
                    "LvServiceHelper",
                    "isSameBusinessDataWhenResume lvBeans is null"
                )
                return false
            }
            if (sugBean == null) {
                AppLog.debug(
                    "LvServiceHelper",
                    "isSameBusinessDataWhenResume sugBean is null"
                )
                return false
            }

            for (bean in lvBeans) {
                if (bean != null
                    && TextUtils.equals(bean.uniqueId, sugBean.uniqueId)
                ) {
                    AppLog.debug(
                        "LvServiceHelper",
                        "isSameBusinessDataWhenResume bean uniqueId:${bean.uniqueId}"
                    )
                    return true
                }
            }
            AppLog.debug(
                "LvServiceHelper",
                "isSameBusinessDataWhenResume sugBean uniqueId:${sugBean.uniqueId}"
            )
            return false
        }

        /**
         * 判断两种版本桌面提供的各种临时数据布局是否有改变
         */
        @JvmStatic
        fun isTempDataLayoutChanged(
            combWdBean: CombWdBean,
            originBundle: Bundle?,
            newBundle: Bundle?
        ): Boolean {
            if (originBundle == null || newBundle == null || originBundle.isEmpty || newBundle.isEmpty) {
                AppLog.debug("LvServiceHelper", "isTempDataLayoutChange bundle is empty")
                return true
            }

            // Only a uniqueId that contains one of these seven substrings goes on to the Bundle
            // comparison; any other id is always reported as changed.
            if (!combWdBean.uniqueId.contains("100094") && !combWdBean.uniqueId.contains("100095")
                && !combWdBean.uniqueId.contains("100294") && !combWdBean.uniqueId.contains("100570")
                && !combWdBean.uniqueId.contains("100295") && !combWdBean.uniqueId.contains("100285")
                && !combWdBean.uniqueId.contains("100296")
            )
                return true

            var originStr = flattenBundle(originBundle)
            var newStr = flattenBundle(newBundle)

            // flattenBundle drops this int's value, so it is appended by hand to make a change in
            // it visible. For example, "a, card.special.layout.state" plus 1 becomes "a,
            // card.special.layout.state1", which no longer matches the same shape with a value of
            // 2.
            if (newBundle.containsKey("card.special.layout.state")) {
                newStr += newBundle.getInt("card.special.layout.state")
            }
            if (originBundle.containsKey("card.special.layout.state")) {
                originStr += originBundle.getInt("card.special.layout.state")
            }

            AppLog.debug(
                "LvServiceHelper",
                "isTempDataLayoutChange equals:${(TextUtils.equals(originStr, newStr))}"
            )
            return !TextUtils.equals(originStr, newStr)
        }
    }
}
