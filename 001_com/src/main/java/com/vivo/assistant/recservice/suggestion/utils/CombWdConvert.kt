/*
 * Converts an ItemInfoV5 into a CombWdBean and back. Plain fields pass through the builder, while
 * scene data, tracker id, business info, app info and the sub list go into the bean's extra as
 * strings. Sub-items are converted recursively both ways. The reverse conversion copies fewer
 * fields than the forward one and reads the extra back under the same keys.
 */
package com.vivo.assistant.recservice.suggestion.utils

import android.text.TextUtils
import app.log3.JoviLog
import com.google.gson.reflect.TypeToken
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.recservice.suggestion.data.AppBizInfo
import com.vivo.assistant.recservice.suggestion.data.ItemInfoV5
import com.vivo.suggestion.component.widget.CombWdBean

/**
 * Extra key for the JSON copy of the sub list, written by convertToCombWdBean and read by
 * convertToItemInfo.
 */
private const val KEY_APP_SUB_LIST = "appSubList"
/**
 * Matches the literal "appBizInfo" key that convertToItemInfo and getAppBizInfo read.
 */
private const val KEY_APP_BIZ_INFO = "appBizInfo"

fun ItemInfoV5.convertToCombWdBean(requestId: String): CombWdBean {
    return CombWdBean.Builder()
            .setScreenId(screenId)
            .setPriority(priority)
            .setPageType(pageType)
            .setPackageName(packageName)
            .setType(type)
            .setUniqueId(uniqueId)
            .setUserId(userId)
            .setTitle(title)
            .setServiceName(serviceName)
            .setCardSize(cardSize)
            .setPageName(pageName)
            .setChangedTime(changedTime)
            .setIntentId(intentId)
            .setIntentName(intentName)
            .setPageIndex(pageIndex)
            .setIsNew(isNew)
            .setRequestId(requestId).build()
            .apply {
                // The two values are stored only as a pair, so the reverse check for both keys
                // sees either both or neither.
                if (!TextUtils.isEmpty(this@convertToCombWdBean.sceneStatus)
                        && !TextUtils.isEmpty(this@convertToCombWdBean.cardPriority)) {
                    extra.putString("sceneStatus", this@convertToCombWdBean.sceneStatus)
                    extra.putString("cardPriority", this@convertToCombWdBean.cardPriority)
                }
                // Written even when trackerId is null; convertToItemInfo reads it back without a
                // key check.
                extra.putString("trackerId", this@convertToCombWdBean.trackerId)

                this@convertToCombWdBean.appBizInfo?.let {
                    extra.putString(KEY_APP_BIZ_INFO, GsonTool.toJson(it))
                }
                this@convertToCombWdBean.appInfo?.let {
                    extra.putString("appInfo", it)
                }
                // the sub list is also kept as JSON in the extras
                this@convertToCombWdBean.subList?.let { newSubList ->
                    JoviLog.debug("CombWdConvert", "subList size is" + newSubList.size + ",subList is:" + GsonTool.toJson(newSubList))
                    // Kept alongside the converted children so convertToItemInfo can rebuild the
                    // sub list when the bean has none.
                    extra.putString(KEY_APP_SUB_LIST, GsonTool.toJson(newSubList))
                }
                this@convertToCombWdBean.subList?.run {
                    forEach {
                        // The bean's sub list is created lazily, so an empty source list leaves it
                        // null.
                        if (this@apply.subList == null) {
                            this@apply.subList = arrayListOf()
                        }
                        // Each child is converted recursively and shares the parent's requestId.
                        this@apply.subList?.add(it.convertToCombWdBean(requestId))
                    }
                }
            }

}

/**
 * Only eight plain fields are copied back; priority, pageType, serviceName, intent fields,
 * requestId and appInfo are not restored.
 */
fun CombWdBean.convertToItemInfo(): ItemInfoV5 {
    return ItemInfoV5().also {
        it.screenId = screenId
        it.packageName = packageName
        it.type = type
        it.uniqueId = uniqueId
        it.title = title
        it.userId = userId
        it.cardSize = cardSize
        it.pageIndex = pageIndex
        // Children are converted recursively; this can leave the sub list null or empty.
        it.subList = subList?.map { subItem -> subItem.convertToItemInfo() }
        if (extra.containsKey("appBizInfo")) {
            it.appBizInfo = GsonTool.fromJson(extra.getString("appBizInfo"), AppBizInfo::class.java)
        }
        if (extra.containsKey("sceneStatus") && extra.containsKey("cardPriority")) {
            it.sceneStatus = extra.getString("sceneStatus")
            it.cardPriority = extra.getString("cardPriority")
        }
        it.trackerId = extra.getString("trackerId")
        // Falls back to the JSON copy only when the children did not yield a non-empty list.
        if (it.subList.isNullOrEmpty() && extra.containsKey(KEY_APP_SUB_LIST)) {
            it.subList = GsonTool.fromJsonType(extra.getString(KEY_APP_SUB_LIST),
                    object : TypeToken<ArrayList<ItemInfoV5>>() {}.type)
        }

    }
}

fun CombWdBean.getAppBizInfo(): AppBizInfo? {
    return GsonTool.fromJson(extra.getString("appBizInfo", ""), AppBizInfo::class.java)
}
