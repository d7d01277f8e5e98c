/*
 * Produces taxi card content by reading cardId from the record's uiParams JSON and asking
 * TaxiSceneTransfer for data. It picks one of three lookups by which marker the id contains.
 */
package com.vivo.assistant.recservice.multiterminal.wrapper.tempdata

import com.vivo.analytics.util.LogUtil
import com.vivo.assistant.datachannel.notification.newsuperx.scene.TaxiSceneTransfer
import com.vivo.assistant.recservice.multiterminal.wrapper.IWrapper
import org.json.JSONObject

/**
 * @Description:taxi wrapper temp data
 */
class TaxiContentWrapper : IContentWrapper<String> {



    companion object{
        val instance = TaxiContentWrapper()
        const val TAG = "WeatherContentWrapper"
    }

    override fun getContent(wrapper: IWrapper<*>): String {
        try {
            val jsonObject = JSONObject(wrapper.origin.uiParams)
            // optString yields "" when cardId is absent; that matches no branch and ends in the
            // empty result.
            var cardId= jsonObject.optString("cardId")
            LogUtil.error(TAG, "getContent: cardId is $cardId")
            // the more specific card ids go first, as they also contain "TAXI"
            if (cardId!!.contains("BAIDU_TAXI")){
                return TaxiSceneTransfer.getInstance().getBaiduWrapperData(cardId)
            }
            if (cardId.contains("OBRIVIK_TAXI")){

                return TaxiSceneTransfer.getInstance().getDidiWrapperData(cardId)
            }
            if (cardId.contains("TAXI")){
                return TaxiSceneTransfer.getInstance().didiOldRouterWrapperData
            }
        } catch (e: Exception) {

        }
        // Also reached when uiParams is not valid JSON or a lookup throws, since the exception is
        // swallowed.
        return ""
    }
}
