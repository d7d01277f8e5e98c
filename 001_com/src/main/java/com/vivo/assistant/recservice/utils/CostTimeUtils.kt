/*
 * Keeps per-request timing records as JSON strings in two concurrent maps, picking the map by what
 * the request id contains. countAIECostTime must run first, because it creates the entry with the
 * AI-side durations and a receive timestamp. countAssistantCostTime later turns that timestamp
 * into a UI display duration, getCostTime reads the entry and removeCostTime drops it. Both count
 * methods return the string form of the whole map, not just the one entry.
 */
package com.vivo.assistant.recservice.utils

import android.text.TextUtils
import app.util3.Logger
import com.vivo.assistant.corewidget.bean.RspCostConstant
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

object CostTimeUtils {
    /**
     * Maps a request id to a JSON string of its costs and is emptied entirely once it holds more
     * than 10 entries.
     */
    var launcherCostMap = ConcurrentHashMap<String, String>()
    var mirafenCostMap = ConcurrentHashMap<String, String>()
    var TAG = "CostTimeUtils"

    /**
     * 统计AI端耗时
     * @param requestId 请求ID
     * @param aieSortEnd AI排序结束时间
     * @param responseTime 响应时间
     */
    @Throws(JSONException::class)
    fun countAIECostTime(requestId: String, aieSortEnd: Long, responseTime: Long): String {
        if (TextUtils.isEmpty(requestId)) {
            Logger.w(TAG, "countAIECostTime return, requestId is null!")
            return ""
        }
        val costMap = getCostMap(requestId)
        if (costMap == null) {
            Logger.w(TAG, "countAIECostTime return, costMap is null!")
            return ""
        }
        val costMapSize = costMap.size
        Logger.d(TAG, "countAIECostTime size:$costMapSize")

        // When more than 10 records have built up, the whole map is wiped before this one is
        // added, so any record not yet removed is lost, including one still waiting for
        // countAssistantCostTime.
        if (costMapSize > 10){
            costMap.clear()
        }
        val assistantReceiveTime = System.currentTimeMillis()
        Logger.d(TAG, "countAIECostTime requestId:$requestId aieSortEnd:$aieSortEnd responseTime:$responseTime assistantReceiveTime:$assistantReceiveTime")

        // Stores only when aieSortEnd <= responseTime < now. For example, aieSortEnd 1000,
        // responseTime 1200 and now 1500 give ed2ikt 200, rspikt 300 and a receive stamp of 1500;
        // times out of this order store nothing but still return the map.
        if (responseTime in aieSortEnd..<assistantReceiveTime) {
            val costTimeInfo = JSONObject()
            costTimeInfo.put(RspCostConstant.ed2iktKey, responseTime - aieSortEnd)
            costTimeInfo.put(RspCostConstant.rspiktKey, assistantReceiveTime - responseTime)
            costTimeInfo.put(RspCostConstant.assistantReceiveKey, assistantReceiveTime)
            costMap[requestId] = costTimeInfo.toString()
            Logger.d(TAG, "countAIECostTime costMap:$costMap")
        }
        return costMap.toString()
    }

    /**
     * 统计卡片UI耗时, 此方法不会移除 requestId 对应的元素
     * @param requestId 请求ID
     */
    fun countAssistantCostTime(requestId: String): String {
        val costMap = getCostMap(requestId)
        if (costMap == null) {
            Logger.w(TAG, "countAssistantCostTime return, costMap is null!")
            return ""
        }
        // An entry exists only after countAIECostTime has stored one for this id.
        if(!costMap.containsKey(requestId))
        {
            Logger.w(TAG, "countAssistantCostTime return, requestId is not found!")
            return ""
        }
        val costTimeInfo = JSONObject(costMap[requestId])
        // optLong yields 0 when the key is absent, which the lower bound of 1 below rejects.
        val assistantReceiveTime = costTimeInfo.optLong(RspCostConstant.assistantReceiveKey)
        val assistantUIEndTime = System.currentTimeMillis()
        Logger.d(TAG, "countAssistantCostTime assistantReceiveTime:$assistantReceiveTime assistantUIEndTime:$assistantUIEndTime")

        // The receive time must be positive and before now. For example, receive 1500 and now 1800
        // give a cost of 300 for both assOn and total. Because the receive key is removed, a
        // second call finds 0 and leaves the entry unchanged.
        if (assistantReceiveTime in 1..<assistantUIEndTime) {
            costTimeInfo.remove(RspCostConstant.assistantReceiveKey)
            val UIInfo = JSONObject()
            val cost = assistantUIEndTime - assistantReceiveTime
            UIInfo.put(RspCostConstant.assOnKey, cost)
            UIInfo.put(RspCostConstant.totalKey, cost)
            costTimeInfo.put(RspCostConstant.rspdspKey, UIInfo)
            costMap[requestId] = costTimeInfo.toString()
            Logger.d(TAG, "countAssistantCostTime costMap:$costMap")
        }
        return costMap.toString()
    }

    fun getCostMap(requestId: String): ConcurrentHashMap<String, String>? {
        if (TextUtils.isEmpty(requestId)) {
            Logger.w(TAG, "getCostMap return, requestId is null!")
            return null
        }
        // Substring match: a requestId containing the launcher package uses launcherCostMap, any
        // other non-empty one mirafenCostMap.
        return if (requestId.contains("com.evmerel.launcher2")) {
            launcherCostMap
        } else {
            mirafenCostMap
        }
    }

    /**
     * 获取请求耗时数据
     */
    fun getCostTime(requestId: String): String? {
        val costMap = getCostMap(requestId)
        return costMap?.get(requestId)
    }

    /**
     * 按 requestId 移除耗时记录
     * 入参requestId作为key，找到记录时返回 true
     */
    fun removeCostTime(requestId: String, requestType: Int): Boolean {
        val costMap = getCostMap(requestId)
        if (costMap == null) {
            Logger.w(TAG, "removeCostTime return, costMap is null!")
            return false
        }
        if(!costMap.containsKey(requestId))
        {
            Logger.w(TAG, "removeCostTime return, requestId is not found!")
            return false
        }
        Logger.d(TAG, "removeCostTime start, requestId:$requestId requestType:$requestType")
        val costTimeInfo = JSONObject(costMap[requestId])
        // Type 1 always removes the entry; any other type removes it only when the entry has a
        // non-empty rspshow value. True is returned whenever the entry exists, even when it is
        // kept.
        if (requestType != 1 &&
            !TextUtils.isEmpty(costTimeInfo.optString(RspCostConstant.rspshowKey, "")) || requestType == 1) {
            val removeCostTime = costMap.remove(requestId)
            Logger.d(TAG, "removeCostTime success! removeCostTime:$removeCostTime")
        }
        Logger.d(TAG, "removeCostTime end, costMap:$costMap")
        return true
    }


}
