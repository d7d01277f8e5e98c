/*
 * Builds the content string for agreement-type cards from a wrapper's server record. It asks
 * CardManagerProxy for content by a card type key and cardId, and falls back to the record's own
 * uiParams JSON.
 */
package com.vivo.assistant.recservice.multiterminal.wrapper.tempdata

import com.vivo.analytics.util.LogUtil
import com.vivo.assistant.recservice.multiterminal.data.CardManagerProxy
import com.vivo.assistant.recservice.multiterminal.wrapper.IWrapper
import org.json.JSONObject

/**
 * @Description:wrapper temp data for agreement
 */
class AgreementContentWrapper : IContentWrapper<String> {

    companion object{
        private const val TAG = "TerminalAgreementContentWrapper"
        /**
         * Shared instance without state, referenced from TempDataWrapper's lookup map.
         */
        val instance = AgreementContentWrapper()
    }

    override fun getContent(wrapper: IWrapper<*>): String {
        LogUtil.debug(TAG, "fill getContent ${wrapper.origin.uniqueId},uiParams${wrapper.origin.uiParams}")
        // Five service ids map to a fixed key, so "100105" gives "SCHEDULE"; any other id uses the
        // record's sceneType.
        val typeKey = getAgreementServiceType(wrapper.origin.serviceIdGet) ?: wrapper.origin.sceneType
        var content: String
        // Malformed uiParams leave content empty and fall back to an empty object, so the result
        // is then "{}" unless the proxy returns something.
        val json = try {
            val jsonObject = JSONObject(wrapper.origin.uiParams)
            content = jsonObject.optString("cardId")
            jsonObject
        } catch (e: Exception) {
            LogUtil.error(TAG, "fill getContent exception ${e.message}")
            content = ""
            JSONObject()
        }
        LogUtil.debug(TAG, "fill getContent typeKey = $typeKey,keyWords = $content")
        val resultContent = CardManagerProxy.getContent(typeKey, content) ?: json
        LogUtil.debug(TAG, "fill getContent resultContent = $resultContent")
        return resultContent.toString()
    }

    /**
     * maps a service id to its card type key, null when it has none
     */
    private fun getAgreementServiceType(id: String?): String? {
        return when (id) {
            "100115" -> "EXPRESS_MAIN"
            "100116" -> "EXPRESS_MAIN"
            "100105" -> "SCHEDULE"
            "100106" -> "SCHEDULE"
            "100572" -> "SCHEDULE"
            else -> null
        }
    }
}
